/*
 * Shows a statistics table for one area level over a date range and reloads it whenever the level,
 * the dates or the checkbox change. setSearchCondition must supply the level, the area list and
 * the path list before the view is built, because init reads all three. init wires the views,
 * fixes the top level and runs the first query. Every query goes through getResult; on success it
 * prepends a computed totals row and copies the rows into tableGrid, the list the adapter renders.
 * parentGroup is the path from the top level down to the shown level: row clicks and area picks
 * push onto it, pop it or rebuild it, empty results can pop it, and its last entry labels the
 * totals row.
 */
package com.cysato.taimengbao.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.SalesZhanyeAdapter;
import com.cysato.taimengbao.entity.SalesAreaDataEntity;
import com.cysato.taimengbao.entity.SalesAreaShowDataEntity;
import com.cysato.taimengbao.entity.SalesSearchDataEntity;
import com.cysato.taimengbao.ui.PopWindowAreaUi;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/***
 * 战业统计
 */
@EFragment(R.layout.fragment_zhanye_statistics)
public class ZhanyeStatisticsFragment extends BaseFragment {
    /**
     * levelId and areaName are the level being queried. maxParentId and maxAreaName are the top
     * level, above which a tap on row 0 cannot go.
     */
    private String levelId, maxParentId, areaName, maxAreaName;
    private String startTime, endTime;
    /**
     * Sent as the queryAll request parameter and set to one of two values by the cbGender
     * checkbox.
     */
    private String queryAll = "是";
    /**
     * Choices for the area popup; the parent of the first entry also defines the top level in
     * initData.
     */
    private ArrayList<SalesAreaShowDataEntity> areaList;
    private SalesZhanyeAdapter salesZhanyeAdapter;
    /**
     * Path from the top level to the current level. Its last entry labels the totals row, so it
     * must hold at least one entry when a result arrives.
     */
    private ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup;
    /**
     * This is the same list object the adapter holds, so it is refilled in place and never
     * replaced.
     */
    private ArrayList<SalesSearchDataEntity.SaleSearchItemDeatilEntity> tableGrid;
    private PopupWindow popupWindow;
    /**
     * The cached instance that getInstance returns and onDestroy clears.
     */
    private static ZhanyeStatisticsFragment zhanyeStatisticsFragment;

    @ViewById(R.id.sales_search_TextView_startTime)
    TextView sales_search_TextView_startTime;
    @ViewById(R.id.sales_search_TextView_endTime)
    TextView sales_search_TextView_endTime;
    @ViewById(R.id.sales_search_LinearLayout_type)
    LinearLayout sales_search_LinearLayout_type;
    @ViewById(R.id.sales_search_TextView_typeName)
    TextView sales_search_TextView_typeName;
    @ViewById(R.id.sales_search_Table_TextView_one)
    TextView sales_search_Table_TextView_one;
    @ViewById(R.id.sales_search_Table_TextView_two)
    TextView sales_search_Table_TextView_two;
    @ViewById(R.id.sales_search_Table_TextView_three)
    TextView sales_search_Table_TextView_three;
    @ViewById(R.id.sales_search_Table_TextView_four)
    TextView sales_search_Table_TextView_four;
    @ViewById(R.id.sales_search_Table_TextView_five)
    TextView sales_search_Table_TextView_five;
    @ViewById(R.id.sales_person_head)
    LinearLayout sales_person_head;
    @ViewById(R.id.lv_data)
    ListView sales_person_ListView_datas;
    @ViewById(R.id.cbGender)
    CheckBox cbGender;

    TimePickerView pvTime;

    /**
     * Every call after the first returns the same instance until it is destroyed, so search
     * conditions set on it are shared by all callers.
     */
    public static ZhanyeStatisticsFragment getInstance() {
        if (zhanyeStatisticsFragment == null) {
            zhanyeStatisticsFragment = new ZhanyeStatisticsFragment_();
        }
        return zhanyeStatisticsFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the cached instance clears the cache, so destroying an older instance leaves a
        // newer one in place.
        if (zhanyeStatisticsFragment == this) {
            zhanyeStatisticsFragment = null;
        }
    }

    @AfterViews
    void init() {
        // setChecked fires no click listener, and the listener is attached only later in initView,
        // so queryAll is set here to match the checked box for the first query.
        cbGender.setChecked(true);
        queryAll = "否";

        // Order matters: initView sets the dates that initData and the query use, and initData
        // sets maxParentId, which the popup and row-click handlers compare against.
        initView();
        initData();
        initPopupWindow();
        initTimeDialog();
        // Dates are kept as yyyy-MM-dd; removing the dashes sends yyyyMMdd to the request.
        getResult(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""), queryAll);
    }

    @Click({R.id.sales_search_TextView_startTime, R.id.sales_search_TextView_endTime, R.id.sales_search_LinearLayout_type})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.sales_search_TextView_startTime:
                // Both date fields first load the current range into the picker; the two cases
                // differ only in selectStart versus selectEnd.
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
            case R.id.sales_search_LinearLayout_type:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // The popup opens below the table header and a second tap on the type row
                    // closes it.
                    popupWindow.showAsDropDown(sales_person_head);
                }
                break;
        }
    }

    private void initView() {
        // Both ends start at today, which replaces any times passed in through setSearchCondition.
        startTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");
        endTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");
        sales_search_TextView_startTime.setText(startTime);
        sales_search_TextView_endTime.setText(endTime);

        cbGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap has already flipped the checked state, so queryAll follows the new state
                // and the table reloads at once.
                if (cbGender.isChecked()) {
                    queryAll = "否";
                } else {
                    queryAll = "是";
                }
                getResult(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""), queryAll);
            }
        });

        tableGrid = new ArrayList<>();
        salesZhanyeAdapter = new SalesZhanyeAdapter(getActivity(), tableGrid);
        sales_person_ListView_datas.setAdapter(salesZhanyeAdapter);
        sales_person_ListView_datas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the totals row for the current level (see getHeadSales); taps are
                // ignored while the table is empty.
                if (tableGrid.size() > 0) {
                    // Tapping the totals row below the top level goes up one step. For example,
                    // with the path [top, east] and row 0 labelled east, east is popped and the
                    // top level is queried.
                    if (position == 0 && !maxParentId.equals(tableGrid.get(position).getLevelId())) {
                        parentGroup.remove(parentGroup.size() - 1);
                        levelId = parentGroup.get(parentGroup.size() - 1).getLevelId();
                        areaName = parentGroup.get(parentGroup.size() - 1).getAreaName();
                    } else {
                        // Other rows drill down and push the tapped area onto the path. A tap on
                        // the totals row at the top level changes nothing and only repeats the
                        // query.
                        if (position > 0) {
                            levelId = tableGrid.get(position).getLevelId();
                            areaName = tableGrid.get(position).getArea();
                            SalesAreaDataEntity.SalesAreaDetailEntity salesAreaDetailEntity = new SalesAreaDataEntity.SalesAreaDetailEntity();
                            salesAreaDetailEntity.setLevelId(levelId);
                            salesAreaDetailEntity.setAreaName(tableGrid.get(position).getArea());
                            parentGroup.add(salesAreaDetailEntity);
                        }
                    }
                    getResult(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""), queryAll);
                }
            }
        });
    }

    private void initPopupWindow() {
        popupWindow = PopWindowAreaUi.PopWindowAreaInit(getActivity(), areaList, new PopWindowAreaUi.OnClickArea() {

            @Override
            public void onChooseArea(String areaName, String parentAreaName, String levelId, String parentId) {
                // The path is rebuilt with at most three entries: the top level, the parent and
                // the chosen area. The top level is left out when the parent is itself the top, so
                // it is not listed twice.
                parentGroup.clear();
                if (!maxParentId.equals(parentId)) {
                    SalesAreaDataEntity.SalesAreaDetailEntity topArea = new SalesAreaDataEntity.SalesAreaDetailEntity();
                    topArea.setLevelId(maxParentId);
                    topArea.setAreaName(maxAreaName);
                    parentGroup.add(topArea);
                }
                SalesAreaDataEntity.SalesAreaDetailEntity parentArea = new SalesAreaDataEntity.SalesAreaDetailEntity();
                parentArea.setLevelId(parentId);
                parentArea.setAreaName(parentAreaName);
                parentGroup.add(parentArea);
                SalesAreaDataEntity.SalesAreaDetailEntity area = new SalesAreaDataEntity.SalesAreaDetailEntity();
                area.setLevelId(levelId);
                area.setAreaName(areaName);
                parentGroup.add(area);

                // The qualified field names are needed because the callback parameters hide the
                // fields.
                ZhanyeStatisticsFragment.this.levelId = levelId;
                ZhanyeStatisticsFragment.this.areaName = areaName;
                getResult(ZhanyeStatisticsFragment.this.levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""), queryAll);
                popupWindow.dismiss();
            }
        });
    }

    private void initTimeDialog() {
        // The picker's range and its shown date both start at today.
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);

        Date defaultDate = new Date();
        pvTime.setTime(defaultDate);
        //控制时间范围
        pvTime.setStartTime(CommonUtils.getTime(defaultDate, "yyyy-MM-dd"));
        pvTime.setEndTime(CommonUtils.getTime(defaultDate, "yyyy-MM-dd"));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(String startTime, String endTime) {
                ZhanyeStatisticsFragment.this.startTime = startTime;
                ZhanyeStatisticsFragment.this.endTime = endTime;
                sales_search_TextView_startTime.setText(ZhanyeStatisticsFragment.this.startTime);
                sales_search_TextView_endTime.setText(ZhanyeStatisticsFragment.this.endTime);
                getResult(ZhanyeStatisticsFragment.this.levelId, ZhanyeStatisticsFragment.this.startTime.replaceAll("-", ""), ZhanyeStatisticsFragment.this.endTime.replaceAll("-", ""), queryAll);
            }
        });
    }

    private void initData() {
        sales_search_Table_TextView_one.setText(getString(R.string.sales_search_table_region));
        sales_search_Table_TextView_two.setText(getString(R.string.sales_search_table_klaccount));
        sales_search_Table_TextView_three.setText(getString(R.string.sales_search_table_zyaccount));
        sales_search_Table_TextView_four.setText(getString(R.string.sales_search_table_totalaccount));
        sales_search_Table_TextView_five.setText(R.string.sales_search_table_zyrate);

        sales_search_TextView_startTime.setText(startTime);
        sales_search_TextView_endTime.setText(endTime);

        // The top level is the parent of the first area entry. With no areas the starting level
        // counts as the top, so a tap on row 0 never goes above it.
        if (areaList.size() > 0) {
            maxAreaName = areaList.get(0).getParentArea().getAreaName();
            maxParentId = areaList.get(0).getParentArea().getLevelId();
        } else {
            maxAreaName = areaName;
            maxParentId = levelId;
        }
        sales_search_TextView_typeName.setText(areaName);
    }

    /**
     * Builds the totals row by adding up the three counts over every row. Empty strings are
     * skipped, and a non-numeric count makes parseInt throw.
     */
    private SalesSearchDataEntity.SaleSearchItemDeatilEntity getHeadSales(SalesSearchDataEntity result) {
        SalesSearchDataEntity.SaleSearchItemDeatilEntity salesItem = new SalesSearchDataEntity.SaleSearchItemDeatilEntity();
        int totalPlanCount = 0, totalRealCount = 0, totalPassCount = 0;
        ArrayList<SalesSearchDataEntity.SaleSearchItemDeatilEntity> tableGrid = result.getTableGrid();
        for (int i = 0; i < tableGrid.size(); i++) {
            if (!TextUtils.isEmpty(tableGrid.get(i).getPlanCount())) {
                totalPlanCount += Integer.parseInt(tableGrid.get(i).getPlanCount());
            }
            if (!TextUtils.isEmpty(tableGrid.get(i).getRealCount())) {
                totalRealCount += Integer.parseInt(tableGrid.get(i).getRealCount());
            }
            if (!TextUtils.isEmpty(tableGrid.get(i).getPassCount())) {
                totalPassCount += Integer.parseInt(tableGrid.get(i).getPassCount());
            }
        }
        salesItem.setPlanCount(String.valueOf(totalPlanCount));
        salesItem.setRealCount(String.valueOf(totalRealCount));
        salesItem.setPassCount(String.valueOf(totalPassCount));
        // The rate is realCount / passCount as a float, so 30 and 40 give "0.75". With passCount 0
        // the conditional promotes the int 0 to float, which gives "0.0".
        salesItem.setArrivalRate(String.valueOf(totalPassCount != 0 ? (float) totalRealCount / totalPassCount : 0));
        // The row takes the level of the last path entry, so a tap on row 0 can compare that level
        // with maxParentId.
        salesItem.setArea(parentGroup.get(parentGroup.size() - 1).getAreaName());
        salesItem.setLevelId(parentGroup.get(parentGroup.size() - 1).getLevelId());
        return salesItem;
    }

    /***
     * 按职级和日期查询统计数据，并在首行插入合计
     */
    private void getResult(String levelId, String startTime, String endTime, String queryAll) {
        LoadingUtils.init(getActivity()).startLoadingDialog();
        Log.i("queryAll>>>>>>", queryAll);
        new OkHttpRequest.Builder().url("http://sales-api.example/sales/queryStatisticsByDate")
                .addRequestParams("type", "1")
                .addRequestParams("userLevel", levelId)
                .addRequestParams("startDate", startTime)
                .addRequestParams("endDate", endTime)
                .addRequestParams("queryAll", queryAll)
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String data) {
                        // An empty response body only shows a toast; the table and the path stay
                        // as they were.
                        if (TextUtils.isEmpty(data)) {
                            ToastUtil.showShortToast(ZhanyeStatisticsFragment.this.getActivity(), R.string.common_sales_tip);
                            return;
                        }
                        SalesSearchDataEntity result = new Gson().fromJson(data, SalesSearchDataEntity.class);
                        if (result.getTableGrid() != null && result.getTableGrid().size() != 0) {
                            // The totals row goes in at index 0, which the row-click handler
                            // relies on.
                            result.getTableGrid().add(0, getHeadSales(result));
                            UpdateUi(result);
                        } else {
                            ToastUtil.showShortToast(ZhanyeStatisticsFragment.this.getActivity(), R.string.common_sales_tip);
                            // When the shown table is one level above the requested one, step back to it.
                            int size = parentGroup.size();
                            // For example, after a tap drills from A into B the path is [A, B]
                            // while the table still shows A, with row 0 at level A. An empty
                            // result for B then pops B and restores level A, so later queries
                            // match the table on screen.
                            if (!tableGrid.isEmpty() && size > 1
                                    && TextUtils.equals(parentGroup.get(size - 2).getLevelId(), tableGrid.get(0).getLevelId())) {
                                parentGroup.remove(size - 1);
                                ZhanyeStatisticsFragment.this.levelId = parentGroup.get(size - 2).getLevelId();
                                areaName = parentGroup.get(size - 2).getAreaName();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, String errorInfo) {
                        // Only a toast is shown here; levelId and the path keep whatever the last
                        // tap or pick set.
                        ToastUtil.showShortToast(ZhanyeStatisticsFragment.this.getActivity(), errorInfo);
                    }
                });
    }

    public void UpdateUi(SalesSearchDataEntity result) {
        // The rows are copied into the adapter's own list. The header shows row 0's area, which is
        // the totals row when this is called from getResult, so the result must hold at least one
        // row.
        tableGrid.clear();
        tableGrid.addAll(result.getTableGrid());
        sales_search_TextView_typeName.setText(tableGrid.get(0).getArea());
        salesZhanyeAdapter.notifyDataSetChanged();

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
     * Returns the live list, so callers see later path changes and can alter the path themselves.
     */
    public ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> getParentGroup() {
        return parentGroup;
    }

    /**
     * Stores the references, not copies, so this fragment later changes the caller's parentGroup
     * list. Call this before the view is created: init reads areaList and parentGroup, and
     * initView then replaces both times with today.
     */
    public void setSearchCondition(String levelId, String areaName, String startTime, String endTime, ArrayList<SalesAreaShowDataEntity> areaList, ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup) {
        this.levelId = levelId;
        this.areaName = areaName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.areaList = areaList;
        this.parentGroup = parentGroup;
    }
}
