/*
 * Extends CounterCalculationActivity to inflate the calculation layout, assign its header, list
 * and four radio-button fields, and then call init(). onCreate registers this activity with its
 * own OnViewChangedNotifier, and each setContentView overload fires that notifier so that
 * onViewChanged does the binding. The static intent methods return an IntentBuilder_ that targets
 * this subclass and chooses between a fragment, an activity and a plain context when starting.
 */
package com.cysato.taimengbao.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CounterCalculationActivity_
        extends CounterCalculationActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered during onCreate; only the setContentView overrides fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register on this activity's notifier; restoring the previous one
        // afterwards still lets the later setContentView reach onViewChanged through the field
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the inherited init() and its listener setup
        // run only once this inflation triggers onViewChanged.
        setContentView(R.layout.activity_counter_calculation);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast; a mismatched widget type fails at the cast in onViewChanged, and
        // an unknown id yields null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after every content change rebinds the fields to the new hierarchy and runs
        // init() again.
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

    public static CounterCalculationActivity_.IntentBuilder_ intent(Context context) {
        return new CounterCalculationActivity_.IntentBuilder_(context);
    }

    public static CounterCalculationActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CounterCalculationActivity_.IntentBuilder_(fragment);
    }

    public static CounterCalculationActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CounterCalculationActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        conmmon_ImageView_left = ((ImageView) hasViews.internalFindViewById(R.id.conmmon_ImageView_left));
        conmmon_TextView_title = ((TextView) hasViews.internalFindViewById(R.id.conmmon_TextView_title));
        conmmon_ImageView_right = ((ImageView) hasViews.internalFindViewById(R.id.conmmon_ImageView_right));
        lv = ((ListView) hasViews.internalFindViewById(R.id.lv));
        rbTH = ((RadioButton) hasViews.internalFindViewById(R.id.rbTH));
        rbKY = ((RadioButton) hasViews.internalFindViewById(R.id.rbKY));
        rbQS = ((RadioButton) hasViews.internalFindViewById(R.id.rbQS));
        rbMB = ((RadioButton) hasViews.internalFindViewById(R.id.rbMB));
        // init() must run after binding because initView dereferences the header views, the list
        // and every radio button.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<CounterCalculationActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * Built from a Context, both fragment fields stay null, so startForResult falls through to
         * the context branches.
         */
        public IntentBuilder_(Context context) {
            super(context, CounterCalculationActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CounterCalculationActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CounterCalculationActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment takes priority, then the platform fragment, so the result comes
            // back to the fragment that started the screen.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Only an Activity can get a result back; other contexts start the screen
                        // plainly and the request code is unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
