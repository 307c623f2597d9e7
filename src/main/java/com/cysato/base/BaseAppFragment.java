/*
 * Fragment base that inflates getResLayoutId, binds ButterKnife, runs initModelImpl, initBaseData
 * and initView, and registers with EventBus, all in onCreateView. onDestroyView undoes the binding
 * and the registration. Two flags drive lazy loading: isViewPrepared is set once the activity is
 * created, and isLazyLoaded is set once lazyLoadData has run. Both flags reset when the view is
 * destroyed, so a rebuilt view loads again.
 */
package com.cysato.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysato.events.NoticeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * @describtion Fragment 基类：按 getResLayoutId 创建视图并绑定 ButterKnife，之后依次调用
 * initModelImpl、initBaseData、initView；可见性变化时回调 onVisible / onInVisible，
 * 视图建好后第一次可见时回调 lazyLoadData（懒加载）；通过 onEventMainThread 接收 NoticeEvent
 */
public abstract class BaseAppFragment extends Fragment {

    protected Context mContext;

    protected Activity mActivity;

    private Unbinder unbinder;

    /**
     * 视图是否已经创建
     */
    private boolean isViewPrepared;

    /**
     * 本次视图是否已经懒加载过
     */
    private boolean isLazyLoaded;

    /**
     * 页面布局
     */
    protected abstract int getResLayoutId();

    /**
     * 创建页面用到的 model
     */
    protected abstract void initModelImpl();

    /**
     * 读取 arguments 等页面数据
     */
    protected abstract void initBaseData();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getResLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initModelImpl();
        initBaseData();
        initView();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewPrepared = true;
        // Handles a fragment that was already marked visible before its view existed, when the
        // earlier onVisible call did nothing.
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView. In that case onInVisible runs without a view,
        // and a load requested by onVisible waits for onActivityCreated.
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInVisible();
        }
    }

    /**
     * 页面可见：视图已建好且还没加载过时懒加载
     */
    protected void onVisible() {
        // Trace: a visible hint before the view exists does nothing, then onActivityCreated loads
        // once. Later hide and show hints skip the load until onDestroyView clears both flags.
        if (isViewPrepared && !isLazyLoaded) {
            isLazyLoaded = true;
            lazyLoadData();
        }
    }

    /**
     * 页面不可见
     */
    protected void onInVisible() {
    }

    /**
     * 懒加载数据，视图建好后第一次可见时调用
     */
    protected void lazyLoadData() {
    }

    /**
     * 接收 EventBus 发出的 NoticeEvent，子类重写后按 event.tag 处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeEvent event) {
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        isViewPrepared = false;
        isLazyLoaded = false;
        super.onDestroyView();
    }
}
