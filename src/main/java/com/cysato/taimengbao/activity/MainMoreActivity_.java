/*
 * Extends MainMoreActivity to inflate its layout, find its views, run init() and offer intent
 * builders for launching it. onCreate registers this object with a per-instance notifier. Its
 * setContentView override then fires that notifier, which calls onViewChanged. onViewChanged
 * assigns the fields and only then calls init(). IntentBuilder_ records which caller built it, so
 * startForResult routes the result back to a support fragment, a platform fragment or an activity.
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

public final class MainMoreActivity_ extends MainMoreActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate; the setContentView overrides fire it after
     * each layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one, so the registration in init_ and
        // anything the base onCreate registers go into it. The previous notifier is put back
        // afterwards so other objects do not register here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must run after the notifier is restored. The overridden setContentView fires
        // onViewChanged, which binds the fields and calls init().
        setContentView(R.layout.activity_main_more);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every setContentView overload fires the notifier. Replacing the content therefore rebinds
     * all fields and runs init() again on the new views.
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

    /**
     * Entry points for launching this screen. Each intent(...) returns a builder on which the
     * caller can invoke start() or startForResult().
     */
    public static MainMoreActivity_ .IntentBuilder_ intent(Context context) {
        return new MainMoreActivity_ .IntentBuilder_(context);
    }

    public static MainMoreActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new MainMoreActivity_ .IntentBuilder_(fragment);
    }

    public static MainMoreActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MainMoreActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Fields are assigned before init() because init() dereferences every one of them. An id
     * missing from the layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        btnBack = ((ImageView) hasViews.internalFindViewById(R.id.btnBack));
        tvHetong = ((TextView) hasViews.internalFindViewById(R.id.tvHetong));
        tvSale = ((TextView) hasViews.internalFindViewById(R.id.tvSale));
        tvCalc = ((TextView) hasViews.internalFindViewById(R.id.tvCalc));
        tvShenqing = ((TextView) hasViews.internalFindViewById(R.id.tvShenqing));
        tvZixun = ((TextView) hasViews.internalFindViewById(R.id.tvZixun));
        tvSign = ((TextView) hasViews.internalFindViewById(R.id.tvSign));
        tvCreditInfo = ((TextView) hasViews.internalFindViewById(R.id.tvCreditInfo));
        tvCar = ((TextView) hasViews.internalFindViewById(R.id.tvCar));
        tvAllocationOrder = ((TextView) hasViews.internalFindViewById(R.id.tvAllocationOrder));
        tvGPSInvite = ((TextView) hasViews.internalFindViewById(R.id.tvGPSInvite));
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MainMoreActivity_ .IntentBuilder_>
    {

        /**
         * Only the constructor that was used sets one of these; the Context constructor leaves
         * both null.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MainMoreActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), MainMoreActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MainMoreActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment, then an Activity context.
         * A context that is not an Activity falls back to startActivity, where no result can come
         * back. The support fragment call does not pass lastOptions.
         */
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
            // Returned so the caller can keep chaining after the launch.
            return new PostActivityStarter(context);
        }

    }

}
