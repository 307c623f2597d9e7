/*
 * Concrete activity that actually gets launched: it inflates the report-order layout, binds the
 * annotated fields, routes every clickable view to the parent's onClick and then runs init. The
 * order in onCreate matters. This activity first registers itself with its own view-changed
 * notifier while that notifier is current; then super.onCreate runs and the previous notifier is
 * restored. Only after that does setContentView inflate the layout and fire onViewChanged. The
 * static intent methods and IntentBuilder_ build a start request for this screen from a context, a
 * framework fragment or a support fragment.
 */
package com.cysato.taimengbao.activity.newonline;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainReportOrderActivity_
    extends MainReportOrderActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier, and every setContentView overload fires it, so views are
     * rebound whenever the content is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that init_ registers the listener with it; the
        // previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the base class's onCreate runs before any
        // view field is bound.
        setContentView(R.layout.activity_report_order_main);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong expected type shows up as a ClassCastException where the result
        // is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity with whichever notifier is current, which is
        // onViewChangedNotifier_ during onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the content is in place, so the lookups in onViewChanged find the
        // new views.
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

    public static MainReportOrderActivity_.IntentBuilder_ intent(Context context) {
        // Returns a builder that only targets this class; the extras that init reads still have to
        // be placed on its intent.
        return new MainReportOrderActivity_.IntentBuilder_(context);
    }

    public static MainReportOrderActivity_.IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new MainReportOrderActivity_.IntentBuilder_(supportFragment);
    }

    public static MainReportOrderActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MainReportOrderActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before any listener is attached, so the null checks below test the
        // views just looked up.
        rlVehicleInfo = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlVehicleInfo));
        rlFinancingInfo = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlFinancingInfo));
        rlCustomerDetailInfo = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlCustomerDetailInfo));
        rlCustomerJobInfo = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlCustomerJobInfo));
        rlJointApplicants = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlJointApplicants));
        rlJointEnclosure = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlJointEnclosure));
        // These two layouts are bound but get no listener.
        llMenuOne = ((LinearLayout) hasViews.internalFindViewById(R.id.llMenuOne));
        llMenuTwo = ((LinearLayout) hasViews.internalFindViewById(R.id.llMenuTwo));
        tvCommit = ((TextView) hasViews.internalFindViewById(R.id.tvCommit));
        tvEvaluate = ((TextView) hasViews.internalFindViewById(R.id.tvEvaluate));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        // The parent has no fields for ivBack and rladdress, so they are looked up into locals
        // only so clicks can be attached.
        View view_ivBack = hasViews.internalFindViewById(R.id.ivBack);
        View view_rladdress = hasViews.internalFindViewById(R.id.rladdress);
        // Each null check skips wiring when the layout lacks that id; every listener forwards to
        // the single onClick switch in the parent.
        if (view_ivBack!= null) {
            view_ivBack.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainReportOrderActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rlVehicleInfo!= null) {
            rlVehicleInfo.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainReportOrderActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rlFinancingInfo!= null) {
            rlFinancingInfo.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainReportOrderActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rlCustomerDetailInfo!= null) {
            rlCustomerDetailInfo.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainReportOrderActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rlCustomerJobInfo!= null) {
            rlCustomerJobInfo.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainReportOrderActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rlJointApplicants!= null) {
            rlJointApplicants.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainReportOrderActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tvCommit!= null) {
            tvCommit.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainReportOrderActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tvEvaluate!= null) {
            tvEvaluate.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainReportOrderActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rladdress!= null) {
            view_rladdress.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainReportOrderActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rlJointEnclosure!= null) {
            rlJointEnclosure.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainReportOrderActivity_.this.onClick(view);
                }

            }
            );
        }
        // init runs last, after every field is bound, so it can set the title. It runs again
        // whenever setContentView fires the notifier again.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MainReportOrderActivity_.IntentBuilder_>
    {

        /**
         * Each constructor sets at most one of these; startForResult checks them in a fixed order.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, MainReportOrderActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context comes from fragment.getActivity(), so the fragment has to be attached
            // when the builder is created.
            super(fragment.getActivity(), MainReportOrderActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MainReportOrderActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, then the framework fragment, so the result
            // goes back to the fragment. Otherwise an Activity context starts for result, and any
            // other context just starts the activity with no result.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
