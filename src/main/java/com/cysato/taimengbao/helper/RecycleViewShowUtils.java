/*
 * Static helpers set up a RecyclerView and push loaded pages into a BaseQuickAdapter. The three
 * init methods each make the list fixed-size, not nested-scrolling and not focusable, then give it
 * a vertical, horizontal or grid layout manager. setLoadDataResult applies a page of data
 * according to a load type, then sets the adapter's load-more state. The two empty-view getters
 * and the no-network getter return null.
 */
package com.cysato.taimengbao.helper;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public  class RecycleViewShowUtils {



    /**
     * 垂直方向
     */
    public static void initVerticalRecycle(Context context, RecyclerView recyclerView) {
        // A null view is ignored, so calling this with an unbound view does nothing.
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            // With nested scrolling off, the list moves with an enclosing scrolling parent instead
            // of scrolling on its own.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusable(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    /**
     * 水平方向
     */
    public static void initHorizanRecycle(Context context,RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusable(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            // The manager needs this change from its default vertical orientation before it is
            // attached.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }


    /**
     * 垂直网格方向
     * 多少竖
     */
    public static void initGridViewRecycle(Context context, RecyclerView recyclerView,int size) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        // size becomes the span count, so with size 3 each row of the vertical grid holds three
        // cells.
        recyclerView.setLayoutManager(new GridLayoutManager(context, size));
    }




    @NonNull
    public static View getEmptyView(Activity mContext, int icon, String hint) {
        return null;
    }

    @NonNull
    public static View getEmptyView(Activity mContext, String hint, int id) {
        return null;
    }

    @NonNull
    public static View getNoNetView(Activity mContext, String hint) {
        return null;
    }


    /**
     * 将获取下来的数据  给recycleview
     * @param baseQuickAdapter  适配器
     * @param list  数据
     * @param type  状态
     */
    public static void  setLoadDataResult(BaseQuickAdapter baseQuickAdapter, List list, int type) {
        // type picks the data step: a refresh replaces the list, a load-more success appends a
        // non-null page, and a load-more error only marks failure. Any other value changes no data
        // but still reaches the end-state check below.
        switch (type) {
            case LoadType.TYPE_REFRESH_SUCCESS://下拉刷新
                baseQuickAdapter.setNewData(list);
                break;
            case LoadType.TYPE_LOAD_MORE_SUCCESS://上拉加载
                if (list != null) {
                    baseQuickAdapter.addData(list);
                }
                break;
            case LoadType.TYPE_LOAD_MORE_ERROR:
                baseQuickAdapter.loadMoreFail();
                // Returning here skips the page-size check, so a failed page does not also
                // complete or end loading.
                return;
        }
        //列表item不少于10条时调用loadMoreComplete，否则调用loadMoreEnd(false)
        if (list != null && !list.isEmpty() && list.size() >= 10) {
            baseQuickAdapter.loadMoreComplete();
        } else {
            baseQuickAdapter.loadMoreEnd(false);
        }

    }





}
