/*
 * Shows a paged pull-to-refresh list of order rows, requested through CheckListControl with
 * queryType "5" on every call. initView wires the pull gestures, and initData, which needs the
 * list view from initView, binds the adapter to a shared row list and loads page 1. getData fills
 * one reused parameter map from its arguments, and its callbacks append parsed rows, close the
 * refresh indicator and move pageIndex back after a failed later page. The fragment listens on
 * EventBus only while visible, and a filter event replaces the filter fields, empties the rows and
 * requests page 1 again.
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

/**
 * 已确认身份
 */

public class ConfirmedOrdersFragment extends BaseOrdersFragment {
    private PullToRefreshListView listview;
    private View view;
    private CheckListControl checkListControl;
    private HashMap<String,String> parmas;
    private CardStatusAdapter adapter;
    /**
     * The adapter holds this same list object, so data.addAll or data.clear followed by
     * notifyDataSetChanged updates the screen.
     */
    private List<ICBCOrderListEntity.DataBean> data;
    private static ConfirmedOrdersFragment confirmedOrdersFragment;
    /**
     * The active filter is kept in startTime, endTime, verificationCount and condition, and
     * pull-up requests reuse it. The other four fields hold the raw filter event values, and area1
     * is only logged.
     */
    private String startTime,endTime,verificationCount,condition,time11,time21,cardTime1,area1;
    private final String queryType="5";
    /**
     * pageIndex counts the last page asked for. Starting from 1, a pull-up sends pageIndex "2"
     * with pageSize "10".
     */
    private int pageSize = 10,pageIndex = 1;
    //获取fragment的单例对象
    public static ConfirmedOrdersFragment getInstance(){
        if (confirmedOrdersFragment == null) {
            confirmedOrdersFragment = new ConfirmedOrdersFragment();
        }
        return confirmedOrdersFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventBus.getDefault().register(this);  //注册eventbus
        } else{
            EventBus.getDefault().unregister(this);//反注册eventbus
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (confirmedOrdersFragment == this) {
            confirmedOrdersFragment = null;
        }
    }

    @Override
    public View initView() {
        view = View.inflate(mActivity, R.layout.fragment_all_orders, null);
        listview = (PullToRefreshListView) view.findViewById(R.id.listview);
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        // The (false, true) proxy is the bottom loading layout and the (true, false) proxy the top
        // one. Both get the refreshing label, but only the bottom gets the pull label.
        listview.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refruse));
        listview.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refruse));
        listview.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refruse_loadMore));
        listview.setOnRefreshListener(new PullToRefreshBase
                .OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down discards the filter set by the last event together with the rows
                // already shown.
                startTime = endTime = verificationCount = condition = "";
                pageIndex = 1;
                if (data != null && data.size()>0){
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                getData(queryType,startTime,endTime,verificationCount,condition,pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request. If the request fails, the failure
                // callbacks lower pageIndex again, so the next pull-up repeats this page.
                pageIndex++;
                getData(queryType,startTime,endTime,verificationCount,condition,pageIndex);
            }
        });
        return view;
    }

    @Override
    public void initData() {
        condition = verificationCount = endTime = startTime = "";
        pageIndex = 1;
        checkListControl = new CheckListControl(getActivity());
        parmas = new HashMap<>();
        data = new ArrayList<>();
        adapter = new CardStatusAdapter(getActivity(),data);
        listview.setAdapter(adapter);
        getData(queryType,startTime,endTime,verificationCount,condition,pageIndex);

    }

    /**
     *
     * @param queryType  标志订单列表的状态
     * @param startTime  起始时间
     * @param endTime  结束时间
     * @param verificationCount  进件编号
     * @param condition   搜索条件
     * @param pageIndex  pageNumber
     */
    private void getData(String queryType, String startTime, String endTime, String verificationCount, String condition, int pageIndex){
        // Here the parameters shadow the fields of the same names. Every key of parmas is
        // rewritten, so the shared map carries only this call's values.
        LoadingUtils.init(getActivity()).startLoadingDialog();
        parmas.put("queryType",queryType);
        parmas.put("startTime",startTime);
        parmas.put("endTime",endTime);
        parmas.put("verificationCount",verificationCount);
        parmas.put("condition", condition);
        parmas.put("pageIndex",String.valueOf(pageIndex));
        parmas.put("pageSize",String.valueOf(pageSize));
        checkListControl.getData(parmas, new CheckListCallBack() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                // Gson maps the JSON reply onto ICBCOrderListEntity. Rows are appended only when
                // its data list is non-empty.
                ICBCOrderListEntity dataList = gson.fromJson(response,ICBCOrderListEntity.class);
                List<ICBCOrderListEntity.DataBean> data1 = dataList.getData();
                // The adapter set in initData already holds this list, so notifyDataSetChanged is
                // enough to show the new rows.
                if (data1  != null && data1.size() >0) {
                    data.addAll(data1);
                    adapter.notifyDataSetChanged();
                }
                // The refresh indicator is closed 1000 ms after the response is shown.
                listview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onError(String error) {
                LogUtils.e("error = "+error);
                ToastUtil.showShortToast(getActivity(),error);
                // The pageIndex parameter shadows the field, so the field is reached through
                // ConfirmedOrdersFragment.this. After a failed page 3 the field becomes 2 whatever
                // it held meanwhile, and the next pull-up asks for page 3 again.
                if (pageIndex > 1) {
                    ConfirmedOrdersFragment.this.pageIndex = pageIndex - 1;
                }
                listview.onRefreshComplete();
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.showShortToast(getActivity(),e.toString());
                // The same rollback as onError applies, so a failed page-2 request sets the field
                // back to 1.
                if (pageIndex > 1) {
                    ConfirmedOrdersFragment.this.pageIndex = pageIndex - 1;
                }
                listview.onRefreshComplete();
            }

            @Override
            public void onFinish() {
                LogUtils.e("onFinish ");
                // This closes the loading dialog that getData opened before the request.
                LoadingUtils.init(getActivity()).stopLoadingDialog();
            }
        });
    }
    //fragment在显示的时候收到 eventBus 返回的筛选字段 做筛选
    @Subscribe
    public void onEventMainThread(Event.MapEvent event){
        Map<String, String> map = event.strings;
        time11 = map.get("time11");
        time21 = map.get("time21");
        cardTime1 = map.get("cardTime1");
        area1 = map.get("area1");
        condition = map.get("condition");
        startTime = time11;
        endTime = time21;
        verificationCount = cardTime1;
        pageIndex = 1;
        // Old rows are cleared before the filtered request. pageIndex is reset here, so page 1
        // is requested.
        if (data != null && data.size()>0){
            data.clear();
            adapter.notifyDataSetChanged();
        }
        /**
         * queryType 列表的状态
         *  startTime 起始时间
         *  endTime 结束时间
         *  verificationCount 进件卡号
         *  condition 搜索条件
         *  pageIndex 页码
         */
        getData(queryType,time11,time21,cardTime1,condition,pageIndex);
        LogUtils.e("time2 = "+time11+"\ntime2 = "+time21+"\ncardTime2 = "+cardTime1+"\narea2 = "+area1);
    }
}
