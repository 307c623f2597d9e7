/*
 * Shows a paged list of FPRegisterBean rows for one type, with pull-to-refresh and load-more
 * through SwipeToLoadLayout. page holds the next page to request and advances only when a page
 * comes back non-empty. condition is the search filter: onLoadData sets it, while refresh and
 * going invisible clear it. The model reports back through getCompInfoSuccess, onError and
 * onFinish, and onFinish stops both loading indicators. Only type "0" loads when its view is
 * built; other types wait for a refresh or for onLoadData.
 */
package com.cysato.taimengbao.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cysato.base.BaseAppFragment;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.FPRegisterItemAdapter;
import com.cysato.taimengbao.entity.fp.FPRegisterBean;
import com.cysato.taimengbao.model.fp.FPRegisterActivityContract;
import com.cysato.taimengbao.model.fp.FPRegisterActivityModelImpl;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.List;

/**
 * description：反欺诈fragment 登记中等中复用ui
 */

public class FPRegisterFragment extends BaseAppFragment implements FPRegisterActivityContract.RegisterInfoCallBack, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView rvFPRegister;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private FPRegisterItemAdapter adapter;
    private FPRegisterActivityModelImpl model;

    /**
     * Read from the arguments in initBaseData; it stays "" when no arguments are set.
     */
    private String type = "";

    /**
     * One-based number of the next page to request.
     */
    private int page = 1;
    private boolean isVisible = false;
    private String condition = "";
    private boolean isFirstLoad = true;

    /**
     * The type is stored in the arguments bundle, so it is available again when the fragment is
     * recreated.
     */
    public static FPRegisterFragment newInstance(String type) {
        Bundle args = new Bundle();
        FPRegisterFragment fragment = new FPRegisterFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initModelImpl() {
        model = new FPRegisterActivityModelImpl(getActivity());
    }

    @Override
    protected void initBaseData() {
        if (getArguments() != null) {
            type = getArguments().getString("type", "");
        }
    }

    @Override
    protected void initView() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvFPRegister.setLayoutManager(manager);
        adapter = new FPRegisterItemAdapter(getActivity());
        rvFPRegister.setAdapter(adapter);
        // Only type "0" requests its first page here.
        if ("0".equals(type)) {
            condition = "";
            page = 1;
            model.getData(type, page, condition, this);
        }
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
    }

    @Override
    public void onEventMainThread(NoticeEvent msgEvent) {
        super.onEventMainThread(msgEvent);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        isVisible = true;

    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        isVisible = false;
        // Leaving the page clears the filter, so later refresh and load-more requests are sent
        // without it.
        condition = "";
    }

    @Override
    public void getCompInfoSuccess(List<FPRegisterBean> data) {
        // Example: page 1 returns 10 rows, which replace the list, and page becomes 2. Load-more
        // then returns 5 rows, which are appended, and page becomes 3. An empty result shows a
        // toast and does not change page.
        if (data.size() > 0) {
            if (page == 1) {
                adapter.setNewData(data);
            } else {
                adapter.setAddData(data);
            }
            page++;
        } else {
            // An empty first page still clears the old rows.
            if (page == 1) {
                adapter.setNewData(data);
            }
            ToastUtil.showShortToast(getActivity(), "没有查询到相关数据");
        }
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.showShortToast(mContext, errorMsg);
    }

    @Override
    public void onFinish() {
        // Both indicators are stopped, whichever action started the request.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        condition = "";
        page = 1;
        model.getData(type, page, condition, this);
    }

    /**
     * Starts a filtered search from page 1 and keeps the filter so that load-more continues with
     * it.
     */
    public void onLoadData(String conditionValue) {
        this.condition = conditionValue;
        page = 1;

        model.getData(type, page, conditionValue, this);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last non-empty one, with the current filter.
        model.getData(type, page, condition, this);
    }

    @Override
    protected int getResLayoutId() {
        // The layout must contain the swipe_target and swipeToLoadLayout ids that the view binding
        // looks up.
        return R.layout.fragment_fp_register;
    }

}
