/*
 * Adds the view binding that the fragment's annotations ask for. onCreate registers this object
 * with its own notifier, onCreateView inflates the layout, and onViewCreated fires the notifier.
 * That runs onViewChanged, which looks up every view, attaches the click listeners and calls init.
 * onDestroyView drops the bound views so that a later view creation binds fresh ones, and the
 * nested builder creates instances that carry fragment arguments.
 */
package com.cysato.taimengbao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesPlanContractFragment_
    extends SalesPlanContractFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so the listener registration lands on this
        // fragment's own notifier; the previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No view is held before onCreateView or after onDestroyView, so lookups at those times
        // return null.
        return ((contentView_ == null) ? null :(T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the base class supplies no view, the layout named in @EFragment is inflated without
        // attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_plan_apply, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fields are nulled so they do not keep the destroyed hierarchy; onViewChanged assigns
        // them again when a new view is created.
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
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the view exists, so onViewChanged can find every view in it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SalesPlanContractFragment_.FragmentBuilder_ builder() {
        return new SalesPlanContractFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvStartTime = ((TextView) hasViews.internalFindViewById(R.id.sales_search_TextView_startTime));
        tvEndTime = ((TextView) hasViews.internalFindViewById(R.id.sales_search_TextView_endTime));
        tvTypeName = ((TextView) hasViews.internalFindViewById(R.id.sales_search_TextView_typeName));
        tvArea = ((TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_one));
        tvCumulativeBudget = ((TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_two));
        tvCumulativeActual = ((TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_three));
        tvReachRate = ((TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_four));
        llPlanHead = ((LinearLayout) hasViews.internalFindViewById(R.id.sales_plan_head));
        lvListView = ((ListView) hasViews.internalFindViewById(R.id.sales_plan_ListView_list));
        {
            // Each click target is checked for null, so a layout without it simply gets no
            // listener; all three targets route to the same onClick.
            View view = hasViews.internalFindViewById(R.id.sales_search_LinearLayout_type);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SalesPlanContractFragment_.this.onClick(view);
                    }
                });
            }
        }
        if (tvStartTime!= null) {
            tvStartTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesPlanContractFragment_.this.onClick(view);
                }
            });
        }
        if (tvEndTime!= null) {
            tvEndTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesPlanContractFragment_.this.onClick(view);
                }
            });
        }
        // init runs last, after every field and listener is set. It runs again for each new view,
        // so the server is queried every time the view is recreated.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SalesPlanContractFragment_.FragmentBuilder_, SalesPlanContractFragment>
    {


        @Override
        public SalesPlanContractFragment build() {
            SalesPlanContractFragment_ fragment_ = new SalesPlanContractFragment_();
            // args are collected by the base FragmentBuilder; setting them before returning makes
            // them available through getArguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
