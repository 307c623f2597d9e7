/*
 * Subclass that binds NewsCompanyMagzineFragment's list and message views and then runs its init.
 * Its own OnViewChangedNotifier is made current only while onCreate registers the fragment through
 * init_, and the previous notifier is put back afterwards. After onCreateView returns the layout,
 * onViewCreated fires the notifier. onViewChanged then finds lvTrainingMaterial and tvMsg by id
 * before calling init, which uses both. builder() returns a FragmentBuilder_ that creates this
 * subclass with the arguments it collected.
 */
package com.cysato.taimengbao.fragment.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsCompanyMagzineFragment_ extends NewsCompanyMagzineFragment
implements HasViews, OnViewChangedListener{
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only the current content view, and returns null when there is none.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent returns no view, the company magazine layout is inflated without attaching
        // it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_news_company_magazine_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Setting the view fields to null after the view is gone makes the parent's request
        // callbacks, which test lvTrainingMaterial for null, skip UI work for replies that arrive
        // later.
        super.onDestroyView();
        contentView_ = null;
        lvTrainingMaterial = null;
        tvMsg = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NewsCompanyMagzineFragment_.FragmentBuilder_ builder() {
        return new NewsCompanyMagzineFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lvTrainingMaterial = (PullToRefreshListView) hasViews.internalFindViewById(R.id.lvTrainingMaterial);
        tvMsg = (TextView) hasViews.internalFindViewById(R.id.tvMsg);
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<NewsCompanyMagzineFragment_.FragmentBuilder_, NewsCompanyMagzineFragment> {

        @Override
        public NewsCompanyMagzineFragment build() {
            // The builder creates this subclass, not the parent, so the view binding and init
            // above run.
            NewsCompanyMagzineFragment_ fragment_ = new NewsCompanyMagzineFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
