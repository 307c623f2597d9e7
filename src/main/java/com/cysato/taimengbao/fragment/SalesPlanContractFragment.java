/*
 * Shows a sales plan table for one area and a date range. The caller stores area, dates and area
 * lists through setSearchCondition; once the views are bound, init fills the header, sets the
 * default dates, builds the date picker and the area popup, and then queries the server. Each new
 * date range from the picker, or new area from the popup, is stored in the fields and runs
 * getPlanApply again. Its callback passes the parsed result to updateUi, which refills the list.
 * The getters let another screen read back the current level, area, dates and breadcrumb list, and
 * getInstance hands out one shared instance.
 */
package com.cysato.taimengbao.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.SalesPlanContractAdapter;
import com.cysato.taimengbao.entity.SalesAreaDataEntity;
import com.cysato.taimengbao.entity.SalesAreaShowDataEntity;
import com.cysato.taimengbao.entity.SalesSearch.SalesPlanDataEntity;
import com.cysato.taimengbao.entity.SalesSearch.SalesPlanDetailEntity;
import com.cysato.taimengbao.ui.PopWindowAreaUi;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 合同文件
 */
@EFragment(R.layout.fragment_sales_plan_apply)
public class SalesPlanContractFragment extends BaseFragment {

    @ViewById(R.id.sales_search_TextView_startTime)
    TextView tvStartTime;//起始时间
    @ViewById(R.id.sales_search_TextView_endTime)
    TextView tvEndTime;//结束时间
    @ViewById(R.id.sales_search_TextView_typeName)
    TextView tvTypeName;//区域名称
    @ViewById(R.id.sales_search_Table_TextView_one)
    TextView tvArea;//地区

    @ViewById(R.id.sales_search_Table_TextView_two)
    TextView tvCumulativeBudget;//累计计划
    @ViewById(R.id.sales_search_Table_TextView_three)
    TextView tvCumulativeActual;//完成
    @ViewById(R.id.sales_search_Table_TextView_four)
    TextView tvReachRate;//达成率
    @ViewById(R.id.sales_plan_head)
    LinearLayout llPlanHead;//第一行表头信息
    @ViewById(R.id.sales_plan_ListView_list)
    ListView lvListView;//表格数据显示

    /**
     * The adapter and this list are the same ArrayList object, so updateUi changes the list in
     * place and notifies the adapter; assigning a new list here would cut it off from the adapter.
     */
    private SalesPlanContractAdapter salesPlanAdapter;
    private ArrayList<SalesPlanDetailEntity> salePlanList;

    /**
     * This one static instance is shared until it is destroyed, so every getInstance caller gets
     * the same fragment and the same search state.
     */
    private static SalesPlanContractFragment salesPlanContractFragment;
    private String startTime;//开始时间
    private String endTime;//结束时间
    /**
     * maxAreaName and maxParentId hold the top-level area fixed by initData, while areaName and
     * levelId hold the area currently queried and change with each popup choice.
     */
    private String maxAreaName;
    private String areaName;
    private ArrayList<SalesAreaShowDataEntity> areaList;
    private PopupWindow popupWindow;
    private String levelId;
    private String maxParentId;
    /**
     * Breadcrumb from the top area down to the chosen area, rebuilt on each popup choice; it is
     * the list passed to setSearchCondition and is filled in place, so the caller's reference sees
     * the same entries.
     */
    private ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup;
    private TimePickerView pvTime;

    public static SalesPlanContractFragment getInstance() {
        if (salesPlanContractFragment == null) {
            // Creates the SalesPlanContractFragment_ subclass, whose lifecycle overrides bind the
            // @ViewById fields and call init; a plain SalesPlanContractFragment would leave those
            // fields null.
            salesPlanContractFragment = new SalesPlanContractFragment_();
        }
        return salesPlanContractFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared reference is cleared only while it still points to this fragment, so
        // destroying an older instance does not drop a newer one.
        if (salesPlanContractFragment == this) {
            salesPlanContractFragment = null;
        }
    }

    @AfterViews
    void init() {
        // Order matters: initView must set up the adapter, and initData must set maxParentId and
        // maxAreaName before they are copied below. areaList must already be set through
        // setSearchCondition, because initData reads its size.
        initView();
        initData();
        initTimeDialog();
        initPopupWindow();
        //请求数据
        levelId = maxParentId;
        areaName = maxAreaName;
        // Dashes are stripped, so the yyyy-MM-dd text is sent in the form yyyyMMdd.
        getPlanApply(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""));
    }

    @Click({R.id.sales_search_TextView_startTime, R.id.sales_search_TextView_endTime,
            R.id.sales_search_LinearLayout_type})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.sales_search_LinearLayout_type:
                ToastUtil.showLongToast(getActivity(), "老板这是我的极限奥，不能显示更过咯！");
                break;
            case R.id.sales_search_TextView_startTime:
                // Both ends of the current range are loaded into the picker every time;
                // selectStart or selectEnd only chooses which end is being edited, and the
                // listener returns both.
                pvTime.setStartTime(startTime);
                pvTime.setEndTime(endTime);
                pvTime.selectStart();
                pvTime.show();
                break;
            case R.id.sales_search_TextView_endTime:
                pvTime.setStartTime(startTime);
                pvTime.setEndTime(endTime);
                pvTime.selectEnd();
                pvTime.show();
                break;
        }
    }

    private void initView() {
        salePlanList = new ArrayList<>();
        salesPlanAdapter = new SalesPlanContractAdapter(getActivity(), salePlanList);
        lvListView.setAdapter(salesPlanAdapter);
    }

    private void initData() {
        tvArea.setText(R.string.sales_search_table_region);
        tvCumulativeBudget.setText(R.string.sales_search_table_budget);
        tvCumulativeActual.setText(R.string.sales_search_table_budget_real);
        tvReachRate.setText(R.string.sales_search_table_budget_percent);

        // With a non-empty areaList, the parent area of its first entry becomes the top level;
        // with an empty list, the area passed to setSearchCondition is used as the top instead.
        if (areaList.size() > 0) {//根据不用角色，显示不通的下拉列表
            maxAreaName = areaList.get(0).getParentArea().getAreaName();
            maxParentId = areaList.get(0).getParentArea().getLevelId();
        } else {
            maxAreaName = areaName;
            maxParentId = levelId;
        }
        tvTypeName.setText(maxAreaName);

        //默认开始时间和结束标识
        startTime = CommonUtils.getTime(DateUtils.getNowDateFristDay(), "yyyy-MM-dd");
        // These defaults replace any start and end passed to setSearchCondition, so the range
        // always opens from the first day of the current month to today.
        endTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");
        //初始化时间
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
    }

    //时间dialog
    private void initTimeDialog() {
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        Date currentDate = new Date();//要显示的时间点
        //控制时间范围：开始时间和结束时间
        pvTime.setTime(currentDate);
        // Seeds the picker with the same first-of-month and today strings that initData shows in
        // the labels.
        pvTime.setStartTime(CommonUtils.getTime(DateUtils.getNowDateFristDay(), "yyyy-MM-dd"));
        pvTime.setEndTime(CommonUtils.getTime(currentDate, "yyyy-MM-dd"));//默认结束时间
        pvTime.setCyclic(false);
        //点击外侧的时候是否可以关闭
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String time1, String time2) {
                //动态返回时间选择的开始和结束时间
                startTime = time1;
                // The picked values go into the fields and labels before the new query, so the
                // getters and later picker openings see the chosen range; levelId keeps the
                // current area.
                endTime = time2;
                tvStartTime.setText(startTime);
                tvEndTime.setText(endTime);
                //请求数据
                getPlanApply(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""));
            }
        });
    }

    //初始化插入popupWindow
    private void initPopupWindow() {
        // The popup is built once from areaList; choosing an area rebuilds parentGroup and queries
        // again with the chosen levelId and the current dates.
        popupWindow = PopWindowAreaUi.PopWindowAreaInit(getActivity(), areaList, new PopWindowAreaUi.OnClickArea() {
            @Override
            public void onChooseArea(String areaName, String parentAreaName, String levelId, String parentLevelId) {
                //levelId是parentLevelId的子集
                parentGroup.clear();
                // A top entry is added only when the chosen area's parent is not the top level
                // itself. Choosing directly under the top gives two entries (parent, area);
                // choosing deeper gives three (top, parent, area).
                if (!maxParentId.equals(parentLevelId)) {//判断不是第一级
                    SalesAreaDataEntity.SalesAreaDetailEntity topArea = new SalesAreaDataEntity.SalesAreaDetailEntity();
                    topArea.setLevelId(maxParentId);
                    topArea.setAreaName(maxAreaName);
                    parentGroup.add(topArea);
                }
                SalesAreaDataEntity.SalesAreaDetailEntity parentArea = new SalesAreaDataEntity.SalesAreaDetailEntity();
                parentArea.setLevelId(parentLevelId);
                parentArea.setAreaName(parentAreaName);
                parentGroup.add(parentArea);
                SalesAreaDataEntity.SalesAreaDetailEntity area = new SalesAreaDataEntity.SalesAreaDetailEntity();
                area.setLevelId(levelId);
                area.setAreaName(areaName);
                parentGroup.add(area);
                //修改标识
                SalesPlanContractFragment.this.levelId = levelId;
                SalesPlanContractFragment.this.areaName = areaName;
                popupWindow.dismiss();
                //请求数据
                getPlanApply(SalesPlanContractFragment.this.levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""));
            }
        });
    }

    //查询表格数据接口
    private void getPlanApply(String levelId, String theStartTime, String theEndTime) {

        LoadingUtils.init(getActivity()).startLoadingDialog();

            // GET request carrying the area level as parentId, the compact start and end dates,
            // and a fixed planType; the result arrives in the callback below.
            new OkHttpRequest.Builder().url("http://api.example/sales/newPlan")
                    .addRequestParams("parentId", levelId)
                    .addRequestParams("startDate", theStartTime)
                    .addRequestParams("endDate", theEndTime)
                    .addRequestParams("planType", "7")
                    .get(new BaseNetCallBack(getActivity()) {
                        @Override
                        public void onSuccess(Call call, String data) {
                            // An empty body shows the generic tip and leaves the table as it was;
                            // any other body is parsed as one SalesPlanDataEntity.
                            if (TextUtils.isEmpty(data)) {
                                ToastUtil.showShortToast(getActivity(), R.string.common_sales_tip);
                            } else {
                                Gson gson = new Gson();
                                SalesPlanDataEntity salesPlanDataEntity = gson.fromJson(data,
                                        new TypeToken<SalesPlanDataEntity>() {
                                        }.getType());
                                updateUi(salesPlanDataEntity);
                            }
                        }

                        @Override
                        public void onError(Call call, String error_msg) {
                            // An error only shows its message, and the table keeps its previous
                            // rows.
                            ToastUtil.showShortToast(getActivity(), error_msg);
                        }
                    });
    }

    //更新ui
    private void updateUi(SalesPlanDataEntity salesPlanDataEntity) {
        //判断是否为空
        if (salesPlanDataEntity != null) {
            // The response's own totals become the first row, a summary for the queried area,
            // placed ahead of its child rows from getSalePlans; for example, an area with three
            // sub-plans yields four rows.
            SalesPlanDetailEntity salesPlanDetailEntity = new SalesPlanDetailEntity();
            salesPlanDetailEntity.setArea(salesPlanDataEntity.getArea());
            salesPlanDetailEntity.setLevelId(salesPlanDataEntity.getLevelId());
            salesPlanDetailEntity.setPlanCount(salesPlanDataEntity.getPlanCount());
            salesPlanDetailEntity.setRealCount(salesPlanDataEntity.getRealCount());

            salePlanList.clear();
            salePlanList.add(salesPlanDetailEntity);
            salePlanList.addAll(salesPlanDataEntity.getSalePlans());
            salesPlanAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showShortToast(getActivity(), R.string.common_sales_tip);
        }
    }

    /**
     * Must be called before the view is created, since init reads areaList and the popup uses
     * parentGroup. The start and end given here are later replaced by initData's defaults.
     */
    public void setSearchCondition(String levelId, String areaName, String startTime, String endTime,
                                   ArrayList<SalesAreaShowDataEntity> areaList, ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup) {
        this.levelId = levelId;
        this.areaName = areaName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.areaList = areaList;
        this.parentGroup = parentGroup;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Returns the same list object that each popup choice rebuilds, not a copy.
     */
    public ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> getParentGroup() {
        return parentGroup;
    }
}
