/*
 * Shows a table of contract counts per sales region for a date range and lets the user move
 * through the region tree. setSearchCondition must run before the views are bound, because init
 * reads startTime, levelId, areaList and parentGroup. parentGroup acts as a breadcrumb stack, and
 * its last entry is the region being queried. Every reload goes through getTableDate. Each
 * response goes through getTableGrid, which prepends a total row for that region, and then through
 * updateUi. Tapping the total row pops the stack, tapping any other row pushes it, and picking
 * from the popup rebuilds it.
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
import com.cysato.taimengbao.adapter.SalesContracttatisticsAdapter;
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

@EFragment(R.layout.fragment_contract)
public class ContractFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance; getInstance fills it and onDestroy clears it.
     */
    private static ContractFragment contractFragment;//缓存fragment

    @ViewById(R.id.sales_search_TextView_startTime)
    TextView tvStartTime;
    @ViewById(R.id.sales_search_TextView_endTime)
    TextView tvEndTime;
    @ViewById(R.id.sales_search_LinearLayout_type)
    LinearLayout llType;
    @ViewById(R.id.sales_search_TextView_typeName)
    TextView tvTypeName;
    @ViewById(R.id.lvList)
    ListView lvList;
    /**
     * The adapter holds this list, so it is only ever mutated in place. Row 0 is always the total
     * row added by getTableGrid.
     */
    private ArrayList<SalesDetailEntity> tableGrid;
    private SalesContracttatisticsAdapter adapter;//展示的是合同
    @ViewById(R.id.sales_search_Table_TextView_one)
    TextView tvArea;
    @ViewById(R.id.sales_search_Table_TextView_two)
    TextView tvContract;
    @ViewById(R.id.ilHead)
    LinearLayout ilHead;
    @ViewById(R.id.cbGender)
    CheckBox cbGender;

    /**
     * The last entry is the region being queried. getTableGrid and the total-row click read it, so
     * it must not be empty when a response arrives.
     */
    private ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup;//用来保存父区域变化的类实体
    private ArrayList<SalesAreaShowDataEntity> areaList;//用来保存点击展示区域

    /**
     * Row 0's levelId is compared with this to decide whether tapping the total row may go back a
     * level.
     */
    private String maxParentId;//用来保存最大区域parentID
    private String maxAreaName;//用来保存最大区域area
    private String levelId;//用来保存当前区域levelId
    private String areaName;//用来保存当前区域的area
    private String startTime;//用来保存开始时间
    private String endTime;//用来保存结束时间
    /**
     * Sent as the queryAll parameter: "否" while cbGender is checked and "是" while it is unchecked.
     */
    private String queryAll;//记录点击选择全部分公司

    private TimePickerView pvTime;//日期选择器
    private PopupWindow popupWindow;//pop对象

    /**
     * Creates the annotation-generated subclass, which binds the views and calls init. A plain
     * ContractFragment would never get its views set. Later calls, until it is destroyed, return
     * the same object.
     */
    public static ContractFragment getInstance() {
        if (contractFragment == null) {
            contractFragment = new ContractFragment_();
        }
        return contractFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check means destroying an older instance does not drop a newer one that is
        // already cached.
        if (contractFragment == this) {
            contractFragment = null;
        }
    }

    @AfterViews
    void init() {
        // setChecked does not fire the OnClickListener set in initView, so queryAll is set here to
        // match the checked box.
        cbGender.setChecked(true);
        queryAll = "否";
        // initView creates tableGrid and the adapter, and initData sets maxParentId and replaces
        // endTime. Both must run before the first request or its response is handled.
        initView();
        initData();
        initPopupWindow();
        initTimeDialog();
        // Dates are kept as yyyy-MM-dd for display and sent as yyyyMMdd, because the dashes are
        // stripped at every call site.
        getTableDate(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""),queryAll);
    }

    /**
     * The generated subclass forwards clicks from the area selector and both date fields to this
     * method.
     */
    @Click({R.id.sales_search_LinearLayout_type, R.id.sales_search_TextView_startTime, R.id.sales_search_TextView_endTime, R.id.sales_search_TextView_endTime})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.sales_search_LinearLayout_type:
                // The same selector toggles the popup, which drops down below ilHead.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(ilHead);
                }
                break;

            case R.id.sales_search_TextView_startTime:
                pvTime.setStartTime(startTime);//每次选择都重新赋值下
                pvTime.setEndTime(endTime);
                pvTime.selectStart();
                pvTime.show();
                break;

            case R.id.sales_search_TextView_endTime:
                pvTime.setStartTime(startTime);//每次选择都重新赋值下
                pvTime.setEndTime(endTime);
                // The end-date case differs from the start-date case only in calling selectEnd
                // instead of selectStart.
                pvTime.selectEnd();
                pvTime.show();
                break;

            default:
                break;
        }
    }

    /**
     * 方法：初始化
     */
    private void initView() {
        // Each tap flips queryAll and reloads the same region and date range.
        cbGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbGender.isChecked()) {
                    queryAll= "否";
                } else {
                    queryAll="是";
                }
                getTableDate(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""),queryAll);
            }
        });

        tableGrid = new ArrayList<>();
        adapter = new SalesContracttatisticsAdapter(getActivity(), tableGrid);
        lvList.setAdapter(adapter);
        // Drill-down example. parentGroup is [top, A] and the table shows A's total followed by
        // its sub-regions. Tapping row B pushes B and requests B. Tapping row 0 while B is shown
        // pops B and requests A again. Tapping row 0 while the top region is shown does nothing.
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {//listview点击
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (tableGrid.size() > 0) {
                    if (position == 0 && !maxParentId.equals(tableGrid.get(position).getLevelId())) {//如果点击第一项是合计，并且不是最高区域就执行返回上一级区域
                        // Requires at least two entries: after the pop, the new last entry (the
                        // parent) becomes the query target.
                        parentGroup.remove(parentGroup.size() - 1);
                        levelId = parentGroup.get(parentGroup.size() - 1).getLevelId();
                        areaName = parentGroup.get(parentGroup.size() - 1).getAreaName();
                        getTableDate(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""),queryAll);
                    } else if (position > 0) {//点击的不是合计
                        levelId = tableGrid.get(position).getLevelId();
                        areaName = tableGrid.get(position).getArea();
                        // Builds a breadcrumb entry for the tapped row so that a later total-row
                        // tap can pop back to the current region.
                        SalesAreaDataEntity.SalesAreaDetailEntity area = new SalesAreaDataEntity.SalesAreaDetailEntity();
                        area.setLevelId(levelId);
                        area.setAreaName(tableGrid.get(position).getArea());
                        parentGroup.add(area);
                        getTableDate(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""),queryAll);
                    }
                }
            }
        });
    }

    /**
     * 方法：数据初始化
     */
    private void initData() {
        tvArea.setText(R.string.sales_search_table_region);
        tvContract.setText(R.string.sales_search_table_contractNum);

        // The parent area of the first entry is treated as the top region. With an empty list the
        // starting region counts as the top, so the total row never goes back above it.
        if (areaList.size() > 0) {
            maxAreaName = areaList.get(0).getParentArea().getAreaName();
            maxParentId = areaList.get(0).getParentArea().getLevelId();
        } else {
            maxAreaName = areaName;
            maxParentId = levelId;
        }

        tvTypeName.setText(areaName);

        tvStartTime.setText(startTime);
        // The end date passed to setSearchCondition is replaced with today, so the first query
        // always ends today.
        endTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");
        tvEndTime.setText(endTime);
    }

    /**
     * 方法：popupwindow就初始化
     */
    private void initPopupWindow() {
        // Choosing an area rebuilds the breadcrumb as top, parent, chosen. Top is left out when
        // the parent already is the top, which avoids a duplicate. Example: choosing C under P,
        // where P is not the top, gives [top, P, C]. Two total-row taps then return to the top.
        popupWindow = PopWindowAreaUi.PopWindowAreaInit(getActivity(), areaList, new PopWindowAreaUi.OnClickArea() {
            @Override
            public void onChooseArea(String name, String parent, String levelId, String parentLevelId) {
                parentGroup.clear();
                if (!maxParentId.equals(parentLevelId)) {
                    SalesAreaDataEntity.SalesAreaDetailEntity topArea = new SalesAreaDataEntity.SalesAreaDetailEntity();
                    topArea.setLevelId(maxParentId);
                    topArea.setAreaName(maxAreaName);
                    parentGroup.add(topArea);
                }
                SalesAreaDataEntity.SalesAreaDetailEntity parentArea = new SalesAreaDataEntity.SalesAreaDetailEntity();
                parentArea.setLevelId(parentLevelId);
                parentArea.setAreaName(parent);
                parentGroup.add(parentArea);
                SalesAreaDataEntity.SalesAreaDetailEntity area = new SalesAreaDataEntity.SalesAreaDetailEntity();
                area.setLevelId(levelId);
                area.setAreaName(name);
                parentGroup.add(area);

                // Qualified because the callback parameter levelId hides the field.
                ContractFragment.this.levelId = levelId;
                ContractFragment.this.areaName = name;
                popupWindow.dismiss();
                getTableDate(ContractFragment.this.levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""),queryAll);
            }
        });
    }

    /**
     * 方法：日期选择器初始化
     */
    private void initTimeDialog() {
        // Both ends of the picker start at today. onClick re-seeds them with the current range
        // before each show.
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        Date date = new Date();
        pvTime.setTime(date);
        pvTime.setStartTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
        pvTime.setEndTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);

        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startTimes, String endTimes) {//主要用来接收开始时间和结束时间
                // The picked values are stored with dashes for display; they lose the dashes only
                // when sent.
                ContractFragment.this.startTime = startTimes;
                ContractFragment.this.endTime = endTimes;

                tvStartTime.setText(startTime);
                tvEndTime.setText(endTime);
                getTableDate(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""),queryAll);
            }
        });
    }

    /**
     * 方法：根据不同的参数请求返回不同的table
     *
     * @param userLevel 区域赋权代码
     * @param startDay  开始时间
     * @param endDay    结束时间
     * @param queryAll  是否查询全部分公司
     */
    private void getTableDate(String userLevel, String startDay, String endDay, String queryAll) {
        // The loading dialog is hidden in onFinish, not in onSuccess or onFailure.
        LoadingUtils.init(getActivity()).startLoadingDialog();
        // userLevel carries the current levelId; the date and queryAll parameters come from the
        // caller.
        new OkHttpRequest.Builder().url("http://api.example/sales/queryStatisticsByDate")
                .addRequestParams("type", "4")
                .addRequestParams("userLevel", userLevel)//区域赋权代码
                .addRequestParams("startDate", startDay)
                .addRequestParams("endDate", endDay)
                .addRequestParams("queryAll", queryAll)                         .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        // An empty body shows the tip toast and leaves the table and breadcrumb
                        // unchanged.
                        if (!TextUtils.isEmpty(response)) {
                            SalesDataEntity gridEntity = new Gson().fromJson(response, new TypeToken<SalesDataEntity>() {
                            }.getType());
                            // The parsed rows get a total row prepended before they reach
                            // updateUi.
                            ArrayList<SalesDetailEntity> showList = getTableGrid(gridEntity.getTableGrid());
                            updateUi(showList);
                        } else {
                            ToastUtil.showShortToast(getActivity(), R.string.common_sales_tip);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        // Failures only show the exception message; the table and breadcrumb are
                        // not touched.
                        ToastMsgUtils.showShort(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        LoadingUtils.init(getActivity()).stopLoadingDialog();
                    }
                });
    }

    /**
     * 方法：更新ui
     *
     * @param list 数据
     */
    private void updateUi(ArrayList<SalesDetailEntity> list) {
        // A size above one means at least one region row besides the added total row.
        if (list.size() > 1) {
            tableGrid.clear();
            tableGrid.addAll(list);
            tvTypeName.setText(tableGrid.get(0).getArea());
            adapter.notifyDataSetChanged();
        } else {
            // A drill-down that returned only the total row keeps the old table, so the breadcrumb
            // goes back to the region still shown.
            if (tableGrid.size() > 0 && parentGroup.size() > 1 && TextUtils.equals(tableGrid.get(0).getLevelId(), parentGroup.get(parentGroup.size() - 2).getLevelId())) {
                // Example: A is shown, so row 0's levelId is A. Tapping B gives [top, A, B]. If B
                // returns no regions, B is popped, and levelId and areaName point at A again.
                parentGroup.remove(parentGroup.size() - 1);
                levelId = tableGrid.get(0).getLevelId();
                areaName = tableGrid.get(0).getArea();
            }
            ToastUtil.showShortToast(getActivity(), R.string.common_sales_tip);
        }
    }

    /**
     * 方法：处理返回的table数据，使其符合展示的table
     *
     * @param gridList table数据
     * @return ArrayList<SalesDetailEntity> 展示的table数据
     */
    private ArrayList<SalesDetailEntity> getTableGrid(ArrayList<SalesDetailEntity> gridList) {
        //为区域始终多加一个合计项
        SalesDetailEntity grid = new SalesDetailEntity();
        // Sums realCount over the returned rows and skips empty values. For example, "3", "" and
        // "5" give 8. A non-numeric value makes parseInt throw NumberFormatException.
        int totalOne = 0;//用来计算合计
        for (int i = 0; i < gridList.size(); i++) {
            if (!TextUtils.isEmpty(gridList.get(i).getRealCount())) {
                totalOne += Integer.parseInt(gridList.get(i).getRealCount());
            }
        }
        grid.setRealCount(String.valueOf(totalOne));
        // The total row takes the name and levelId of the last breadcrumb entry. This is the
        // levelId that the row-0 click compares with maxParentId.
        grid.setArea(parentGroup.get(parentGroup.size() - 1).getAreaName());
        grid.setLevelId(parentGroup.get(parentGroup.size() - 1).getLevelId());
        // The list passed in is changed and returned, not copied.
        gridList.add(0, grid);

        return gridList;
    }

    /**
     * These getters expose the current search state, which changes as the user navigates.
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

    /**
     * Returns the live breadcrumb list, not a copy.
     */
    public ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> getParentGroup() {
        return parentGroup;
    }

    /**
     * 方法：传递搜索条件
     */
    public void setSearchCondition(String levelId, String areaName, String startTime, String endTime, ArrayList<SalesAreaShowDataEntity> areaList, ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup) {
        // Must be called before the views are bound. areaList and parentGroup are kept by
        // reference, so the caller's lists change as the user navigates. endTime is later replaced
        // by today in initData.
        this.levelId = levelId;//区域赋权代码
        this.areaName = areaName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.areaList = areaList;
        this.parentGroup = parentGroup;
    }

}
