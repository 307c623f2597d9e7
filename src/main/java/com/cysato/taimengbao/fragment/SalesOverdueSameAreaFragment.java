/*
 * Shows one area's overdue figures as a list whose first row is a computed total, and re-queries
 * whenever the area or the date range changes. The host calls setSearchCondition before the views
 * are bound, because init dereferences startTime and endTime right away. Every query, whether from
 * init, the area popup or a picked range, goes through requestOverdueRate. Its success path sums
 * the rows on a background thread in getOverdueRate and then refills the adapter on the UI thread
 * in updateUi. When each request ends, the current filters are copied back to the
 * SalesSearchActivity host.
 */
package com.cysato.taimengbao.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.statistics.SalesSearchActivity;
import com.cysato.taimengbao.adapter.OverdueAreaAdapter;
import com.cysato.taimengbao.entity.OverdueRateEntity;
import com.cysato.taimengbao.ui.AreaPopupWindow;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.ToastMsgUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 销售看板-逾期率-同地区
 */

@EFragment(R.layout.fragment_overdue_samearea)
public class SalesOverdueSameAreaFragment extends BaseFragment {
    /**
     * Single shared instance returned by getInstance, and cleared in onDestroy only when it is
     * this object.
     */
    private static SalesOverdueSameAreaFragment salesOverdueSameAreaFragment;

    @ViewById(R.id.ll_head)
    LinearLayout ll_head;
    @ViewById(R.id.rb_year)
    RadioButton rb_year;
    @ViewById(R.id.rb_day)
    RadioButton rb_day;
    @ViewById(R.id.rb_month)
    RadioButton rb_month;

    @ViewById(R.id.ll_area)
    LinearLayout ll_area;
    @ViewById(R.id.tv_area)
    TextView tv_area;
    @ViewById(R.id.sales_search_Table_TextView_one)
    TextView tv_time;
    @ViewById(R.id.sales_search_Table_TextView_two)
    TextView tv_baoyou;
    @ViewById(R.id.sales_search_Table_TextView_three)
    TextView tv_overdueRate;
    @ViewById(R.id.sales_search_Table_TextView_four)
    TextView tv_pastDue;

    @ViewById(R.id.iv_switch)
    ImageView iv_switch;

    @ViewById
    ListView lv_listview;

    /**
     * Built once in initView over overdueList, so later updates must change that same list and not
     * replace it.
     */
    OverdueAreaAdapter adapter;

    /**
     * Area picker; its confirm callback changes levelId and areaName and then re-queries.
     */
    AreaPopupWindow areaPopWindow;

    //保存筛选条件
    String startTime;
    String endTime;
    String areaName;
    /**
     * Query granularity: 1 is year, 2 is month, 3 is day, matching checkRadioButton and
     * onTimeSelect.
     */
    int dateType;
    /**
     * Sent as the levelId request parameter; it comes from preferences or from the popup's
     * levelType.
     */
    String levelId;//地区Id

    /**
     * 获取单例
     */
    public static SalesOverdueSameAreaFragment getInstance() {
        // The generated subclass is created lazily, and this one instance is shared until it is
        // destroyed. Its search fields persist between uses.
        if (salesOverdueSameAreaFragment == null) {
            salesOverdueSameAreaFragment = new SalesOverdueSameAreaFragment_();
        }
        return salesOverdueSameAreaFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops a second instance being destroyed from clearing the instance
        // that is still shared.
        if (salesOverdueSameAreaFragment == this) {
            salesOverdueSameAreaFragment = null;
        }
    }

    /**
     * Each call resets the area to the one stored in preferences and drops any area picked earlier
     * in the popup.
     */
    public void setSearchCondition(String startTime, String endTime, String startDate, String endDate, int dateType) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.dateType = dateType;
        this.levelId = String.valueOf(SharedPreferencesUtils.init().getLevelId());
        this.areaName = SharedPreferencesUtils.init().getAreaName();
    }

    /**
     * Order matters: views and adapter first, then the popup, then seeding the saved range for the
     * current type, then the first request. Dashes are stripped for the request, so "2017-05" is
     * sent as "201705".
     */
    @AfterViews
    void init() {
        initView();
        initAreaPop();
        setDefacultTime(startTime, endTime, dateType);
        requestOverdueRate(dateType, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""), levelId);
    }

    private void initView() {
        tv_time.setText(R.string.overdueArea_areaTime);
        tv_baoyou.setText(R.string.overdueArea_baoyouliang);
        tv_overdueRate.setText(R.string.overdueArea_overdueRate);
        tv_pastDue.setText(R.string.overdueArea_pastDue);

        tv_area.setText(areaName);

        // updateUi clears and refills this list, so it has to exist before any response arrives.
        overdueList = new ArrayList<>();
        adapter = new OverdueAreaAdapter(getActivity(), overdueList);
        lv_listview.setAdapter(adapter);

        checkRadioButton(dateType);
    }

    private void initAreaPop() {
        areaPopWindow = new AreaPopupWindow(getActivity(), 1);
        // The picked range is kept and only the area changes before the request is sent again.
        areaPopWindow.setOnConfirmClickListener(new AreaPopupWindow.ConfirmClickListener() {
            @Override
            public void onConfirm(String name, int levelType) {
                levelId = String.valueOf(levelType);
                areaName = name;
                tv_area.setText(areaName);
                requestOverdueRate(dateType, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""), levelId);
            }
        });
    }


    /**
     * The host activity must be a SalesSearchActivity, because the switch button casts to it.
     */
    @Click({R.id.rb_year, R.id.rb_day, R.id.rb_month, R.id.iv_switch,R.id.ll_area})
    void onClick(View v) {
        TimePickerView timePickerView = null;
        switch (v.getId()) {
            case R.id.iv_switch:
                ((SalesSearchActivity) getActivity()).salesOverdueTimeFragment();
                break;
            case R.id.ll_area:
                if (areaPopWindow.isShowing()) {
                    areaPopWindow.dismiss();
                } else {
                    // The popup opens anchored to the header row and closes on a second tap of the
                    // area row.
                    areaPopWindow.show(ll_head);
                }
                break;
            case R.id.rb_year:
                // The check is reset to the current dateType, so the chosen button only moves once
                // a range is actually picked in onTimeSelect.
                checkRadioButton(dateType);
                timePickerView = initTimeDialog(TimePickerView.Type.YEAR);
                setTime(timePickerView, "yyyy", sYearTime, eYearTime);
                break;
            case R.id.rb_day:
                checkRadioButton(dateType);
                timePickerView = initTimeDialog(TimePickerView.Type.YEAR_MONTH_DAY);
                setTime(timePickerView, "yyyy-MM-dd", sDateTime, eDateTime);
                break;
            case R.id.rb_month:
                checkRadioButton(dateType);
                timePickerView = initTimeDialog(TimePickerView.Type.YEAR_MONTH);
                setTime(timePickerView, "yyyy-MM", sMonthTime, eMonthTime);
                break;
        }
    }

    /**
     * Any value other than 1, 2 or 3 leaves the radio buttons as they are.
     */
    private void checkRadioButton(int type) {
        switch (type) {
            case 1:
                rb_year.setChecked(true);
                break;
            case 2:
                rb_month.setChecked(true);
                break;
            case 3:
                rb_day.setChecked(true);
                break;
        }
    }

    /**
     * The last range for each granularity is kept apart, so reopening a picker starts on a range
     * in its own format, such as "2017" for year or "2017-05" for month.
     */
    String sYearTime;
    String eYearTime;
    String sMonthTime;
    String eMonthTime;
    String sDateTime;
    String eDateTime;

    /**
     * Only the pair for the incoming type is seeded. The other pairs stay null until picked, so
     * setTime opens those pickers on today.
     */
    private void setDefacultTime(String starTime, String endTime, int type) {
        switch (type) {
            case 1:
                sYearTime = starTime;
                eYearTime = endTime;
                break;
            case 2:
                sMonthTime = starTime;
                eMonthTime = endTime;
                break;
            case 3:
                sDateTime = starTime;
                eDateTime = endTime;
                break;
        }
    }

    /**
     * 初始化
     *
     * @param type 显示类型   年月日
     */
    private TimePickerView initTimeDialog(TimePickerView.Type type) {
        TimePickerView timePickerView = new TimePickerView(getActivity(), type);
        // The picker's wheels do not wrap around, and tapping outside cancels without a selection.
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String sTime, String eTime) {
                // The picker type is fixed when the dialog is built, so it decides the new
                // dateType and which saved pair is updated. For example, a YEAR_MONTH pick sets
                // dateType to 2 and fills sMonthTime and eMonthTime.
                startTime = sTime;
                endTime = eTime;
                if (type == TimePickerView.Type.YEAR_MONTH_DAY) {
                    dateType = 3;
                    sDateTime = sTime;
                    eDateTime = eTime;
                } else if (type == TimePickerView.Type.YEAR_MONTH) {
                    dateType = 2;
                    sMonthTime = sTime;
                    eMonthTime = eTime;
                } else {
                    dateType = 1;
                    sYearTime = sTime;
                    eYearTime = eTime;
                }

                checkRadioButton(dateType);
                requestOverdueRate(dateType, startTime.replaceAll("-", ""), endTime.replaceAll("-", ""), levelId);
            }
        });
        return timePickerView;
    }

    /**
     * Hands the filters back to the host; the overdue type sent is always 1 here.
     */
    private void saveSearchCondition(String areaName, String levelId, String stime, String endTime, int dateType) {
        ((SalesSearchActivity) getActivity()).setOverdueAreaName(areaName);
        ((SalesSearchActivity) getActivity()).setOverdueLevelId(levelId);
        ((SalesSearchActivity) getActivity()).setOverdueStime(stime);
        ((SalesSearchActivity) getActivity()).setOverdueEtime(endTime);
        ((SalesSearchActivity) getActivity()).setDateType(dateType);
        ((SalesSearchActivity) getActivity()).setOverdueType(1);
    }


    /**
     * Backs the adapter, and its first row is the total that getOverdueRate inserts.
     */
    ArrayList<OverdueRateEntity> overdueList;

    //请求逾期率的数据
    //type:查询类型（1-年，2-月，3-日），startDate:2017,endDate:2017
    private void requestOverdueRate(int type, String startDate, String endDate, String levelId) {
        // The loading dialog started here is stopped in onFinish.
        LoadingUtils.init(getActivity()).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://service.example/overdueRate/getOverDueRateByDate")
                .addRequestParams("type", String.valueOf(type))
                .addRequestParams("startDate", startDate)
                .addRequestParams("endDate", endDate)
                .addRequestParams("levelId", levelId)
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        // The response is expected to be a JSON array of overdue rows.
                        ArrayList<OverdueRateEntity> data = new Gson().fromJson(response, new TypeToken<List<OverdueRateEntity>>() {
                        }.getType());
                        // On a null or empty result a toast is shown and the list is emptied.
                        if (data == null || data.size() <= 0) {
                            // The list is emptied so rows from an earlier query are not left on
                            // screen.
                            ToastUtil.showShortToast(SalesOverdueSameAreaFragment.this.getActivity(), "暂无数据！");
                            updateUi(new ArrayList<OverdueRateEntity>());
                        } else {
                            // Runs on a background thread through the subclass override, and from
                            // there calls updateUi.
                            getOverdueRate(data);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        // On failure the list is left as it was and only the exception message is
                        // shown.
                        ToastMsgUtils.showShort(SalesOverdueSameAreaFragment.this.getActivity(), e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        LoadingUtils.init(SalesOverdueSameAreaFragment.this.getActivity()).stopLoadingDialog();
                        // The filters are saved after the request ends, so the host holds whatever
                        // this request used.
                        saveSearchCondition(areaName, SalesOverdueSameAreaFragment.this.levelId, startTime, endTime, dateType);
                    }
                });
    }

    @Background
    void getOverdueRate(ArrayList<OverdueRateEntity> data) {
        OverdueRateEntity overdueRateEntity = new OverdueRateEntity();
        overdueRateEntity.setAreaName(areaName);
        double over_rate = 0;
        int over = 0;
        int all = 0;
        for (OverdueRateEntity entity : data) {
            int allCar = Integer.parseInt(TextUtils.isEmpty(entity.getRemain()) ? "0" : entity.getRemain());
            all += allCar;
            over += Integer.parseInt(TextUtils.isEmpty(entity.getOverdue()) ? "0" : entity.getOverdue());
        }
        // With every remain equal to 0 the rate stays 0, avoiding a 0/0 that would give NaN.
        if (all != 0) {
            over_rate = (double) over / all;
        }
        overdueRateEntity.setOverdue(String.valueOf(over));
        overdueRateEntity.setOverdueRate(String.valueOf(over_rate));
        overdueRateEntity.setRemain(String.valueOf(all));
        // The total row goes to index 0 and is labelled with the current area name.
        data.add(0, overdueRateEntity);
        updateUi(data);
    }


    @UiThread
    void updateUi(ArrayList<OverdueRateEntity> data) {
        overdueList.clear();
        overdueList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * pattern is the date pattern, and savedStart and savedEnd are the saved start and end. With no saved
     * start, the picker opens on today with both bounds set to today in that pattern.
     */
    private void setTime(TimePickerView timePickerView, String pattern, String savedStart, String savedEnd) {
        if (TextUtils.isEmpty(savedStart)) {
            Date date = new Date();
            timePickerView.setTime(date);
            timePickerView.setStartTime(CommonUtils.getTime(date, pattern));
            timePickerView.setEndTime(CommonUtils.getTime(date, pattern));
        } else {
            // savedStart must match the pattern to be parsed. savedEnd is passed through unchecked.
            timePickerView.setTime(DateUtils.parseDate(savedStart, pattern));
            timePickerView.setStartTime(savedStart);
            timePickerView.setEndTime(savedEnd);
        }
        // The picker shows its range bounds as the strings given, in the same pattern the radio
        // button chose.
        timePickerView.show();
    }
}
