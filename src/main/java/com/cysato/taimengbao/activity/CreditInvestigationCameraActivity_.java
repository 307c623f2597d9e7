/*
 * Subclass of CreditInvestigationCameraActivity that, through AndroidAnnotations, inflates
 * activity_credit_investigation, binds the six annotated view fields and then runs the parent's
 * @AfterViews method, initView. During onCreate it registers itself on its own
 * OnViewChangedNotifier. setContentView fires that notifier, and onViewChanged does the lookups.
 * IntentBuilder_ launches this class from a Context, a platform Fragment or a support Fragment.
 */
package com.cysato.taimengbao.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreditInvestigationCameraActivity_
    extends CreditInvestigationCameraActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ and the parent's onCreate run, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here calls onViewChanged, and thus initView, inside onCreate, so the adapter
        // and creditGroup exist before onResume calls showData.
        setContentView(R.layout.activity_credit_investigation);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A missing id yields null, and initView calls methods on every bound field, so each id
        // must exist in the layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later setContentView call re-runs initView, which builds a fresh adapter over a new,
        // empty creditGroup.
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

    public static CreditInvestigationCameraActivity_.IntentBuilder_ intent(Context context) {
        return new CreditInvestigationCameraActivity_.IntentBuilder_(context);
    }

    public static CreditInvestigationCameraActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CreditInvestigationCameraActivity_.IntentBuilder_(fragment);
    }

    public static CreditInvestigationCameraActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CreditInvestigationCameraActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // img_head_back and img_head_add are bound from img_head_left and img_head_right, the ids
        // that onClick switches on.
        img_head_back = ((ImageView) hasViews.internalFindViewById(R.id.img_head_left));
        img_head_add = ((ImageView) hasViews.internalFindViewById(R.id.img_head_right));
        tv_head_right = ((TextView) hasViews.internalFindViewById(R.id.tv_head_right));
        linearLayout_data_empty = ((LinearLayout) hasViews.internalFindViewById(R.id.linearLayout_data_empty));
        bnt_add = ((Button) hasViews.internalFindViewById(R.id.bnt_add));
        expandableListView = ((ExpandableListView) hasViews.internalFindViewById(R.id.expandableListView));
        // initView runs only after all six fields are set.
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CreditInvestigationCameraActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CreditInvestigationCameraActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CreditInvestigationCameraActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CreditInvestigationCameraActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch precedence: a support fragment (with no options), then a platform fragment,
            // then an Activity context, and finally a plain start that ignores requestCode.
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
