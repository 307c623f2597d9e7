/*
 * Shows a history list fetched from the server in a pull-to-refresh view, grouped by day. init
 * sets up the adapter over groupList and loads with an empty condition. A pull down reloads the
 * same way, and the search screen started with request code 110 returns a name that becomes the
 * condition. Each response is parsed into orders, sorted with DateOrderComparator and split into
 * groups keyed on the first eight characters of the creation time, and then the adapter redraws.
 * groupList is the one list the adapter reads, so it is cleared and refilled in place rather than
 * replaced.
 */
package com.cysato.taimengbao.activity.gps_invite;

import android.content.Intent;
import android.view.View;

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
import com.cysato.taimengbao.utils.DateOrderComparator;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 描述：历史邀约记录界面
 */

@EActivity(R.layout.activity_gps_invite_history)
public class GPSInviteHistoryActivity extends BaseActivity {

    @ViewById
    PullToRefreshPinnedHeaderListView prlvApplyList;
    /**
     * The adapter keeps this instance, so it must only be cleared and refilled, never reassigned.
     */
    private ArrayList<OrderStateGroupEntity> groupList;
    private MyOrderAdapter mContractsApplyAdapter;

    @AfterViews
    void init(){
        initView();

        getStateApply("");
    }

    private void initView() {
        //分组显示
        groupList = new ArrayList<OrderStateGroupEntity>();
        mContractsApplyAdapter = new MyOrderAdapter(GPSInviteHistoryActivity.this);
        mContractsApplyAdapter.setType(2);
        mContractsApplyAdapter.setContractstatelist(groupList);
        prlvApplyList.setAdapter(mContractsApplyAdapter);

        //初始化下拉刷新的ListView控件
        initPullToRefresh();
    }

    /**
     * 初始化下拉刷新的ListView控件
     */
    private void initPullToRefresh() {
        // Only pull-down is enabled; the pull-up handler just ends the refresh indicator.
        prlvApplyList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        prlvApplyList
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<PinnedHeaderListView> refreshView) {
                        // Reloads with an empty condition, which drops any earlier search filter.
                        prlvApplyList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                        getStateApply("");
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<PinnedHeaderListView> refreshView) {
                        prlvApplyList.onRefreshComplete();
                    }
                });

        // The first proxy call labels the bottom layout and the second the top; the pull label is
        // set only for the bottom.
        prlvApplyList.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                this.getString(R.string.pull_to_refruse));
        prlvApplyList.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                this.getString(R.string.pull_to_refruse));
        prlvApplyList.getLoadingLayoutProxy(false, true).setPullLabel(
                this.getString(R.string.pull_to_refruse_loadMore));
    }

    @Click({R.id.ivBack,R.id.ivSearch})
    void onClick(View v){
        switch (v.getId()){
            case R.id.ivBack:
                finish();

                break;
            case R.id.ivSearch:
                startActivityForResult(new Intent(this, SearchActivity_.class), 110);

                break;
        }
    }

    /**
     * 分组排序全部订单
     *
     */
    @UiThread
    void sortTime(ArrayList<OrderEntity> entlist) {
        // Runs on the UI thread, so sorting and grouping fill groupList on the same thread that
        // the adapter reads it from.
        getContractGroup(entlist);
        showUi();
    }

    @UiThread
    void showUi() {
        mContractsApplyAdapter.notifyDataSetChanged();
    }

    /**
     * Every load shows the loading dialog, which onFinish closes together with the refresh
     * indicator.
     */
    private void getStateApply(final String name) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("https://server.example/gpsConvention/getGpsHistory")
                .addRequestParams("condition",name)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        List<OrderEntity> entlist = new Gson().fromJson(response, new TypeToken<List<OrderEntity>>() {

                        }.getType());
                        // A null or empty result leaves groupList untouched, so the previous rows
                        // stay on screen and only a toast reports it.
                        if (entlist == null || entlist.size() == 0) {
                            prlvApplyList.onRefreshComplete();
                            prlvApplyList
                                    .setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                            ToastUtil.showShortToast(GPSInviteHistoryActivity.this, R.string.pull_to_refruse_ok);
                        } else {
                            // The cast holds because Gson builds an ArrayList when asked for a
                            // List type.
                            ArrayList<OrderEntity> entlistsearch = (ArrayList<OrderEntity>) entlist;
                            sortTime(entlistsearch);
                        }
                    }

                    @Override
                    public void onError(Call call, String strerror) {
                        // Only this exact error text clears the list; any other error keeps the
                        // old rows and just shows the text.
                        if (strerror.equals("查询无记录")) {
                            groupList.clear();
                            mContractsApplyAdapter.notifyDataSetChanged();
                        }
                        ToastUtil.showShortToast(GPSInviteHistoryActivity.this, strerror);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                    }

                    @Override
                    public void onFinish() {
                        prlvApplyList.onRefreshComplete();
                        LoadingUtils.init(GPSInviteHistoryActivity.this).stopLoadingDialog();
                    }
                });
    }

    /**
     * 分组
     */
    private void getContractGroup(ArrayList<OrderEntity> entlistsearch) {
        // Cleared first, so a null input leaves an empty list rather than stale groups.
        groupList.clear();

        if (entlistsearch == null) { // 筛选无数据时
            return;
        }

        Collections.sort(entlistsearch, new DateOrderComparator());

        // Only the last group is compared, so grouping relies on the sort placing same-day orders
        // next to each other. Keys A, A, B, A would give three groups: A with two orders, then B,
        // then A again.
        for (int i = 0; i < entlistsearch.size(); i++) {
            if (groupList.size() == 0) {
                // groupList is empty only when i is 0, so index 0 here is the current order.
                createGroupItem(entlistsearch.get(0));
            } else {
                // 不是第一条，和上面的时间比较进行比较。
                OrderStateGroupEntity group = groupList
                        .get(groupList.size() - 1);
                // Every creation time must have at least eight characters, otherwise the substring
                // call below throws.
                OrderEntity child = entlistsearch.get(i);
                // 判断是否同一个组
                if (group.getDateTime().equals(
                        child.getCreateTime().substring(0, 8))) {
                    // 同一天，添加到同一个组中
                    group.getOrderEntityList().add(entlistsearch.get(i));

                } else {
                    // 不同一天，创建新的小组
                    createGroupItem(entlistsearch.get(i));
                }
            }
        }
    }

    private void createGroupItem(OrderEntity order) {
        OrderStateGroupEntity group = new OrderStateGroupEntity();
        // 添加到统一管理的集合中。
        group.setOrderEntityList(new ArrayList<OrderEntity>());
        group.getOrderEntityList().add(order);
        // The group key is the same eight-character prefix that the loop compares against.
        group.setDateTime(order.getCreateTime().substring(0, 8));
        groupList.add(group);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 110: the request code matches the search start above, and any other
        // result leaves the list unchanged. When both match, data must be non-null.
        if (requestCode == 110 && resultCode == 110) {
            String name = data.getStringExtra("searchName");
            getStateApply(name);
        }
    }
}
