/*
 * Shows a paged, searchable list of returned applications and reopens one for resubmission. Each
 * load sends page size 10, the current page and the search condition to CompleteInfoControl with
 * this activity as callback; getSuccess appends parsed rows to mData, which the adapter displays,
 * and getFinish closes the spinner and refresh header, rolls the page back when nothing loaded,
 * and toggles the empty view. Pull-down and a search result both restart at page 1 with an emptied
 * list, while pull-up asks for the next page. Reapply opens the complete-info main screen in
 * send-back mode for that application number.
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

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.SearchActivity_;
import com.cysato.taimengbao.activity.newonline.completeinformation.newer.CompleteInfoMainActivity;
import com.cysato.taimengbao.adapter.completeinformation.CompleteRefusedByHuaruiAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.ICompleteBaseCallBack;
import com.cysato.taimengbao.entity.completeinformation.RefusedByHuaruiBean;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 华瑞退回的进件列表(CompleteInfoControl.getRefusedByHuaruiData 分页查询, 每页 10 条)。
 * 点 "重新申请" 以发回件打开完善信息主页面。
 */
public class CompleteInfoRefundedByHuaruiActivity extends BaseActivity implements View.OnClickListener,
        ICompleteBaseCallBack, CompleteRefusedByHuaruiAdapter.IReApply {

    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView search;
    private PullToRefreshListView ptrlWaiting;
    private LinearLayout llEmptyView;

    /**
     * 1-based page number sent with each request; raised before a pull-up load and lowered again
     * in getFinish if that load did not succeed.
     */
    private int page = 1;
    /**
     * Set false by every request and true only once a SUCCESS response has been applied; getFinish
     * reads it to decide whether to undo a page increment.
     */
    private boolean loaded;
    /**
     * Search text from SearchActivity_, sent with every page request; starts empty and is reset by
     * pull-down.
     */
    private String condition = "";
    private CompleteRefusedByHuaruiAdapter adapter;
    /**
     * One list shared with the adapter across pages; it is cleared in place and refilled, never
     * replaced.
     */
    private final ArrayList<RefusedByHuaruiBean.DataBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comp_info_waiting_list);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        search = (ImageView) findViewById(R.id.search);
        ptrlWaiting = (PullToRefreshListView) findViewById(R.id.ptrl_waiting);
        llEmptyView = (LinearLayout) findViewById(R.id.ll_empty_view);
        ivBack.setOnClickListener(this);
        search.setOnClickListener(this);
        tvTitle.setText("华瑞退回");

        ptrlWaiting.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refruse));
        ptrlWaiting.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refruse_loadMore));
        adapter = new CompleteRefusedByHuaruiAdapter(this, mData);
        adapter.setClickReApply(this);
        ptrlWaiting.setAdapter(adapter);
        ptrlWaiting.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down drops any active search as well as the loaded rows, so the refresh
                // requests page 1 with an empty condition.
                condition = "";
                page = 1;
                mData.clear();
                adapter.setData(mData);
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with pages 1 and 2 shown, this requests page 3; if that fails,
                // getFinish moves page back to 2, so the next pull-up asks for 3 again.
                page = page + 1;
                initData();
            }
        });
        initData();
    }

    private void initData() {
        loaded = false;
        CompleteInfoControl.getInstance().getRefusedByHuaruiData(this, "10", String.valueOf(page), condition, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.search:
                startActivityForResult(new Intent(this, SearchActivity_.class), 112);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 112 && resultCode == 110 && data != null) {
            condition = data.getStringExtra("searchName");
            page = 1;
            mData.clear();
            adapter.setData(mData);
            initData();
        }
    }

    @Override
    public void getSuccess(String response) {
        // An empty or unparsable response returns without setting loaded, so getFinish treats it
        // as a failed load.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        RefusedByHuaruiBean bean;
        try {
            bean = new Gson().fromJson(response, RefusedByHuaruiBean.class);
        } catch (Exception e) {
            return;
        }
        if (bean != null && "SUCCESS".equals(bean.getStatus())) {
            List<RefusedByHuaruiBean.DataBean> data = bean.getData();
            if (data != null) {
                mData.addAll(data);
            }
            adapter.setData(mData);
            loaded = true;
        } else if (bean != null && !TextUtils.isEmpty(bean.getError())) {
            ToastUtil.showShortToast(this, bean.getError());
        }
    }

    @Override
    public void getError(String response) {
        ToastUtil.showShortToast(this, response);
    }

    @Override
    public void getFinish() {
        LoadingUtils.init(this).stopLoadingDialog();
        // Page 1 is never rolled back, so the counter stays at least 1.
        if (!loaded && page > 1) {
            page = page - 1;
        }
        ptrlWaiting.onRefreshComplete();
        // Decided from the accumulated list, so an empty later page does not show the empty view
        // while earlier rows remain.
        llEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClickReApply(String appid) {
        Intent intent = new Intent(this, CompleteInfoMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sendback", "sendback");
        // A null id is sent as an empty string, so the extra is always present.
        bundle.putString("applyNumber", appid == null ? "" : appid);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
