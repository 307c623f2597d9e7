/*
 * Collects one search term and hands it back through EventBus. When the keyboard's search action
 * fires with non-empty text, the text is posted as a TAG_SEARCH_FP event and the screen closes;
 * empty text only shows a toast. The hint comes from the launching intent, and the keyboard is
 * hidden when the screen stops.
 */
package com.cysato.taimengbao.activity.fp;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysato.base.BaseAppActivity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.ui.ClearEditText;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：渠道搜索页
 **/

public class FPSearchActivity extends BaseAppActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private String from = "";
    /**
     * Default hint, replaced by the intent's hint extra. If the intent lacks that extra,
     * getStringExtra returns null and this becomes null.
     */
    private String hintText = "请输入搜索内容";

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_fpsearch;
    }

    @Override
    protected void initBaseData() {
        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
            hintText = getIntent().getStringExtra("hint");
        }
    }

    @Override
    protected void initModelImpl() {

    }

    @Override
    protected void initView() {
        etSearch.setHint(hintText);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // 判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (GeneralUtils.isNotNullOrZeroLength(etSearch.getText().toString())) {
                        // 如果关键字不为空
                        notifyToSearch();
                    } else {
                        // Toast提示用户输入关键字
                        ToastUtil.showShortToast(FPSearchActivity.this, "请输入搜索内容");
                    }
                }
                // Returning false leaves the action to default handling even after a search was
                // posted.
                return false;
            }
        });
    }

    /**
     * 通知更新页面
     */
    private void notifyToSearch() {
        // The term goes in a one-element array, which FPRegisterActivity reads as args[0]. finish
        // then returns to the listing screen, which is showing the results.
        EventBus.getDefault().post(new NoticeEvent<>("TAG_SEARCH_FP", new String[]{etSearch.getText().toString()}));
        finish();
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Both the back icon and the cancel text just close the screen without posting anything.
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The keyboard is hidden only when a focused view with a window token exists, since
        // hideSoftInputFromWindow needs that token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            if (imm.isActive() && getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
