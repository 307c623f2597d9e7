/*
 * Wires the layout to CustomerHouseInfoActivity. onCreate installs a private notifier and
 * registers itself on it. The setContentView that follows triggers onViewChanged, which looks up
 * each view by id into the parent's fields, attaches click listeners that forward to the parent's
 * onClick, and then calls init. Because init runs from onViewChanged, the parent's setup happens
 * only once the views exist. IntentBuilder_ starts this class from a context or from either kind
 * of fragment.
 */
package com.cysato.taimengbao.activity.newonline;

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

public final class CustomerHouseInfoActivity_ extends CustomerHouseInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier. setContentView fires it, and that calls onViewChanged on this
     * activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ land on this activity's notifier. The previous
        // notifier is restored after super.onCreate, so listeners registered elsewhere are left
        // alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate is what fires onViewChanged, and through it the
        // parent's init.
        setContentView(R.layout.activity_customer_house);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast takes the caller's expected type. A view of the wrong type fails with
        // ClassCastException at the caller's assignment, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies again, so the fields are rebound to whatever
        // hierarchy was just set.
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
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        tvLivingConditions = ((TextView) hasViews.internalFindViewById(R.id.tvLivingConditions));
        tvHouseArea = ((TextView) hasViews.internalFindViewById(R.id.tvHouseArea));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        tvMortgageSituation = ((TextView) hasViews.internalFindViewById(R.id.tvMortgageSituation));
        tvHouseSpace = ((TextView) hasViews.internalFindViewById(R.id.tvHouseSpace));
        tvProvince = ((TextView) hasViews.internalFindViewById(R.id.tvProvince));
        tvCity = ((TextView) hasViews.internalFindViewById(R.id.tvCity));
        tvProvinceAddress = ((TextView) hasViews.internalFindViewById(R.id.tvProvinceAddress));
        tvCityAddress = ((TextView) hasViews.internalFindViewById(R.id.tvCityAddress));
        etAddress = ((TextView) hasViews.internalFindViewById(R.id.etAddress));
        tvNoTogether = ((TextView) hasViews.internalFindViewById(R.id.tvNoTogether));
        tvTogether = ((TextView) hasViews.internalFindViewById(R.id.tvTogether));
        rlCity = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlCity));
        rlCityAddress = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlCityAddress));
        // A listener is attached only if the view exists in the layout. Every listener forwards to
        // the same onClick, which dispatches on the view id.
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CustomerHouseInfoActivity_.this.onClick(view);
                }

            });
        }
        if (tvLivingConditions != null) {
            tvLivingConditions.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CustomerHouseInfoActivity_.this.onClick(view);
                }

            });
        }
        if (tvHouseArea != null) {
            tvHouseArea.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CustomerHouseInfoActivity_.this.onClick(view);
                }

            });
        }
        if (tvMortgageSituation != null) {
            tvMortgageSituation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CustomerHouseInfoActivity_.this.onClick(view);
                }

            });
        }
        if (tvHouseSpace != null) {
            tvHouseSpace.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CustomerHouseInfoActivity_.this.onClick(view);
                }

            });
        }
        if (tvNoTogether != null) {
            tvNoTogether.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CustomerHouseInfoActivity_.this.onClick(view);
                }

            });
        }
        if (rlCity != null) {
            rlCity.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CustomerHouseInfoActivity_.this.onClick(view);
                }

            });
        }
        if (rlCityAddress != null) {
            rlCityAddress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CustomerHouseInfoActivity_.this.onClick(view);
                }

            });
        }
        if (tvTogether != null) {
            tvTogether.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CustomerHouseInfoActivity_.this.onClick(view);
                }

            });
        }
        // init comes after every lookup and listener, because initData writes tvTitle and the load
        // callbacks fill these fields.
        init();
    }

    /**
     * Builder for launch intents aimed at this class. It remembers a fragment, if one was given,
     * so results are delivered back to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, CustomerHouseInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CustomerHouseInfoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CustomerHouseInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The launcher is chosen in this order: support fragment, then platform fragment, then an
         * Activity context, else a plain startActivity.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-activity context cannot receive a result, so the request code is
                        // dropped here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
