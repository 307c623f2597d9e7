/*
 * Final subclass that binds the activity to its layout. During onCreate it installs its own
 * notifier and registers itself as a listener. Every setContentView overload then fires that
 * notifier. onViewChanged finds the four views, routes both icons' clicks to onClick and then
 * calls init, so init runs only after the fields are filled. Static intent builders let a Context,
 * a support Fragment or a platform Fragment start this activity.
 */
package com.cysato.taimengbao.activity.personcenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackTextActivity_
    extends FeedBackTextActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. It holds the listener registered in init_ and is fired after each
     * content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping this notifier into the static slot first makes
        // registerOnViewChangedListener(this) inside init_ land on this instance's notifier.
        // Restoring the previous notifier afterwards leaves the static slot as it was found.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored. The override below notifies this
        // instance's notifier directly, which leads to onViewChanged and init.
        setContentView(R.layout.activity_feedback_text);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's expected view type decides T; a wrong type fails
        // only where the result is used.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload re-notifies, so replacing the content rebinds the fields and runs init
        // again.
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

    public static FeedBackTextActivity_.IntentBuilder_ intent(Context context) {
        return new FeedBackTextActivity_.IntentBuilder_(context);
    }

    public static FeedBackTextActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FeedBackTextActivity_.IntentBuilder_(supportFragment);
    }

    public static FeedBackTextActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new FeedBackTextActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btnBack = ((ImageView) hasViews.internalFindViewById(R.id.btnBack));
        btnSubmit = ((ImageView) hasViews.internalFindViewById(R.id.btnSubmit));
        etFeedback = ((EditText) hasViews.internalFindViewById(R.id.etFeedback));
        tvFeedbackCount = ((TextView) hasViews.internalFindViewById(R.id.tvFeedbackCount));
        // A layout without one of these ids leaves that field null, and no listener is attached.
        // Both icons share onClick, which tells them apart by id.
        if (btnSubmit!= null) {
            btnSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FeedBackTextActivity_.this.onClick(view);
                }

            }
            );
        }
        if (btnBack!= null) {
            btnBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FeedBackTextActivity_.this.onClick(view);
                }

            }
            );
        }
        // init is called last because it uses btnSubmit, etFeedback and tvFeedbackCount, which are
        // assigned just above.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FeedBackTextActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on the constructor, and startForResult uses it to
         * decide which component gets the result.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FeedBackTextActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FeedBackTextActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), FeedBackTextActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checked in order: support fragment, then platform fragment, then an Activity context
            // through ActivityCompat. Any other Context gets a plain startActivity with no request
            // code, so no result comes back. lastOptions is passed on every path except the
            // support-fragment one.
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
            // Wraps the context so the caller can chain further calls after the start.
            return new PostActivityStarter(context);
        }

    }

}
