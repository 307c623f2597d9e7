/*
 * Paged, pull-to-refresh list of the applications with one status, optionally filtered by a search
 * keyword. Every request goes through initData with the current type, condition and page.
 * getSuccess appends the rows of a page to mData, which the adapter shows. getFinish closes the
 * loading dialog, rolls the page back if nothing new arrived and toggles the empty view.
 * Subclasses change only the title and the adapter.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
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
import com.cysato.taimengbao.adapter.completeinformation.CompinfoRefusedAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.ISendBackCallback;
import com.cysato.taimengbao.entity.completeinformation.CompInfoReusedBean;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善信息 审批通过的进件列表, 点一项查看审核日志。
 * 审批中、退回的列表与它只差标题和适配器。列表类型取自 "type" extra, 按 CompleteInfoControl.approvalStatusList 分页查询, 每页 10 条。
 */
public class CompInfoApprovalingActivity extends BaseActivity implements View.OnClickListener, ISendBackCallback {

    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView search;
    private PullToRefreshListView ptrlWaiting;
    private LinearLayout llEmptyView;

    /**
     * One-based page number sent with each request, at 10 rows per page.
     */
    private int page = 1;
    /**
     * Set only when a successful response carries at least one row; getFinish reads it.
     */
    private boolean loaded;
    private BaseAdapter adapter;
    /**
     * The adapter shares this list, so it is cleared or appended in place and then followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<CompInfoReusedBean.DataBean> mData = new ArrayList<>();
    /**
     * Search keyword; an empty string means no filter.
     */
    private String condition = "";
    private String type = "";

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

        type = getIntent().getStringExtra("type");
        if (type == null) {
            // A missing "type" falls back to "3".
            type = "3";
        }
        tvTitle.setText(getTitleText());
        initView();
        initData();
    }

    private void initView() {
        ptrlWaiting.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refruse));
        ptrlWaiting.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refruse_loadMore));
        // Created after type has been read, so the adapter gets its final value.
        adapter = createAdapter(mData, type);
        ptrlWaiting.setAdapter(adapter);
        ptrlWaiting.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down drops the search keyword as well as all loaded pages.
                condition = "";
                page = 1;
                mData.clear();
                adapter.notifyDataSetChanged();
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request; getFinish lowers it again if this page brings
                // nothing.
                page = page + 1;
                initData();
            }
        });
    }

    /**
     * 标题（审批中、退回的列表改写）
     */
    protected String getTitleText() {
        return "审批通过";
    }

    /**
     * 列表的适配器（退回的列表改写）
     */
    protected BaseAdapter createAdapter(ArrayList<CompInfoReusedBean.DataBean> data, String type) {
        return new CompinfoRefusedAdapter(this, data, type);
    }

    private void initData() {
        // Reset before each request so that a failed or empty response counts as nothing loaded.
        loaded = false;
        CompleteInfoControl.getInstance().approvalStatusList(this, type, condition, "10", String.valueOf(page), this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.search:
                // 搜索界面以 110 返回 "searchName"
                startActivityForResult(new Intent(this, SearchActivity_.class), 112);
                break;
        }
    }

    /**
     * A new keyword restarts paging from page 1 with an emptied list. If the result has no
     * "searchName", condition becomes null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 112 && resultCode == 110 && data != null) {
            condition = data.getStringExtra("searchName");
            page = 1;
            mData.clear();
            adapter.notifyDataSetChanged();
            initData();
        }
    }

    @Override
    public void getSuccess(String response) {
        LogUtils.e("approvalStatusList = " + response);
        // Empty, unparseable or non-SUCCESS responses leave mData and loaded as they were, so
        // getFinish treats them as nothing loaded.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        CompInfoReusedBean bean;
        try {
            bean = new Gson().fromJson(response, CompInfoReusedBean.class);
        } catch (Exception e) {
            LogUtils.e("approvalStatusList parse error: " + e);
            return;
        }
        if (bean != null && "SUCCESS".equals(bean.getStatus())) {
            List<CompInfoReusedBean.DataBean> data = bean.getData();
            if (data != null) {
                mData.addAll(data);
                loaded = !data.isEmpty();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getFinish() {
        LoadingUtils.init(this).stopLoadingDialog();
        // Example: a request for page 3 returns no rows, loaded stays false, and page goes back to
        // 2, so the next pull-up asks for page 3 again. Page 1 is never rolled back.
        if (!loaded && page > 1) {
            page = page - 1;
        }
        // Ends the refresh animation for either pull direction.
        ptrlWaiting.onRefreshComplete();
        // The empty view follows the whole list, not just the last page.
        llEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
