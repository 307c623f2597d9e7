/*
 * Subclass that binds the layout views of SalesOverdueRateDifAreaChartFragment and hooks up its
 * clicks. onCreate registers it with a view-changed notifier; onViewCreated fires that notifier,
 * so onViewChanged looks up each view, sets click listeners that call onClick, and then calls
 * init. onDestroyView drops the view references, and FragmentBuilder_ creates instances with
 * arguments.
 */
package com.cysato.taimengbao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesOverdueRateDifAreaChartFragment_ extends SalesOverdueRateDifAreaChartFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier only while init_ registers the listener, then puts the
        // previous one back so other objects keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null until the content view exists and after it is destroyed.
        return (contentView_ == null ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass supplies no view, the layout is inflated without attaching it to the
        // container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_overdue_dif_area_chart, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference so the destroyed views are not kept; onViewChanged sets them
        // again when a new view is created.
        contentView_ = null;
        ll_time = null;
        tv_time = null;
        tvAreaName = null;
        btnSalesArea = null;
        llChartCondition = null;
        tvDataStatistics = null;
        overdueRateLc = null;
        overdueCountBc = null;
        yearTitleTv = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment, once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SalesOverdueRateDifAreaChartFragment_.FragmentBuilder_ builder() {
        return new SalesOverdueRateDifAreaChartFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up in the content view; a missing id leaves it null.
        ll_time = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_time));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tvAreaName = ((TextView) hasViews.internalFindViewById(R.id.tvAreaName));
        btnSalesArea = ((LinearLayout) hasViews.internalFindViewById(R.id.btnSalesArea));
        llChartCondition = ((RelativeLayout) hasViews.internalFindViewById(R.id.llChartCondition));
        tvDataStatistics = ((TextView) hasViews.internalFindViewById(R.id.tvDataStatistics));
        overdueRateLc = ((LineChart) hasViews.internalFindViewById(R.id.overdueRateLc));
        overdueCountBc = ((BarChart) hasViews.internalFindViewById(R.id.overdueCountBc));
        yearTitleTv = ((TextView) hasViews.internalFindViewById(R.id.yearTitleTv));
        // Both clickable views go to the same onClick, which switches on the view id.
        if (ll_time != null) {
            ll_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesOverdueRateDifAreaChartFragment_.this.onClick(view);
                }
            });
        }
        if (btnSalesArea != null) {
            btnSalesArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesOverdueRateDifAreaChartFragment_.this.onClick(view);
                }
            });
        }
        // Runs init after every view is bound, so it runs again each time the view is recreated.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<SalesOverdueRateDifAreaChartFragment_.FragmentBuilder_, SalesOverdueRateDifAreaChartFragment> {


        @Override
        public SalesOverdueRateDifAreaChartFragment build() {
            SalesOverdueRateDifAreaChartFragment_ fragment_ = new SalesOverdueRateDifAreaChartFragment_();
            // Passes the builder's arguments on to the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
