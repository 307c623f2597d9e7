/*
 * Subclass of DistributorActivity that fills its four view fields and supplies a builder for
 * starting it. onCreate swaps in its own OnViewChangedNotifier, registers itself, runs the
 * parent's onCreate, swaps the old notifier back, and only then sets the layout. That
 * setContentView call fires onViewChanged, which binds the views and calls the parent's init(), so
 * loading begins as soon as the layout is set. IntentBuilder_ picks the start call that matches
 * where it was created from.
 */
package com.cysato.taimengbao.activity.newonline;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DistributorActivity_ extends DistributorActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is held so it can be reinstated once registration is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration must come before super.onCreate and the layout, or onViewChanged would not
        // be reached through this notifier.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are still null before this; once it returns, init() has run and the first request
        // has been sent.
        setContentView(R.layout.activity_newonline_distributor);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The caller's target type decides the cast, which goes unchecked until assignment.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying from each setContentView overload means any later layout change rebinds the
        // four fields and calls init() again, which sends another request.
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

    /**
     * Callers that want the chosen name back should use startForResult, since DistributorActivity
     * replies with result code 1001.
     */
    public static DistributorActivity_.IntentBuilder_ intent(Context context) {
        return new DistributorActivity_.IntentBuilder_(context);
    }

    public static DistributorActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DistributorActivity_.IntentBuilder_(fragment);
    }

    public static DistributorActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new DistributorActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivBack = (ImageView) hasViews.internalFindViewById(R.id.ivBack);
        etContent = (EditText) hasViews.internalFindViewById(R.id.etContent);
        ivSearch = (ImageView) hasViews.internalFindViewById(R.id.ivSearch);
        // Bound before init() because initView uses rlv, ivSearch and ivBack at once.
        rlv = (RecyclerView) hasViews.internalFindViewById(R.id.rlv);
        init();
    }

    /**
     * The constructor used sets at most one fragment field, which steers startForResult.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<DistributorActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, DistributorActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Needs an attached fragment, since its activity becomes the context.
            super(fragment.getActivity(), DistributorActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DistributorActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Order of checks: support fragment, then platform fragment, then the context itself.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // No result can come back on this path; requestCode is ignored.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
