/*
 * Wires QuantityStatisticsFragment to its layout and views. During onCreate it registers itself on
 * its own view-change notifier. onCreateView inflates the layout if the parent returns no view,
 * and onViewCreated fires the notifier. onViewChanged then binds every view field by id, routes
 * clicks on the date and type views to onClick, and calls init last. onDestroyView clears the view
 * references until the next view is created.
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

public final class QuantityStatisticsFragment_
        extends QuantityStatisticsFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; only listeners registered during onCreate are notified from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that init_ registers on it, then restores the
        // previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists or after onDestroyView, so lookups made then bind
        // nothing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the annotated layout without attaching it to the container,
        // leaving attachment to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_quantity_statistics, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears contentView_ and every bound field so none points at a destroyed view; the next
        // onViewChanged binds them again.
        super.onDestroyView();
        contentView_ = null;
        tvStartTime = null;
        tvEndTime = null;
        llType = null;
        tvTypeName = null;
        tvArea = null;
        tvQuantity = null;
        tvPass = null;
        tvRefuse = null;
        tvCancel = null;
        lvList = null;
        llHead = null;
        cbGender = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The builder's build makes a new fragment on each call, separate from the one cached by
     * getInstance.
     */
    public static QuantityStatisticsFragment_.FragmentBuilder_ builder() {
        return new QuantityStatisticsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up in contentView_ by its id and cast to the declared view type.
        tvStartTime = ((TextView) hasViews.internalFindViewById(R.id.sales_search_TextView_startTime));
        tvEndTime = ((TextView) hasViews.internalFindViewById(R.id.sales_search_TextView_endTime));
        llType = ((LinearLayout) hasViews.internalFindViewById(R.id.sales_search_LinearLayout_type));
        tvTypeName = ((TextView) hasViews.internalFindViewById(R.id.sales_search_TextView_typeName));
        tvArea = ((TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_one));
        tvQuantity = ((TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_two));
        tvPass = ((TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_three));
        tvRefuse = ((TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_four));
        tvCancel = ((TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_five));
        lvList = ((ListView) hasViews.internalFindViewById(R.id.quantity_statistics_ListView_list));
        llHead = ((LinearLayout) hasViews.internalFindViewById(R.id.quantity_statistics_head));
        cbGender = ((CheckBox) hasViews.internalFindViewById(R.id.cbGender));
        // Listeners are attached only to views that were found, and each forwards to the shared
        // onClick switch.
        if (llType!= null) {
            llType.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuantityStatisticsFragment_.this.onClick(view);
                }

            });
        }
        if (tvStartTime!= null) {
            tvStartTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuantityStatisticsFragment_.this.onClick(view);
                }

            });
            tvStartTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuantityStatisticsFragment_.this.onClick(view);
                }

            });
        }
        if (tvEndTime!= null) {
            tvEndTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuantityStatisticsFragment_.this.onClick(view);
                }

            });
        }
        // Runs last, so init sees every view field bound and click listeners already in place.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<QuantityStatisticsFragment_.FragmentBuilder_, QuantityStatisticsFragment>
    {


        @Override
        public QuantityStatisticsFragment build() {
            // Copies the builder's accumulated arguments onto the new fragment before returning
            // it.
            QuantityStatisticsFragment_ fragment_ = new QuantityStatisticsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
