/*
 * Shows a paged, pull-to-refresh list of whiteLoginListBean items fetched through
 * WhiteLoginListActivityModelImpl for the type given in the arguments. Every request passes type,
 * the current page and a search condition, and the model replies through getCompInfoSuccess,
 * onError and onFinish. getCompInfoSuccess replaces the list on page 1, appends otherwise, and
 * advances page only when items arrive. Refresh and onLoadData restart at page 1, while load-more
 * reuses the stored page and condition.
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
import com.cysato.taimengbao.adapter.whiteloginlist.WhiteLoginListAdapter;
import com.cysato.taimengbao.entity.whiteloginlist.whiteLoginListBean;
import com.cysato.taimengbao.model.whiteloginlist.WhiteLoginListActivityContract;
import com.cysato.taimengbao.model.whiteloginlist.WhiteLoginListActivityModelImpl;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.List;

public class WhiteLoginListFragment extends BaseAppFragment implements WhiteLoginListActivityContract.RegisterInfoCallBack, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView rvFPRegister;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private WhiteLoginListAdapter adapter;
    private WhiteLoginListActivityModelImpl model;

    private String type = "";
    /**
     * page is the number of the next page to request, not the last one shown.
     */
    private int page = 1;
    /**
     * isVisible is set by onVisible and onInVisible but never read in this class.
     */
    private boolean isVisible = false;
    /**
     * condition is the search filter sent with each request. It is cleared by refresh and when the
     * fragment is hidden.
     */
    private String condition = "";
    private boolean isFirstLoad = true;

    public static WhiteLoginListFragment newInstance(String type) {
        Bundle args = new Bundle();
        WhiteLoginListFragment fragment = new WhiteLoginListFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.fragment_fp_register;
    }

    @Override
    protected void initModelImpl() {
        model = new WhiteLoginListActivityModelImpl(getActivity());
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
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvFPRegister.setLayoutManager(manager);
        adapter = new WhiteLoginListAdapter(getActivity());
        rvFPRegister.setAdapter(adapter);
        // this list type loads right away
        if ("7001000".equals(type)) {
            page = 1;
            model.getData(type, page, condition, this);
        }
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
    }

    @Override
    public void onEventMainThread(NoticeEvent msg) {
        super.onEventMainThread(msg);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        this.isVisible = true;
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        isVisible = false;
        // Hiding clears the filter but keeps page, so a later load-more continues the page count
        // without any filter.
        condition = "";
    }

    @Override
    public void getCompInfoSuccess(List<whiteLoginListBean> data) {
        // Example: refresh sets page 1, and ten items arrive, replacing the list so page becomes
        // 2. Load-more then appends ten items and page becomes 3. An empty reply only shows a
        // toast, so page stays 3 and is asked for again.
        if (page == 1) {
            adapter.setNewData(data);
        } else {
            adapter.setAddData(data);
        }
        if (data.size() > 0) {
            page++;
        } else {
            ToastUtil.showShortToast(getActivity(), "没有查询到相关数据");
        }
    }

    @Override
    public void onError(final String error) {
        ToastUtil.showShortToast(mContext, error);
    }

    @Override
    public void onFinish() {
        // Both indicators are stopped because onFinish does not know whether a refresh or a
        // load-more started the request.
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
     * Entry point for a search. It stores the new condition and restarts at page 1, so the results
     * replace the current list.
     */
    public void onLoadData(String condition) {
        this.condition = condition;
        page = 1;
        model.getData(type, page, condition, this);
    }

    @Override
    public void onLoadMore() {
        // Uses the stored page and condition, so it continues whichever query ran last.
        model.getData(type, page, condition, this);
    }
}
