/*
 * Shows a selectable list of channels loaded from the server. Picking one sends the chosen channel
 * name back over EventBus and closes the page. initBaseData reads the launch extras, and initView
 * builds the adapter and starts the first list request. Server replies arrive in getSuccess or
 * getChannelInfoListSuccess, and either one replaces the adapter's data when the status is
 * "SUCCESS". The search row opens SearchActivity_ for a result, and the returned keyword triggers
 * a second lookup. goToSubmitInfo runs a two-step chain: addImproveInfo, then
 * appFrameNumberSubmission, then a refresh event and finish.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.base.BaseAppActivity;
import com.cysato.base.BaseEntity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.SearchActivity_;
import com.cysato.taimengbao.adapter.completeinformation.CompInfoChannelinfoAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IAddImproveInfoCallBack;
import com.cysato.taimengbao.control.CompleteInfo.IFrameNumberSubmission;
import com.cysato.taimengbao.control.CompleteInfo.IGetChannelInfoList;
import com.cysato.taimengbao.control.CompleteInfo.IGetChannelInformation;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoBean;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoSuccessBean;
import com.cysato.taimengbao.entity.completeinformation.CompInfoChannelInfoBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteInfoSubmitBean;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改客户进件信息页面 -> 修改渠道信息
 */
public class CompleteInfoSetChannelInfoActivity extends BaseAppActivity implements IGetChannelInformation, IAddImproveInfoCallBack, IFrameNumberSubmission, IGetChannelInfoList {

    @BindView(R.id.rv_compinfo_channelinfo)
    RecyclerView rvCompinfoChannelinfo;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ll_compinfo_refunded_search)
    LinearLayout llCompinfoRefundedSearch;
    /**
     * Must match the request code checked in onActivityResult, or the search result is ignored.
     */
    private static final int REQUEST_CODE_SEARCH = 200;

    /**
     * Index of the tab that opened this page; it picks which page the selection event is addressed
     * to.
     */
    private int tabPosition;
    private String from;
    private String applyId;
    private String title;
    /**
     * Row position on the calling page, sent back unchanged in the event so the receiver knows
     * which row to update.
     */
    private int mPosition;
    private String keyWord;
    private CompInfoChannelinfoAdapter adapter;//渠道adapter 含有选择功能
    private ArrayList<CompInfoChannelInfoBean.DataBean> mData;
    private String fpName;

    @Override
    protected void initBaseData() {
        // Stays empty until a search returns a keyword.
        keyWord = "";
        Bundle bundle = getIntent().getExtras();
        from = bundle.getString("from", "");
        // The four extras are read only when "from" is "CompleteInfoAdapter". Otherwise applyId
        // and title stay null and the ints stay 0, and the selection listener posts nothing.
        if ("CompleteInfoAdapter".equals(from)) {
            applyId = bundle.getString("applyNum", "");
            mPosition = bundle.getInt("position");
            tabPosition = bundle.getInt("tab");
            title = bundle.getString("title", "");
        }
    }

    @Override
    protected void initModelImpl() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_comp_info_get_channel_info;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        rvCompinfoChannelinfo.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; the list fills in when the server reply arrives.
        adapter = new CompInfoChannelinfoAdapter(this, null);
        rvCompinfoChannelinfo.setAdapter(adapter);
        adapter.setOnItemSelectedListener(new CompInfoChannelinfoAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String channelName) {
                // 根据所在tab确定要通知的页面
                if ("CompleteInfoAdapter".equals(from)) {
                    // This starting value is the same as the tab 0 tag, so a tab index outside 0–3
                    // still notifies the "SELF" page. For example, tab 2 gives
                    // "TAG_COMPLETE_INFO_CHANGE_CARS".
                    String tag = "TAG_COMPLETE_INFO_CHANGE_SELF";
                    if (tabPosition == 0) {
                        tag = "TAG_COMPLETE_INFO_CHANGE_SELF";
                    } else if (tabPosition == 1) {
                        tag = "TAG_COMPLETE_INFO_CHANGE_SPOUSE";
                    } else if (tabPosition == 2) {
                        tag = "TAG_COMPLETE_INFO_CHANGE_CARS";
                    } else if (tabPosition == 3) {
                        tag = "TAG_COMPLETE_INFO_CHANGE_FINANCE";
                    }
                    notifyDataChanged(tag, channelName);
                }
            }
        });
        CompleteInfoControl.getInstance().getChannelInfo(this, "0", this);
    }

    private void notifyDataChanged(String tag, String channelName) {
        // The payload order is position, title, channel name, and receivers must read it in that
        // order. finish runs right after posting, so one selection closes the page.
        EventBus.getDefault().post(new NoticeEvent<>(tag, new Serializable[]{mPosition, title, channelName}));
        finish();
    }

    @Override
    public void getSuccess(String result) {
        // Gson returns null for an empty body, and that case leaves the list untouched.
        CompInfoChannelInfoBean compInfoChannelInfoBean = new Gson().fromJson(result, CompInfoChannelInfoBean.class);
        if (compInfoChannelInfoBean == null) {
            return;
        }
        String status = compInfoChannelInfoBean.getStatus();
        // Any status other than "SUCCESS" keeps the current list. The raw reply is logged either
        // way.
        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {
            // The cast requires getData to return an ArrayList; any other List type throws
            // ClassCastException here.
            mData = (ArrayList<CompInfoChannelInfoBean.DataBean>)compInfoChannelInfoBean.getData();
            adapter.setDataChange(mData,"searchChannelListBean");
        }
        LogUtils.eLong("",  "result ====== " + result);
    }

    @OnClick({R.id.ivBack, R.id.ll_compinfo_refunded_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ll_compinfo_refunded_search:
                // The search page's reply comes back to onActivityResult under
                // REQUEST_CODE_SEARCH.
                Intent intent = new Intent(this, SearchActivity_.class);
                intent.putExtra("from", "fpName");
                startActivityForResult(intent, REQUEST_CODE_SEARCH);
                break;
        }
    }

    /**
     * 提交修改完善信息
     */
    private void goToSubmitInfo() {
        // Submit data is read from the CompleteInfoSubmitBean singleton, not from this page's
        // fields.
        AddImproveInfoBean compInfo = CompleteInfoSubmitBean.getInstance().getSubmitData();
        CompleteInfoControl.getInstance().addImproveInfo(this, applyId, compInfo, this);
    }

    @Override
    public void addImproveInfoSuccess(String result) {
        LogUtils.e("result = " + result);
        Gson gson = new Gson();
        AddImproveInfoSuccessBean bean = gson.fromJson(result, AddImproveInfoSuccessBean.class);
        String status = bean.getStatus();
        // The second request starts only after the first one reports "SUCCESS"; it sends fpName
        // for this applyId.
        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {
            CompleteInfoControl.getInstance().appFrameNumberSubmission(this, applyId, fpName, this);
        }
    }

    @Override
    public void frameNumberSubmissionSuccess(String result) {
        BaseEntity baseEntity = new Gson().fromJson(result, BaseEntity.class);
        String status = baseEntity.getStatus();
        // Only a successful second step tells listeners to refresh and closes the page; on failure
        // the page stays open.
        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {
            EventBus.getDefault().post(new NoticeEvent<>("TAG_REFRESH_COMPLETE_INFO"));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts. The keyword comes from the "searchName" extra and is sent
        // together with applyId.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == Activity.RESULT_OK) {
            keyWord = data.getStringExtra("searchName");
            LogUtils.e("devB", "keyWord = " + keyWord);
            CompleteInfoControl.getInstance().getChannelInformation(this, applyId, keyWord, this);
        }
    }

    @Override
    public void getChannelInfoListSuccess(String result) {
        // Parsed with GsonHelper instead of a new Gson; a null result exits early, as in
        // getSuccess.
        CompInfoChannelInfoBean compInfoChannelInfoBean = GsonHelper.toType(result, CompInfoChannelInfoBean.class);
        if (compInfoChannelInfoBean == null) {
            return;
        }
        String status = compInfoChannelInfoBean.getStatus();
        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {
            mData = (ArrayList<CompInfoChannelInfoBean.DataBean>)compInfoChannelInfoBean.getData();
            // Replaces the list the same way as getSuccess, but passes a different source string
            // to the adapter.
            adapter.setDataChange(mData,"CompInfoChannelInfoBean");
        }
    }
}
