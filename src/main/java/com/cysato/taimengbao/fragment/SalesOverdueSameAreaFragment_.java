/*
 * Extends the fragment to bind its views and clicks and to move two methods onto other threads.
 * During onCreate it swaps in its own notifier so that init_ registers this object as the view
 * listener. After onViewCreated, onViewChanged looks up every view, attaches click listeners that
 * forward to onClick, and only then calls init. updateUi is posted to the main thread and
 * getOverdueRate runs on a background executor. View references are dropped in onDestroyView and
 * bound again the next time the view is created.
 */
package com.cysato.taimengbao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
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

public final class SalesOverdueSameAreaFragment_
        extends SalesOverdueSameAreaFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root used for every view lookup; it is null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored afterwards, so the registration made in init_ reaches
        // only this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists yet, which the null checks in onViewChanged handle.
        return (contentView_ == null)?null:(T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates with attachToRoot false when the base class gives no view, because the
            // fragment's container attaches it.
            contentView_ = inflater.inflate(R.layout.fragment_overdue_samearea, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared instance outlives its views, so these references are cleared to avoid holding
        // a destroyed view tree.
        contentView_ = null;
        ll_head = null;
        rb_year = null;
        rb_day = null;
        rb_month = null;
        ll_area = null;
        tv_area = null;
        tv_time = null;
        tv_baoyou = null;
        tv_overdueRate = null;
        tv_pastDue = null;
        iv_switch = null;
        lv_listview = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base callback, so onViewChanged binds views from a fully created layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById on the fragment's root view.
        ll_head = (LinearLayout) hasViews.internalFindViewById(R.id.ll_head);
        rb_year = (RadioButton) hasViews.internalFindViewById(R.id.rb_year);
        rb_day = (RadioButton) hasViews.internalFindViewById(R.id.rb_day);
        rb_month = (RadioButton) hasViews.internalFindViewById(R.id.rb_month);
        ll_area = (LinearLayout) hasViews.internalFindViewById(R.id.ll_area);
        tv_area = (TextView) hasViews.internalFindViewById(R.id.tv_area);
        tv_time = (TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_one);
        tv_baoyou = (TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_two);
        tv_overdueRate = (TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_three);
        tv_pastDue = (TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_four);
        iv_switch = (ImageView) hasViews.internalFindViewById(R.id.iv_switch);
        lv_listview = (ListView) hasViews.internalFindViewById(R.id.lv_listview);
        // A view missing from the layout gets no listener and no error.
        if (iv_switch != null) {
            iv_switch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesOverdueSameAreaFragment_.this.onClick(view);
                }
            });
        }
        if (rb_day != null) {
            rb_day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesOverdueSameAreaFragment_.this.onClick(view);
                }
            });
        }
        if (rb_month != null) {
            rb_month.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesOverdueSameAreaFragment_.this.onClick(view);
                }
            });
        }
        if (rb_year != null) {
            rb_year.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesOverdueSameAreaFragment_.this.onClick(view);
                }
            });
        }
        if (ll_area != null) {
            ll_area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesOverdueSameAreaFragment_.this.onClick(view);
                }
            });
        }
        // Called last because init uses tv_area, lv_listview and the radio buttons bound above.
        init();
    }

    @Override
    void updateUi(final ArrayList<OverdueRateEntity> data) {
        // Posted with no delay, so a call from the background thread still touches the adapter on
        // the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SalesOverdueSameAreaFragment_.super.updateUi(data);
            }
        }, 0L);
    }

    @Override
    void getOverdueRate(final ArrayList<OverdueRateEntity> data) {
        // getOverdueRate returns at once, and the totalling runs on the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SalesOverdueSameAreaFragment_.super.getOverdueRate(data);
                } catch (Throwable e) {
                    // A failure during totalling, such as a number that cannot be parsed, goes to
                    // the thread's default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds this subclass and sets its arguments; getInstance instead creates an instance
     * directly without arguments.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, SalesOverdueSameAreaFragment> {

        @Override
        public SalesOverdueSameAreaFragment build() {
            SalesOverdueSameAreaFragment_ fragment_ = new SalesOverdueSameAreaFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
