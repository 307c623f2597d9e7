/*
 * Binds SalesPlanApplyFragment's annotated view fields and click handlers. onCreate registers this
 * object with its own notifier, and onCreateView inflates the layout when the base class returns
 * no view. onViewCreated fires the notifier, which calls onViewChanged to look up each view by id,
 * attach listeners that forward to onClick, and finally run init. onDestroyView clears every view
 * reference.
 */
package com.cysato.taimengbao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesPlanApplyFragment_ extends SalesPlanApplyFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that init_ registers into this object's notifier; the
        // previous one is restored afterwards so other objects keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when no content view is held.
        return (contentView_==null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the fragment layout only when the base class did not already supply a view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_plan_apply, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the old view tree be freed; onViewChanged binds them
        // again when a new view is created.
        contentView_ = null;
        tvStartTime = null;
        tvEndTime = null;
        tvTypeName = null;
        tvArea = null;
        tvCumulativeBudget = null;
        tvCumulativeActual = null;
        tvReachRate = null;
        llPlanHead = null;
        lvListView = null;
        cbGender = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the content view is set before onViewChanged looks up the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvStartTime = (TextView) hasViews.internalFindViewById(R.id.sales_search_TextView_startTime);
        tvEndTime = (TextView) hasViews.internalFindViewById(R.id.sales_search_TextView_endTime);
        tvTypeName = (TextView) hasViews.internalFindViewById(R.id.sales_search_TextView_typeName);
        tvArea = (TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_one);
        tvCumulativeBudget = (TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_two);
        tvCumulativeActual = (TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_three);
        tvReachRate = (TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_four);
        llPlanHead = (LinearLayout) hasViews.internalFindViewById(R.id.sales_plan_head);
        lvListView = (ListView) hasViews.internalFindViewById(R.id.sales_plan_ListView_list);
        cbGender = (CheckBox) hasViews.internalFindViewById(R.id.cbGender);
        {
            View view = hasViews.internalFindViewById(R.id.sales_search_LinearLayout_type);
            // Ids missing from the layout give null, so their listeners are skipped.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SalesPlanApplyFragment_.this.onClick(view);
                    }
                });
            }
        }
        if (tvStartTime != null) {
            tvStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesPlanApplyFragment_.this.onClick(view);
                }
            });
        }
        if (tvEndTime != null) {
            tvEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesPlanApplyFragment_.this.onClick(view);
                }
            });
        }
        // init runs last, after every field and listener is bound, because it uses cbGender,
        // lvListView and the text views.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SalesPlanApplyFragment> {


        @Override
        public SalesPlanApplyFragment build() {
            // Creates a new instance carrying the builder's arguments, separate from the shared
            // instance that getInstance returns.
            SalesPlanApplyFragment_ fragment_ = new SalesPlanApplyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
