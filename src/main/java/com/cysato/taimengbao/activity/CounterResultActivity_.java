/*
 * Subclass of CounterResultActivity that, through AndroidAnnotations, inflates
 * activity_counter_result, binds the result screen's views into the parent's fields and then calls
 * the parent's init(). In onCreate the instance registers itself with its own
 * OnViewChangedNotifier. The setContentView overrides fire that notifier, and onViewChanged
 * answers by looking up each view by id. The nested IntentBuilder_ builds an Intent for this class
 * and picks how to launch it: from a Context, a platform Fragment or a support Fragment.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CounterResultActivity_
    extends CounterResultActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; only listeners registered while it is the current static
     * notifier receive the callback fired by the setContentView overrides.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that init_, and anything the parent's onCreate
        // registers, attach to it; the previously current notifier is kept so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The prior notifier is restored before any layout is set, so later registrations
        // elsewhere do not land on this instance's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last is what triggers onViewChanged, so the bound fields and init()
        // are only touched after the parent's onCreate has finished.
        setContentView(R.layout.activity_counter_result);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged; an id absent from the current layout yields null, which
        // leaves the matching field null.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity on whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // In all three overloads, each layout change re-binds every field and calls init() again.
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
     * Static entry point; callers set options on the returned builder and then launch from it.
     */
    public static CounterResultActivity_.IntentBuilder_ intent(Context context) {
        return new CounterResultActivity_.IntentBuilder_(context);
    }

    public static CounterResultActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CounterResultActivity_.IntentBuilder_(fragment);
    }

    public static CounterResultActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CounterResultActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the view type declared in the layout, otherwise a
        // ClassCastException is thrown here.
        conmmon_ImageView_left = ((ImageView) hasViews.internalFindViewById(R.id.conmmon_ImageView_left));
        conmmon_TextView_title = ((TextView) hasViews.internalFindViewById(R.id.conmmon_TextView_title));
        conmmon_ImageView_right = ((ImageView) hasViews.internalFindViewById(R.id.conmmon_ImageView_right));
        TextView_result_carType = ((TextView) hasViews.internalFindViewById(R.id.TextView_result_carType));
        TextView_result_carModel = ((TextView) hasViews.internalFindViewById(R.id.TextView_result_carModel));
        TextView_result_carPrices = ((TextView) hasViews.internalFindViewById(R.id.TextView_result_carPrices));
        TextView_result_carGps = ((TextView) hasViews.internalFindViewById(R.id.TextView_result_carGps));
        TextView_result_carSafe = ((TextView) hasViews.internalFindViewById(R.id.TextView_result_carSafe));
        TextView_result_financing = ((TextView) hasViews.internalFindViewById(R.id.TextView_result_financing));
        TextView_result_financing_time = ((TextView) hasViews.internalFindViewById(R.id.TextView_result_financing_time));
        RelativeLayout_result_car_downpayment_percent = ((RelativeLayout) hasViews.internalFindViewById(R.id.RelativeLayout_result_car_downpayment_percent));
        TextView_result_car_downpayment_percent = ((TextView) hasViews.internalFindViewById(R.id.TextView_result_car_downpayment_percent));
        TextView_result_bond = ((TextView) hasViews.internalFindViewById(R.id.TextView_result_bond));
        RelativeLayout_result_bond = ((RelativeLayout) hasViews.internalFindViewById(R.id.RelativeLayout_result_bond));
        TextView_result_financing_money = ((TextView) hasViews.internalFindViewById(R.id.TextView_result_financing_money));
        TextView_result_monthly_payment = ((TextView) hasViews.internalFindViewById(R.id.TextView_result_monthly_payment));
        TextView_result_dayly_payment = ((TextView) hasViews.internalFindViewById(R.id.TextView_result_dayly_payment));
        TextView_result_car_downpayment_money = ((TextView) hasViews.internalFindViewById(R.id.TextView_result_car_downpayment_money));
        TextView_result_car_total_accrual = ((TextView) hasViews.internalFindViewById(R.id.TextView_result_car_total_accrual));
        TextView_result_car_yeal_accrual = ((TextView) hasViews.internalFindViewById(R.id.TextView_result_car_yeal_accrual));
        TextView_result_car_year_profit = ((TextView) hasViews.internalFindViewById(R.id.TextView_result_car_year_profit));
        // init() runs only after all twenty-one fields are assigned, so it can read any of them.
        init();
    }

    /**
     * Builder holding the target class plus at most one originating fragment; whichever fragment
     * field is set decides the launch path in startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CounterResultActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CounterResultActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the builder's context, used by the final
            // fallback and by the returned PostActivityStarter.
            super(fragment.getActivity(), CounterResultActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CounterResultActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is checked first so that the result goes back to that fragment;
            // this path passes no launch options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // A platform fragment is tried next and, unlike the support path, it forwards
                    // lastOptions.
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // With no fragment, an Activity context can launch for a result; any other
                    // Context only starts the activity plainly, so requestCode is dropped and no
                    // result comes back.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter wraps the same context the launch used.
            return new PostActivityStarter(context);
        }

    }

}
