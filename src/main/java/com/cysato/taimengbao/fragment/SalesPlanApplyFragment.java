/*
 * Shows a sales-plan table for one area and date range, with a total row followed by per-area
 * rows. A caller hands in the area, dates, area list and area path through setSearchCondition
 * before the views are bound; init then works out the top area, resets both dates to today and
 * sends the first query. A date picker choice, a checkbox toggle or an area picked in the popup
 * each update the shared fields levelId, startTime, endTime and queryAll, then call getPlanApply.
 * getPlanApply fetches JSON over HTTP, parses it with Gson and passes it to updateUi, which
 * rebuilds the list. getInstance hands out a single static instance, and onDestroy clears it.
 */
package com.cysato.taimengbao.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
 * 业绩分析查询，申请计划
 */
@EFragment(R.layout.fragment_sales_plan_apply)
public class SalesPlanApplyFragment extends BaseFragment {


    @ViewById(R.id.sales_search_TextView_startTime)
    TextView tvStartTime;
    @ViewById(R.id.sales_search_TextView_endTime)
    TextView tvEndTime;
    @ViewById(R.id.sales_search_TextView_typeName)
    TextView tvTypeName;
    @ViewById(R.id.sales_search_Table_TextView_one)
    TextView tvArea;
    @ViewById(R.id.sales_search_Table_TextView_two)
    TextView tvCumulativeBudget;
    @ViewById(R.id.sales_search_Table_TextView_three)
    TextView tvCumulativeActual;
    @ViewById(R.id.sales_search_Table_TextView_four)
    TextView tvReachRate;

    @ViewById(R.id.sales_plan_head)
    LinearLayout llPlanHead;
    @ViewById(R.id.sales_plan_ListView_list)
    ListView lvListView;
    /**
     * Decides queryAll: checked sends "否", unchecked sends "是", and each toggle re-runs the query.
     */
    @ViewById(R.id.cbGender)
    CheckBox cbGender;


    /**
     * One instance shared by every caller of getInstance() until it is destroyed, so fields such
     * as levelId carry over between uses.
     */
    private static SalesPlanApplyFragment salesPlanApplyFragment;

    /**
     * The adapter holds this same list object, so updates clear and refill it in place instead of
     * replacing it.
     */
    private ArrayList<SalesPlanDetailEntity> salePlanList;

    private ArrayList<SalesAreaShowDataEntity> areaList;

    private SalesPlanContractAdapter salesPlanAdapter;
    private String startTime;
    private String endTime;
    private String areaName;

    private TimePickerView pvTime;//时间查询
    private PopupWindow popupWindow;//区域选择
    /**
     * Sent as the parentId request parameter on every query.
     */
    private String levelId;
    /**
     * Id of the top area, taken from the first areaList entry when there is one; the popup uses it
     * to decide whether the top area is added to parentGroup.
     */
    private String maxParentId;
    private String maxAreaName;
    private String queryAll;

    /**
     * Supplied by the caller and changed in place by the area popup, so the caller's list sees the
     * new path.
     */
    private ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup;


    //实例化
    public static SalesPlanApplyFragment getInstance() {

        // Creates the annotated subclass, because that subclass is what binds the views and calls
        // init.
        if (salesPlanApplyFragment == null) {
            salesPlanApplyFragment = new SalesPlanApplyFragment_();
        }
        return salesPlanApplyFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only when it still points at this object, so a newer instance stays in
        // place.
        if (salesPlanApplyFragment == this) {
            salesPlanApplyFragment = null;
        }
    }


    /** 初始化 */
    @AfterViews
    void init() {

        // setChecked does not fire the click listener, and that listener is attached later in
        // initView(), so queryAll is set here to match the checked box.
        cbGender.setChecked(true);
        queryAll = "否";

        initView();
        initData();
        initTimeDialog();

        // Overrides the levelId and areaName from setSearchCondition with the top area, so the
        // first query is for the top area; with an empty areaList these values are unchanged.
        levelId = maxParentId;
        areaName = maxAreaName;

        // Dates lose their dashes, so yyyy-MM-dd is sent as yyyyMMdd.
        getPlanApply(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""), queryAll );

    }


    /**
     * 点击
     */
    @Click({R.id.sales_search_LinearLayout_type, R.id.sales_search_TextView_startTime, R.id.sales_search_TextView_endTime})
    void onClick(View view) {
        switch (view.getId()) {
            //区域
            case R.id.sales_search_LinearLayout_type:
                // Tapping the area row only shows a toast; no area picker opens from here.
                ToastUtil.showLongToast(getActivity(), "老板这是我的极限奥，不能显示更过咯！");
                break;

            //开始时间
            case R.id.sales_search_TextView_startTime:
                // The picker is given the current range so it opens on it; selectStart or
                // selectEnd picks which end the user edits.
                pvTime.setStartTime(startTime);
                pvTime.setEndTime(endTime);
                pvTime.selectStart();
                pvTime.show();
                break;

            //结束时间
            case R.id.sales_search_TextView_endTime:
                pvTime.setStartTime(startTime);
                pvTime.setEndTime(endTime);
                pvTime.selectEnd();
                pvTime.show();
                break;

            default:
                break;
        }
    }


    private void initView() {
        cbGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbGender.isChecked()) {
                    queryAll = "否";
                } else {
                    queryAll = "是";
                }
                // Reuses the current area and dates, so only queryAll changes between two toggles.
                getPlanApply(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""), queryAll);
            }
        });
        salePlanList = new ArrayList<>();
        salesPlanAdapter = new SalesPlanContractAdapter(getActivity(), salePlanList);
        lvListView.setAdapter(salesPlanAdapter);

    }

    private void initData() {
        tvArea.setText(R.string.sales_search_table_region);
        tvCumulativeBudget.setText(R.string.sales_search_table_budget);
        tvCumulativeActual.setText(R.string.sales_search_table_budget_real);
        tvReachRate.setText(R.string.sales_search_table_budget_percent);

        // initData reads areaList.size(), so areaList must already be set by setSearchCondition.
        // When it is non-empty, the first entry's parent area becomes the top area; otherwise the
        // top area falls back to the caller's levelId and areaName.
        if (areaList.size() > 0) {

            maxAreaName = areaList.get(0).getParentArea().getAreaName();
            maxParentId = areaList.get(0).getParentArea().getLevelId();

        } else {
            maxAreaName = areaName;
            maxParentId = levelId;
        }

        tvTypeName.setText(maxAreaName);

        new Date();
        // Both ends are set to today in yyyy-MM-dd form, replacing any dates given through
        // setSearchCondition, so the first query covers one day.
        startTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");
        endTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");

        tvStartTime.setText(CommonUtils.getTime(new Date(), "yyyy-MM-dd"));
        tvEndTime.setText(endTime);

    }

    /**
     * 开始，结束时间Picker
     */
    private void initTimeDialog() {

        // 时间选择器
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);

        // 控制时间范围
        Date date = new Date();
        pvTime.setTime(date);
        // The first bounds run from the date returned by DateUtils.getNowDateFristDay up to today;
        // the click handler then overwrites them with the current range before each show.
        pvTime.setStartTime(CommonUtils.getTime(DateUtils.getNowDateFristDay(), "yyyy-MM-dd"));
        pvTime.setEndTime(CommonUtils.getTime(date, "yyyy-MM-dd"));

        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {


            @Override
            public void onTimeSelect(String startTimeSelect, String endTimeSelect) {

                // The picker returns both ends in one callback; the fields are stored before the
                // query so later toggles and popup picks reuse them.
                startTime = startTimeSelect;
                endTime = endTimeSelect;

                tvStartTime.setText(startTime);
                tvEndTime.setText(endTime);

                getPlanApply(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""), queryAll );

            }
        });
    }

    /**
     * 分公司区域加载,weight
     */
    private void initPopupWindow() {

        popupWindow = PopWindowAreaUi.PopWindowAreaInit(getActivity(), areaList, new PopWindowAreaUi.OnClickArea() {
            @Override
            public void onChooseArea(String name, String parentName, String areaId, String parentId) {

                parentGroup.clear();//清空原区域

                // The result is rebuilt in this order: the top area (left out when the parent is
                // the top), then the parent, then the chosen area.
                if (!(maxParentId.equals(parentId))) {
                    SalesAreaDataEntity.SalesAreaDetailEntity topArea = new SalesAreaDataEntity.SalesAreaDetailEntity();
                    topArea.setLevelId(maxParentId);
                    topArea.setAreaName(maxAreaName);
                    parentGroup.add(topArea);
                }

                SalesAreaDataEntity.SalesAreaDetailEntity parentArea = new SalesAreaDataEntity.SalesAreaDetailEntity();
                parentArea.setLevelId(parentId);
                parentArea.setAreaName(parentName);
                parentGroup.add(parentArea);


                SalesAreaDataEntity.SalesAreaDetailEntity area = new SalesAreaDataEntity.SalesAreaDetailEntity();
                area.setLevelId(areaId);
                area.setAreaName(name);
                parentGroup.add(area);


                // The query uses the chosen area's id, not the parent's id.
                levelId = areaId;
                areaName = name;
                // The popup is dismissed before the request starts, so the loading dialog is not
                // shown under it.
                popupWindow.dismiss();
                getPlanApply(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""), queryAll );

            }
        });
    }

    /**
     * 业绩申请
     *
     * @param parentId
     * @param startDate
     * @param endDate
     * @param queryAll
     */
    private void getPlanApply(String parentId, String startDate, String endDate, String queryAll) {

        LoadingUtils.init(getActivity()).startLoadingDialog();
        // All values go out as parameters of a GET request; planType is always 6, and the dates
        // arrive here already without dashes.
        new OkHttpRequest.Builder()
                .url("http://wx.sales.example/sales/newPlan")
                .addRequestParams("parentId", parentId)
                .addRequestParams("startDate", startDate)
                .addRequestParams("endDate", endDate)
                .addRequestParams("planType", "6")
                .addRequestParams("queryAll", queryAll)
                .get(new BaseNetCallBack(getActivity()) {

                    @Override
                    public void onSuccess(Call call, String itemString) {

                        // An empty body shows the tip toast and leaves the current rows on screen.
                        if (TextUtils.isEmpty(itemString)) {
                            ToastUtil.showShortToast(getActivity(), R.string.common_sales_tip);
                            return;
                        }

                        SalesPlanDataEntity selectResults = new Gson().fromJson(itemString, new TypeToken<SalesPlanDataEntity>() {
                        }.getType());

                        updateUi(selectResults);

                    }

                    @Override
                    public void onError(Call call, String msg) {
                        ToastUtil.showShortToast(getActivity(), msg);
                    }

                });
    }


    private void updateUi(SalesPlanDataEntity selectResults) {
        if (selectResults != null) {
            //添加总计

            SalesPlanDetailEntity sumPlan = new SalesPlanDetailEntity();
            // The total row is built from the response's own top-level fields and placed at index
            // 0; for example, a response with three salePlans gives four rows.
            sumPlan.setArea(selectResults.getArea());
            sumPlan.setLevelId(selectResults.getLevelId());
            sumPlan.setPlanCount(selectResults.getPlanCount());
            sumPlan.setRealCount(selectResults.getRealCount());


            salePlanList.clear();
            salePlanList.add(sumPlan);
            salePlanList.addAll(selectResults.getSalePlans());
            salesPlanAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showShortToast(getActivity(), R.string.common_sales_tip);
        }
    }


    /**
     * 数据更新
     *
     * @param levelId
     * @param areaName
     * @param startTime
     * @param endTime
     * @param areaList
     * @param parentGroup
     */
    public void setSearchCondition(String levelId, String areaName, String startTime, String endTime, ArrayList<SalesAreaShowDataEntity> areaList,
                                   ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup) {
        // Must run before the views are bound, since init reads areaList, levelId and areaName;
        // the lists are stored by reference, not copied.
        this.levelId = levelId;
        this.areaName = areaName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.areaList = areaList;
        this.parentGroup = parentGroup;
    }


    /**
     * These getters expose the current query state, including changes made by the picker, checkbox
     * and popup, so a caller can carry it over to another screen.
     */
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


    public ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> getParentGroup() {
        return parentGroup;
    }

}
