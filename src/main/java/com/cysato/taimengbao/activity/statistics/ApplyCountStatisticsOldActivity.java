/*
 * Older application-count statistics screen that reuses the sales search layout: it retitles the
 * header, hides the chart icon and wires the back button. On start it asks the model for area
 * information. When onGetAreaInfoSuccess delivers that information, the values are stored in
 * fields and handed to ApplyCountStatisticsFragment, which is placed in the frame container. On
 * destroy the loading dialog is stopped before the base teardown.
 */
package com.cysato.taimengbao.activity.statistics;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cysato.base.BaseAppActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.EmptyBean;
import com.cysato.taimengbao.entity.SalesAreaDataEntity;
import com.cysato.taimengbao.entity.statistics.RealShowDataBean;
import com.cysato.taimengbao.fragment.statistics.ApplyCountStatisticsFragment;
import com.cysato.taimengbao.model.statistics.ApplyCountStatisticsActivityContract;
import com.cysato.taimengbao.model.statistics.ApplyCountStatisticsActivityModelImpl;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.util.ArrayList;

/**
 * @classname ApplyCountStatisticsOldActivity
 * @description 申请量统计
 */
public class ApplyCountStatisticsOldActivity extends BaseAppActivity implements ApplyCountStatisticsActivityContract.ApplyCountStatisticsActivityCallBack, View.OnClickListener {

    @BindView(R.id.sales_search_ImageView_back)
    ImageView ivBack;
    @BindView(R.id.sales_search_TextView_title)
    TextView tvTitle;
    @BindView(R.id.sales_search_form_btn)
    ImageView salesSearchFormBtn;
    @BindView(R.id.sales_search_ImageView_statistics)
    ImageView ivStatisticsChart;
    private ApplyCountStatisticsActivityModelImpl model;
    /**
     * These are the search conditions passed on to the fragment. The two dates are never assigned
     * elsewhere in this class, so the fragment always receives empty strings for them.
     */
    private String endTime = "";
    private String startTime = "";
    private String levelId = "";
    private String areaName = "";
    private ArrayList<RealShowDataBean> areaList;
    private ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup;

    @Override
    protected void initModelImpl() {
        model = new ApplyCountStatisticsActivityModelImpl(this);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_sales_search;
    }

    @Override
    protected void initBaseData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("申请量统计");
        tvTitle.setCompoundDrawables(null, null, null, null);
        ivStatisticsChart.setVisibility(View.GONE);

        // Both lists start empty so the fields are non-null before the first area callback
        // replaces them.
        areaList = new ArrayList<>();
        parentGroup = new ArrayList<>();

        //返回事件
        ivBack.setOnClickListener(this);

        //拉取获取申请量统计的区域信息
        model.getData(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sales_search_ImageView_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Asks LoadingUtils to stop its dialog before the base class tears the activity down.
        LoadingUtils.init(this).stopLoadingDialog();
        super.onDestroy();
    }

    @Override
    public void getInfoSuccess(EmptyBean baseBean) {

    }

    @Override
    public void onGetAreaInfoSuccess(String levelId, String areaName, ArrayList<RealShowDataBean> areaList, ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup) {
        // The callback's values overwrite the stored search conditions, and each call rebuilds the
        // fragment with them.
        this.levelId = levelId;
        this.areaName = areaName;
        this.areaList = areaList;
        this.parentGroup = parentGroup;
        quantityFragment();
    }

    /**
     * 获取并设置申请量统计fragment
     */
    private void quantityFragment() {

        // Replacing rather than adding keeps one fragment in the container across repeated
        // callbacks.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ApplyCountStatisticsFragment fragment = ApplyCountStatisticsFragment.getInstance();
        fragment.setSearchCondition(levelId, areaName, startTime, endTime, areaList, parentGroup);
        // commitAllowingStateLoss lets the transaction run even if the callback arrives after the
        // activity has saved its state, where commit would throw; the cost is that this change may
        // be lost on restore.
        transaction.replace(R.id.sales_sales_framelayout, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onFinish() {

    }
}
