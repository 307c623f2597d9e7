/*
 * Subclass that supplies the view plumbing for CAStatisticsFragment: it inflates the layout, looks
 * up each widget field, attaches click forwarding and then calls init. onCreate registers this
 * fragment with its own OnViewChangedNotifier, onCreateView inflates the layout, and onViewCreated
 * fires that notifier, which runs onViewChanged. onDestroyView clears every view reference, so the
 * next onViewCreated binds fresh views and runs init again.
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

/**
 * The base class's getInstance and this FragmentBuilder_ both create instances of this subclass.
 */
public final class CAStatisticsFragment_
    extends CAStatisticsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this fragment as its only listener; the registration happens inside onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this notifier in so that the registration in init_ lands on it, then restores the
        // previous one so that any outer registration is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup made outside that
        // window finds nothing.
        return (contentView_ == null?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when super returns no view. It is not attached to the
        // container, because the fragment manager adds the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_quantity_statistics, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops the view and every widget reference when the view is torn down, so a fragment kept
        // in the static cache holds no old widgets.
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
        // Fires onViewChanged only after the view exists, so the lookups in it can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builder that produces a new instance of this subclass with whatever arguments were
     * collected.
     */
    public static CAStatisticsFragment_.FragmentBuilder_ builder() {
        return new CAStatisticsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can yield null when the layout lacks that id; none is checked before the
        // fields are used later.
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
        {
            // Every listener forwards to the base onClick, which branches on the view id.
            View view = hasViews.internalFindViewById(R.id.sales_search_LinearLayout_type);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CAStatisticsFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.sales_search_TextView_startTime);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CAStatisticsFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.sales_search_TextView_startTime);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CAStatisticsFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.sales_search_TextView_endTime);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CAStatisticsFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Runs last, after all fields and listeners are set, and again on every view recreation,
        // so each new view triggers a fresh query.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CAStatisticsFragment_.FragmentBuilder_, CAStatisticsFragment>
    {


        @Override
        public CAStatisticsFragment build() {
            // The collected arguments go to the instance through setArguments.
            CAStatisticsFragment_ fragment_ = new CAStatisticsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
