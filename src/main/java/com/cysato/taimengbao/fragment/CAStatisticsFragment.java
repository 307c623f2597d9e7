/*
 * Shows per-area audit counts (audited, passed, refused, cancelled) for a date range as a list
 * headed by a totals row, and lets the user move down and up an area hierarchy. Callers set the
 * starting area, date range, selectable areas and area path through setSearchCondition before the
 * view is built; init then wires the controls and runs the first query. Every change of area,
 * dates or the show-all checkbox ends in getTableDate, whose response is summed by getTableGrid
 * and shown by updateUi. The parentGroup list is the shared path of areas from the top down: its
 * last entry is the current area, and it names the totals row.
 */
package com.cysato.taimengbao.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.cysato.taimengbao.adapter.CAStatisticsAdapter;
import com.cysato.taimengbao.entity.SalesAreaDataEntity;
import com.cysato.taimengbao.entity.SalesAreaShowDataEntity;
import com.cysato.taimengbao.entity.SalesSearch.SalesDataEntity;
import com.cysato.taimengbao.entity.SalesSearch.SalesDetailEntity;
import com.cysato.taimengbao.ui.PopWindowAreaUi;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastMsgUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_quantity_statistics)
public class CAStatisticsFragment extends BaseFragment {
    /**
     * One cached instance shared by every getInstance call until that instance is destroyed.
     */
    private static CAStatisticsFragment caStatisticsFragment;

    /**
     * Creates the CAStatisticsFragment_ subclass, because only it binds the views and calls init.
     * A second call returns the same object, so a later setSearchCondition replaces the earlier
     * search state.
     */
    public static CAStatisticsFragment getInstance() {
        if (caStatisticsFragment == null) {
            caStatisticsFragment = new CAStatisticsFragment_();
        }
        return caStatisticsFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the cached instance clears the cache, so destroying some other instance does not
        // drop a newer one that is still live.
        if (caStatisticsFragment == this) {
            caStatisticsFragment = null;
        }
    }

    @ViewById(R.id.sales_search_TextView_startTime)
    TextView tvStartTime;
    @ViewById(R.id.sales_search_TextView_endTime)
    TextView tvEndTime;
    @ViewById(R.id.sales_search_LinearLayout_type)
    LinearLayout llType;
    @ViewById(R.id.sales_search_TextView_typeName)
    TextView tvTypeName;
    @ViewById(R.id.sales_search_Table_TextView_one)
    TextView tvArea;

    @ViewById(R.id.sales_search_Table_TextView_two)
    TextView tvQuantity;
    @ViewById(R.id.sales_search_Table_TextView_three)
    TextView tvPass;
    @ViewById(R.id.sales_search_Table_TextView_four)
    TextView tvRefuse;
    @ViewById(R.id.sales_search_Table_TextView_five)
    TextView tvCancel;
    @ViewById(R.id.quantity_statistics_ListView_list)
    ListView lvList;
    @ViewById(R.id.quantity_statistics_head)
    LinearLayout llHead;
    @ViewById(R.id.cbGender)
    CheckBox cbGender;
    private PopupWindow popupWindow;
    private String startTime;
    private String endTime;
    private String levelId;
    private String areaName;
    /**
     * Top of the area hierarchy, set in initData; tapping the totals row never climbs above this
     * level.
     */
    private String maxAreaName = "";
    private String maxParentId = "";
    private ArrayList<SalesAreaShowDataEntity> areaList;
    //填充表数据
    private CAStatisticsAdapter adapter;
    /**
     * Same list object the adapter holds; it is refilled in place so notifyDataSetChanged shows
     * the new rows.
     */
    private ArrayList<SalesDetailEntity> tableGrid;
    private ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup;//area列位置
    private TimePickerView pvTime;
    /*
    * 查询是否显示全部  是/否
    */
    private String queryAll;

    /**
     * Must run before the view is built: init calls replaceAll on startTime, reads areaList.size()
     * and uses parentGroup, so a null here fails there. The parentGroup list itself is kept, and
     * drilling adds to and removes from it, so the caller's list changes too.
     */
    public void setSearchCondition(String levelId,
                                   String areaName,
                                   String startTime,
                                   String endTime,
                                   ArrayList<SalesAreaShowDataEntity> areaList,
                                   ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup) {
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

    public ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> getParentGroup() {
        return parentGroup;
    }

    /**
     * Order matters: queryAll is set before any checkbox click can fire, initData fills an empty
     * endTime with today before getTableDate calls replaceAll on it, and the picker and popup
     * exist before any click. Dashes are stripped, so a value in yyyy-MM-dd form is sent as
     * yyyyMMdd.
     */
    @AfterViews
    void init() {
        cbGender.setChecked(true);
        queryAll = "否";
        initView();
        initData();
        initPopupWindow();
        initTimeDialog();
        getTableDate(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""), queryAll);
    }

    @Click({R.id.sales_search_TextView_startTime, R.id.sales_search_TextView_endTime, R.id.sales_search_TextView_startTime, R.id.sales_search_LinearLayout_type})
    void onClick(View v) {
        // Both date fields open the same picker preloaded with the current range; selectStart or
        // selectEnd picks which end the user edits. The type row toggles the area popup below the
        // header.
        switch (v.getId()) {
            case R.id.sales_search_TextView_startTime:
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
                    popupWindow.showAsDropDown(llHead);
                }
                break;
        }
    }

    private void initView() {
        cbGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked box sends "否" and an unchecked one "是", and the table is re-queried at
                // once with the current area and dates.
                if (cbGender.isChecked()) {
                    queryAll = "否";
                } else {
                    queryAll = "是";
                }
                getTableDate(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""), queryAll);
            }
        });

        tableGrid = new ArrayList<>();
        //填充表数据
        adapter = new CAStatisticsAdapter(getActivity(), tableGrid);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is always the totals row that getTableGrid inserts for the current area.
                // Tapping it climbs one level unless it already shows the top area: with a path of
                // top, city, district, the district entry is popped and the city is queried.
                if (tableGrid.size() > 0) {
                    if (position == 0 && !maxParentId.equals(tableGrid.get(position).getLevelId())) {
                        parentGroup.remove(parentGroup.size() - 1);
                        levelId = parentGroup.get(parentGroup.size() - 1).getLevelId();
                        areaName = parentGroup.get(parentGroup.size() - 1).getAreaName();
                        getTableDate(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""), queryAll);
                    } else if (position > 0) {
                        levelId = tableGrid.get(position).getLevelId();
                        areaName = tableGrid.get(position).getArea();

                        SalesAreaDataEntity.SalesAreaDetailEntity salesAreaDetailEntity = new SalesAreaDataEntity.SalesAreaDetailEntity();
                        salesAreaDetailEntity.setLevelId(levelId);
                        salesAreaDetailEntity.setAreaName(tableGrid.get(position).getArea());
                        parentGroup.add(salesAreaDetailEntity);

                        getTableDate(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""), queryAll);
                    }
                }
            }
        });
    }

    private void initData() {
        tvArea.setText(R.string.sales_search_table_region);
        tvQuantity.setText(R.string.sales_search_table_audit_quantity);
        tvPass.setText(R.string.sales_search_table_adopt);
        tvRefuse.setText(R.string.sales_search_table_refuse);
        tvCancel.setText(R.string.sales_search_table_cancel);

        // An empty endTime becomes today in yyyy-MM-dd form, the same form the picker hands back.
        tvStartTime.setText(startTime);
        if (TextUtils.isEmpty(endTime)) {
            endTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");
        }
        tvEndTime.setText(endTime);
        // The top area comes from the parent of the first selectable area; with no selectable
        // areas, the starting area itself is the top.
        if (areaList.size() > 0) {
            maxAreaName = areaList.get(0).getParentArea().getAreaName();
            maxParentId = areaList.get(0).getParentArea().getLevelId();
        } else {
            maxAreaName = areaName;
            maxParentId = levelId;
        }
        tvTypeName.setText(areaName);
    }

    private void initPopupWindow() {
        // Picking an area rebuilds the whole path rather than extending it: the top area, then the
        // chosen parent, then the chosen area. When the parent is the top itself, the top is added
        // only once, giving top then area instead of top, top, area.
        popupWindow = PopWindowAreaUi.PopWindowAreaInit(getActivity(), areaList, new PopWindowAreaUi.OnClickArea() {
            @Override
            public void onChooseArea(String areaName, String parentName, String areaId, String parentId) {
                parentGroup.clear();
                if (!maxParentId.equals(parentId)) {
                    SalesAreaDataEntity.SalesAreaDetailEntity salesAreaDetailEntity = new SalesAreaDataEntity.SalesAreaDetailEntity();
                    salesAreaDetailEntity.setLevelId(maxParentId);
                    salesAreaDetailEntity.setAreaName(maxAreaName);
                    parentGroup.add(salesAreaDetailEntity);
                }
                SalesAreaDataEntity.SalesAreaDetailEntity salesAreaDetailEntity1 = new SalesAreaDataEntity.SalesAreaDetailEntity();
                salesAreaDetailEntity1.setLevelId(parentId);
                salesAreaDetailEntity1.setAreaName(parentName);
                parentGroup.add(salesAreaDetailEntity1);

                SalesAreaDataEntity.SalesAreaDetailEntity salesAreaDetailEntity2 = new SalesAreaDataEntity.SalesAreaDetailEntity();
                salesAreaDetailEntity2.setLevelId(areaId);
                salesAreaDetailEntity2.setAreaName(areaName);
                parentGroup.add(salesAreaDetailEntity2);

                levelId = areaId;
                CAStatisticsFragment.this.areaName = areaName;
                popupWindow.dismiss();
                getTableDate(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""), queryAll);
            }
        });
    }

    private void initTimeDialog() {
        // The picker opens on today for both ends; a selection replaces both dates together,
        // updates both labels and re-queries.
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        Date date = new Date();
        pvTime.setTime(date);
        pvTime.setStartTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
        pvTime.setEndTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String stTime, String enTime) {
                startTime = stTime;
                endTime = enTime;
                tvStartTime.setText(startTime);
                tvEndTime.setText(endTime);
                getTableDate(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""), queryAll);
            }
        });
    }

    private void getTableDate(String levelId, String startTime, String endTime, String queryAll) {
        // The loading dialog opened here is closed in onFinish, which this callback uses for both
        // the success and the failure path.
        LoadingUtils.init(getActivity()).startLoadingDialog();
        // The type parameter is always "3". Dates arrive already stripped of dashes, and userLevel
        // is the area being shown.
        new OkHttpRequest.Builder().url("http://sales-host.example/sales/queryStatisticsByDate")
                .addRequestParams("type", "3")
                .addRequestParams("userLevel", levelId)
                .addRequestParams("startDate", startTime)
                .addRequestParams("endDate", endTime)
                .addRequestParams("queryAll", queryAll)
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call request, String response) {
                        // An empty body only shows a tip, leaving the table and the path as they
                        // were; any other body is parsed whole into SalesDataEntity.
                        if (!TextUtils.isEmpty(response)) {
                            SalesDataEntity entity = new Gson().fromJson(response, new TypeToken<SalesDataEntity>() {
                            }.getType());
                            updateUi(getTableGrid(entity));
                        } else
                            ToastUtil.showShortToast(getActivity(), R.string.common_sales_tip);
                    }

                    @Override
                    public void onFailure(Call request, Exception e) {
                        ToastMsgUtils.showShort(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        LoadingUtils.init(getActivity()).stopLoadingDialog();
                    }
                });
    }

    //汇总各列数据，合计行插入首行
    private ArrayList<SalesDetailEntity> getTableGrid(SalesDataEntity entity) {
        // Adds the new totals row to the server's own list and returns that list. Blank counts add
        // nothing, while a non-numeric count throws NumberFormatException. The row's name and
        // levelId come from the last path entry, so parentGroup must not be empty here.
        ArrayList<SalesDetailEntity> salesDetailEntityList = entity.getTableGrid();

        int planCount = 0;//审核件数
        int realCount = 0;//放款件数
        int refuseCount = 0;//拒绝
        int cancelCount = 0;//取消
        for (int i = 0; i < salesDetailEntityList.size(); i++) {
            SalesDetailEntity salesDetailEntity = salesDetailEntityList.get(i);
            if (!TextUtils.isEmpty(salesDetailEntity.getPlanCount())) {
                planCount = planCount + Integer.parseInt(salesDetailEntity.getPlanCount());
            }
            if (!TextUtils.isEmpty(salesDetailEntity.getRealCount())) {
                realCount = realCount + Integer.parseInt(salesDetailEntity.getRealCount());
            }
            if (!TextUtils.isEmpty(salesDetailEntity.getRefuseCount())) {
                refuseCount = refuseCount + Integer.parseInt(salesDetailEntity.getRefuseCount());
            }
            if (!TextUtils.isEmpty(salesDetailEntity.getCancelCount())) {
                cancelCount = cancelCount + Integer.parseInt(salesDetailEntity.getCancelCount());
            }
        }
        SalesDetailEntity tempEntity = new SalesDetailEntity();
        tempEntity.setPlanCount(String.valueOf(planCount));
        tempEntity.setRealCount(String.valueOf(realCount));
        tempEntity.setRefuseCount(String.valueOf(refuseCount));
        tempEntity.setCancelCount(String.valueOf(cancelCount));
        // The rate is a percentage of audited cases that were passed: 6 passed out of 8 audited
        // gives 100.0*6/8 = 75.0, stored as "75.0". With zero audited it stays 0.0 instead of
        // dividing by zero.
        double arrivalRate = 0;
        if (planCount != 0) {
            arrivalRate = 100.0 * realCount / planCount;
        }
        tempEntity.setArrivalRate(String.valueOf(arrivalRate));
        tempEntity.setArea(parentGroup.get(parentGroup.size() - 1).getAreaName());
        tempEntity.setLevelId(parentGroup.get(parentGroup.size() - 1).getLevelId());

        salesDetailEntityList.add(0, tempEntity);
        return salesDetailEntityList;
    }

    private void updateUi(ArrayList<SalesDetailEntity> salesDetailEntityArrayList) {
        // A size of one means only the totals row exists, so the server sent no sub-area rows; the
        // table keeps its old rows.
        if (1 == salesDetailEntityArrayList.size()) {
            ToastUtil.showShortToast(getActivity(), R.string.common_sales_tip);
            // An empty sub-area returns the path and current area to the one still on screen.
            int last = parentGroup.size() - 1;
            // The path is rolled back only when its second-to-last entry is the area now on screen
            // in row 0, as after drilling from a city into an empty district. The district entry
            // is popped, and levelId and areaName return to the city. On the first load tableGrid
            // is empty, so nothing is undone.
            if (tableGrid.size() > 0 && last > 0
                    && TextUtils.equals(parentGroup.get(last - 1).getLevelId(), tableGrid.get(0).getLevelId())) {
                parentGroup.remove(last);
                levelId = tableGrid.get(0).getLevelId();
                areaName = tableGrid.get(0).getArea();
            }
        } else {
            // The rows are copied into the adapter's own list, and the header label takes the
            // totals row's area name.
            tableGrid.clear();
            tableGrid.addAll(salesDetailEntityArrayList);
            tvTypeName.setText(tableGrid.get(0).getArea());
            adapter.notifyDataSetChanged();
        }
    }
}
