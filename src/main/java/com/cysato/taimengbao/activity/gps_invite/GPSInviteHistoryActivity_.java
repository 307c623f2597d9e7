/*
 * Extends GPSInviteHistoryActivity with view lookup, click wiring and main-thread dispatch built
 * on the AndroidAnnotations API. During onCreate it installs its own OnViewChangedNotifier,
 * registers itself on it, and then restores the previous notifier. Each setContentView call fires
 * that notifier, so onViewChanged binds prlvApplyList, attaches the back and search click handlers
 * and calls init once the layout exists. showUi and sortTime are overridden to post the parent's
 * work to the main thread, and IntentBuilder_ starts the activity from a Context or from either
 * kind of Fragment.
 */
package com.cysato.taimengbao.activity.gps_invite;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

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

public final class GPSInviteHistoryActivity_
    extends GPSInviteHistoryActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration below lands on it and not on
        // whatever notifier was current; the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored; the overridden setContentView
        // then notifies onViewChangedNotifier_, which calls onViewChanged.
        setContentView(R.layout.activity_gps_invite_history);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look views up through the HasViews interface; findViewById returns
        // null when the id is not in the current layout.
        return findViewById(id);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every setContentView call lands here, so views and listeners are bound again and init
        // runs again on each call.
        prlvApplyList = ((PullToRefreshPinnedHeaderListView) hasViews.internalFindViewById(R.id.prlvApplyList));
        View view_ivBack = hasViews.internalFindViewById(R.id.ivBack);
        View view_ivSearch = hasViews.internalFindViewById(R.id.ivSearch);
        // A listener is attached only if the layout has the view, and both ids route to the
        // parent's onClick switch.
        if (view_ivBack!= null) {
            view_ivBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GPSInviteHistoryActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_ivSearch!= null) {
            view_ivSearch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GPSInviteHistoryActivity_.this.onClick(view);
                }

            }
            );
        }
        // init runs last so it can use prlvApplyList and the click listeners already attached.
        init();
    }

    @Override
    void showUi() {
        // Posts the parent's showUi to the main thread with zero delay, so a network callback can
        // trigger a list refresh.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GPSInviteHistoryActivity_.super.showUi();
            }

        }
        , 0);
    }

    @Override
    void sortTime(ArrayList<OrderEntity> result) {
        // Same dispatch for sortTime: result is captured by the Runnable and handed to the
        // parent's version on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GPSInviteHistoryActivity_.super.sortTime(result);
            }

        }
        , 0);
    }

    /**
     * Builds the launch Intent and remembers the originating Fragment, so results are delivered
     * back to that fragment rather than to its host activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<GPSInviteHistoryActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, GPSInviteHistoryActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // Uses the fragment's activity as the Context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), GPSInviteHistoryActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), GPSInviteHistoryActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the starter in order: support Fragment, platform Fragment, Activity context,
            // then plain startActivity, where requestCode is dropped because a non-Activity
            // Context cannot receive results; the support Fragment path does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
