/*
 * Extends SalesSearchOverdueChartFragment with the AndroidAnnotations view hooks. It keeps the
 * root view for id lookups, notifies registered view listeners once the view exists, and offers a
 * builder that creates this subclass with arguments.
 */
package com.cysato.taimengbao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesSearchOverdueChartFragment_
        extends SalesSearchOverdueChartFragment
        implements HasViews {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ and the parent onCreate run, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, while contentView_ is unset.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent inflates its own layout, so this fallback inflates
        // fragment_sales_overdue_chart only when the parent returned null.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_overdue_chart, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lookups return null from here until the next view is created.
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so listeners see a fully created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, SalesSearchOverdueChartFragment> {


        @Override
        public SalesSearchOverdueChartFragment build() {
            // Creates this subclass and attaches the arguments the builder has gathered.
            SalesSearchOverdueChartFragment_ fragment_ = new SalesSearchOverdueChartFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
