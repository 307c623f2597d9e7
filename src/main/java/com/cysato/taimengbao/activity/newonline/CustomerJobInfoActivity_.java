/*
 * Subclass of CustomerJobInfoActivity that binds its view fields and offers a builder for
 * launching it. During onCreate it makes its own OnViewChangedNotifier current, registers itself
 * as a listener, then restores the previous notifier. The setContentView call at the end then
 * fires onViewChanged, which looks up each view by id into the parent's fields and calls the
 * parent's init(). IntentBuilder_ starts the activity from a Context, a platform Fragment or a
 * support Fragment, using the start call that matches.
 */
package com.cysato.taimengbao.activity.newonline;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomerJobInfoActivity_ extends CustomerJobInfoActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the registration in init_ lands in it and not
        // in whatever notifier was current before; the returned one is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run before super.onCreate so the listener is registered before any content view can
        // be set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that registrations made later by other objects do not
        // attach to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate; the setContentView override below notifies the listener, so
        // the view fields stay null until this call returns, and init() runs inside it.
        setContentView(R.layout.activity_customer_job);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's assignment chooses the type, so a view of another class
        // under that id throws ClassCastException there; an id missing from the layout yields
        // null.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this activity to the notifier made current in onCreate, which is what routes
        // notifyViewChanged to onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the layout is in place, so calling any of
        // them again rebinds every field and reruns init().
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
     * Typical use is intent(context) followed by a start or startForResult call; the overloads
     * differ only in which start call the builder makes later.
     */
    public static CustomerJobInfoActivity_.IntentBuilder_ intent(Context context) {
        return new CustomerJobInfoActivity_.IntentBuilder_(context);
    }

    public static CustomerJobInfoActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CustomerJobInfoActivity_.IntentBuilder_(fragment);
    }

    public static CustomerJobInfoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CustomerJobInfoActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by the id of the same name, and all are assigned before init()
        // so that method can use them.
        ivBack = (ImageView) hasViews.internalFindViewById(R.id.ivBack);
        tvTitle = (TextView) hasViews.internalFindViewById(R.id.tvTitle);
        etCompanyName = (TextView) hasViews.internalFindViewById(R.id.etCompanyName);
        tvJobName = (TextView) hasViews.internalFindViewById(R.id.tvJobName);
        tvJobTitle = (TextView) hasViews.internalFindViewById(R.id.tvJobTitle);
        tvCompanyType = (TextView) hasViews.internalFindViewById(R.id.tvCompanyType);
        tvJobTime = (TextView) hasViews.internalFindViewById(R.id.tvJobTime);
        tvIndustry = (TextView) hasViews.internalFindViewById(R.id.tvIndustry);
        tvCompanyCity = (TextView) hasViews.internalFindViewById(R.id.tvCompanyCity);
        tvCompanyProvince = (TextView) hasViews.internalFindViewById(R.id.tvCompanyProvince);
        etTelNum = (TextView) hasViews.internalFindViewById(R.id.etTelNum);
        etYearMoney = (TextView) hasViews.internalFindViewById(R.id.etYearMoney);
        tvCompanyAddressCity = (TextView) hasViews.internalFindViewById(R.id.tvCompanyAddressCity);
        tvCompanyAddressProvince = (TextView) hasViews.internalFindViewById(R.id.tvCompanyAddressProvince);
        etCompanyAddress = (TextView) hasViews.internalFindViewById(R.id.etCompanyAddress);
        tvPost = (TextView) hasViews.internalFindViewById(R.id.tvPost);
        rlAddress = (RelativeLayout) hasViews.internalFindViewById(R.id.rlAddress);
        rlCity = (RelativeLayout) hasViews.internalFindViewById(R.id.rlCity);
        init();
    }

    /**
     * Holds the intent for CustomerJobInfoActivity_; at most one of the two fragment fields is
     * set, depending on the constructor, and that decides how startForResult launches.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<CustomerJobInfoActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, CustomerJobInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context, so the fragment has to be
            // attached when the builder is made.
            super(fragment.getActivity(), CustomerJobInfoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CustomerJobInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first; its call here takes no options bundle, so
            // lastOptions is not applied on this path.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_!= null) {
                // Results from these two fragment branches are delivered to the fragment rather
                // than to its activity.
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // Without a fragment, an Activity context gets a real for-result launch through
                // ActivityCompat.
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive results, so the request code is
                    // dropped and a plain start is made.
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returned for chaining further calls against the same context.
            return new PostActivityStarter(context);
        }

    }

}
