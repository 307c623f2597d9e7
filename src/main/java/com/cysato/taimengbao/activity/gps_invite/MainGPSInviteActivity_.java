/*
 * Wires the views and click handlers of MainGPSInviteActivity and moves two of its methods onto
 * the UI thread. onCreate swaps in its own notifier so that init_ registers this activity as a
 * listener, then puts the previous notifier back and sets the layout. Each setContentView variant
 * then fires onViewChanged, which looks up views by id, fills the three superclass fields,
 * forwards clicks to the superclass onClick(View) and finally calls init(). The nested
 * IntentBuilder_ builds the launching Intent and chooses how to start it, depending on whether it
 * was made from a Context, a framework Fragment or a support Fragment.
 */
package com.cysato.taimengbao.activity.gps_invite;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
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

public final class MainGPSInviteActivity_ 
    extends MainGPSInviteActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's listener. It is the static current notifier only while init_ runs, so
     * the registration lands here and not in whatever notifier was current before.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The old notifier is saved here and restored after super.onCreate, so the static slot is
        // left as the caller had it. Registration has to happen between the two replaceNotifier
        // calls.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so onViewChanged, and init() with it, run only
        // after the superclass onCreate has finished.
        setContentView(R.layout.activity_main_gps_invite);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier find views through this activity's own content view.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which at this point is
        // onViewChangedNotifier_ because onCreate swapped it in.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each variant notifies only after the content view is in place, so the lookups find real
        // views. Calling setContentView again repeats the lookups, attaches the listeners again
        // and calls init() again.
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

    public static MainGPSInviteActivity_ .IntentBuilder_ intent(Context context) {
        return new MainGPSInviteActivity_ .IntentBuilder_(context);
    }

    public static MainGPSInviteActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new MainGPSInviteActivity_ .IntentBuilder_(fragment);
    }

    public static MainGPSInviteActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MainGPSInviteActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id that is missing from the layout gives null; the null checks below then skip the
        // listener for that view.
        tvStartTime = ((TextView) hasViews.internalFindViewById(R.id.tvStartTime));
        tvEndTime = ((TextView) hasViews.internalFindViewById(R.id.tvEndTime));
        prlvApplyList = ((PullToRefreshPinnedHeaderListView) hasViews.internalFindViewById(R.id.prlvApplyList));
        // These three views are needed only for click wiring and are not kept in fields.
        View view_tvInviteHistory = hasViews.internalFindViewById(R.id.tvInviteHistory);
        View view_ivBack = hasViews.internalFindViewById(R.id.ivBack);
        View view_llSearch = hasViews.internalFindViewById(R.id.llSearch);
        // All five listeners forward to the same superclass onClick(View), which has to tell the
        // views apart by id.
        if (view_tvInviteHistory!= null) {
            view_tvInviteHistory.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainGPSInviteActivity_ .this.onClick(view);
                }

            }
            );
        }
        if (tvStartTime!= null) {
            tvStartTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainGPSInviteActivity_ .this.onClick(view);
                }

            }
            );
        }
        if (tvEndTime!= null) {
            tvEndTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainGPSInviteActivity_ .this.onClick(view);
                }

            }
            );
        }
        if (view_ivBack!= null) {
            view_ivBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainGPSInviteActivity_ .this.onClick(view);
                }

            }
            );
        }
        if (view_llSearch!= null) {
            view_llSearch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainGPSInviteActivity_ .this.onClick(view);
                }

            }
            );
        }
        // init() runs last, so it can rely on the fields assigned above.
        init();
    }

    /**
     * Always posts the superclass showUi to the UI thread with no delay, so it can be called from
     * any thread.
     */
    @Override
    void showUi() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainGPSInviteActivity_ .super.showUi();
            }
        }, 0L);
    }

    /**
     * Returns at once and sorts on the UI thread, so callers must not expect the list to be
     * sorted when this returns.
     */
    @Override
    void sortTime(final ArrayList<OrderEntity> list) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainGPSInviteActivity_ .super.sortTime(list);
            }
        }, 0L);
    }

    /**
     * Remembers which kind of caller built it, because startForResult must send the result back to
     * that caller.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MainGPSInviteActivity_ .IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, MainGPSInviteActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() supplies the Context, so the fragment must already be attached when
            // the builder is created.
            super(fragment.getActivity(), MainGPSInviteActivity_ .class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MainGPSInviteActivity_ .class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes precedence over a framework fragment, which takes
            // precedence over the Context. If the Context is not an Activity, the intent is
            // started without a result and requestCode is ignored.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
