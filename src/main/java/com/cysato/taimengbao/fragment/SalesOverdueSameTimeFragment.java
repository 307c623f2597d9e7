/*
 * Shows a same-period overdue-rate table by area for one end date, and lets the user change the
 * date or the area, or drill into a row. setSearchCondition must run before the views are created;
 * init then turns the period into a full date, builds the date picker and the area popup, and
 * sends the first request. Every request goes through requestOverdueRate, whose rows are totalled
 * on a background thread by getOverdueRate and shown by updateUi on the UI thread. The fields
 * endTime, levelId and areaName hold the current search and are passed to the hosting
 * SalesSearchActivity after each request.
 */
package com.cysato.taimengbao.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.statistics.SalesSearchActivity;
import com.cysato.taimengbao.adapter.OverdueDateAdapter;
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
 * 逾期率同期对比统计
 */
@EFragment(R.layout.fragment_overdue_sametime)
public class SalesOverdueSameTimeFragment extends BaseFragment implements AdapterView.OnItemClickListener{
    @ViewById(R.id.rl_head)
    RelativeLayout rl_head;
    @ViewById(R.id.ll_time)
    LinearLayout ll_time;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.ll_area)
    LinearLayout ll_area;
    @ViewById(R.id.tv_area)
    TextView tv_area;
    @ViewById(R.id.sales_search_Table_TextView_one)
    TextView tv_timearea;
    @ViewById(R.id.sales_search_Table_TextView_two)
    TextView tv_baoyou;
    @ViewById(R.id.sales_search_Table_TextView_three)
    TextView tv_overdueRate;
    @ViewById(R.id.sales_search_Table_TextView_four)
    TextView tv_pastDue;
    @ViewById(R.id.lv_listview)
    ListView lv_listview;
    @ViewById(R.id.iv_switch)
    ImageView iv_switch;
    /**
     * Single shared instance handed out by getInstance; it is created as the
     * SalesOverdueSameTimeFragment_ subclass, which binds the views and clicks and runs the
     * annotated methods on their threads.
     */
    private static SalesOverdueSameTimeFragment overdueTime;
    AreaPopupWindow areaPopWindow;
    TimePickerView pvTime;
    OverdueDateAdapter adapter;
    ArrayList<OverdueRateEntity> overdueList;
    /**
     * Current search: endTime is yyyy-MM-dd once initView has run; levelId and areaName change
     * when a request returns rows or when an area is confirmed in the popup.
     */
    String endTime, levelId, areaName;
    /**
     * Period kind read by getTime: 1 year, 2 month, 3 day; other values leave the date as given.
     */
    int dateType;

    public static SalesOverdueSameTimeFragment getInstance(){
        if(overdueTime==null){
            overdueTime= new SalesOverdueSameTimeFragment_();
        }
        return overdueTime;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only while it still points here, so destroying an older
        // instance does not drop a newer one.
        if(overdueTime==this){
            overdueTime=null;
        }
    }
    /**
     * 搜索条件
     * @param endTime
     * @param areaName
     * @param levelId
     * @param dataType
     */
    public void setSearchCondition(String endTime,String areaName,String levelId,int dataType){
        // Must be called before the view is created, because init reads endTime at once and a null
        // value would fail at replaceAll. Level and area are read from the stored preferences, so
        // each new search starts from the user's own level.
        this.endTime = endTime;
        this.dateType = dataType;
        this.levelId = String.valueOf(SharedPreferencesUtils.init().getLevelId());//还原初始状态
        this.areaName = SharedPreferencesUtils.init().getAreaName();
    }
    @AfterViews
    void init() {
        // initView must come first: it turns endTime into a full yyyy-MM-dd date, which
        // initTimeDialog then parses with that pattern.
        initView();
        initTimeDialog();
        initAreaPop();
        // The date is sent without dashes, so yyyy-MM-dd goes out as yyyyMMdd.
        requestOverdueRate(endTime.replaceAll("-", ""),levelId,areaName);
    }

    private void initView() {
        tv_timearea.setText(R.string.overdueArea_areaTime);
        tv_baoyou.setText(R.string.overdueArea_baoyouliang);
        tv_overdueRate.setText(R.string.overdueArea_overdueRate);
        tv_pastDue.setText(R.string.overdueArea_pastDue);
        // This list object is the one handed to the adapter; updateUi refills it in place instead
        // of assigning a new list.
        overdueList = new ArrayList<>();
        adapter = new OverdueDateAdapter(getActivity(), overdueList);
        lv_listview.setAdapter(adapter);//逾期率数据
        endTime =getTime(endTime,dateType);
        tv_time.setText(endTime);
        tv_area.setText(areaName);
        lv_listview.setOnItemClickListener(this);
    }

    private void initAreaPop() {
        areaPopWindow = new AreaPopupWindow(getActivity(), 0);
        areaPopWindow.setOnConfirmClickListener(new AreaPopupWindow.ConfirmClickListener() {
            @Override
            public void onConfirm(String selectName, int level) {
                // Unlike a row tap, the fields are set before the request, so the chosen area
                // stays current even when the reply has no rows.
                levelId = String.valueOf(level);
                areaName = selectName;
                tv_area.setText(areaName);
                requestOverdueRate(endTime.replaceAll("-",""),levelId,areaName);
            }
        });
    }

    @Click({R.id.iv_switch, R.id.ll_time, R.id.rl_head})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_switch:
                ((SalesSearchActivity) getActivity()).salesOverdueAreaFragment();
                break;
            case R.id.ll_time:
                if (pvTime.isShowing()) {
                    pvTime.dismiss();
                }else{
                    pvTime.show();
                }
                break;
            case R.id.rl_head:
                if (areaPopWindow.isShowing()) {
                    areaPopWindow.dismiss();
                } else {
                    areaPopWindow.show(rl_head);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the summary row added by getOverdueRate; its levelId comes from the first data
        // row's getIntoPId, so tapping it requests that id. Rows with an empty levelId are not
        // drilled into and show a tip instead.
        if(overdueList.size()>0){
            if(!TextUtils.isEmpty(overdueList.get(position).getLevelId())){
                // The row's level and name become the current search only if the reply has rows.
                requestOverdueRate(endTime.replaceAll("-",""),overdueList.get(position).getLevelId(),overdueList.get(position).getAreaName());
            }else{
                ToastUtil.showShortToast(getActivity(),R.string.common_sales_tip);
            }
        }
    }

    private void initTimeDialog() {
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        //时间选择后回调
        pvTime.setTime(DateUtils.parseDate(endTime,"yyyy-MM-dd"));
        // Start and end are both set to the current date and the end part is hidden; only the
        // first value passed to onTimeSelect is used.
        pvTime.setStartTime(endTime);
        pvTime.setEndTime(endTime);
        pvTime.hideEndTime();
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String date, String endDate) {
                // endTime is changed before the request, so it stays and is saved in onFinish even
                // if the reply is empty.
                endTime = date;
                tv_time.setText(endTime);
                requestOverdueRate(endTime.replaceAll("-",""),levelId,areaName);
            }
        });
    }
    /**
     * Publishes the current search to the host activity; the single date is stored as both start
     * and end, and date type 3 is the day case of getTime.
     */
    private void saveSearchCondition(String areaName,String levelId,String endTime) {
        ((SalesSearchActivity) getActivity()).setOverdueAreaName(areaName);
        ((SalesSearchActivity) getActivity()).setOverdueLevelId(levelId);
        ((SalesSearchActivity) getActivity()).setOverdueStime(endTime);//开始时间
        ((SalesSearchActivity) getActivity()).setOverdueEtime(endTime);//结束时间
        ((SalesSearchActivity) getActivity()).setDateType(3);//时间类型
        ((SalesSearchActivity) getActivity()).setOverdueType(0);//统计类型
    }

    //获取结束日期
    private String getTime(String endTime, int dataType) {
        // Expands a period to its last day: a year yyyy becomes yyyy-12-31, and a month yyyy-MM
        // gets its day count from DateUtils.getMonthDays, so a 30-day month gives yyyy-MM-30.
        // Cases 3 and 4 expect a full date already.
        switch (dataType) {
            case 1://年
                endTime+="-12-31";
                break;
            case 2://月
                endTime+="-"+DateUtils.getMonthDays(Integer.parseInt(endTime.substring(0,4))
                        ,Integer.parseInt(endTime.substring(5,7)));
                break;
            case 3://日
                break;
            case 4:
                break;
        }
        String today = CommonUtils.getTime(new Date(), "yyyy-MM-dd");
        //如果日期大于当前日期,返回当前日期,小于等于不变
        if(endTime.compareTo(today)>0){
            endTime = today;
        }
        return endTime;
    }
    /**
     * 逾期率 同期对比：
     * 请求逾期率数据
     */
    private void requestOverdueRate(final String time,final String level,final String name) {
        // Each request opens the loading dialog, and onFinish closes it.
        LoadingUtils.init(getActivity()).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/overdueRate/getOverDueRateByArea")
                .addRequestParams("levelId", level)
                .addRequestParams("date",time)
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        // This local list shadows the field. The field changes only later, in
                        // updateUi on the UI thread. A null or empty result leaves the table, level
                        // and area as they were.
                        ArrayList<OverdueRateEntity> overdueList = new Gson().fromJson(result,
                                new TypeToken<List<OverdueRateEntity>>() {}.getType());
                        // Level and area follow the requested ones only when rows came back; an
                        // empty reply keeps the previous search.
                        if(overdueList!=null&&overdueList.size()>0){
                           levelId = level;
                           areaName = name;
                           getOverdueRate(overdueList);
                        }else{
                            ToastUtil.showShortToast(getActivity(),"暂无数据！");
                        }
                    }
                    @Override
                    public void onFailure(Call call, Exception e) {
                        ToastMsgUtils.showShort(getActivity(), e.getMessage());
                    }
                    @Override
                    public void onFinish() {
                        LoadingUtils.init(getActivity()).stopLoadingDialog();
                        // Saves the fields, not the request arguments, so the activity gets the
                        // latest level and area held by the fields, paired with the newest
                        // endTime.
                        saveSearchCondition(areaName,levelId,endTime);
                    }
                });
    }
    /**
     * 所有数据汇总
     * @param overdueList
     */
    @Background
    void getOverdueRate(ArrayList<OverdueRateEntity> overdueList) {
       // Runs off the UI thread. The summary row takes its name and levelId from the first row's
       // getIntoName and getIntoPId values.
       OverdueRateEntity firstEntity = overdueList.get(0);
       OverdueRateEntity summaryEntity = new OverdueRateEntity();
       summaryEntity.setAreaName(firstEntity.getIntoName());
       summaryEntity.setLevelId(firstEntity.getIntoPId());
       int remain=0;
       int overdue=0;
       int rowRemain=0;
       int rowOverdue=0;
       double overdueRate=0.00;
       for(OverdueRateEntity rowEntity:overdueList){
           // An empty count is read as 0; any other value must be an integer string.
           rowRemain = Integer.parseInt(TextUtils.isEmpty(rowEntity.getRemain())?"0":rowEntity.getRemain());
          rowOverdue = Integer.parseInt(TextUtils.isEmpty(rowEntity.getOverdue())?"0":rowEntity.getOverdue());
           remain +=rowRemain;
           overdue +=rowOverdue;
       }
        // The rate is a fraction, not a percent: remain 200 and overdue 5 give 0.025, and a zero
        // remain gives 0.0 instead of dividing by zero.
        overdueRate= remain==0?0.00:(double) overdue/remain;
       summaryEntity.setOverdue(String.valueOf(overdue));
       summaryEntity.setOverdueRate(String.valueOf(overdueRate));
       summaryEntity.setRemain(String.valueOf(remain));
       // The summary goes in front, so it becomes row 0 of the table, and its name becomes the
       // area label set by updateUi.
       overdueList.add(0,summaryEntity);
       updateUi(overdueList);
    }
    //刷新主线程
    @UiThread
    void updateUi(ArrayList<OverdueRateEntity> overdueList) {
        // Runs on the UI thread; the adapter's list is cleared and refilled before
        // notifyDataSetChanged.
        this.overdueList.clear();
        this.overdueList.addAll(overdueList);
        adapter.notifyDataSetChanged();
        tv_area.setText(overdueList.get(0).getAreaName());
    }
}
