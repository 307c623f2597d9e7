/*
 * Binds the layout's views and click handlers to the fragment, and runs getOverdueRate on a
 * background thread and updateUi on the UI thread. onCreate registers this object with a notifier;
 * onViewCreated fires that notifier, which runs onViewChanged to look up each view, attach the
 * click listeners and finally call init. onDestroyView drops every view reference when the layout
 * is torn down. FragmentBuilder_ makes a fresh instance with arguments, apart from the shared one
 * kept by getInstance.
 */
package com.cysato.taimengbao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.OverdueRateEntity;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesOverdueSameTimeFragment_
    extends SalesOverdueSameTimeFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-fragment notifier; onViewCreated fires it to run onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ registers the listener, then restores
        // the previous one so other objects being set up are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since contentView_ is unset
        // then.
        return ((contentView_ == null)?(null):(T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass supplies no view, the fragment_overdue_sametime layout is inflated
        // here without attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_overdue_sametime, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every bound view is nulled here and bound again by onViewChanged when a new view is
        // created.
        contentView_ = null;
        rl_head = null;
        ll_time = null;
        tv_time = null;
        ll_area = null;
        tv_area = null;
        tv_timearea = null;
        tv_baoyou = null;
        tv_overdueRate = null;
        tv_pastDue = null;
        lv_listview = null;
        iv_switch = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This call binds the views and runs init, so init only runs once the layout is inflated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SalesOverdueSameTimeFragment_.FragmentBuilder_ builder() {
        return new SalesOverdueSameTimeFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rl_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_head));
        ll_time = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_time));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        ll_area = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_area));
        tv_area = ((TextView) hasViews.internalFindViewById(R.id.tv_area));
        tv_timearea = ((TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_one));
        tv_baoyou = ((TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_two));
        tv_overdueRate = ((TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_three));
        tv_pastDue = ((TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_four));
        lv_listview = ((ListView) hasViews.internalFindViewById(R.id.lv_listview));
        iv_switch = ((ImageView) hasViews.internalFindViewById(R.id.iv_switch));
        {
            // Each of the three clickable views forwards to the shared onClick, which switches on
            // the view id; a view that is not found gets no listener.
            ImageView view = ((ImageView) hasViews.internalFindViewById(R.id.iv_switch));
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SalesOverdueSameTimeFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            LinearLayout view = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_time));
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SalesOverdueSameTimeFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            RelativeLayout view = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_head));
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SalesOverdueSameTimeFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Called last so that every view field is set before init reads them.
        init();
    }

    @Override
    void updateUi(final ArrayList<OverdueRateEntity> overdueList) {
        // Posts the real updateUi to the UI thread with no delay, so the background summing can
        // call it directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SalesOverdueSameTimeFragment_.super.updateUi(overdueList);
            }

        }
        , 0L);
    }

    @Override
    void getOverdueRate(final ArrayList<OverdueRateEntity> overdueList) {
        // Runs the real getOverdueRate on BackgroundExecutor with no delay; any error it throws,
        // such as a count that is not a number, goes to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SalesOverdueSameTimeFragment_.super.getOverdueRate(overdueList);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SalesOverdueSameTimeFragment_.FragmentBuilder_, SalesOverdueSameTimeFragment >
    {


        @Override
        public SalesOverdueSameTimeFragment  build() {
            // Builds a new instance with the collected arguments; it is not stored in the shared
            // reference used by getInstance.
            SalesOverdueSameTimeFragment_ fragment_ = new SalesOverdueSameTimeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
