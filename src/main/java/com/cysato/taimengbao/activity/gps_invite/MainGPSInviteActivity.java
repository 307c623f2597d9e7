/*
 * Lists GPS invite orders in a pull-to-refresh list, grouped by creation day and filtered by a
 * date range and an optional search condition. After views are injected, init builds the adapter,
 * the pull handlers and the date picker, then loads data. Every reload goes through doData to
 * getStateApply, whose callback hands parsed orders to sortTime, which regroups them into
 * groupList and refreshes the adapter. Reloads are also triggered by pulling down, picking dates,
 * a search result and returning to the screen. Tapping an order not yet invited opens
 * GPSInfoActivity_ with its apply number.
 */
package com.cysato.taimengbao.activity.gps_invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.handmark.pulltorefresh.library.pinnedheaderlistview.PinnedHeaderListView;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.SearchActivity_;
import com.cysato.taimengbao.adapter.MyOrderAdapter;
import com.cysato.taimengbao.entity.OrderEntity;
import com.cysato.taimengbao.entity.OrderStateGroupEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateOrderComparator;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main_gps_invite)
public class MainGPSInviteActivity extends BaseActivity {

    private MyOrderAdapter mContractsApplyAdapter;//合同申请
    /**
     * Shared with the adapter by reference; getContractGroup clears and refills this same list,
     * and the adapter shows the changes after notifyDataSetChanged.
     */
    private ArrayList<OrderStateGroupEntity> groupList;

    //选择时间
    TimePickerView pvTime;
    @ViewById
    PullToRefreshPinnedHeaderListView prlvApplyList;//合同申请
    @ViewById
    TextView tvStartTime, tvEndTime;

    /**
     * Today's date as yyyy-MM-dd text, used as the picker's upper bound through getEndTime.
     */
    public String endTime;
    /**
     * Date captured in initView and passed through DateUtils.getTime to set the picker's start
     * bound.
     */
    public Date startTime;
    /**
     * Start date text shown in tvStartTime and used for the first load.
     */
    private String sTime;

    @AfterViews
    void init() {
        // initView builds the list and showDialog creates pvTime, and both run before the first
        // load.
        initView();
        showDialog();
        Date startDate = new Date();
        // Both text views are set again here, replacing what initView wrote.
        sTime = CommonUtils.getTime(startDate, "yyyy-MM-dd", 0);
        endTime = CommonUtils.getTime(startDate, "yyyy-MM-dd");
        tvStartTime.setText(sTime);
        tvEndTime.setText(endTime);
        // The first load sends an empty condition over the current range.
        doData("", sTime, endTime);
    }

    private void doData(String condition, String startTime, String endTime) {
        // Dashes are stripped, so text of the form yyyy-MM-dd is sent as yyyyMMdd.
        getStateApply(condition,
                startTime.replaceAll("-", ""),
                endTime.replaceAll("-", ""));
    }

    private void initView() {
        groupList = new ArrayList<>();

        startTime = new Date();
        endTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");

        tvStartTime.setText(DateUtils.getTime(startTime, 0));
        tvEndTime.setText(endTime);

        mContractsApplyAdapter = new MyOrderAdapter(MainGPSInviteActivity.this);
        mContractsApplyAdapter.setType(1);
        mContractsApplyAdapter.setContractstatelist(groupList);
        prlvApplyList.setAdapter(mContractsApplyAdapter);

        mContractsApplyAdapter.setOnItemClickListener(new MyOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OrderEntity orderEntity) {
                // getState must be non-null because equals is called on it; an order whose state
                // matches the invited text only shows a toast.
                if (orderEntity.getState().equals("已邀约")){
                    ToastUtil.showShortToast(MainGPSInviteActivity.this,"您已经邀约成功了！");
                }else{
                    Intent intent = new Intent(MainGPSInviteActivity.this, GPSInfoActivity_.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("ApplyNum", orderEntity.getApplyNum());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        initPullToRefresh();
    }

    private void initPullToRefresh() {
        // Only pull-down is enabled, so onPullUpToRefresh just ends the refresh if it is ever
        // reached.
        prlvApplyList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        prlvApplyList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
                prlvApplyList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                // Reloads with the range the two text views currently show and drops any search
                // condition.
                doData("", tvStartTime.getText().toString(), tvEndTime.getText().toString());

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
                //上拉刷新
                prlvApplyList.onRefreshComplete();
            }
        });
        // The refreshing label is set on both the end and start loading layouts, but the pull
        // label is changed only on the end one.
        prlvApplyList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refruse));
        prlvApplyList.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refruse));
        prlvApplyList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refruse_loadMore));
    }

    @Click(value = {R.id.llSearch, R.id.tvInviteHistory, R.id.tvStartTime, R.id.tvEndTime, R.id.ivBack})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvInviteHistory://邀约历史
                startActivity(new Intent(MainGPSInviteActivity.this, GPSInviteHistoryActivity_.class));
                break;
            case R.id.ivBack://返回
                finish();
                break;
            case R.id.llSearch:
                Intent intent2 = new Intent(MainGPSInviteActivity.this, SearchActivity_.class);
                // Request code 110 matches the check in onActivityResult.
                startActivityForResult(intent2, 110);
                break;
            case R.id.tvStartTime://开始时间页面
                // Both date cases set the same bounds and differ only in which end of the range
                // the picker selects.
                pvTime.setStartTime(DateUtils.getTime(startTime, 0));
                pvTime.setEndTime(getEndTime());
                pvTime.selectStart();
                pvTime.show();
                break;
            case R.id.tvEndTime://结束时间页面
                pvTime.setStartTime(DateUtils.getTime(startTime, 0));
                pvTime.setEndTime(getEndTime());
                pvTime.selectEnd();
                pvTime.show();
                break;
            default:
                break;
        }
    }

    /**
     * The subclass posts this to the main thread, so the network callback can call it directly.
     */
    @UiThread
        //排序时间
    void sortTime(ArrayList<OrderEntity> result) {
        getContractGroup(result);
        showUi();
    }

    @UiThread
        //刷新
    void showUi() {
        mContractsApplyAdapter.notifyDataSetChanged();
    }

    //合同申请状态
    private void getStateApply(String condition, String beginTime, String endTime) {
        // The loading dialog opened here is closed in onFinish.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/gpsConvention/getGpsList")
                .addRequestParams("condition", condition)
                .addRequestParams("beginTime", beginTime.replaceAll("-", ""))
                .addRequestParams("endTime", endTime.replaceAll("-", ""))
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        Gson gson = new Gson();
                        // The body is parsed as a JSON array of OrderEntity; a null or empty
                        // result takes the else branch.
                        final ArrayList<OrderEntity> result = gson.fromJson(response, new TypeToken<List<OrderEntity>>() {
                        }.getType());
                        if (result != null && result.size() != 0) {
                            sortTime(result);
                        } else {
                            // With no rows, groupList keeps its previous groups; only the refresh
                            // state is reset and a toast is shown.
                            prlvApplyList.onRefreshComplete();
                            prlvApplyList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                            ToastUtil.showShortToast(MainGPSInviteActivity.this, R.string.pull_to_refruse_ok);
                        }
                    }

                    @Override
                    public void onError(Call call, String result) {
                        // Only this exact server message clears the list; other errors keep the
                        // current groups and just show the message.
                        if (result.equals("查询无记录")) {
                            groupList.clear();
                            mContractsApplyAdapter.notifyDataSetChanged();
                        }
                        ToastUtil.showShortToast(MainGPSInviteActivity.this, result);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                    }

                    @Override
                    public void onFinish() {
                        // Closes the pull indicator and the loading dialog opened in
                        // getStateApply.
                        prlvApplyList.onRefreshComplete();
                        LoadingUtils.init(MainGPSInviteActivity.this).stopLoadingDialog();
                    }
                });
    }

    //根据时间分组
    private void getContractGroup(ArrayList<OrderEntity> list) {
        // groupList is rebuilt from scratch on each load.
        groupList.clear();
        if (list == null) {
            return;
        }
        // The pass below compares each order only with the last group, so orders of one day must
        // be adjacent after this sort to end up in one group.
        Collections.sort(list, new DateOrderComparator());
        for (int i = 0; i < list.size(); i++) {
            // At i equal 0 the first group is built from list.get(0); after that, create times
            // whose first eight characters run A, A, B give two groups of sizes 2 and 1.
            if (groupList.size() == 0) {
                createGroupItem(list.get(0));
            } else {
                OrderStateGroupEntity orderstate = groupList.get(groupList.size() - 1);
                OrderEntity order = list.get(i);
                // The day key is the first eight characters of createTime, so any createTime
                // shorter than eight characters makes substring throw.
                if (orderstate.getDateTime().equals(order.getCreateTime().substring(0, 8))) {
                    orderstate.getOrderEntityList().add(order);
                } else {
                    createGroupItem(order);
                }
            }
        }
    }

    private void createGroupItem(OrderEntity order) {
        OrderStateGroupEntity orderstate = new OrderStateGroupEntity();
        addContractToCustom(orderstate, order);
        // The group key uses the same eight-character prefix as the comparison in
        // getContractGroup.
        orderstate.setDateTime(order.getCreateTime().substring(0, 8));
        groupList.add(orderstate);
    }

    private void addContractToCustom(OrderStateGroupEntity contractAllState, OrderEntity order) {
        // Each group gets a fresh list that holds its first order.
        contractAllState.setOrderEntityList(new ArrayList<OrderEntity>());
        contractAllState.getOrderEntityList().add(order);
    }

    private void showDialog() {
        // pvTime is created once here and must exist before the date text views are tapped.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //控制时间范围
        Date date = new Date();
        //设置初始时间
        pvTime.setTime(date);
        //设置选择的时间范围
        pvTime.setStartTime(DateUtils.getTime(date, "yyyy-MM-dd"));
        // Both picker bounds start as today's date text; the click handlers reset them before each
        // show.
        pvTime.setEndTime(DateUtils.getTime(date, "yyyy-MM-dd"));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startDate, String endDate) {
                tvStartTime.setText(startDate);
                tvEndTime.setText(endDate);
                prlvApplyList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                doData("", startDate, endDate);
            }
        });
    }

    private String getEndTime() {
        return endTime;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only when the search screen returns result code 110; the returned search term
        // becomes the condition over the current range.
        if (requestCode == 110 && resultCode == 110) {
            doData(data.getStringExtra("searchName"), tvStartTime.getText().toString(), tvEndTime.getText().toString());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the activity is restarted after being stopped, with the condition reset to
        // empty.
        doData("", tvStartTime.getText().toString(), tvEndTime.getText().toString());
    }
}
