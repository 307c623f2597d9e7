/*
 * Shows a paged list of pending applications of the type given in the intent's "type" extra, with
 * pull-down reload, pull-up paging and search through SearchActivity_. ininData sends the query
 * with the current type, condition and page; getSuccess appends or adopts the returned rows and
 * passes them to the adapter, and getFinish ends the loading and refresh state. Tapping a row,
 * except in type "4", stores its state and apply number, then asks the server whether the case may
 * move on. getCanNextSuccess reads those stored values to open the product plan screen or the main
 * info screen.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.SearchActivity_;
import com.cysato.taimengbao.activity.newonline.completeinformation.newer.CompleteInfoMainActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.newer.CompleteInfoProductPlanActivity;
import com.cysato.taimengbao.adapter.completeinformation.CompInfoWaitingAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IGetCanToNextCallback;
import com.cysato.taimengbao.control.CompleteInfo.IGetPendingListCallback;
import com.cysato.taimengbao.entity.completeinformation.CompInfoWaitingListBean;
import com.cysato.taimengbao.helper.EmptyShowUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CompInfoWaitingListActivity extends BaseActivity implements IGetPendingListCallback,
        IGetCanToNextCallback, EmptyShowUtils.OnClickEmptyPageRefreshListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.ptrl_waiting)
    PullToRefreshListView ptrlWaiting;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;

    /**
     * True after a search result has been applied, and set back to false by a pull-down refresh.
     */
    private boolean isSearchReturn;
    private int page = 1;
    private CompInfoWaitingAdapter adapter;
    /**
     * Rows loaded so far; it may become null after a reset, and getSuccess then adopts the next
     * returned list instead of appending.
     */
    private List<CompInfoWaitingListBean.DataBean> mData = new ArrayList<>();
    private String condition = "";
    private String type = "";//列表类型：2 准入，4 审批中
    /**
     * mState and applyNumber are captured from the tapped row and read later when
     * getCanNextSuccess fires.
     */
    private String mState;
    private String applyNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comp_info_waiting_list);

        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // The constant-first equals checks stay false when the extra is absent; any type other
        // than "2" or "4" keeps the layout's own title.
        if ("2".equals(type)) {//type==2，待准入列表
            tvTitle.setText("\u51c6\u5165");
        } else if ("4".equals(type)){//type==4，待审批列表
            tvTitle.setText("\u5ba1\u6279\u4e2d");
        }
        // Registers this activity as the empty view's retry listener.
        EmptyShowUtils.setEmptyView(this, llEmptyView, 4, this);
        initView();
        ininData();
    }

    private void initView() {
        //listView设置刷新文字描述
        ptrlWaiting.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString
                (R.string.pull_to_refruse));
        ptrlWaiting.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string
                .pull_to_refruse_loadMore));

        // The adapter is created once and also receives the list type; later pages reach it
        // through setData.
        adapter = new CompInfoWaitingAdapter(this, type, (ArrayList<CompInfoWaitingListBean
                .DataBean>) mData);
        ptrlWaiting.setAdapter(adapter);

        //listView的刷新监听
        ptrlWaiting.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down drops both filter and search flag and restarts at page 1 before
                // querying again.
                isSearchReturn = false;
                condition = "";
                page = 1;
                if (mData != null && mData.size() > 0) {
                    mData.clear();
                    mData = null;
                }
                adapter.notifyDataSetChanged();
                ininData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only the page advances; getSuccess appends the new rows to those already held.
                page = page + 1;
                ininData();
            }
        });

        //listView的条目点击事件
        ptrlWaiting.setOnItemClickListener((parent, view, position, id) -> {
            // Rows in the type "4" list only show a toast when tapped and start no request.
            if ("4".equals(type)) {
                ToastUtil.showShortToast(CompInfoWaitingListActivity.this, "\u5ba1\u6279\u4e2d\u4e0d\u53ef\u64cd\u4f5c");
            } else {
                LogUtils.e("position == " + position);
                // Position 0 is treated as the header row, so the row index is position - 1;
                // position 1 maps to the first row.
                if (position > 0) {
                    mState = mData.get(position - 1).getState();
                    applyNumber = mData.get(position - 1).getApplyNumber();
                    // The answer arrives asynchronously in getCanNextSuccess, which is why mState
                    // and applyNumber are set before this call.
                    CompleteInfoControl.getInstance().getCanClickToNext(
                            CompInfoWaitingListActivity.this, applyNumber, this);
                } else {
                    ToastUtil.showShortToast(CompInfoWaitingListActivity.this, "\u6761\u76ee\u4f4d\u7f6e\u4e0d\u5bf9");
                }
            }
        });
    }

    private void ininData() {
        // Page size is fixed at 10; type, filter and page come from the fields.
        CompleteInfoControl.getInstance().getPendingList(this, type, condition, page, 10, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isSearchReturn) {
        }
    }

    @OnClick({R.id.ivBack, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.search:
                Intent intent = new Intent(this, SearchActivity_.class);
                // Request code 112 is matched in onActivityResult, which accepts only result code
                // 110 with a "searchName" extra.
                startActivityForResult(intent, 112);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 112) { //搜索界面
            if (resultCode == 110) {
                isSearchReturn = true;
                // A search sets the filter, marks isSearchReturn and restarts at page 1 after
                // emptying the list.
                condition = data.getStringExtra("searchName");
                page = 1;
                if (mData != null && mData.size() > 0) {
                    mData.clear();
                    mData = null;
                    adapter.notifyDataSetChanged();
                }
                ininData();
            }
        }
    }

    @Override
    public void getSuccess(String result) {
        LogUtils.e("result =eee= " + result);
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(result)) {
            CompInfoWaitingListBean pendingListBean = gson.fromJson(result,
                    CompInfoWaitingListBean.class);
            String status = pendingListBean.getStatus();
            if (!TextUtils.isEmpty(status) && "SUCCESS".equals(status)) {
                List<CompInfoWaitingListBean.DataBean> data = pendingListBean.getData();
                // Appends when rows already exist; otherwise the returned list object itself
                // becomes mData. For example, a first page of 10 rows becomes mData, and a second
                // page of 10 grows it to 20.
                if (mData != null && mData.size() > 0) {
                    mData.addAll(data);
                } else {
                    mData = data;
                }
                adapter.setData(mData);
            }
        }
    }

    @Override
    public void getFinish() {
        LogUtils.e("result =getFinish= ");
        // Runs when a pending-list request ends: it stops the loading dialog, ends the
        // pull-to-refresh state and hides the empty view if it is showing.
        LoadingUtils.init(this).stopLoadingDialog();
        ptrlWaiting.onRefreshComplete();
        if (llEmptyView.getVisibility() != View.GONE) {
            llEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 判断当前件是否可跳转下一步
     *
     * @param canNext boolean
     */
    @Override
    public void getCanNextSuccess(boolean canNext, String error) {
        if (canNext) {//允许跳转
            // State "0" opens the product plan screen with the number under "applyNum", while
            // state "1" opens the main info screen under "applyNumber"; any other or empty state
            // only shows a toast.
            if (!TextUtils.isEmpty(mState) && mState.equals("0")) {
                Intent intent1 = new Intent(CompInfoWaitingListActivity.this,
                        CompleteInfoProductPlanActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("applyNum", applyNumber);
                intent1.putExtras(bundle1);
                startActivity(intent1);
            } else if (!TextUtils.isEmpty(mState) && mState.equals("1")) {
                Intent intent2 = new Intent(CompInfoWaitingListActivity.this, CompleteInfoMainActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("applyNumber", applyNumber);
                intent2.putExtras(bundle2);
                startActivity(intent2);
            } else {
                ToastUtil.showShortToast(CompInfoWaitingListActivity.this, "\u8ba2\u5355\u72b6\u6001\u4e0d\u5bf9");
            }
        } else {
            // When the server refuses the next step, the error text it returned is shown as the
            // toast.
            ToastUtil.showShortToast(CompInfoWaitingListActivity.this, error);
        }
    }

    /**
     * 当空页面要求点击刷新回调
     */
    @Override
    public void onEmptyPageRetryClick() {
    }
}
