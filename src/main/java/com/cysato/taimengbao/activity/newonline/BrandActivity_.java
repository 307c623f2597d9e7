/*
 * Subclass that finds BrandActivity's views, runs its init, and provides an intent builder for
 * launching the screen. onCreate routes listener registration to this instance's notifier.
 * setContentView then fires onViewChanged, which looks up the four views by id before calling
 * init. IntentBuilder_ chooses how to start the screen depending on whether it was built from a
 * support fragment, a platform fragment or a context.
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
import com.cysato.taimengbao.ui.SideBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandActivity_
    extends BrandActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's own while init_ registers the
        // listener, so the registration lands here. The previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is what triggers onViewChanged and so init. This means the views are
        // bound before init touches them.
        setContentView(R.layout.activity_newonline_brand);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the content is in place, so the view lookups
        // can find their ids.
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

    public static BrandActivity_.IntentBuilder_ intent(Context context) {
        return new BrandActivity_.IntentBuilder_(context);
    }

    public static BrandActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BrandActivity_.IntentBuilder_(fragment);
    }

    public static BrandActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BrandActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four fields must be set before init runs, because initView uses each of them.
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        rlv = ((RecyclerView) hasViews.internalFindViewById(R.id.rlv));
        sideBar = ((SideBar) hasViews.internalFindViewById(R.id.sideBar));
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BrandActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BrandActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context for building the intent.
            super(fragment.getActivity(), BrandActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BrandActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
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
