/*
 * Shows a paged list of card orders whose query type is fixed at "2", loaded through
 * CheckListControl and parsed with Gson into ICBCOrderListEntity items for CardStatusAdapter in a
 * PullToRefreshListView. initView has to run first, then initData creates the control, the
 * parameter map and the row list and requests page 1. Every request goes through getData, called
 * on pull-down (filters cleared, page 1), on pull-up (next page, stored filter kept) and on an
 * EventBus MapEvent (new filter stored, page 1). The fragment registers for events only while
 * visible. A failed request rolls the page number back only if no other request has changed it
 * since.
 */
package com.cysato.taimengbao.fragment.ICBCCardOrders.implement;

import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.events.Event;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.icbc.CardStatusAdapter;
import com.cysato.taimengbao.control.ICBCcardlist.CheckListCallBack;
import com.cysato.taimengbao.control.ICBCcardlist.CheckListControl;
import com.cysato.taimengbao.entity.icbc.ICBCOrderListEntity;
import com.cysato.taimengbao.fragment.ICBCCardOrders.BaseOrdersFragment;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WaitMailOrdersFragment extends BaseOrdersFragment {


    private View view;
    private PullToRefreshListView listview;
    private CheckListControl checkListControl;
    /**
     * One map reused by all requests; getData rewrites each of its seven keys before every call.
     */
    private HashMap<String, String> parmas;
    /**
     * Shared with the adapter built in initData, so changes here followed by notifyDataSetChanged
     * update the rows.
     */
    private List<ICBCOrderListEntity.DataBean> data;
    private CardStatusAdapter adapter;
    /**
     * Sent as "queryType" with every request and never changed.
     */
    private final String queryType = "2";
    private int pageSize = 10;
    /**
     * 1-based page number, raised by pull-up and reset to 1 by pull-down, initData and filter
     * events.
     */
    private int pageIndex = 1;
    /**
     * Hold the latest MapEvent values; area1 is only written to the log.
     */
    private String cardTime1, time11, time21, area1;
    private static WaitMailOrdersFragment waitMailOrdersFragment;

    public WaitMailOrdersFragment() {
    }

    /**
     * Returns one shared instance, created on the first call; later calls get the same fragment
     * and its state until that fragment is destroyed.
     */
    public static WaitMailOrdersFragment getInstance() {
        if (waitMailOrdersFragment == null)
            waitMailOrdersFragment = new WaitMailOrdersFragment();
        return waitMailOrdersFragment;
    }

    /**
     * Stored filter sent with each request; empty strings stand for no filter.
     */
    private String startTime = "";
    private String endTime = "";
    private String verificationCount = "";
    private String condition = "";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // While visible the fragment is registered, so filter events reach it only while the user
        // sees it.
        if (isVisibleToUser) {
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment may have been unregistered already when it was hidden, so registration is
        // checked before unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Resets the shared instance only when it still refers to this fragment.
        if (waitMailOrdersFragment == this) {
            waitMailOrdersFragment = null;
        }
    }

    @Override
    public View initView() {
        // listview is set here and must exist before initData attaches the adapter.
        view = View.inflate(mActivity, R.layout.fragment_all_orders, null);
        listview = (PullToRefreshListView) view.findViewById(R.id.listview);
        // 设置上下拉刷新模式
        listview.setMode(PullToRefreshBase.Mode.BOTH);

        // 设置刷新提示文字
        listview.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.pull_to_refruse));

        listview.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                getString(R.string.pull_to_refruse));

        listview.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.pull_to_refruse_loadMore));


        // Both gestures end in getData; only pull-down resets the page and the filters.
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                startTime = "";
                endTime = "";
                verificationCount = "";
                condition = "";
                pageIndex = 1;
                // Removing old rows first means page 1 replaces them rather than being added below
                // them.
                if (data != null && data.size() > 0) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                getData(queryType, startTime, endTime, verificationCount, condition, pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reuses the stored fields, which a filter event sets, so later pages keep its filter.
                pageIndex++;
                getData(queryType, startTime, endTime, verificationCount, condition, pageIndex);
            }
        });
        return view;
    }

    @Override
    public void initData() {
        condition = "";
        verificationCount = "";
        endTime = "";
        startTime = "";
        // Depends on initView having run; fresh list and adapter objects discard any earlier rows.
        checkListControl = new CheckListControl(getActivity());
        parmas = new HashMap<String, String>();
        data = new ArrayList<>();
        pageIndex = 1;
        adapter = new CardStatusAdapter(getActivity(), data);
        listview.setAdapter(adapter);
        getData(queryType, startTime, endTime, verificationCount, condition, pageIndex);
    }

    /**
     * pageIndex is final so the callbacks below can compare the page that was requested with the
     * field at the time the reply arrives.
     */
    private void getData(String queryType, String startTime, String endTime, String verificationCount, String condition, final int pageIndex) {
        // Closed again in onFinish.
        LoadingUtils.init(getActivity()).startLoadingDialog();
        parmas.put("queryType", queryType);
        parmas.put("startTime", startTime);
        parmas.put("endTime", endTime);
        parmas.put("verificationCount", verificationCount);
        parmas.put("condition", condition);
        parmas.put("pageIndex", String.valueOf(pageIndex));
        parmas.put("pageSize", String.valueOf(pageSize));
        checkListControl.getData(parmas, new CheckListCallBack() {
            @Override
            public void onSuccess(String result) {
                ICBCOrderListEntity icbcOrderListEntity = new Gson().fromJson(result, ICBCOrderListEntity.class);
                List<ICBCOrderListEntity.DataBean> dataList = icbcOrderListEntity.getData();
                // New items go after the existing rows and the indicator closes one second later;
                // a null or empty page adds nothing and closes it straight away.
                if (dataList != null && dataList.size() > 0){
                    data.addAll(dataList);
                    adapter.notifyDataSetChanged();
                    listview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listview.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    listview.onRefreshComplete();
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e("error = " + error);
                ToastUtil.showShortToast(getActivity(), error);
                // Rolls back only the request that is still current: a failed page 3 while the
                // field is 3 leaves it at 2, but if a pull-down has since set the field to 1, it
                // stays 1.
                if (pageIndex > 1 && WaitMailOrdersFragment.this.pageIndex == pageIndex)
                    WaitMailOrdersFragment.this.pageIndex--;
                listview.onRefreshComplete();
            }

            @Override
            public void onFailure(Exception ex) {
                ToastUtil.showShortToast(getActivity(), ex.toString());
                // Same guarded rollback as onError, for a request that ended with an exception.
                if (pageIndex > 1 && WaitMailOrdersFragment.this.pageIndex == pageIndex)
                    WaitMailOrdersFragment.this.pageIndex--;
                listview.onRefreshComplete();
            }

            @Override
            public void onFinish() {
                LogUtils.e("onFinish ");
                LoadingUtils.init(getActivity()).stopLoadingDialog();
            }
        });
    }

    /**
     * Handles a filter map sent on EventBus; missing keys come back as null and are stored and
     * sent unchanged.
     */
    @Subscribe
    public void onEventMainThread(Event.MapEvent mapEvent) {
        Map<String, String> infoMap = mapEvent.strings;
        time11 = infoMap.get("time11");
        time21 = infoMap.get("time21");
        cardTime1 = infoMap.get("cardTime1");
        area1 = infoMap.get("area1");
        condition = infoMap.get("condition");
        // Emptying the list makes the filtered page 1 the only content.
        if (data != null && data.size() > 0) {
            data.clear();
            adapter.notifyDataSetChanged();
        }
        pageIndex = 1;
        startTime = time11;
        endTime = time21;
        verificationCount = cardTime1;
        // Sends the new filter directly; the fields set just above hold the same values for later
        // pull-ups.
        getData(queryType, time11, time21, cardTime1, condition, pageIndex);
        LogUtils.e("time2 = " + time11 + "\ntime2 = " + time21 + "\ncardTime2 = " + cardTime1 + "\narea2 = " + area1);
    }


}
