/*
 * Subclass of the fragment above that binds its views and click handlers in the AndroidAnnotations
 * way and then runs init. onCreate registers the fragment with its own OnViewChangedNotifier, and
 * onCreateView inflates fragment_sales_overdue_dif_time_chart when the parent returns no view.
 * onViewCreated then notifies that notifier, which calls onViewChanged to look up each view,
 * attach the clicks and call init. onDestroyView drops every view reference, and builder() makes
 * instances of this class with the given arguments.
 */
package com.cysato.taimengbao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesOverdueRateDifTimeChartFragment_ extends SalesOverdueRateDifTimeChartFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so registerOnViewChangedListener inside it
        // attaches this fragment to its own notifier; the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, while contentView_ is null.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Fragment's default onCreateView returns null, so the layout is inflated here with
        // attachToRoot false, leaving the fragment manager to add it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_overdue_dif_time_chart, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are nulled here and bound again in onViewChanged when a new view is created.
        contentView_ = null;
        btnSalesSelectDay = null;
        btnSalesSelectMonth = null;
        btnSalesSelectYear = null;
        tvAreaName = null;
        btnSalesArea = null;
        llChartCondition = null;
        overdueRateLc = null;
        overdueCountBc = null;
        tvStartTime = null;
        tvEndTime = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only once the view exists, so the lookups find the inflated
        // children.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SalesOverdueRateDifTimeChartFragment_.FragmentBuilder_ builder() {
        return new SalesOverdueRateDifTimeChartFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btnSalesSelectDay = (Button) hasViews.internalFindViewById(R.id.btnSalesSelectDay);
        btnSalesSelectMonth = (Button) hasViews.internalFindViewById(R.id.btnSalesSelectMonth);
        btnSalesSelectYear = (Button) hasViews.internalFindViewById(R.id.btnSalesSelectYear);
        tvAreaName = (TextView) hasViews.internalFindViewById(R.id.tvAreaName);
        btnSalesArea = (LinearLayout) hasViews.internalFindViewById(R.id.btnSalesArea);
        llChartCondition = (LinearLayout) hasViews.internalFindViewById(R.id.llChartCondition);
        overdueRateLc = (LineChart) hasViews.internalFindViewById(R.id.overdueRateLc);
        overdueCountBc = (BarChart) hasViews.internalFindViewById(R.id.overdueCountBc);
        tvStartTime = (TextView) hasViews.internalFindViewById(R.id.tvStartTime);
        tvEndTime = (TextView) hasViews.internalFindViewById(R.id.tvEndTime);
        // Each listener is attached only if its view is in the layout; all four route to
        // buttonControl, which switches on the clicked id.
        if (btnSalesSelectDay != null) {
            btnSalesSelectDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SalesOverdueRateDifTimeChartFragment_.this.buttonControl(v);
                }
            });
        }
        if (btnSalesSelectMonth != null) {
            btnSalesSelectMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SalesOverdueRateDifTimeChartFragment_.this.buttonControl(v);
                }
            });
        }
        if (btnSalesSelectYear != null) {
            btnSalesSelectYear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SalesOverdueRateDifTimeChartFragment_.this.buttonControl(v);
                }
            });
        }
        if (btnSalesArea != null) {
            btnSalesArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SalesOverdueRateDifTimeChartFragment_.this.buttonControl(v);
                }
            });
        }
        // init runs last, after every field is bound, since it uses tvAreaName, the buttons and
        // the charts.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<SalesOverdueRateDifTimeChartFragment_.FragmentBuilder_, SalesOverdueRateDifTimeChartFragment> {

        @Override
        public SalesOverdueRateDifTimeChartFragment build() {
            // Builds this subclass rather than the base class, so the binding above takes place;
            // args are those set on the builder.
            SalesOverdueRateDifTimeChartFragment_ fragment_ = new SalesOverdueRateDifTimeChartFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
