/*
 * Subclass that wires up the annotated list screen: it binds the @ViewById fields, calls init once
 * a content view is set, and provides builders for intents that launch this screen. onCreate
 * temporarily installs this instance's notifier so the listener registration in init_ attaches
 * this activity to it. It then restores the previous notifier and sets the layout. Each
 * setContentView overload notifies the listener, which is this activity itself, so view binding
 * and init always follow a layout change.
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

public final class BackInfoSecondListActivity_
    extends BackInfoSecondListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that registerOnViewChangedListener in init_ attaches
        // this activity to onViewChangedNotifier_; the previous notifier is put back right after
        // super.onCreate, so the swap lasts only for this setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored; the overridden setContentView below
        // fires onViewChanged, which binds the views and runs init.
        setContentView(R.layout.activity_newonline_back_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the view found for an id has the wrong type, the ClassCastException
        // surfaces at the caller's own cast.
        return ((T)(findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change re-binds the fields and calls init again, so a second setContentView
        // would also build a fresh list and adapter.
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

    public static BackInfoSecondListActivity_ .IntentBuilder_ intent(Context context) {
        return new BackInfoSecondListActivity_ .IntentBuilder_(context);
    }

    public static BackInfoSecondListActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new BackInfoSecondListActivity_ .IntentBuilder_(fragment);
    }

    public static BackInfoSecondListActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BackInfoSecondListActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups use ids matching the field names; if an id is absent from the layout, the field
        // stays null and initView fails when it uses that field.
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        ivSearch = ((ImageView) hasViews.internalFindViewById(R.id.ivSearch));
        rlv = ((RecyclerView) hasViews.internalFindViewById(R.id.rlv));
        // init runs only after all three fields are assigned, which initView relies on.
        init();
    }

    /**
     * Builds the launch intent; the constructor used records which fragment, if any, should start
     * the activity so that results are delivered there.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<BackInfoSecondListActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BackInfoSecondListActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BackInfoSecondListActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BackInfoSecondListActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then an Activity context; a
            // plain Context cannot receive results, so it falls back to startActivity and the
            // request code is ignored.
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
