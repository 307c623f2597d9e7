/*
 * Connects the order-binding history screen to its layout with AndroidAnnotations. onCreate
 * registers this activity on its own notifier while the parent initialises, and setContentView
 * then fires onViewChanged. That method binds ivBack and prlvApplyList, hooks the back and search
 * clicks to the parent's onClick and calls init(). showUi and sortTime are re-posted onto the UI
 * thread, and IntentBuilder_ starts this class from a context or fragment.
 */
package com.cysato.taimengbao.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.OrderBoundHistoryEntity;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderBoundHistoryActivity_
    extends OrderBoundHistoryActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Instance notifier that init_ registers on and that each setContentView override fires.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so the swap comes first,
        // and the previous notifier is restored once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers onViewChanged through the override below, which calls
        // init() and so starts the first history request.
        setContentView(R.layout.activity_order_bind_history);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatched type surfaces as a ClassCastException where the result is
        // assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every content change re-binds the views and calls init() again, which also sends another
     * history request.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        prlvApplyList = ((PullToRefreshPinnedHeaderListView) hasViews.internalFindViewById(R.id.prlvApplyList));
        // The search icon is needed only for its click handler, so it stays a local.
        View view_ivSearch = hasViews.internalFindViewById(R.id.ivSearch);
        // A view absent from the layout comes back null and simply gets no handler.
        if (ivBack!= null) {
            ivBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderBoundHistoryActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_ivSearch!= null) {
            view_ivSearch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderBoundHistoryActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs after all bindings, so init() and the request it starts can use ivBack and
        // prlvApplyList.
        init();
    }

    public static OrderBoundHistoryActivity_ .IntentBuilder_ intent(Context context) {
        return new OrderBoundHistoryActivity_ .IntentBuilder_(context);
    }

    public static OrderBoundHistoryActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new OrderBoundHistoryActivity_ .IntentBuilder_(fragment);
    }

    public static OrderBoundHistoryActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderBoundHistoryActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    void showUi() {
        // Posts super.showUi() to the UI thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderBoundHistoryActivity_.super.showUi();
            }

        }
        , 0L);
    }

    @Override
    void sortTime(final ArrayList<OrderBoundHistoryEntity> entity) {
        // Posts super.sortTime() to the UI thread with no delay, so the list the adapter reads
        // changes only there.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // super.sortTime calls showUi, which this class posts again, so the adapter is
                // notified in a later UI task after grouping finishes.
                OrderBoundHistoryActivity_.super.sortTime(entity);
            }

        }
        , 0L);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OrderBoundHistoryActivity_.IntentBuilder_>
    {

        /**
         * Set by whichever fragment constructor is used; both stay null for the Context
         * constructor.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, OrderBoundHistoryActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OrderBoundHistoryActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderBoundHistoryActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Preference runs support fragment, platform fragment, Activity, then plain context;
            // only the support-fragment call omits lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // Non-Activity contexts get a plain start, so requestCode is not used and
                        // no result returns.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
