/*
 * Shows a paged, pull-to-refresh list of used-car assessments for one application, lets the user
 * pick a frame number, and submits it. Each list request sends applyId, a search condition, page
 * size 10 and a page number. showUI replaces the adapter's data for page 1 and appends it for
 * later pages. An item click stores its vinId in frameNumber. Confirm then requires that value and
 * runs two requests in order: addImproveInfo, then appFrameNumberSubmission. A successful second
 * step posts a refresh event and closes the page.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.base.BaseAppActivity;
import com.cysato.base.BaseEntity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.SearchActivity_;
import com.cysato.taimengbao.adapter.completeinformation.UsedCarAssessAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IAddImproveInfoCallBack;
import com.cysato.taimengbao.control.CompleteInfo.IFrameNumberSubmission;
import com.cysato.taimengbao.control.CompleteInfo.IQueryUsedCarAssessmentList;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoBean;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoSuccessBean;
import com.cysato.taimengbao.entity.completeinformation.CompInfoUsedCarAssessmentBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteInfoSubmitBean;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择二手车评估方式页面
 */
public class CompleteInfoUsedCarAssessActivity extends BaseAppActivity implements IQueryUsedCarAssessmentList, IAddImproveInfoCallBack, IFrameNumberSubmission {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ll_compinfo_refunded_search)
    LinearLayout llCompinfoRefundedSearch;
    @BindView(R.id.lv_compinfo_refunded)
    PullToRefreshListView lvCompinfoRefunded;
    @BindView(R.id.tv_compinfo_refunded_conform)
    TextView tvCompinfoRefundedConform;
    private String title;
    private int tabPosition;
    private String applyId;
    private String from;
    /**
     * Search text used as a filter, with empty meaning no filter. A pull-down clears it, while
     * pull-ups keep it.
     */
    private String condition;

    private final int PAGE_SIZE = 10;
    /**
     * A 1-based page number shared by the refresh handlers, onActivityResult and showUI; showUI
     * reads it to decide between replacing and appending.
     */
    private int page = 1;

    /**
     * Empty until an item is clicked. The confirm button refuses to submit while it is empty.
     */
    private String frameNumber = "";

    private UsedCarAssessAdapter adapter;


    @Override
    protected void initBaseData() {
        condition = "";
        Bundle bundle = getIntent().getExtras();
        applyId = bundle.getString("applyId", "");
    }

    @Override
    protected void initModelImpl() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_comp_info_usedcar_assessment;
    }

    @Override
    protected void initView() {
        // BOTH enables pull-down to reload and pull-up to load the next page.
        lvCompinfoRefunded.setMode(PullToRefreshBase.Mode.BOTH);

        lvCompinfoRefunded.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.pull_to_refruse));
        lvCompinfoRefunded.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                getString(R.string.pull_to_refruse));

        lvCompinfoRefunded.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.pull_to_refruse_loadMore));
        lvCompinfoRefunded.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down resets to page 1 and drops the search filter, so the reply replaces
                // the whole list.
                page = 1;
                condition = "";
                getCarsListInfo(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is raised before the request. For example, after page 1 a pull-up asks for
                // page 2, and showUI appends that reply because page is not 1.
                page++;
                getCarsListInfo(page);
            }
        });

        adapter = new UsedCarAssessAdapter(this, null);
        lvCompinfoRefunded.setAdapter(adapter);
        adapter.setOnMyItemClickListener(new UsedCarAssessAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(int position, String vinId) {
                // Only the last clicked vinId is kept; the list is redrawn after each choice.
                frameNumber = vinId;
                adapter.notifyDataSetChanged();
            }
        });
        // Initial load: first page, with no filter.
        page = 1;
        condition = "";
        getCarsListInfo(page);

    }

    private void getCarsListInfo(int page) {
        CompleteInfoControl.getInstance().appQueryUsedCarAssessmentList(this,
                applyId,
                condition,
                String.valueOf(PAGE_SIZE),
                String.valueOf(page),
                this);
    }

    @OnClick({R.id.ivBack, R.id.ll_compinfo_refunded_search, R.id.tv_compinfo_refunded_conform})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ll_compinfo_refunded_search:
                // Request code 113 is matched in onActivityResult.
                startActivityForResult(new Intent(this, SearchActivity_.class), 113);
                break;
            case R.id.tv_compinfo_refunded_conform:
                //提交修改完善信息
                if (GeneralUtils.isNullOrZeroLength(frameNumber)) {
                    ToastUtil.showShortToast(this, "请选择车架号");
                } else {
                    goToSubmitInfo();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search result counts only for result code 110, not RESULT_OK. The returned text then
        // stays as the filter for later pull-ups.
        if (113 == requestCode && 110 == resultCode) {
            condition = data.getStringExtra("searchName");
            LogUtils.e("devA", "condition = " + condition);
            // Resetting to page 1 makes showUI replace the list with the filtered results instead
            // of appending them.
            page = 1;
            getCarsListInfo(page);
        }
    }

    @Override
    public void queryUsedCarAssessmentSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            // An empty reply is skipped entirely, and in that case the refresh indicator is not
            // stopped.
            if (lvCompinfoRefunded.isRefreshing()) {
                lvCompinfoRefunded.onRefreshComplete();
            }
            showUI(result);
        }

    }

    private void showUI(String result) {
        CompInfoUsedCarAssessmentBean bean = new Gson().fromJson(result, CompInfoUsedCarAssessmentBean.class);
        String status = bean.getStatus();
        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {
            ArrayList<CompInfoUsedCarAssessmentBean.DataBean> arrayList = (ArrayList) bean.getData();
            // Page 1 replaces the list and any other page is appended. For example, page 3 adds
            // the third batch of up to 10 rows.
            if (page == 1) {
                adapter.setDataChanged(arrayList);
            } else {
                adapter.setAddData(arrayList);
            }
        }
    }

    /**
     * 提交修改完善信息
     */
    private void goToSubmitInfo() {
        // Submit data comes from the CompleteInfoSubmitBean singleton, not from this page.
        AddImproveInfoBean compInfo = CompleteInfoSubmitBean.getInstance().getSubmitData();
        CompleteInfoControl.getInstance().addImproveInfo(this, applyId, compInfo, this);
    }

    @Override
    public void addImproveInfoSuccess(String result) {
        LogUtils.e("result = " + result);
        Gson gson = new Gson();
        AddImproveInfoSuccessBean bean = gson.fromJson(result, AddImproveInfoSuccessBean.class);
        String status = bean.getStatus();
        // The frame number is sent only after the first step reports "SUCCESS".
        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {
            CompleteInfoControl.getInstance().appFrameNumberSubmission(this, applyId, frameNumber, this);
        }
    }

    @Override
    public void frameNumberSubmissionSuccess(String result) {
        BaseEntity baseEntity = new Gson().fromJson(result, BaseEntity.class);
        String status = baseEntity.getStatus();
        // Only on success are the other pages told to refresh and this page closed; otherwise it
        // stays open.
        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {
            EventBus.getDefault().post(new NoticeEvent<>("TAG_REFRESH_COMPLETE_INFO"));
            finish();
        }
    }

}
