/*
 * Subclass of SignListActivity that binds its layout and views and offers an intent builder.
 * onCreate makes its own notifier current, registers itself, runs super.onCreate, restores the
 * previous notifier and then sets the layout. Each setContentView overload notifies the registered
 * listener, so onViewChanged looks up every view by id and then calls init. IntentBuilder_ starts
 * the screen from a Context or from either Fragment type.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignListActivity_ extends SignListActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this notifier
        // must be swapped in before init_ and the previous one put back afterwards, leaving other
        // objects' registrations unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate so the base setup is done first; this call triggers
        // onViewChanged, and through it init, still inside onCreate.
        setContentView(R.layout.activity_sign_signlist);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The lookup that onViewChanged uses through the HasViews interface; an id missing from
        // the layout yields null.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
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

    public static SignListActivity_.IntentBuilder_ intent(Context context) {
        return new SignListActivity_.IntentBuilder_(context);
    }

    public static SignListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SignListActivity_.IntentBuilder_(fragment);
    }

    public static SignListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new SignListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast matches the declared field type, so a layout view of another class fails here
        // with a ClassCastException.
        ivBack = (ImageView) hasViews.internalFindViewById(R.id.ivBack);
        ivSearch = (ImageView) hasViews.internalFindViewById(R.id.ivSearch);
        llStartTime = (LinearLayout) hasViews.internalFindViewById(R.id.llStartTime);
        tvStartTime = (TextView) hasViews.internalFindViewById(R.id.tvStartTime);
        llEndTime = (LinearLayout) hasViews.internalFindViewById(R.id.llEndTime);
        tvEndTime = (TextView) hasViews.internalFindViewById(R.id.tvEndTime);
        swipe_target = (RecyclerView) hasViews.internalFindViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) hasViews.internalFindViewById(R.id.swipeToLoadLayout);
        tvHistory = (TextView) hasViews.internalFindViewById(R.id.tvHistory);
        // Called only after every field is assigned, because initView sets listeners on all of
        // them.
        init();
    }

    /**
     * The Fragment constructors take the context from fragment.getActivity(), so the fragment must
     * already be attached.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<SignListActivity_.IntentBuilder_> {

        private Fragment fragment_;

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SignListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SignListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SignListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
