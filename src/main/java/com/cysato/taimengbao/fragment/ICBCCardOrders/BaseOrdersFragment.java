/*
 * Base class for order fragments: it keeps the host activity from onCreate, copies the fragment's
 * visible hint into a flag, and builds its view by calling the subclass's initView from
 * onCreateView. Subclasses must supply initView and initData; this class never calls initData
 * itself.
 */
package com.cysato.taimengbao.fragment.ICBCCardOrders;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.utils.LogUtils;

public abstract class BaseOrdersFragment extends BaseFragment {

    public Activity mActivity;
    public View view;
    /**
     * Static, so all instances and subclasses share one flag, and it holds the hint from whichever
     * fragment last had setUserVisibleHint called.
     */
    public static boolean isVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    /**
     * 记录当前fragment是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint();
    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 实例化view
     */
    public abstract View initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.d("初始化view  --------------");
        view = initView();
        return view;
    }

}
