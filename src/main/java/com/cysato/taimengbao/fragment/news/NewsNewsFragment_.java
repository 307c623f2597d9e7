/*
 * Subclass of NewsNewsFragment that finds its views and starts it. onCreate registers this
 * instance on its own view notifier. onCreateView inflates the layout when the parent class
 * returns no view. onViewCreated then fires onViewChanged, which looks up lvNews and tvMsg and
 * calls initView, so the fields are set before initView uses them. onDestroyView clears the views
 * so that late network callbacks see null. The builder is the way to get an instance of this
 * subclass.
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

public final class NewsNewsFragment_ extends NewsNewsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the registration in init_ goes to it, then
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when there is no content view.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes priority; the layout is inflated only when the parent returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_news_news_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling lvNews is what the parent's network callbacks check before touching the list.
        contentView_ = null;
        lvNews = null;
        tvMsg = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so onViewChanged can find the child views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NewsNewsFragment_.FragmentBuilder_ builder() {
        return new NewsNewsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lvNews = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.lvNews));
        tvMsg = ((TextView) hasViews.internalFindViewById(R.id.tvMsg));
        // Must come after both lookups, because initView uses lvNews right away.
        initView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<NewsNewsFragment_.FragmentBuilder_, NewsNewsFragment>
    {


        @Override
        public NewsNewsFragment build() {
            NewsNewsFragment_ fragment_ = new NewsNewsFragment_();
            // args is the Bundle gathered by FragmentBuilder.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
