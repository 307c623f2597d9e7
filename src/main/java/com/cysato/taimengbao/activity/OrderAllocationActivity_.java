/*
 * Extends OrderAllocationActivity to inflate its layout, bind its views, attach its click handlers
 * and offer intent builders for launching it. onCreate registers this object with a per-instance
 * notifier and then sets the content view. The setContentView overrides fire that notifier, which
 * calls onViewChanged. onViewChanged assigns the four view fields and forwards clicks on ivBack
 * and tvBondHistory to onClick. Only then does it call init(). IntentBuilder_ launches the screen
 * from a context, a platform fragment or a support fragment.
 */
package com.cysato.taimengbao.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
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

public final class OrderAllocationActivity_ extends OrderAllocationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate and is fired by each setContentView
     * override.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier while init_ and the base onCreate register listeners,
        // then puts the previous one back so later registrations elsewhere are not captured.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the overridden setContentView triggers
        // onViewChanged, so views are bound before init().
        setContentView(R.layout.activity_order_allocation);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload rebinds the fields and reruns init() whenever the content view changes.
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
     * Builders for launching this screen. A caller wanting the uniqueMark extra must put it on the
     * intent, because init() reads it from there.
     */
    public static OrderAllocationActivity_ .IntentBuilder_ intent(Context context) {
        return new OrderAllocationActivity_ .IntentBuilder_(context);
    }

    public static OrderAllocationActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new OrderAllocationActivity_ .IntentBuilder_(fragment);
    }

    public static OrderAllocationActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderAllocationActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field assignment comes before the listener blocks and init(), which use these fields.
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        tvBondHistory = ((TextView) hasViews.internalFindViewById(R.id.tvBondHistory));
        tlTitle = ((TabLayout) hasViews.internalFindViewById(R.id.tlTitle));
        vpList = ((ViewPager) hasViews.internalFindViewById(R.id.vpList));
        {
            // A separate lookup guards against a missing view. The listener only forwards to
            // onClick, which switches on the id.
            View view = hasViews.internalFindViewById(R.id.ivBack);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrderAllocationActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            // Same forwarding as ivBack, so both ids share the one onClick.
            View view = hasViews.internalFindViewById(R.id.tvBondHistory);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrderAllocationActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Called last, so initView() replaces the ivBack listener attached just above. Both paths
        // end in finish().
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OrderAllocationActivity_ .IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on which constructor built the builder.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, OrderAllocationActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as context, so the fragment must already be attached.
            super(fragment.getActivity(), OrderAllocationActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderAllocationActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The result goes to the support fragment, else the platform fragment, else the calling
         * Activity. Only a non-Activity context uses plain startActivity, which returns no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // This call passes no lastOptions, unlike the other branches.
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
            // Returned so the caller can chain after the launch.
            return new PostActivityStarter(context);
        }

    }

}
