/*
 * Shows the application-count statistics screen: a header with start and end dates, a channel
 * selector, five column titles and a vertical list. The base activity takes the layout from
 * getResLayoutId. initModelImpl creates the model, and initView then uses it to request data, with
 * this activity as the callback. Results come back through the contract callback methods.
 * initTimeDialog builds a date-range picker whose selection writes startTime and endTime and shows
 * them in the header text views.
 */
package com.cysato.taimengbao.activity.statistics;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.cysato.base.BaseAppActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.statistics.ApplyCountStatisticsAdapter;
import com.cysato.taimengbao.entity.EmptyBean;
import com.cysato.taimengbao.entity.SalesAreaDataEntity;
import com.cysato.taimengbao.entity.statistics.RealShowDataBean;
import com.cysato.taimengbao.helper.RecycleViewShowUtils;
import com.cysato.taimengbao.model.statistics.ApplyCountStatisticsActivityContract;
import com.cysato.taimengbao.model.statistics.ApplyCountStatisticsActivityModelImpl;
import com.cysato.taimengbao.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * @classname ApplyCountStatisticsActivity
 * @description 申请量统计
 */
public class ApplyCountStatisticsActivity extends BaseAppActivity implements ApplyCountStatisticsActivityContract.ApplyCountStatisticsActivityCallBack {
    //顶部开始时间
    @BindView(R.id.sales_search_TextView_startTime)
    TextView tvStartTime;
    //顶部结束时间
    @BindView(R.id.sales_search_TextView_endTime)
    TextView tvEndTime;
    //顶部线上线下渠道的布局
    @BindView(R.id.sales_search_LinearLayout_type)
    LinearLayout llType;
    //顶部线上线下渠道名称
    @BindView(R.id.sales_search_TextView_typeName)
    TextView tvTypeName;
    //第一列名称
    @BindView(R.id.sales_search_Table_TextView_one)
    TextView tvArea;
    //第二列名称
    @BindView(R.id.sales_search_Table_TextView_two)
    TextView tvQuantity;
    //第三列名称
    @BindView(R.id.sales_search_Table_TextView_three)
    TextView tvPass;
    //第四列名称
    @BindView(R.id.sales_search_Table_TextView_four)
    TextView tvRefuse;
    //第五列名称
    @BindView(R.id.sales_search_Table_TextView_five)
    TextView tvCancel;
    //列表
    @BindView(R.id.quantity_statistics_ListView_list)
    RecyclerView lvList;
    //列头
    @BindView(R.id.quantity_statistics_head)
    LinearLayout llHead;
    //筛选条件
    @BindView(R.id.cbGender)
    CheckBox cbGender;

    /**
     * Created in initModelImpl and dereferenced in initView, so it must exist before initView
     * runs.
     */
    private ApplyCountStatisticsActivityModelImpl model;
    private TimePickerView pvTime;
    /**
     * Formatted dates taken from the picker; both are null until a range has been picked.
     */
    private String startTime;
    private String endTime;

    @Override
    protected void initModelImpl() {
        model = new ApplyCountStatisticsActivityModelImpl(this);
    }

    @Override
    protected void initView() {

        //初始化RecyclerView，垂直方向设置
        RecycleViewShowUtils.initVerticalRecycle(mContext, lvList);
        //展示数据适配器
        ApplyCountStatisticsAdapter mAdapter = new ApplyCountStatisticsAdapter();
        // The adapter starts with no data and only the list keeps a reference to it, so later
        // updates have to reach it through lvList.
        lvList.setAdapter(mAdapter);

        //拉取数据
        model.getData(this);

    }

    @Override
    protected void initBaseData() {

    }

    private void initTimeDialog() {
        // Picker limited to year, month and day; both bounds below are set from today's date
        // formatted as yyyy-MM-dd.
        pvTime = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        Date nowDate = new Date();
        pvTime.setTime(nowDate);
        pvTime.setStartTime(CommonUtils.getTime(nowDate, "yyyy-MM-dd"));
        pvTime.setEndTime(CommonUtils.getTime(nowDate, "yyyy-MM-dd"));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        // The listener receives the chosen start and end dates. If formatting d2 throws, startTime
        // has already changed but neither header text is updated, and the picker stays open
        // because dismiss is skipped and the exception is only printed.
        pvTime.setOnTimeSelectListener((d1, d2) -> {

            try {
                startTime = CommonUtils.getFormatTime(d1);
                endTime = CommonUtils.getFormatTime(d2);

                tvStartTime.setText(startTime);
                tvEndTime.setText(endTime);

                pvTime.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected int getResLayoutId() {
        // This layout must contain every id bound to this activity's fields.
        return R.layout.activit_statistics_apply_count;
    }

    @Override
    public void getInfoSuccess(EmptyBean bean) {

    }

    @Override
    public void onGetAreaInfoSuccess(String levelId, String areaName, ArrayList<RealShowDataBean> areaList, ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onFinish() {

    }
}
