/*
 * Subclass of CompleteSecondActivity that binds its @ViewById fields, runs init once the layout is
 * set, and offers intent builders for starting the activity. During onCreate it registers itself
 * with its own view-change notifier and then sets the layout. The resulting notification looks up
 * each view by id and calls init, so the views are bound before onResume loads data.
 * IntentBuilder_ starts the activity from a context, a framework fragment or a support fragment.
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

public final class CompleteSecondActivity_
  extends CompleteSecondActivity
  implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around super.onCreate so that the listener registered in
        // init_ attaches to this activity's notifier; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout notifies the listener registered in init_, which binds the views and
        // calls init.
        setContentView(R.layout.activity_newonline_second_complete_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each setContentView overload notifies after the layout changes, so every call rebinds the
     * views and runs init again.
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

    public static CompleteSecondActivity_.IntentBuilder_ intent(Context context) {
        return new CompleteSecondActivity_.IntentBuilder_(context);
    }

    public static CompleteSecondActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CompleteSecondActivity_.IntentBuilder_(fragment);
    }

    public static CompleteSecondActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CompleteSecondActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Fields are read from the current content view, and an id absent from that layout leaves its
     * field null; init runs only after all five fields are assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        rlv = ((RecyclerView) hasViews.internalFindViewById(R.id.rlv));
        tvState = ((TextView) hasViews.internalFindViewById(R.id.tvState));
        vLine = ((View) hasViews.internalFindViewById(R.id.vLine));
        ivSearch = ((ImageView) hasViews.internalFindViewById(R.id.ivSearch));
        init();
    }

    public static class IntentBuilder_
      extends ActivityIntentBuilder<CompleteSecondActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CompleteSecondActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CompleteSecondActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CompleteSecondActivity_.class);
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
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
