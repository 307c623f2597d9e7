/*
 * Supplies the view wiring that the base fragment declares through annotations. It inflates the
 * chart layout, binds the six view fields by id, and then calls init, which starts the first
 * request. The order is fixed: onCreate registers this object with a notifier, onCreateView
 * creates the content view, onViewCreated fires the notifier, and onViewChanged looks up the views
 * through internalFindViewById. builder() creates instances that carry arguments.
 */
package com.cysato.taimengbao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesApplyStatisticsMonthChartFragment_
        extends SalesApplyStatisticsMonthChartFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's own notifier only while init_ registers, so the registration
        // lands on it. The previous notifier is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView stores the content view and after onDestroyView clears
        // it.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout itself when the base class returns no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_apply_statistics_month_chart, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so that the fragment does not keep the destroyed views.
        contentView_ = null;
        growthRateChart = null;
        passRateChart = null;
        contractCountChart = null;
        yearTitleTv = null;
        monthTitleTv = null;
        detailTv = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        growthRateChart = ((LineChart) hasViews.internalFindViewById(R.id.growthRateChart));
        passRateChart = ((LineChart) hasViews.internalFindViewById(R.id.passRateChart));
        contractCountChart = ((BarChart) hasViews.internalFindViewById(R.id.contractCountChart));
        yearTitleTv = ((TextView) hasViews.internalFindViewById(R.id.yearTitleTv));
        monthTitleTv = ((TextView) hasViews.internalFindViewById(R.id.monthTitleTv));
        detailTv = ((TextView) hasViews.internalFindViewById(R.id.detailTv));
        // init runs only after all six fields are assigned, so netRequest can set the titles.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, SalesApplyStatisticsMonthChartFragment> {

        @Override
        public SalesApplyStatisticsMonthChartFragment build() {
            // Builds this subclass rather than the base class, so the view binding above takes
            // place, and attaches the arguments the builder collected.
            SalesApplyStatisticsMonthChartFragment_ fragment_ = new SalesApplyStatisticsMonthChartFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
