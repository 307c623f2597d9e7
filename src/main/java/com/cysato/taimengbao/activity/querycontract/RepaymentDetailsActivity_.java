/*
 * Extends RepaymentDetailsActivity with view binding and a launch builder. In onCreate it installs
 * its own notifier, registers itself as listener, runs the parent onCreate, restores the previous
 * notifier and then sets the layout. Each setContentView override then fires onViewChanged, which
 * looks up the six views, attaches the click handler to the two header buttons and finally calls
 * initView. IntentBuilder_ starts the activity from a context, a framework fragment or a support
 * fragment.
 */
package com.cysato.taimengbao.activity.querycontract;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.ui.ReheightListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RepaymentDetailsActivity_
    extends RepaymentDetailsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and the parent onCreate, so the
        // registration in init_ lands on this activity's notifier; the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers the binding pass, so initView runs only after the views
        // have been found.
        setContentView(R.layout.activity_repay_detail_contact);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent sets the content means the lookups in onViewChanged search
        // the new layout.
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
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvContractTip = ((TextView) hasViews.internalFindViewById(R.id.tvContractTip));
        tvBackTip = ((TextView) hasViews.internalFindViewById(R.id.tvBackTip));
        tvOverdueTip = ((TextView) hasViews.internalFindViewById(R.id.tvOverdueTip));
        rlvList = ((ReheightListView) hasViews.internalFindViewById(R.id.rlvList));
        tvPayNum = ((TextView) hasViews.internalFindViewById(R.id.tvPayNum));
        View view_left = hasViews.internalFindViewById(R.id.conmmon_ImageView_left);
        View view_right = hasViews.internalFindViewById(R.id.conmmon_ImageView_right);
        // Each header button gets a listener only if the layout contains it; both forward to the
        // parent's onClick, which tells them apart by id.
        if (view_left!= null) {
            view_left.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RepaymentDetailsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_right!= null) {
            view_right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RepaymentDetailsActivity_.this.onClick(view);
                }

            }
            );
        }
        // initView runs last because it uses rlvList and starts the request whose result fills the
        // other bound views.
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, RepaymentDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RepaymentDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RepaymentDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch goes through the support fragment first, then the framework fragment,
            // then an Activity context, so the result returns to whichever one started it. A plain
            // context cannot receive a result and just starts the activity.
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
            return new PostActivityStarter(context);
        }

    }

}
