/*
 * Subclass that AndroidAnnotations generates to inject AuthenticationResultActivity's three views
 * and to build intents that start it. In onCreate it installs its own notifier and registers
 * itself as a listener. Every setContentView override then notifies it, so onViewChanged looks the
 * views up in the new layout. The static intent methods return a builder that starts the activity
 * from a context, a platform fragment or a support fragment.
 */
package com.cysato.taimengbao.activity.authentication;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AuthenticationResultActivity_
    extends AuthenticationResultActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only around init_ and super.onCreate, so the registration
        // in init_ lands on this instance's notifier. The previous notifier is restored
        // afterwards, leaving other instances unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which notifies this instance's notifier directly, so
        // the views are bound right after the layout is set.
        setContentView(R.layout.activity_authentication_result);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type decides T, so a wrong type only fails where
        // the result is used.
        return ((T) findViewById(id));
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

    public static AuthenticationResultActivity_.IntentBuilder_ intent(Context context) {
        return new AuthenticationResultActivity_.IntentBuilder_(context);
    }

    public static AuthenticationResultActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new AuthenticationResultActivity_.IntentBuilder_(supportFragment);
    }

    public static AuthenticationResultActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new AuthenticationResultActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the current layout has no view with that id.
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        ivStatus = ((ImageView) hasViews.internalFindViewById(R.id.ivStatus));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AuthenticationResultActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on which constructor ran; startForResult uses
         * them to decide who starts the activity.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, AuthenticationResultActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AuthenticationResultActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AuthenticationResultActivity_.class);
            fragmentSupport = fragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment, then an Activity context.
         * Any other context, such as an application context, falls through to a plain
         * startActivity, where requestCode is ignored and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                // This branch does not pass lastOptions, unlike the other three.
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
            // Returned so callers can chain follow-up actions on the same context.
            return new PostActivityStarter(context);
        }

    }

}
