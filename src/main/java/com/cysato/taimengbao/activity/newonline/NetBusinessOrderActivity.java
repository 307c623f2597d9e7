/*
 * Shows a paged, pull-to-refresh list of pending complete-info records for origin type 3. onCreate
 * binds the views, requests the first page and then builds the list view, while onResume puts the
 * list into the refreshing state unless isSearchReturn is set. Pull-down resets the condition and
 * page and drops the loaded rows, and pull-up moves to the next page; both then call ininData,
 * which asks CompleteInfoControl for that page with this activity as callback. getSuccess parses
 * the JSON with Gson and either appends to or replaces list before handing it to the adapter, and
 * getFinish closes the loading dialog and ends the refresh.
 */
package com.cysato.taimengbao.activity.newonline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.cysato.taimengbao.adapter.newapproval.NetBusinessOrderAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IGetPendingListCallback;
import com.cysato.taimengbao.entity.completeinformation.CompInfoWaitingListBean;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.List;

/**
 * Description:完善信息   -》网销业务
 */

public class NetBusinessOrderActivity extends BaseActivity implements IGetPendingListCallback{

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ptrl_net_business_order)
    PullToRefreshListView ptrlNetBusinessOrder;
    /**
     * Created once in initView and reused for every page; getSuccess hands it the accumulated rows
     * through setData.
     */
    NetBusinessOrderAdapter netBusinessOrderAdapter;
    /*==================入参====================*/
    int originType = 3;
    private final int size = 20;//初始化分页
    /**
     * Set back to 1 on pull-down and incremented on pull-up; getSuccess appends only while it is
     * above 1.
     */
    private int page = 1;//这里代表进入页面的分页
    private String condition = "";//查询条件(姓名/手机号/身份证号)
    private boolean isSearchReturn;//判断是否从搜索页面返回，因为刷新控件会默认刷新一次。
    /**
     * Rows shown so far: null until the first successful response, and set back to null on
     * pull-down so the next response replaces it instead of being appended.
     */
    private List<CompInfoWaitingListBean.DataBean> list;
    private boolean isEdit;
    private String searchName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_business_order);
        ButterKnife.bind(this);

        // The first request goes out with page 1 and an empty condition, before initView runs.
        ininData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isSearchReturn) {
            ptrlNetBusinessOrder.setRefreshing(true); // 进入页面时自动设置刷新状态
        }
    }

    /**
     * 初始化界面
     */
    protected void initView() {
        // 所有滚动方向
        ptrlNetBusinessOrder.setMode(PullToRefreshBase.Mode.BOTH);

        // 下拉&上拉文字
        ptrlNetBusinessOrder.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.pull_to_refruse));
        ptrlNetBusinessOrder.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                getString(R.string.pull_to_refruse));
        // 上拉刷新labe
        ptrlNetBusinessOrder.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.pull_to_refruse_loadMore));
        //上下拉动回调监听
        ptrlNetBusinessOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down is a full reload: the search condition is cleared, paging restarts at
                // 1 and the old rows are dropped, so getSuccess will assign rather than append.
                isSearchReturn = false;
                condition = "";
                page = 1;
                if (list != null && list.size() > 0) {
                    list.clear();
                    list = null;
                }
                netBusinessOrderAdapter.notifyDataSetChanged();
                ininData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page; for example, after page 1 has loaded, one pull-up
                // requests page 2 and getSuccess adds its rows after the current ones.
                page++;
                ininData();
            }
        });

        // list may still be null here; the real rows arrive later through setData in getSuccess.
        netBusinessOrderAdapter = new NetBusinessOrderAdapter(this,list);
        ptrlNetBusinessOrder.setAdapter(netBusinessOrderAdapter);
    }

    private void ininData() {
        // originType is sent as the string "3", with the current condition and page and a count of
        // 10 per request; this activity receives both the result and the finish callback.
        CompleteInfoControl.getInstance().getPendingList(this,originType+""
                ,condition,page,10,this);
    }

    @OnClick({R.id.ivBack, R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                break;
        }
    }

    @Override
    public void getSuccess(String result) {
        LogUtils.e("result =eee= "+result);
        // An empty response, or any status other than "SUCCESS", leaves list and the adapter
        // unchanged.
        if (!TextUtils.isEmpty(result)) {
            CompInfoWaitingListBean compInfoWaitingListBean = new Gson().fromJson(result, CompInfoWaitingListBean.class);
            String status = compInfoWaitingListBean.getStatus();
            if (!TextUtils.isEmpty(status)) {
                if (status.equals("SUCCESS")){
                    List<CompInfoWaitingListBean.DataBean> data = compInfoWaitingListBean.getData();
                    // Appends only from page 2 on and onto a non-empty list; page 1, or a list
                    // that pull-down set to null, takes the response list as is.
                    if (page > 1 && list != null && list.size() > 0 ) {
                        list.addAll(data);
                    }else {
                        list = data;
                    }
                    netBusinessOrderAdapter.setData(list);
                }
            }
        }

    }

    @Override
    public void getFinish() {
        LogUtils.e("result =getFinish= ");
        // Closes the loading dialog and ends the refresh state, so the list accepts the next pull.
        LoadingUtils.init(this).stopLoadingDialog();
        ptrlNetBusinessOrder.onRefreshComplete();//结束刷新
    }
}
