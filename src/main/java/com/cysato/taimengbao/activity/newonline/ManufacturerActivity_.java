/*
 * Subclass of ManufacturerActivity that shows the manufacturer layout, then fills the parent's
 * ivBack, rlv and sideBar fields from it and calls the parent's init(). onCreate swaps in its own
 * OnViewChangedNotifier while init_ registers this activity as listener, then restores the earlier
 * notifier before setting the layout. Every setContentView overload then fires that notifier, so
 * onViewChanged runs only once a view hierarchy exists. The nested IntentBuilder_ builds the
 * Intent that starts this class and launches it from a Context, a platform Fragment or a support
 * Fragment.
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

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.ui.SideBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ManufacturerActivity_ extends com.cysato.taimengbao.activity.newonline.ManufacturerActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this instance's notifier is
        // installed first; restoring the previous one right after keeps later registrations from
        // landing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the view fields are assigned and init() is
        // called only when this call triggers onViewChanged.
        setContentView(R.layout.activity_newonline_manufacturer);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after the base call so the lookups in onViewChanged search the new
     * hierarchy; calling setContentView again repeats the lookups and init().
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the layout lacks, and a view of another type makes
        // these casts throw ClassCastException.
        ivBack = (ImageView) hasViews.internalFindViewById(R.id.ivBack);
        rlv = (RecyclerView) hasViews.internalFindViewById(R.id.rlv);
        sideBar = (SideBar) hasViews.internalFindViewById(R.id.sideBar);
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, ManufacturerActivity_.class);
        }

        /**
         * The context passed up is the fragment's host activity, so the fragment should be
         * attached when the builder is created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ManufacturerActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ManufacturerActivity_.class);
            fragmentSupport = fragment;
        }

        /**
         * Picks the launcher in order: support fragment (which gets no lastOptions), platform
         * fragment, then an Activity context; a plain Context cannot return a result, so it just
         * starts the activity and requestCode is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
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
