/*
 * Subclass of MyOrderFragment that supplies view lookup, click wiring and UI-thread dispatch.
 * onCreate registers this object with its own OnViewChangedNotifier, and onCreateView keeps the
 * root view. onViewCreated then fires the notifier, whose onViewChanged looks up each view by id,
 * attaches click listeners that forward to onClick, and finally calls init(). sortTime and showUi
 * are overridden to post the parent's version to the UI thread. onDestroyView drops the root and
 * view references, and instances are made through builder().
 */
package com.cysato.taimengbao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.OrderEntity;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyOrderFragment_ extends MyOrderFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and the parent's onCreate, so the
        // registration lands on this fragment's notifier; the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no root (before onCreateView or after onDestroyView) every lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept if it returned one; otherwise the layout is inflated without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_my_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, MyOrderFragment code that still runs, such as a late network response, sees
        // these fields as null.
        contentView_ = null;
        tvState = null;
        tvStartTime = null;
        tvEndTime = null;
        prlvApplyList = null;
        vLine = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so the views are bound and init() runs only once
        // the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyOrderFragment_.FragmentBuilder_ builder() {
        return new MyOrderFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvState = ((TextView) hasViews.internalFindViewById(R.id.tvState));
        tvStartTime = ((TextView) hasViews.internalFindViewById(R.id.tvStartTime));
        tvEndTime = ((TextView) hasViews.internalFindViewById(R.id.tvEndTime));
        prlvApplyList = ((PullToRefreshPinnedHeaderListView) hasViews.internalFindViewById(R.id.prlvApplyList));
        vLine = hasViews.internalFindViewById(R.id.vLine);
        // llSearch has no field and is looked up only to attach its listener; each listener below
        // is attached only if its view was found.
        View view_find = hasViews.internalFindViewById(R.id.llSearch);
        if (tvStartTime!= null) {
            tvStartTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderFragment_.this.onClick(view);
                }

            }
            );
        }
        if (tvEndTime!= null) {
            tvEndTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderFragment_.this.onClick(view);
                }

            }
            );
        }
        if (tvState!= null) {
            tvState.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderFragment_.this.onClick(view);
                }

            }
            );
        }
        if (view_find!= null) {
            view_find.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderFragment_.this.onClick(view);
                }

            }
            );
        }
        // init runs last, so every field is set before initView and the first load use them.
        init();
    }

    @Override
    void showUi() {
        // Posts with zero delay under an empty id; the parent's notifyDataSetChanged then runs on
        // the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyOrderFragment_.super.showUi();
            }

        }
        , 0L);
    }

    @Override
    void sortTime(final ArrayList<OrderEntity> contractsEntityArrayList) {
        // The list is final so the Runnable can capture it; the regrouping runs later on the UI
        // thread, not inside the caller.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyOrderFragment_.super.sortTime(contractsEntityArrayList);
            }

        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyOrderFragment_.FragmentBuilder_, MyOrderFragment>
    {


        @Override
        public MyOrderFragment build() {
            // build returns this subclass so the binding and dispatch above take effect; the
            // builder's args become the fragment's arguments.
            MyOrderFragment_ fragment_ = new MyOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
