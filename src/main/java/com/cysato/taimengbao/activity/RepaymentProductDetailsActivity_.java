/*
 * Gives RepaymentProductDetailsActivity its views and a way to start it. onCreate swaps in this
 * instance's notifier, registers the activity as a listener on it, runs the parent onCreate, then
 * restores the previous notifier. Only after that does it call setContentView. Each setContentView
 * override fires the notifier, so onViewChanged looks up every widget into the parent's fields and
 * then calls initView. The nested builder starts this screen for a result from a Context, a
 * platform Fragment or a support Fragment.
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
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RepaymentProductDetailsActivity_ extends RepaymentProductDetailsActivity implements HasViews,
        OnViewChangedListener {
    /**
     * Private to this instance, so the views this activity sets fire only the listeners registered
     * on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to come before init_, because registerOnViewChangedListener attaches to
        // whichever notifier is current. Restoring the previous one afterwards leaves any notifier
        // that was active before it unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored, but it fires onViewChangedNotifier_ directly, so
        // onViewChanged still runs once the layout is inflated.
        setContentView(R.layout.activity_product_detail_repayment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked. If the found view is of another type, the ClassCastException
        // appears at the assignment in onViewChanged, not here.
        return (T) findViewById(id);
    }

    /**
     * Registers this activity on the notifier current at the time, which onCreate has already set
     * to onViewChangedNotifier_.
     */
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fills the parent's view fields from the inflated layout. Every id lookup happens before
        // initView, so initView can rely on these fields.
        ivBack = hasViews.internalFindViewById(R.id.conmmon_ImageView_left);
        tvTitle = hasViews.internalFindViewById(R.id.conmmon_TextView_title);
        ivRight = hasViews.internalFindViewById(R.id.conmmon_ImageView_right);
        tvCarType = hasViews.internalFindViewById(R.id.tvCarType);
        tvCarBrand = hasViews.internalFindViewById(R.id.tvCarBrand);
        tvCarModels = hasViews.internalFindViewById(R.id.tvCarModels);
        tvCarPrice = hasViews.internalFindViewById(R.id.tvCarPrice);
        tvFinancingAmount = hasViews.internalFindViewById(R.id.tvFinancingAmount);
        tvInsuranceAmount = hasViews.internalFindViewById(R.id.tvInsuranceAmount);
        tvTotalFinanceAmount = hasViews.internalFindViewById(R.id.tvTotalFinanceAmount);
        tvPayDown = hasViews.internalFindViewById(R.id.tvPayDown);
        tvFinanceTime = hasViews.internalFindViewById(R.id.tvFinanceTime);
        tvMonthPay = hasViews.internalFindViewById(R.id.tvMonthPay);
        initView();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, RepaymentProductDetailsActivity_.class);
        }

        /**
         * The fragment's host activity becomes the intent's context, so the fragment must already
         * be attached when the builder is created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RepaymentProductDetailsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RepaymentProductDetailsActivity_.class);
            this.fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The first non-null target wins: support fragment, then platform fragment, then an
            // Activity context, else a plain startActivity. Only the platform fragment and
            // Activity branches pass lastOptions. A non-Activity context starts the screen with no
            // result delivered.
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
