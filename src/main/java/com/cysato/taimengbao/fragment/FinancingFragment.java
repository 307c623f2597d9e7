/*
 * Shows a financing statistics table for a sales area over a date range, and lets the user drill
 * down into sub-areas and back up again. setSearchCondition must supply the level, area name,
 * dates, area list and area path before the views are bound, because init reads them. Every filter
 * change (checkbox, area popup, date picker, row tap) updates the shared fields and then calls
 * getContract. getContract fetches the rows, puts a total row built by getHeadSales at the front
 * and refreshes the adapter through updateUi. parentGroup holds the path of areas from the top
 * down, and its last entry is the area whose rows are shown.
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
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.SalesFinancingtatisticsAdapter;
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

@EFragment(R.layout.fragment_contract)
public class FinancingFragment extends BaseFragment {
  /**
   * Single shared instance handed out by getInstance; onDestroy clears it so that a later call
   * builds a fresh one.
   */
  private static FinancingFragment financingFragment;
  private TimePickerView pvTime;
  @ViewById(R.id.sales_search_TextView_startTime) TextView tvStartTime;
  @ViewById(R.id.sales_search_TextView_endTime) TextView tvEndTime;
  @ViewById(R.id.sales_search_TextView_typeName) TextView tvTypeName;
  @ViewById(R.id.lvList) ListView lvList;
  @ViewById(R.id.sales_search_Table_TextView_one) TextView tvArea;
  @ViewById(R.id.sales_search_Table_TextView_two) TextView tvContract;
  @ViewById(R.id.ilHead) LinearLayout llHead;
  @ViewById(R.id.cbGender) CheckBox cbGender;
  /**
   * Backing list of the adapter, refilled in place by updateUi. Row 0 is the summary row for the
   * current area, and rows from 1 on are its sub-areas.
   */
  private ArrayList<SalesSearchDataEntity.SaleSearchItemDeatilEntity> tableGrid;
  private SalesFinancingtatisticsAdapter adapter;
  private String startTime;
  private String endTime;
  /**
   * Level id of the area being requested; getContract sends it as userLevel.
   */
  private String levelId;
  /**
   * Level id of the top area. Row taps and popup picks compare against it to know when there is no
   * higher level to go back to.
   */
  private String maxParentId;
  private String maxAreaName;
  private String areaName;
  /**
   * Value sent as queryAll: one value while cbGender is checked, the other while it is unchecked.
   */
  private String queryAll;
  private PopupWindow popupWindow;
  private ArrayList<SalesAreaShowDataEntity> areaList;
  /**
   * Path of areas from the top to the current one, shared by reference with the caller through
   * setSearchCondition and getParentGroup.
   */
  private ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup;
  /**
   * Returns the same instance on every call until it is destroyed, so its fields carry over
   * between uses. It is built through FinancingFragment_ so that view binding takes place.
   */
  public static FinancingFragment getInstance() {
    if(financingFragment==null){
      financingFragment = new FinancingFragment_();
    }
    return financingFragment;
  }
  /**
   * Clears the shared instance only if it is this object, so destroying an older fragment does not
   * drop a newer instance.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (financingFragment == this) {
      financingFragment = null;
    }
  }
  /**
   * Order matters: initData sets the dates and top level used by the popup and the request, and
   * getContract runs last. Listeners fire only on clicks, so queryAll is set here to match the
   * checked box.
   */
  @AfterViews void init() {
    cbGender.setChecked(true);
    queryAll = "否";
    initView();
    initData();
    initPopupWindow();
    initTimeDialog();
    getContract(levelId, startTime, endTime, queryAll);
  }
  private void initView(){
    cbGender.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The click has already toggled the box, so queryAll follows the new checked state before
        // the table reloads.
        if(cbGender.isChecked()){
          queryAll = "否";
        }else{
          queryAll = "是";
        }
        getContract(levelId, startTime, endTime, queryAll);
      }
    });
    // The adapter holds tableGrid itself, so later changes to this list show up after
    // notifyDataSetChanged.
    tableGrid = new ArrayList<>();
    adapter = new SalesFinancingtatisticsAdapter(getActivity(), tableGrid);
    lvList.setAdapter(adapter);
    lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(tableGrid.size()>0) {
          // Tapping the summary row goes up one level unless it already shows the top area: the
          // last path entry is dropped and the new last entry is requested. Example: with path
          // [top, north, city], tapping row 0 of city drops city and reloads north.
          if (position == 0 && !(maxParentId.equals(tableGrid.get(position).getLevelId()))) {
            parentGroup.remove(parentGroup.size() - 1);
            levelId = parentGroup.get(parentGroup.size() - 1).getLevelId();
            areaName = parentGroup.get(parentGroup.size() - 1).getAreaName();
            getContract(levelId, startTime, endTime, queryAll);
          } else if (position > 0) {
            levelId = tableGrid.get(position).getLevelId();
            areaName = tableGrid.get(position).getArea();
            SalesAreaDataEntity.SalesAreaDetailEntity salesAreaDetailEntity =
                    new SalesAreaDataEntity.SalesAreaDetailEntity();
            salesAreaDetailEntity.setLevelId(levelId);
            salesAreaDetailEntity.setAreaName(tableGrid.get(position).getArea());
            parentGroup.add(salesAreaDetailEntity);
            getContract(levelId, startTime, endTime, queryAll);
          }
        }
      }
    });
  }
  private void initData() {
    tvArea.setText(R.string.sales_search_table_region);
    tvContract.setText(R.string.sales_search_table_financing);
    // With a non-empty area list, the top area is the parent of its first entry; with an empty
    // list, the starting area counts as the top.
    if(areaList.size()>0) {
      maxAreaName = areaList.get(0).getParentArea().getAreaName();
      maxParentId = areaList.get(0).getParentArea().getLevelId();
    }else{
      maxAreaName = areaName;
      maxParentId = levelId;
    }
    tvTypeName.setText(areaName);
    // Both dates start as today in yyyy-MM-dd form; getContract strips the dashes before sending
    // them.
    startTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");
    tvStartTime.setText(CommonUtils.getTime(new Date(), "yyyy-MM-dd"));
    endTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");
    tvEndTime.setText(endTime);
  }
  @Click({R.id.sales_search_LinearLayout_type, R.id.sales_search_TextView_startTime,
          R.id.sales_search_TextView_endTime
  }) void onClick(View view) {
    switch (view.getId()) {
      case R.id.sales_search_LinearLayout_type:
        // The area selector toggles the popup, which opens below the header row.
        if (popupWindow.isShowing()) {
          popupWindow.dismiss();
        } else {
          popupWindow.showAsDropDown(llHead);
        }
        break;
      case R.id.sales_search_TextView_startTime:
        // Each picker opens loaded with the current range; selectStart or selectEnd chooses which
        // end of the range it edits.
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
  private void initPopupWindow(){
    popupWindow = PopWindowAreaUi.PopWindowAreaInit(getActivity(), areaList, new PopWindowAreaUi.OnClickArea() {
      @Override
      public void onChooseArea(String areaName, String parentAreaName, String levelId, String parentLevelId) {
        // A pick rebuilds the path from scratch as top, parent, chosen area. The top entry is left
        // out when the parent already is the top, so it is not listed twice. Example: with top id
        // 1, parent 1 and chosen 7 the path is [1, 7]; with parent 3 it is [1, 3, 7].
        parentGroup.clear();
        if (!maxParentId.equals(parentLevelId)) {
          SalesAreaDataEntity.SalesAreaDetailEntity maxSalesAreaDetailEntity =
                  new SalesAreaDataEntity.SalesAreaDetailEntity();
          maxSalesAreaDetailEntity.setLevelId(maxParentId);
          maxSalesAreaDetailEntity.setAreaName(maxAreaName);
          parentGroup.add(maxSalesAreaDetailEntity);
        }
        SalesAreaDataEntity.SalesAreaDetailEntity salesAreaDetailEntity =
                new SalesAreaDataEntity.SalesAreaDetailEntity();
        salesAreaDetailEntity.setLevelId(parentLevelId);
        salesAreaDetailEntity.setAreaName(parentAreaName);
        parentGroup.add(salesAreaDetailEntity);
        SalesAreaDataEntity.SalesAreaDetailEntity salesAreaDetailEntity1 =
                new SalesAreaDataEntity.SalesAreaDetailEntity();
        salesAreaDetailEntity1.setLevelId(levelId);
        salesAreaDetailEntity1.setAreaName(areaName);
        parentGroup.add(salesAreaDetailEntity1);
        FinancingFragment.this.levelId = levelId;
        FinancingFragment.this.areaName = areaName;
        popupWindow.dismiss();
        getContract(FinancingFragment.this.levelId, startTime, endTime, queryAll);
      }
    });
  }
  private void initTimeDialog() {
    // The picker starts with today as both ends of the range; onTimeSelect stores the new range,
    // shows it and reloads.
    pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
    Date date = new Date();
    pvTime.setTime(date);
    pvTime.setStartTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
    pvTime.setEndTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
    pvTime.setCyclic(false);
    pvTime.setCancelable(true);
    pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
      @Override
      public void onTimeSelect(String startTime, String endTime) {
        FinancingFragment.this.startTime = startTime;
        FinancingFragment.this.endTime = endTime;
        tvStartTime.setText(FinancingFragment.this.startTime);
        tvEndTime.setText(FinancingFragment.this.endTime);
        getContract(FinancingFragment.this.levelId, FinancingFragment.this.startTime, FinancingFragment.this.endTime, queryAll);
      }
    });
  }
  /**
   * Shows a loading dialog, then sends the given filter as a GET request, with each date turned
   * from yyyy-MM-dd into yyyyMMdd.
   */
  private void getContract(String levelId, String startTime, String endTime,String queryAll) {
    LoadingUtils.init(getActivity()).startLoadingDialog();
    new OkHttpRequest.Builder().url("http://wx.sales-service.example/sales/queryStatisticsByDate")
            .addRequestParams("type", "5")
            .addRequestParams("startDate", startTime.replaceAll("-", ""))
            .addRequestParams("userLevel", levelId)
            .addRequestParams("endDate", endTime.replaceAll("-", ""))
            .addRequestParams("queryAll", queryAll)
            .get(new BaseNetCallBack(getActivity()) {
              @Override public void onSuccess(Call call, String response) {
                // An empty body shows a tip and leaves the table as it was.
                if(TextUtils.isEmpty(response)){
                  ToastUtil.showShortToast(getActivity(), R.string.common_sales_tip);
                  return;
                }
                Gson gson = new Gson();
                SalesSearchDataEntity salesSearchDataEntity =
                        gson.fromJson(response, SalesSearchDataEntity.class);
                if (salesSearchDataEntity.getTableGrid() != null&&
                        salesSearchDataEntity.getTableGrid().size()!=0) {
                  // getHeadSales runs before the insert, so the total covers only the returned
                  // rows and not the summary row itself.
                  salesSearchDataEntity.getTableGrid().add(0, getHeadSales(salesSearchDataEntity));
                  updateUi(salesSearchDataEntity);
                } else {
                  // With no rows, the previous table stays on screen.
                  ToastUtil.showShortToast(getActivity(), R.string.common_sales_tip);
                  // When the shown table is one level above the requested one, step back to it.
                  int size = parentGroup.size();
                  if (!tableGrid.isEmpty() && size > 1
                          && TextUtils.equals(parentGroup.get(size - 2).getLevelId(), tableGrid.get(0).getLevelId())) {
                    // Dropping the entry that was just pushed keeps the last path entry in step
                    // with the table still shown, so the next row-0 tap or request starts from
                    // that table.
                    parentGroup.remove(size - 1);
                    FinancingFragment.this.levelId = parentGroup.get(size - 2).getLevelId();
                    areaName = parentGroup.get(size - 2).getAreaName();
                  }
                }
              }
              @Override public void onError(Call call, String message) {
                ToastUtil.showShortToast(getActivity(), message);
              }
            });
  }
  /**
   * The header label takes the area of row 0, which is the summary row.
   */
  private void updateUi(SalesSearchDataEntity salesSearchDataEntity) {
    tableGrid.clear();
    tableGrid.addAll(salesSearchDataEntity.getTableGrid());
    tvTypeName.setText(tableGrid.get(0).getArea());
    adapter.notifyDataSetChanged();
  }
  /**
   * Builds the summary row by summing realCount over every row, skipping empty values, and
   * rounding the sum through CommonUtils.setScale. It is labelled with the last path entry.
   * Example: counts 1.5, empty and 2 give 3.5. A non-numeric count throws NumberFormatException.
   */
  private SalesSearchDataEntity.SaleSearchItemDeatilEntity getHeadSales(
          SalesSearchDataEntity salesSearchDataEntity) {
    SalesSearchDataEntity.SaleSearchItemDeatilEntity saleSearchItemDeatilEntity =
            new SalesSearchDataEntity.SaleSearchItemDeatilEntity();
    double salesCount = 0;
    ArrayList<SalesSearchDataEntity.SaleSearchItemDeatilEntity> tableGrid =
            salesSearchDataEntity.getTableGrid();
    for(int i = 0;i<tableGrid.size();i++){
      if(!TextUtils.isEmpty(tableGrid.get(i).getRealCount())) {
        salesCount = salesCount + Double.parseDouble(tableGrid.get(i).getRealCount());
      }
    }
    saleSearchItemDeatilEntity.setRealCount(String.valueOf(CommonUtils.setScale(salesCount)));
    saleSearchItemDeatilEntity.setArea(
            parentGroup.get(parentGroup.size() - 1).getAreaName());
    saleSearchItemDeatilEntity.setLevelId(
            parentGroup.get(parentGroup.size() - 1).getLevelId());
    return saleSearchItemDeatilEntity;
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
   * Returns the live list rather than a copy, so the caller sees path changes made by row taps and
   * popup picks.
   */
  public ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> getParentGroup() {
    return parentGroup;
  }
  /**
   * Must be called before the views are bound, because init reads these values and the table,
   * popup and row taps all use both lists. Both lists are kept by reference.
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
}
