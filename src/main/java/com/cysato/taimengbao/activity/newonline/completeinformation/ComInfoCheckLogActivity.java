/*
 * Shows the audit log for one application. On creation it reads the application number and status
 * from the launching intent and asks the shared control to query the log. When the JSON reply
 * comes back, it fills a vertical list with the parsed entries. The status string is handed
 * unchanged to the list adapter.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.completeinformation.CompInfoCheckLogAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IQueryOperationLogCallback;
import com.cysato.taimengbao.entity.completeinformation.CompInfoCheckLogBean;

import java.util.ArrayList;

/**
 * 完善资料——查看审核日志页面
 */
public class ComInfoCheckLogActivity extends BaseActivity implements IQueryOperationLogCallback {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.compinfo_check_log)
    RecyclerView compinfoCheckLog;
    private ArrayList<CompInfoCheckLogBean.DataBean> mData;
    private CompInfoCheckLogAdapter adapter;
    private String applyNum;
    private String mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_info_check_log);
        // Views must be bound before initView sets the list's layout manager.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ComInfoCheckLogActivity.this,LinearLayoutManager.VERTICAL,false);
        compinfoCheckLog.setLayoutManager(layoutManager);
    }

    private void initData() {
        applyNum = getIntent().getExtras().getString("applyNum");
        mStatus = getIntent().getExtras().getString("status");
        // A missing or empty number is replaced by "", so the query gets a non-null string.
        if (TextUtils.isEmpty(applyNum)) {
            applyNum = "";
        }
        // This activity is passed as the callback, so the reply arrives in getSuccess.
        CompleteInfoControl.getInstance().appQueryOperationLog(ComInfoCheckLogActivity.this,applyNum,this);
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getSuccess(String data) {
        // A null or empty reply leaves the list without an adapter.
        if (!TextUtils.isEmpty(data)) {
            shouUI(data);
        }
    }
    private void shouUI(String data) {
        CompInfoCheckLogBean compInfoCheckLogBean = new Gson().fromJson(data, CompInfoCheckLogBean.class);
        if (compInfoCheckLogBean != null) {
            mData = (ArrayList<CompInfoCheckLogBean.DataBean>) compInfoCheckLogBean.getData();
            // A new adapter is built for each reply rather than refreshing an existing one.
            adapter = new CompInfoCheckLogAdapter(ComInfoCheckLogActivity.this, mData,mStatus);
            compinfoCheckLog.setAdapter(adapter);

        }
    }
}
