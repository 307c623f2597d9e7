/*
 * Subclass that binds CalculatorHistoryRecordActivity's views and click handler, and provides a
 * builder for starting it. onCreate makes its own OnViewChangedNotifier current while the parent's
 * onCreate runs, then restores the previous one and sets the layout. Every setContentView override
 * tells that notifier, which calls onViewChanged. onViewChanged looks up backBtn and the list,
 * attaches the click listener and finally calls init. IntentBuilder_ can start the activity from a
 * Context, a platform Fragment or a support Fragment.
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

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CalculatorHistoryRecordActivity_
    extends CalculatorHistoryRecordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; the listener that init_ registers while this notifier is current is
     * the one told about content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the registration in init_ attaches to it; the
        // previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored; the override below fires
        // onViewChanged, so view binding and init happen during this call.
        setContentView(R.layout.activity_calculator_history_record);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged find views through the HasViews interface.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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

    public static CalculatorHistoryRecordActivity_ .IntentBuilder_ intent(Context context) {
        return new CalculatorHistoryRecordActivity_ .IntentBuilder_(context);
    }

    public static CalculatorHistoryRecordActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new CalculatorHistoryRecordActivity_ .IntentBuilder_(fragment);
    }

    public static CalculatorHistoryRecordActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CalculatorHistoryRecordActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup is null if the layout lacks that id; only backBtn is null-checked before
        // use.
        backBtn = ((ImageView) hasViews.internalFindViewById(R.id.backBtn));
        calculatorHistoryRecordLv = ((ListView) hasViews.internalFindViewById(R.id.calculatorHistoryRecordLv));
        if (backBtn!= null) {
            backBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Forwards the click to the parent's onClick, whose switch matches the back
                    // button id.
                    CalculatorHistoryRecordActivity_.this.onClick(view);
                }

            });
        }
        // init runs last, after both fields are assigned, so getNetData can use the list view.
        init();
    }

    /**
     * Records which fragment, if any, it was built from, so that startForResult can launch through
     * that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CalculatorHistoryRecordActivity_ .class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity supplies the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), CalculatorHistoryRecordActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CalculatorHistoryRecordActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then an Activity context;
            // the support-fragment path does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // activity is started plainly and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
