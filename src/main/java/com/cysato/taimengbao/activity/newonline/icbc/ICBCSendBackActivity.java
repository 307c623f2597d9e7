/*
 * Shows a paged, pull-to-refresh list of send-back records fetched over HTTP, with a keyword
 * search box. initData sets up the list, creates the shared data list and adapter, and loads page
 * 1. Pull-down, search and onRestart each clear the list and reset page to 1 before calling
 * getData, while pull-up advances page. getData appends each successful response to data and
 * refreshes the adapter, and rolls page back on error or failure. Tapping a row opens a picture
 * screen chosen by the row's origin code and passes that row's unique mark.
 */
package com.cysato.taimengbao.activity.newonline.icbc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.xinwang.XinWangPicActivity;
import com.cysato.taimengbao.adapter.icbc.ICBCSendBackAdapter;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.icbc.ICBCSendBackEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ICBCSendBackActivity extends BaseActivity {

    /**
     * Value of the fromWhere extra in every intent built by goIntent.
     */
    public static final String FROM_WHERE = "ICBCSendBackActivity";
    @BindView(R.id.iv_icbc_send_back_back)
    ImageView ivIcbcSendBackBack;
    @BindView(R.id.ptrl_icbc_send_back)
    PullToRefreshListView ptrlIcbcSendBack;
    @BindView(R.id.et_icbc_send_back_serch)
    EditText etIcbcSendBackSerch;
    @BindView(R.id.iv_icbc_send_back_serch)
    ImageView ivIcbcSendBackSerch;
    private ICBCSendBackEntity icbcSendBackEntity;
    /**
     * The same list instance is handed to the adapter, so it is cleared and appended in place and
     * each change is followed by notifyDataSetChanged rather than replacing the list.
     */
    private List<ICBCSendBackEntity.ContentBean> data;
    private ICBCSendBackAdapter adapter;
    /**
     * Page size sent with each request; page is 1-based and tracks the page of the latest request,
     * so the error handlers roll it back when that request fails.
     */
    private final int size = 10;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbc_send_back);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Sets list modes, labels and listeners, then creates the shared list and adapter before the
     * first fetch of page 1, so onSuccess has a list to append to.
     */
    private void initData() {
        //设置上拉上拉刷新加载更多模式
        ptrlIcbcSendBack.setMode(PullToRefreshBase.Mode.BOTH);
        //设置刷新文本提示
        ptrlIcbcSendBack.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.pull_to_refruse));
        //设置下拉刷新文本提示
        ptrlIcbcSendBack.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                getString(R.string.pull_to_refruse));
        //设置上拉加载文本提示
        ptrlIcbcSendBack.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.pull_to_refruse_loadMore));
        //设置 item 监听事件
        ptrlIcbcSendBack.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.e("data size = "+data.size());
                LogUtils.e("position = "+position);
                // Position is read as one past the data index, so the first record arrives as
                // position 1 and reads data index 0.
                String orgin = data.get(position - 1).getOrigin();
                String uniqueMark = data.get(position - 1).getUniqueMark();
                /**
                 * 3 --> 工行
                 * 4 --> 新网
                 */
                if (!TextUtils.isEmpty(orgin)) {
                    if (orgin.equals("3")) {
                        goIntent(uniqueMark, Config.SELECT_PRODUCT_ICBC, ICBCpicActivity.class);
                    } else if (orgin.equals("4")) {
                        goIntent(uniqueMark, Config.SELECT_PRODUCT_XW, XinWangPicActivity.class);
                    }
                }
            }
        });
        ptrlIcbcSendBack.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                LogUtils.i("data.size() = "+data.size());
                // Pull-down restarts from page 1 and empties the list first, so the fetched page
                // is not appended after stale rows.
                page = 1;
                if (data != null && data.size() > 0) {
                    data.clear();
                }
                adapter.notifyDataSetChanged();
                getData(page, size);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances before fetching; if the request fails, page is stepped back so the next
                // pull asks for the same page again. Example: page 3 fails, page returns to 2, and
                // the next pull-up requests 3 again.
                page ++;
                getData(page, size);
            }
        });
        data = new ArrayList<>();
        adapter = new ICBCSendBackAdapter(this, data);
        ptrlIcbcSendBack.setAdapter(adapter);

        // First load uses page 1 and whatever the search box holds.
        getData(page, size);
    }

    private void goIntent(String uniqueMark, String type, Class<?> cls) {
        Intent intent = new Intent(ICBCSendBackActivity.this, cls);
        intent.putExtra("userId", uniqueMark);
        intent.putExtra("type", type);
        intent.putExtra("fromWhere", FROM_WHERE);
        startActivity(intent);
    }

    /**
     * The page parameter shadows the field, so the callbacks below use
     * ICBCSendBackActivity.this.page when they roll the field back.
     */
    private void getData(int page, int size) {
        LoadingUtils.init(this).startLoadingDialog();

        String s = etIcbcSendBackSerch.getText().toString().trim();
        // The text is trimmed, so an empty or whitespace-only box sends an empty condition.
        String keyWrods = TextUtils.isEmpty(s) ? "" : s;

        new OkHttpRequest.Builder()
                .url("https://wx.approval-server.example/approval/getICBCAttachmentBackInfo")
                .addRequestParams("condition", keyWrods)
                .addRequestParams("page", String.valueOf(page))
                .addRequestParams("size", String.valueOf(size))
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        LogUtils.i("result = " + result);
                        icbcSendBackEntity = new Gson().fromJson(result, ICBCSendBackEntity.class);
                        // Results are appended, not swapped in, so any caller that wants a fresh
                        // list must clear data first, as pull-down, search and onRestart do.
                        data.addAll(icbcSendBackEntity.getContent());
                        adapter.notifyDataSetChanged();
                        // 更新完后调用该方法结束刷新
                        ptrlIcbcSendBack.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ptrlIcbcSendBack.onRefreshComplete();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        super.onError(call, errorMsg);
                        // Undoes the increment from a failed pull-up, never taking page below 1.
                        if (ICBCSendBackActivity.this.page > 1) {
                            ICBCSendBackActivity.this.page--;
                        }
                        ptrlIcbcSendBack.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ptrlIcbcSendBack.onRefreshComplete();
                            }
                        }, 1000);
                        ToastUtil.showShortToast(ICBCSendBackActivity.this, errorMsg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        if (ICBCSendBackActivity.this.page > 1) {
                            ICBCSendBackActivity.this.page--;
                        }
                        // Unlike onError, this path ends the refresh indicator at once and shows
                        // no toast.
                        ptrlIcbcSendBack.onRefreshComplete();
                    }

                    @Override
                    public void onFinish() {
                        // Closes the loading dialog opened at the start of getData, on success and
                        // on error alike.
                        LoadingUtils.init(ICBCSendBackActivity.this).stopLoadingDialog();
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return to this screen discards the loaded pages and reloads from page 1 with the
        // current search text.
        page = 1;
        if (data != null && data.size() > 0) {
            data.clear();
        }
        adapter.notifyDataSetChanged();
        getData(page, size);
    }

    @OnClick({R.id.iv_icbc_send_back_back, R.id.iv_icbc_send_back_serch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icbc_send_back_back:
                finish();
                break;
            case R.id.iv_icbc_send_back_serch:
                // A second tap in quick succession is ignored, so one search does not start two
                // requests.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // This check uses the untrimmed text, so a box holding only spaces passes and
                // getData then sends an empty condition.
                if (TextUtils.isEmpty(etIcbcSendBackSerch.getText().toString())) {
                    ToastUtil.showShortToast(ICBCSendBackActivity.this, "请输入搜索条件");
                    return;
                }
                // Search results replace the current list and start again from page 1.
                if (data != null && data.size() > 0) {
                    data.clear();
                }
                adapter.notifyDataSetChanged();
                page = 1;
                getData(page, size);
                break;
        }
    }
}
