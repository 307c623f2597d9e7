/*
 * Gives OrganizationActivity its layout, its view bindings and a way to start it. onCreate
 * installs this instance's notifier and registers this class as its listener, then runs the
 * superclass onCreate and restores the previous notifier. After that it calls setContentView,
 * which fires onViewChanged. That callback looks up the four views by id and then calls init(), so
 * init() always runs with the fields bound. The static intent(...) methods return an
 * IntentBuilder_ that starts this activity from a Context, a framework Fragment or a support
 * Fragment.
 */
package com.cysato.taimengbao.activity.personcenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysato.taimengbao.R;
import com.cysato.ui.MyHorizontalScrollView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrganizationActivity_ extends OrganizationActivity implements HasViews, OnViewChangedListener {

    /**
     * One notifier per activity instance; its listeners are the ones registered while it was the
     * current notifier, which here is this activity itself.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap is scoped around init_ and super.onCreate, so only listeners registered in that
        // window attach to this instance; restoring the old notifier afterwards leaves any outer
        // activity's notifier intact.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, yet still reaches onViewChanged because
        // setContentView below notifies the instance field directly rather than the current static
        // notifier.
        setContentView(R.layout.activity_organization_main);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Generic findViewById returns whatever type the caller's cast expects, so a wrong cast in
        // onViewChanged fails there with a ClassCastException.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the layout is in place, so onViewChanged
        // never looks up views in an empty window.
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
     * Each overload records where the start came from, and startForResult later uses that to
     * choose who launches the activity.
     */
    public static OrganizationActivity_.IntentBuilder_ intent(Context context) {
        return new OrganizationActivity_.IntentBuilder_(context);
    }

    public static OrganizationActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new OrganizationActivity_.IntentBuilder_(fragment);
    }

    public static OrganizationActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OrganizationActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        rvOrganization = ((RecyclerView) hasViews.internalFindViewById(R.id.rvOrganization));
        sv = ((SearchView) hasViews.internalFindViewById(R.id.sv));
        hsView = ((MyHorizontalScrollView) hasViews.internalFindViewById(R.id.hsView));
        // init() is called only after all four fields are assigned, so code in it may use them.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<OrganizationActivity_.IntentBuilder_> {

        private Fragment fragment_;

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            // Plain Context start: neither fragment field is set, so startForResult falls through
            // to the context branches.
            super(context, OrganizationActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() supplies the context, so the fragment must already be
            // attached when the builder is created.
            super(fragment.getActivity(), OrganizationActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrganizationActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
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
