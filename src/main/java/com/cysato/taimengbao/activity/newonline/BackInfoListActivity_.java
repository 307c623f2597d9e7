/*
 * Extends BackInfoListActivity so that AndroidAnnotations can fill its ivBack, ivSearch and rlv
 * fields and call its init method once the layout exists, and provides builders for intents that
 * start it. onCreate installs this instance's notifier, registers the activity as listener, runs
 * the parent onCreate, restores the old notifier and sets the list layout. Every setContentView
 * variant then fires the notifier, which lands in onViewChanged. IntentBuilder_ chooses which host
 * launches the activity.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BackInfoListActivity_
    extends BackInfoListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ is static and targets the notifier that is current at that moment,
        // hence the swap before it and the restore after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Because the layout comes last, no view field is set while the parent onCreate runs.
        setContentView(R.layout.activity_newonline_back_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call rebinds the views and re-runs init, which replaces the list and adapter with
        // new empty ones.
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

    public static BackInfoListActivity_.IntentBuilder_ intent(Context context) {
        return new BackInfoListActivity_.IntentBuilder_(context);
    }

    public static BackInfoListActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new BackInfoListActivity_.IntentBuilder_(supportFragment);
    }

    public static BackInfoListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new BackInfoListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById is plain findViewById here, so an id missing from the layout gives
        // a null field, not an error.
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        ivSearch = ((ImageView) hasViews.internalFindViewById(R.id.ivSearch));
        rlv = ((RecyclerView) hasViews.internalFindViewById(R.id.rlv));
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BackInfoListActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, BackInfoListActivity_.class);
        }

        /**
         * Fragment-based builders use the fragment's host activity as context while keeping the
         * fragment to launch from.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BackInfoListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BackInfoListActivity_.class);
            fragmentSupport = fragment;
        }

        /**
         * Precedence is support fragment, then platform fragment, then an Activity context; any
         * other context uses startActivity, where requestCode is ignored and no result returns.
         * lastOptions is passed on every path except the support fragment.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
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
            return new PostActivityStarter(context);
        }

    }

}
