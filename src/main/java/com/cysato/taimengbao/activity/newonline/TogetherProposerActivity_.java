/*
 * Subclass of TogetherProposerActivity that fills its view fields from the inflated layout and
 * provides a builder for launching it. onCreate makes this instance's notifier the current one
 * while it registers itself as listener and runs the parent onCreate, restores the previous
 * notifier, and then sets the layout. Each setContentView overload then fires onViewChanged, which
 * looks up every view by id, stores it in the inherited field and calls init(). IntentBuilder_
 * always targets this subclass, so activities started through it get this view binding.
 */
package com.cysato.taimengbao.activity.newonline;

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

public final class TogetherProposerActivity_ extends TogetherProposerActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in init_; each setContentView overload notifies it right after
     * the content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to wrap init_ and super.onCreate: registerOnViewChangedListener adds to
        // whichever notifier is current, so registering outside the swap would miss this
        // instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the previous notifier is restored but still reaches onViewChanged,
        // because setContentView notifies the field directly.
        setContentView(R.layout.activity_together_proposer);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: returns null when the id is not in the layout, and a view of another
        // type fails at the explicit cast in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TogetherProposerActivity_.IntentBuilder_ intent(Context context) {
        return new TogetherProposerActivity_.IntentBuilder_(context);
    }

    public static TogetherProposerActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TogetherProposerActivity_.IntentBuilder_(fragment);
    }

    public static TogetherProposerActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new TogetherProposerActivity_.IntentBuilder_(supportFragment);
    }

    public void onViewChanged(HasViews hasViews) {
        // Every field is assigned before init() runs, so init can rely on them; an id absent from
        // the layout leaves its field null.
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        etName = ((EditText) hasViews.internalFindViewById(R.id.etName));
        etMobilePhone = ((EditText) hasViews.internalFindViewById(R.id.etMobilePhone));
        tvCardType = ((TextView) hasViews.internalFindViewById(R.id.tvCardType));
        etCertificateCode = ((EditText) hasViews.internalFindViewById(R.id.etCertificateCode));
        tvTogetherRelationship = ((TextView) hasViews.internalFindViewById(R.id.tvTogetherRelationship));
        tvInput = ((TextView) hasViews.internalFindViewById(R.id.tvInput));
        ivCamera = ((ImageView) hasViews.internalFindViewById(R.id.ivCamera));
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<TogetherProposerActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TogetherProposerActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The launch context is the fragment's activity; the fragment itself is kept so
            // startForResult can deliver the result to it.
            super(fragment.getActivity(), TogetherProposerActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TogetherProposerActivity_.class);
            fragmentSupport_ = fragment;
        }

        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then framework fragment, then an Activity context,
            // so the result returns to whichever component the builder was made from. The
            // support-fragment call passes no options bundle.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so it gets a
                        // plain start and requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
