/*
 * Subclass of CustomerInfoActivity that binds its view fields and offers static builders for
 * launching it. During onCreate it makes its own OnViewChangedNotifier the current one so that
 * init_ registers this activity as a listener, then restores the previous notifier. Each
 * setContentView overload then fires that notifier, and onViewChanged looks up every view by id
 * and finally calls init(). The nested IntentBuilder_ picks how to start the activity from
 * whichever of a support fragment, a platform fragment or a context it was built with.
 */
package com.cysato.taimengbao.activity.newonline;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomerInfoActivity_ extends CustomerInfoActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; it holds the listener registered in init_ and is fired after any
     * content view is installed.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, so the swap sends init_'s
        // registration to this instance's notifier, and the restore after super.onCreate keeps
        // later registrations out of it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored still fires onViewChangedNotifier_, so
        // onViewChanged and init() run here, after super.onCreate.
        setContentView(R.layout.activity_customer_info);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; the caller's target type picks T, and onViewChanged casts again
        // to the concrete widget class.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the super call means the new hierarchy is already in place when
        // onViewChanged searches it by id.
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
     * Each overload returns a fresh builder; nothing is launched until a start method is called on
     * it.
     */
    public static CustomerInfoActivity_.IntentBuilder_ intent(Context context) {
        return new CustomerInfoActivity_.IntentBuilder_(context);
    }

    public static CustomerInfoActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CustomerInfoActivity_.IntentBuilder_(fragment);
    }

    public static CustomerInfoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CustomerInfoActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Rebinds all fields from the current hierarchy, so a replaced content view refreshes them;
     * init() runs last so it sees every field assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        tvEducation = ((TextView) hasViews.internalFindViewById(R.id.tvEducation));
        tvMaritalStatus = ((TextView) hasViews.internalFindViewById(R.id.tvMaritalStatus));
        tvHouse = ((TextView) hasViews.internalFindViewById(R.id.tvHouse));
        etUseCarName = ((EditText) hasViews.internalFindViewById(R.id.etUseCarName));
        etUseCarTelNum = ((EditText) hasViews.internalFindViewById(R.id.etUseCarTelNum));
        tvCompanyProvince = ((TextView) hasViews.internalFindViewById(R.id.tvCompanyProvince));
        tvCompanyCity = ((TextView) hasViews.internalFindViewById(R.id.tvCompanyCity));
        tvResidence = ((TextView) hasViews.internalFindViewById(R.id.tvResidence));
        tvInput = ((TextView) hasViews.internalFindViewById(R.id.tvInput));
        rlAddress = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlAddress));
        llRoot = ((LinearLayout) hasViews.internalFindViewById(R.id.llRoot));
        tvCI = ((TextView) hasViews.internalFindViewById(R.id.tvCI));
        ivCI = ((ImageView) hasViews.internalFindViewById(R.id.ivCI));
        llCI = ((LinearLayout) hasViews.internalFindViewById(R.id.llCI));
        tvHCI = ((TextView) hasViews.internalFindViewById(R.id.tvHCI));
        ivHCI = ((ImageView) hasViews.internalFindViewById(R.id.ivHCI));
        llHCI = ((LinearLayout) hasViews.internalFindViewById(R.id.llHCI));
        init();
    }

    /**
     * Fills the intent through ActivityIntentBuilder and remembers at most one fragment, whichever
     * constructor was used, to decide the start path.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<CustomerInfoActivity_.IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, CustomerInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, used both for the intent and
            // for the fallback start paths.
            super(fragment.getActivity(), CustomerInfoActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CustomerInfoActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context for any follow-up after launch.
            return new PostActivityStarter(context);
        }
    }

}
