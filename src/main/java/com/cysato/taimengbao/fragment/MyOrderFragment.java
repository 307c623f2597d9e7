/*
 * Shows orders for the stored user name, within a date range, as date-grouped sections in a
 * pull-to-refresh pinned-header list. Setup first runs initView, which fills both date labels and
 * hands groupList to the adapter. It then builds the date picker and loads orders. Every load goes
 * through getStateApply, which sends the search text and the dates with dashes removed, and passes
 * a non-empty result to sortTime. sortTime rebuilds groupList by creation-day prefix on the UI
 * thread and refreshes the adapter. The picker, the pull-down gesture and a returned search term
 * each start a new load.
 */
package com.cysato.taimengbao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.handmark.pulltorefresh.library.pinnedheaderlistview.PinnedHeaderListView;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.SearchActivity_;
import com.cysato.taimengbao.adapter.MyOrderAdapter;
import com.cysato.taimengbao.entity.OrderEntity;
import com.cysato.taimengbao.entity.OrderStateGroupEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateOrderComparator;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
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
 * 我的订单
 */
@EFragment(R.layout.fragment_my_order)
public class MyOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @ViewById
    PullToRefreshPinnedHeaderListView prlvApplyList;
    @ViewById
    TextView tvState;
    @ViewById
    TextView tvStartTime;
    @ViewById
    TextView tvEndTime;
    @ViewById
    View vLine;

    private Call call;

    private MyOrderAdapter myOrderAdapter;

    /**
     * The same list instance is given to the adapter, so it is only cleared and refilled, never
     * replaced; the adapter shows whatever it holds after notifyDataSetChanged.
     */
    private ArrayList<OrderStateGroupEntity> groupList;
    TimePickerView pvTime;
    public String startTime;
    /**
     * Today's date as yyyy-MM-dd, set once in initView and returned by getEndTime as the picker's
     * upper bound on each date-label click.
     */
    public String endTime;

    /**
     * Order matters: initView must fill tvStartTime and tvEndTime before the first load reads
     * them, and showDialog must create pvTime before any date label can be clicked.
     */
    @AfterViews
    void init() {
        initView();
        showDialog();
        getStateApply("",tvStartTime.getText().toString(),tvEndTime.getText().toString());
    }

    private void initView() {

        groupList = new ArrayList<>();
            startTime = DateUtils.inMonth();
        endTime = CommonUtils.getTime(new Date(),"yyyy-MM-dd");
        tvStartTime.setText(DateUtils.inMonth());
        tvEndTime.setText(endTime);
        myOrderAdapter = new MyOrderAdapter(getActivity());

        myOrderAdapter.setContractstatelist(groupList);
        prlvApplyList.setAdapter(myOrderAdapter);

        initPullToRefresh();

    }

    private void initPullToRefresh() {
        // Only pull-down is enabled; the mode is set again before each reload.
        prlvApplyList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        prlvApplyList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
                prlvApplyList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                getStateApply("",tvStartTime.getText().toString(),tvEndTime.getText().toString());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
                // Pull-up loads nothing and only ends the refresh animation.
                prlvApplyList.onRefreshComplete();
            }
        });

        // The refreshing label is set on both the header and footer layouts, the pull label only
        // on the footer.
        prlvApplyList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refruse));
        prlvApplyList.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refruse));
        prlvApplyList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refruse_loadMore));
    }

    @Click({R.id.tvState, R.id.tvStartTime, R.id.tvEndTime,R.id.llSearch})
    void onClick(View v) {
        switch (v.getId()) {
            // tvState gets a click listener, but its click does nothing.
            case R.id.tvState:
                break;
            case R.id.tvStartTime:

                   // Both date labels open the same picker with its range reset from
                   // DateUtils.inMonth() up to endTime. They differ only in calling selectStart or
                   // selectEnd before show.
                   pvTime.setStartTime(DateUtils.inMonth());
                pvTime.setEndTime(getEndTime());
                pvTime.selectStart();
                pvTime.show();
                //开始时间
                break;
            case R.id.tvEndTime:
                pvTime.setStartTime(DateUtils.inMonth());
                pvTime.setEndTime(getEndTime());
                pvTime.selectEnd();
                pvTime.show();
                //结束时间
                break;
            case R.id.llSearch:
                // The search screen's answer arrives in onActivityResult, which reacts only when
                // both the request code and the result code are 110.
                startActivityForResult(new Intent(getActivity(), SearchActivity_.class), 110);
                break;
        }
    }

    /**
     * Annotated to run on the UI thread, so the regrouping of groupList, which the adapter reads,
     * and the notify that follows both happen there, whatever thread the network callback uses.
     */
    @UiThread
    void sortTime(ArrayList<OrderEntity> contractsEntityArrayList) {
        getContractGroup(contractsEntityArrayList);
        showUi();
    }

    @UiThread
    void showUi(){
        myOrderAdapter.notifyDataSetChanged();
    }
    /**
     * 获取订单列表
     */
    private void getStateApply(String search,String atartTime,String endTime) {
        // The dialog shown here is closed in onFinish below. Dates are sent with dashes removed,
        // so a yyyy-MM-dd label becomes eight digits; plain reloads send an empty search
        // condition.
        LoadingUtils.init(getActivity()).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/orderBind/getOrderList")
                .addRequestParams("condition", search)
                .addRequestParams("userName", SharedPreferencesUtils.init().getUserName())
                .addRequestParams("beginTime", atartTime.replaceAll("-", ""))
                .addRequestParams("endTime", endTime.replaceAll("-", ""))
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String resultBody) {
                        // The body is parsed as a JSON array of OrderEntity; a null or empty
                        // result clears the groups and shows a toast instead of regrouping.
                        ArrayList<OrderEntity> contractsEntityArrayList = new Gson().fromJson(resultBody, new TypeToken<List<OrderEntity>>() {
                        }.getType());

                        if (contractsEntityArrayList != null && contractsEntityArrayList.size() != 0) {
                           sortTime(contractsEntityArrayList);
                        } else {
                            groupList.clear();
                            myOrderAdapter.notifyDataSetChanged();
                            prlvApplyList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                            ToastUtil.showShortToast(getActivity(), R.string.pull_to_refruse_ok);
                        }
                        // View fields are set to null when the view is destroyed, so this guards a
                        // response arriving later. For non-empty results this can run before
                        // sortTime's posted regrouping.
                        if (prlvApplyList != null) {
                            prlvApplyList.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onError(Call call, String description) {
                        // On a server error the list is emptied and the server's description is
                        // shown.
                        groupList.clear();
                        myOrderAdapter.notifyDataSetChanged();
                        prlvApplyList.onRefreshComplete();
                        ToastUtil.showShortToast(getActivity(), description);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                    }

                    @Override
                    public void onFinish() {
                        LoadingUtils.init(getActivity()).stopLoadingDialog();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 日期排序
     *
     * @param applyList 列表
     */
    private void getContractGroup(ArrayList<OrderEntity> applyList) {
        // Clearing first means old groups never survive, even when applyList is null.
        groupList.clear();
        if (applyList == null) {
            return;
        }
        // Each item is compared only with the last group's key, so equal keys merge only when the
        // sort leaves them adjacent. Keys A, A, B give two groups [A, A] and [B]; A, B, A would
        // give three.
        Collections.sort(applyList, new DateOrderComparator());
        for (int i = 0; i < applyList.size(); i++) {
            if (groupList.size() == 0) {
                // This branch runs only at i == 0, so get(0) is the current item.
                createGroupItem(applyList.get(0));
            } else {
                OrderStateGroupEntity lastGroup = groupList.get(groupList.size() - 1);
                OrderEntity orderEntity = applyList.get(i);
                // The key is the first eight characters of createTime; a createTime shorter than
                // eight characters makes substring throw StringIndexOutOfBoundsException.
                if (lastGroup.getDateTime().equals(orderEntity.getCreateTime().substring(0, 8))) {
                    lastGroup.getOrderEntityList().add(orderEntity);
                } else {
                    createGroupItem(orderEntity);
                }
            }

        }
    }

    /**
     * 新建日期分组
     *
     * @param orderEntity 实体类
     */
    private void createGroupItem(OrderEntity orderEntity) {
        OrderStateGroupEntity groupItem = new OrderStateGroupEntity();
        groupItem.setOrderEntityList(new ArrayList<OrderEntity>());
        groupItem.getOrderEntityList().add(orderEntity);
        // Must use the same substring as getContractGroup, or later items would never match this
        // group's key.
        groupItem.setDateTime(orderEntity.getCreateTime().substring(0, 8));
        groupList.add(groupItem);
    }
    private void showDialog() {
        // The range starts as today on both ends; onClick resets it before each show.
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        //控制时间范围
        Date date = new Date();
        pvTime.setTime(date);
        pvTime.setStartTime(DateUtils.getTime(date,"yyyy-MM-dd"));
        pvTime.setEndTime(DateUtils.getTime(date,"yyyy-MM-dd"));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(String startTimeData, String endTimeDate) {


                // Writing both values into the labels makes later pull-downs and searches reuse
                // the chosen range.
                tvStartTime.setText(startTimeData);
                tvEndTime.setText(endTimeDate);
                prlvApplyList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                // Reloads at once, with no search text.
                getStateApply("", startTimeData, endTimeDate);

            }

        });
    }
    private String getEndTime(){
        return endTime;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 110; any other result, including a cancelled search, leaves the list
        // unchanged.
        if (requestCode == 110 && resultCode == 110) {
            getStateApply(data.getStringExtra("searchName"),tvStartTime.getText().toString(),tvEndTime.getText().toString());
        }
    }

    @Override
    public void onDestroy() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        super.onDestroy();
    }
}
