/*
 * Connects the order-binding detail screen to its layout through AndroidAnnotations. onCreate
 * makes this activity's notifier current while the parent class initialises. setContentView then
 * inflates the layout and fires that notifier, and onViewChanged looks up the views, attaches
 * click handlers and calls init(). showUi and sortTime re-post the parent's versions onto the UI
 * thread, and IntentBuilder_ builds the Intent for this class and chooses which object starts it
 * for a result.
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
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.OrderEntity;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderBoundDetailActivity_
    extends OrderBoundDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; init_ registers the activity on it, and each setContentView
     * override fires it so the view fields are bound from the new content.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because registerOnViewChangedListener adds to whichever
        // notifier is current; restoring the previous one afterwards leaves the shared notifier as
        // it was before this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; because the override below calls notifyViewChanged,
        // this call is what triggers onViewChanged and so init().
        setContentView(R.layout.activity_order_bind_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong type parameter for an id shows up as a ClassCastException at the
        // caller's assignment, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each content change re-binds every view field and runs init() again through onViewChanged,
     * so calling setContentView twice initialises the screen twice.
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
        // Fields assigned here belong to the parent class and are null until this runs; any id
        // missing from the current layout leaves its field null.
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        tvState = ((TextView) hasViews.internalFindViewById(R.id.tvState));
        tvStartTime = ((TextView) hasViews.internalFindViewById(R.id.tvStartTime));
        tvEndTime = ((TextView) hasViews.internalFindViewById(R.id.tvEndTime));
        prlvApplyList = ((PullToRefreshPinnedHeaderListView) hasViews.internalFindViewById(R.id.prlvApplyList));
        vLine = hasViews.internalFindViewById(R.id.vLine);
        // The search area is kept only in a local, since it needs a click handler but no field.
        View view_llSearch = hasViews.internalFindViewById(R.id.llSearch);
        // Each handler is attached only when its view exists, and all four route to the parent's
        // single onClick(View).
        if (tvStartTime!= null) {
            tvStartTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderBoundDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tvEndTime!= null) {
            tvEndTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderBoundDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (ivBack!= null) {
            ivBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderBoundDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_llSearch!= null) {
            view_llSearch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderBoundDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called last, so init() can rely on every field above being set.
        init();
    }

    /**
     * Entry points for launching this activity; each returns a builder bound to the given context
     * or fragment.
     */
    public static OrderBoundDetailActivity_ .IntentBuilder_ intent(Context context) {
        return new OrderBoundDetailActivity_ .IntentBuilder_(context);
    }

    public static OrderBoundDetailActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new OrderBoundDetailActivity_ .IntentBuilder_(fragment);
    }

    public static OrderBoundDetailActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderBoundDetailActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Posts super.showUi() to the UI thread with no delay, so it can be called from any thread.
     */
    @Override
    void showUi() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderBoundDetailActivity_.super.showUi();
            }

        }
        , 0L);
    }

    @Override
    void sortTime(final ArrayList<OrderEntity> entity) {
        // Posts super.sortTime() to the UI thread with no delay, so the list the adapter reads
        // changes only there.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderBoundDetailActivity_.super.sortTime(entity);
            }

        }
        , 0L);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OrderBoundDetailActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two is set, by whichever fragment constructor is used;
         * startForResult checks them before falling back to the context.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, OrderBoundDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OrderBoundDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderBoundDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Order of preference is support fragment, then platform fragment, then the context. The
         * support-fragment path passes no options, so lastOptions is dropped there.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
                        // A context that is not an Activity cannot receive a result, so this plain
                        // start ignores requestCode.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
