/*
 * Subclass of CarStyleActivity that binds its views and provides an intent builder for launching
 * it. During onCreate it makes its own OnViewChangedNotifier current, so that init_ registers this
 * object as a listener, and then restores the previous notifier. Each setContentView overload
 * notifies afterwards, which makes onViewChanged look up ivBack, tvTitle and rlv and then call
 * init. The static intent factories return an IntentBuilder_ whose startForResult launches from a
 * support fragment, a platform fragment, an activity or a plain context, in that order of
 * preference.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CarStyleActivity_
    extends CarStyleActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; the listeners registered while it is current are the ones
     * told when the content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so this one must be installed before
        // init_ and the old one put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after the superclass onCreate, is what fires onViewChanged and
        // so init; the view fields are still null before this call.
        setContentView(R.layout.activity_newonline_carstyle);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged to resolve each field by id; returns null when the layout has no
        // view with that id.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after every overload means a replaced content view re-reads the fields and
        // runs init again.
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
     * Callers build the intent and add extras through the returned builder, then start it from
     * there.
     */
    public static CarStyleActivity_ .IntentBuilder_ intent(Context context) {
        return new CarStyleActivity_ .IntentBuilder_(context);
    }

    public static CarStyleActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new CarStyleActivity_ .IntentBuilder_(fragment);
    }

    public static CarStyleActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CarStyleActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are assigned before init runs so that init sees the bound views; a cast
        // throws ClassCastException if the view with that id has a different type.
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        rlv = ((RecyclerView) hasViews.internalFindViewById(R.id.rlv));
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CarStyleActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CarStyleActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity is read here, so the fragment must already be attached; the fragment is
            // also kept so that startForResult can route the result back to it.
            super(fragment.getActivity(), CarStyleActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CarStyleActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Preference order is support fragment, then platform fragment, then activity; a
            // context that is not an activity cannot receive a result, so it gets a plain
            // startActivity and the request code is dropped.
            if (fragmentSupport_!= null) {
                // This branch passes no options bundle, unlike the other three.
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
