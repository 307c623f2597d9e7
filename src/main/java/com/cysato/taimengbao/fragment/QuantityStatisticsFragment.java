/*
 * Shows sales quantity statistics per area for a date range, fetched from a server and listed with
 * a totals row first. The caller must call setSearchCondition before the view is built, because
 * init reads levelId, areaName, areaList and parentGroup. parentGroup works as a breadcrumb stack
 * of area levels, and its last entry is the level being requested. Choosing an area in the popup
 * rebuilds the stack, tapping a child row pushes onto it, and tapping the totals row pops from it.
 * Each change calls getTableDate, where getTableGrid prepends the totals row and updateUi either
 * replaces the table or, when no rows came back, steps the stack back.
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
import com.cysato.taimengbao.adapter.SalesQuantityStatisticsAdapter;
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
public class QuantityStatisticsFragment extends BaseFragment {

    /**
     * Held statically, so getInstance hands out the same instance, and the search state it
     * carries, every time until it is destroyed.
     */
    private static QuantityStatisticsFragment quantityStatisticsFragment;

    /**
     * These view fields are set in QuantityStatisticsFragment_.onViewChanged and nulled again in
     * its onDestroyView, so they are usable only while the view exists.
     */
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

    /**
     * Both hold "yyyy-MM-dd" text; each request strips the dashes, so the server gets eight-digit
     * yyyyMMdd values.
     */
    private String startTime;
    private String endTime;
    /**
     * Sent as the userLevel request parameter; it always names the level of the last parentGroup
     * entry that a request was made for.
     */
    private String levelId;
    private String areaName;
    /**
     * Top of the area hierarchy, filled in initData; the totals row at this level does not
     * navigate upward.
     */
    private String maxAreaName="";
    private String maxParentId="";

    private TimePickerView pvTime;
    private PopupWindow popupWindow;
    private SalesQuantityStatisticsAdapter adapter;

    /**
     * The same list instance stays bound to the adapter; updateUi replaces its contents, and index
     * 0 is always the totals row.
     */
    private ArrayList<SalesDetailEntity> tableGrid;
    private ArrayList<SalesAreaShowDataEntity> areaList;//下级区域
    /**
     * Last entry is the level being shown or requested; getTableGrid labels the totals row with
     * it, so it must be non-empty when a response arrives.
     */
    private ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup;//点击部门往里层时展开的list层级数据
    /**
     * Sent as the queryAll parameter and kept in step with cbGender.
     */
    private String queryAll;

    @AfterViews
    void init() {
        // This runs before initData registers the click listener, so it sends no request. queryAll
        // is set here to match the checked box.
        cbGender.setChecked(true);
        queryAll = "否";
        // Order matters: initView needs lvList, initData sets the dates and the top level used by
        // initPopupWindow, and the request below needs all of them.
        initView();
        initData();
        initPopupWindow();
        initTimeDialog();
        // initData has already reset the range to today, so the first load always covers today
        // only.
        getTableDate(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""),queryAll);
    }

    /**
     * Lazily creates the annotated subclass and keeps it statically, so every call until onDestroy
     * returns the same fragment and its search state.
     */
    public static QuantityStatisticsFragment getInstance() {
        if (null == quantityStatisticsFragment) {
            quantityStatisticsFragment = new QuantityStatisticsFragment_();
        }
        return quantityStatisticsFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the cached instance clears the holder, so destroying some other instance leaves the
        // cached one in place.
        if (quantityStatisticsFragment == this) {
            quantityStatisticsFragment = null;
        }
    }

    @Click({R.id.sales_search_TextView_endTime,
            R.id.sales_search_TextView_startTime,
            R.id.sales_search_TextView_startTime,
            R.id.sales_search_LinearLayout_type})
    void onClick(View v) {
        // Both date fields open the same picker preloaded with the current range; selectStart or
        // selectEnd decides which end is edited. popupWindow is null when areaList was empty, so
        // the type button then does nothing.
        switch (v.getId()) {
            case R.id.sales_search_TextView_startTime://开始日期
                pvTime.setStartTime(startTime);
                pvTime.setEndTime(endTime);
                pvTime.selectStart();
                pvTime.show();
                break;
            case R.id.sales_search_TextView_endTime://结束日期
                pvTime.setStartTime(startTime);
                pvTime.setEndTime(endTime);
                pvTime.selectEnd();
                pvTime.show();
                break;
            case R.id.sales_search_LinearLayout_type://选择部门
                if (null != popupWindow) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow.showAsDropDown(llHead);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        tableGrid = new ArrayList<>();
        adapter = new SalesQuantityStatisticsAdapter(getActivity(), tableGrid);
        lvList.setAdapter(adapter);

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the totals row. If its levelId differs from maxParentId, the table
                // is below the top, so the last breadcrumb is popped and the new last entry
                // reloaded; e.g. [top, A, B] becomes [top, A] with levelId A. At the top, tapping
                // totals does nothing.
                if (tableGrid.size() > 0) {
                    if (position == 0 && !maxParentId.equals(tableGrid.get(position).getLevelId())) {
                        //点击了 合计行
                        int parentSize = parentGroup.size();
                        // Needs at least two entries, so that a last entry still exists after the
                        // removal.
                        parentGroup.remove(parentSize - 1);
                        levelId = parentGroup.get(parentGroup.size() - 1).getLevelId();
                        areaName = parentGroup.get(parentGroup.size() - 1).getAreaName();
                        getTableDate(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""),queryAll);

                    } else if (position > 0) {
                        //点击了 具体的行
                        levelId = tableGrid.get(position).getLevelId();
                        areaName = tableGrid.get(position).getArea();

                        SalesAreaDataEntity.SalesAreaDetailEntity areaDetailEntity = new SalesAreaDataEntity.SalesAreaDetailEntity();
                        areaDetailEntity.setLevelId(levelId);
                        areaDetailEntity.setAreaName(tableGrid.get(position).getArea());
                        parentGroup.add(areaDetailEntity);

                        // The child is pushed before the response; if it has no rows, updateUi
                        // pops it again.
                        getTableDate(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""),queryAll);
                    }
                }
            }
        });

    }
    /**
     * 初始化变量数据
     */
    private void initData() {
        // Column headers for area, real quantity, approved, refused and cancelled.
        tvArea.setText(R.string.sales_search_table_region);
        tvQuantity.setText(R.string.sales_search_table_realquantity);
        tvPass.setText(R.string.sales_search_table_approved);
        tvRefuse.setText(R.string.sales_search_table_refuse);
        tvCancel.setText(R.string.sales_search_table_cancel);

        // Replaces any dates passed to setSearchCondition with today's date.
        startTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");
        endTime = startTime;
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);

        // The top level is the parent of the first selectable area; with no areas, the initial
        // level itself is the top. areaList must be non-null here.
        if(areaList.size()>0){
            maxAreaName = areaList.get(0).getParentArea().getAreaName();
            maxParentId = areaList.get(0).getParentArea().getLevelId();
        }else{
            maxAreaName = areaName;
            maxParentId = levelId;
        }
        tvTypeName.setText(areaName);
        // Checked sends "否" and unchecked sends "是", then the current level is reloaded with the
        // new flag.
        cbGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbGender.isChecked()){
                    queryAll="否";
                }else{
                    queryAll="是";
                }
                getTableDate(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""),queryAll);
            }
        });
    }

    /**
     * 初始化弹出窗口
     */
    private void initPopupWindow() {
        // The popup is built only when there are areas to choose from; otherwise popupWindow stays
        // null.
        if (null != areaList && areaList.size() > 0) {
            popupWindow = PopWindowAreaUi.PopWindowAreaInit(getActivity(), areaList, new PopWindowAreaUi.OnClickArea() {
                @Override
                public void onChooseArea(String selfName, String upName, String selfId, String upId) {
                    // Rebuilds the stack as [top, up, self], or [up, self] when up is the top, so
                    // tapping the totals row climbs one level per tap until it reaches
                    // maxParentId.
                    parentGroup.clear();
                    //获取所在部门
                    if (!maxParentId.equals(upId)) {
                        SalesAreaDataEntity.SalesAreaDetailEntity topArea = new SalesAreaDataEntity.SalesAreaDetailEntity();
                        topArea.setLevelId(maxParentId);
                        topArea.setAreaName(maxAreaName);
                        parentGroup.add(topArea);
                    }

                    SalesAreaDataEntity.SalesAreaDetailEntity parentArea = new SalesAreaDataEntity.SalesAreaDetailEntity();
                    parentArea.setLevelId(upId);
                    parentArea.setAreaName(upName);
                    parentGroup.add(parentArea);

                    SalesAreaDataEntity.SalesAreaDetailEntity area = new SalesAreaDataEntity.SalesAreaDetailEntity();
                    area.setLevelId(selfId);
                    area.setAreaName(selfName);
                    parentGroup.add(area);

                    levelId = selfId;
                    areaName = selfName;


                    popupWindow.dismiss();
                    getTableDate(levelId, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""),queryAll);
                }
            });
        }
    }

    /**
     * 初始化时间选择器
     */
    private void initTimeDialog() {
        // Year-month-day picker whose range starts as today, with non-cyclic wheels and dismissal
        // by touching outside.
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        Date date = new Date();
        pvTime.setTime(date);
        pvTime.setStartTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
        pvTime.setEndTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
        pvTime.setCyclic(false);
        //点击外部可消失
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener((startTime, endTime) -> {
            try {
                // The picked range, converted by CommonUtils.getFormatTime, becomes the fragment's
                // range and is shown and requested at once; if anything here throws, the trace is
                // printed and dismiss is skipped, leaving the picker open.
                QuantityStatisticsFragment.this.startTime = CommonUtils.getFormatTime(startTime);
                QuantityStatisticsFragment.this.endTime = CommonUtils.getFormatTime(endTime);
                tvStartTime.setText(QuantityStatisticsFragment.this.startTime);
                tvEndTime.setText(QuantityStatisticsFragment.this.endTime);
                getTableDate(levelId, QuantityStatisticsFragment.this.startTime.replaceAll("-", ""), QuantityStatisticsFragment.this.endTime.replaceAll("-", ""),queryAll);
                pvTime.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 根据不同的条件获取对应的数据
     */
    private void getTableDate(String userLevel, String startDate, String endDate,String queryAll) {
        // The loading dialog shown here is hidden in onFinish.
        LoadingUtils.init(getActivity()).startLoadingDialog();
        // GET request with type fixed at "2" plus level, dates and the queryAll flag.
        new OkHttpRequest.Builder()
                .url("http://sales.example/sales/queryStatisticsByDate")
                .addRequestParams("type", "2")
                .addRequestParams("userLevel", userLevel)
                .addRequestParams("startDate", startDate)
                .addRequestParams("endDate", endDate)
                .addRequestParams("queryAll", queryAll)
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        // An empty body shows a tip and leaves the table unchanged.
                        if (!TextUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            SalesDataEntity salesDataEntity = gson.fromJson(result, new TypeToken<SalesDataEntity>() {
                            }.getType());

                            // The parsed rows get a totals row prepended before updateUi decides
                            // whether to show them.
                            updateUi(getTableGrid(salesDataEntity));

                        } else {
                            ToastUtil.showShortToast(getActivity(), R.string.common_sales_tip);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        ToastMsgUtils.showShort(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        LoadingUtils.init(getActivity()).stopLoadingDialog();
                    }
                });
    }

    /**
     * Sums plan, real, refused and cancelled counts over every row, skipping empty strings, and
     * prepends a totals row named after the last parentGroup entry. The returned list is the
     * parsed entity's own list, and it always has at least the totals row.
     */
    private ArrayList<SalesDetailEntity> getTableGrid(SalesDataEntity salesDataEntity){
        ArrayList<SalesDetailEntity> list;
        int allPlanCount = 0;
        int allRealCount = 0;
        int allRefuseCount = 0;
        int allCancelCount = 0;
        String allArrivalRate="";
        list = salesDataEntity.getTableGrid();
        for (int i = 0; i < list.size(); i++) {//合计
            SalesDetailEntity salesDetailEntity = list.get(i);
            if (!TextUtils.isEmpty(salesDetailEntity.getPlanCount())) {
                // Integer.parseInt throws on any non-numeric count, and that exception escapes
                // onSuccess.
                allPlanCount = allPlanCount + Integer.parseInt(salesDetailEntity.getPlanCount());
            }
            if (!TextUtils.isEmpty(salesDetailEntity.getRealCount())) {
                allRealCount = allRealCount + Integer.parseInt(salesDetailEntity.getRealCount());
            }
            if (!TextUtils.isEmpty(salesDetailEntity.getRefuseCount())) {
                allRefuseCount = allRefuseCount + Integer.parseInt(salesDetailEntity.getRefuseCount());
            }
            if (!TextUtils.isEmpty(salesDetailEntity.getCancelCount())) {
                allCancelCount = allCancelCount + Integer.parseInt(salesDetailEntity.getCancelCount());
            }
        }
        SalesDetailEntity totalEntity=new SalesDetailEntity();
        // Arrival rate is a percentage as double text; a plan of zero gives "0.0" rather than
        // dividing by zero.
        if (0 == allPlanCount) {
            allArrivalRate = String.valueOf(0.0);
        } else {
            // 100.0 forces floating division: real 6 of plan 8 gives "75.0" instead of integer 0.
            allArrivalRate = String.valueOf(100.0 * allRealCount / allPlanCount);
        }
        totalEntity.setPlanCount(allPlanCount+"");
        totalEntity.setRealCount(allRealCount+"");
        totalEntity.setRefuseCount(allRefuseCount+"");
        totalEntity.setCancelCount(allCancelCount+"");
        totalEntity.setArrivalRate(allArrivalRate);
        totalEntity.setArea(parentGroup.get(parentGroup.size()-1).getAreaName());

        totalEntity.setLevelId(parentGroup.get(parentGroup.size()-1).getLevelId());
        // After this insert, size 1 means the server returned no rows, which is the case updateUi
        // checks.
        list.add(0, totalEntity);
        return list;
    }

    /**
     * 更新数据
     * @param list
     */
    private void updateUi(ArrayList<SalesDetailEntity> list){

        // Only the totals row came back. If the table on screen belongs to the entry just below
        // the top of the stack, the requested level is popped; e.g. after drilling from A into an
        // empty B, [top, A, B] becomes [top, A] and levelId returns to A.
        if (1 == list.size()) {
            ToastUtil.showShortToast(getActivity(), R.string.common_sales_tip);
            // When the shown table is one level above the requested one, step back to it.
            int size = parentGroup.size();
            if (!tableGrid.isEmpty() && size > 1
                    && TextUtils.equals(parentGroup.get(size - 2).getLevelId(), tableGrid.get(0).getLevelId())) {
                parentGroup.remove(size - 1);
                // After the removal, size - 2 is the new last index.
                levelId = parentGroup.get(size - 2).getLevelId();
                areaName = parentGroup.get(size - 2).getAreaName();
            }
        } else {
            // The contents are swapped inside the adapter's own list, so notifyDataSetChanged is
            // enough to redraw it.
            tableGrid.clear();
            tableGrid.addAll(list);
            // With areas, the header shows the totals row's name, which is the last breadcrumb
            // entry; otherwise it shows areaName.
            if(areaList.size()>0){
                tvTypeName.setText(tableGrid.get(0).getArea());
            }else{
                tvTypeName.setText(areaName);
            }

            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 获取结束时间
     *
     * @return
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * 获取当前区域id
     *
     * @return
     */
    public String getLevelId() {
        return levelId;
    }

    /**
     * 获取区域名字
     *
     * @return
     */
    public String getAreaName() {
        return areaName;
    }

    /**
     * 获取开始日期
     *
     * @return
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * 获取区域层级数据
     *
     * @return
     */
    public ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> getParentGroup() {
        return parentGroup;
    }

    /**
     * 设置查询条件
     *
     * @param levelId     //部门Id
     * @param areaName    //地区名称
     * @param startTime   //开始时间
     * @param endTime     //结束时间
     * @param areaList    //地区级别选择栏名称列表
     * @param parentGroup //区域层级数据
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
