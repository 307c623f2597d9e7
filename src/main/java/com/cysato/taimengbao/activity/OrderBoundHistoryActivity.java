/*
 * Shows the user's order-binding history as lists grouped by the first eight characters of each
 * record's creation time. After the views are bound, init sets up the adapter and pull-to-refresh
 * and requests every record with an empty condition. Pulling down repeats that request, and a
 * search screen opened with request code 110 can return a searchName to request again with it. A
 * successful response is parsed by Gson, sorted and regrouped into groupList, and then the adapter
 * is told to redraw. groupList is filled in place after initView and never replaced.
 */
package com.cysato.taimengbao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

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
import com.cysato.taimengbao.adapter.OrderBoundHitoryAdapter;
import com.cysato.taimengbao.entity.OrderBoundHistoryEntity;
import com.cysato.taimengbao.entity.OrderBoundHistoryStateGroupEntity;
import com.cysato.taimengbao.utils.DateOrderBoundHistoryComparator;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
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

@EActivity(R.layout.activity_order_bind_history)
public class OrderBoundHistoryActivity extends BaseActivity {

    @ViewById
    ImageView ivBack;
    @ViewById
    PullToRefreshPinnedHeaderListView prlvApplyList;

    /**
     * Date groups shown by the adapter; getContractGroup clears and rebuilds them, and onError
     * only clears them.
     */
    private ArrayList<OrderBoundHistoryStateGroupEntity> groupList;
    private OrderBoundHitoryAdapter mContractsApplyAdapter;

    @AfterViews
    void init() {
        // initView must finish before getStateApply, because the request callbacks touch
        // groupList, the adapter and the list view.
        initView();
        getStateApply("");
    }

    private void initView() {
        groupList = new ArrayList<>();
        mContractsApplyAdapter = new OrderBoundHitoryAdapter(this);
        mContractsApplyAdapter.setContractstatelist(groupList);
        prlvApplyList.setAdapter(mContractsApplyAdapter);
        initPullToRefresh();
    }

    private void initPullToRefresh() {
        // Only pull-down is enabled, and onPullDownToRefresh sets the same mode again; pull-up
        // simply ends the refresh without loading anything.
        prlvApplyList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        prlvApplyList.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<PinnedHeaderListView> refreshView) {
                        prlvApplyList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                        getStateApply("");
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<PinnedHeaderListView> refreshView) {
                        prlvApplyList.onRefreshComplete();
                    }
                });
        prlvApplyList.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel(getString(R.string.pull_to_refruse));
        prlvApplyList.getLoadingLayoutProxy(true, false)
                .setRefreshingLabel(getString(R.string.pull_to_refruse));
        prlvApplyList.getLoadingLayoutProxy(false, true)
                .setPullLabel(getString(R.string.pull_to_refruse_loadMore));
    }

    @Click({R.id.ivSearch,R.id.ivBack})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                // Request code 110 is the value onActivityResult matches to read the search term
                // back.
                startActivityForResult(new Intent(OrderBoundHistoryActivity.this,SearchActivity_.class),110);
                break;
            default:
                break;
        }
    }

    /**
     * Grouping and redraw run on the UI thread, so groupList is rebuilt on the same thread that
     * draws it.
     */
    @UiThread
    void sortTime(ArrayList<OrderBoundHistoryEntity> entity) {
        getContractGroup(entity);
        showUi();
    }

    @UiThread
    void showUi() {
        mContractsApplyAdapter.notifyDataSetChanged();
    }

    private void getStateApply(String searchName) {
        // The loading dialog opened here is closed in onFinish.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://api.example/orderBind/getOrderHistory").addRequestParams("condition",searchName)
                .addRequestParams("userName", SharedPreferencesUtils.init().getUserName()).get(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String result) {
                // Gson builds an ArrayList for a List type, which this ArrayList assignment relies
                // on; a JSON null gives null.
                ArrayList<OrderBoundHistoryEntity> entity = new Gson().fromJson(result,new TypeToken<List<OrderBoundHistoryEntity>>(){}.getType());
                // Null or empty data only ends the refresh and shows a toast; the groups already
                // on screen stay as they were.
                if (entity != null && entity.size() != 0) {
                    sortTime(entity);
                } else {
                    prlvApplyList.onRefreshComplete();
                    prlvApplyList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                    ToastUtil.showShortToast(OrderBoundHistoryActivity.this,
                            R.string.pull_to_refruse_ok);
                }
            }

            @Override
            public void onError(Call call, String result) {
                // Only this exact message empties the list; any other error text leaves the old
                // groups and is just shown as a toast.
                if(result.equals("无记录")){
                    groupList.clear();
                    mContractsApplyAdapter.notifyDataSetChanged();
                }
                ToastUtil.showShortToast(OrderBoundHistoryActivity.this,result);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }

            @Override
            public void onFinish() {
                prlvApplyList.onRefreshComplete();
                LoadingUtils.init(OrderBoundHistoryActivity.this).stopLoadingDialog();
            }
        });
    }

    private void getContractGroup(ArrayList<OrderBoundHistoryEntity> entities) {
        // Clearing first means a null list leaves no groups, and a new result replaces the old
        // groups rather than adding to them.
        groupList.clear();
        if (entities == null)
            return;
        // 排序

        Collections.sort(entities, new DateOrderBoundHistoryComparator());
        for (int i = 0; i < entities.size(); i++) {
            // The first pass uses entities.get(0), which is entities.get(i) at i = 0. Example:
            // keys P, P, Q in sorted order give group P with two entries, then group Q with one.
            if (groupList.size() == 0) {
                createGroupItem(entities.get(0));
            } else {
                OrderBoundHistoryStateGroupEntity group = groupList.get(groupList
                        .size() - 1);
                OrderBoundHistoryEntity contractsEntity = entities.get(i);
                if (group.getDateTime().equals(
                        contractsEntity.getCreateTime().substring(0, 8))) {
                    group.getOrderBoundHistoryEntityArrayList()
                            .add(contractsEntity);
                } else {
                    createGroupItem(contractsEntity);
                }
            }
        }
    }

    /**
     * Starts a new group holding just this entity, keyed the same way as the comparison in
     * getContractGroup, and appends it as the last group.
     */
    private void createGroupItem(OrderBoundHistoryEntity entity) {
        OrderBoundHistoryStateGroupEntity group = new OrderBoundHistoryStateGroupEntity();
        group.setOrderBoundHistoryEntityArrayList(new ArrayList<OrderBoundHistoryEntity>());
        group.getOrderBoundHistoryEntityArrayList().add(entity);
        group.setDateTime(entity.getCreateTime().substring(0, 8));
        groupList.add(group);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 110; data is then read without a null check, so the search screen
        // must return an Intent with that result.
        if(requestCode == 110 && resultCode == 110){
            getStateApply(data.getStringExtra("searchName"));
        }
    }
}
