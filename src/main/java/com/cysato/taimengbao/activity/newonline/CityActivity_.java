/*
 * Subclass of CityActivity that binds its views and provides an intent builder for starting it.
 * onCreate makes this instance's notifier current just long enough for init_ to register the
 * activity as a listener, then restores the previous one and sets the province layout. Each
 * setContentView overload then notifies, so onViewChanged fills ivBack, tvTitle and rlv and calls
 * init. IntentBuilder_ launches the screen for a result from whichever source it was built with.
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

public final class CityActivity_
    extends CityActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Kept per instance; setContentView notifies it directly, so it still works after the global
     * current notifier has been restored.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap has to surround init_ and super.onCreate, because registration targets
        // whichever notifier is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout only after the superclass onCreate means onViewChanged, and so init,
        // run once the superclass setup is done.
        setContentView(R.layout.activity_online_province);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look views up by id on this activity; an id absent from the layout
        // gives null.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later call to an overload rebinds the fields and runs init again.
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
     * Static entry point: build the intent, add extras through the returned builder, then start
     * it.
     */
    public static CityActivity_ .IntentBuilder_ intent(Context context) {
        return new CityActivity_ .IntentBuilder_(context);
    }

    public static CityActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new CityActivity_ .IntentBuilder_(fragment);
    }

    public static CityActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CityActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws ClassCastException if the layout's view for that id has a different
        // type.
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        rlv = ((RecyclerView) hasViews.internalFindViewById(R.id.rlv));
        // init runs only after all three fields are assigned, so it can use them.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CityActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CityActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity is called at construction, so the fragment must be attached; keeping it
            // lets the result go back to the fragment.
            super(fragment.getActivity(), CityActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CityActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checked in order of support fragment, then platform fragment, then activity; a plain
            // context cannot get a result back, so it is started normally and requestCode is
            // ignored.
            if (fragmentSupport_!= null) {
                // The support fragment path does not pass the options bundle.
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
