/*
 * Subclass of CreditInvestigationAddActivity that, through AndroidAnnotations, inflates
 * activity_credit_investigation_add, fills the parent's view fields and then hands control to the
 * parent's init(). During onCreate the instance registers as a listener on its own
 * OnViewChangedNotifier. Any setContentView call then fires onViewChanged, which looks up the
 * views by id. IntentBuilder_ targets this class and launches it from a Context, a platform
 * Fragment or a support Fragment, while CreditInvestigationCameraActivity opens the class directly
 * with a plain Intent.
 */
package com.cysato.taimengbao.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreditInvestigationAddActivity_
    extends CreditInvestigationAddActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier, so view callbacks for one screen never reach another
     * instance's fields.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap-then-restore bracket: registrations made by init_ and by the parent's onCreate go
        // to this instance's notifier, and the old current notifier comes back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after the bracket is closed fires onViewChanged, so the parent's init() sees a
        // finished onCreate and views that are already bound.
        setContentView(R.layout.activity_credit_investigation_add);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for ids missing from the inflated layout; the cast in onViewChanged then
        // stores null.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every inflate path re-runs the binding and init(), so calling setContentView twice runs
        // init() twice.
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
     * The three intent overloads differ only in the launch origin the builder stores.
     */
    public static CreditInvestigationAddActivity_.IntentBuilder_ intent(Context context) {
        return new CreditInvestigationAddActivity_.IntentBuilder_(context);
    }

    public static CreditInvestigationAddActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CreditInvestigationAddActivity_.IntentBuilder_(fragment);
    }

    public static CreditInvestigationAddActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CreditInvestigationAddActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names do not follow the ids: img_head_back is bound from img_head_left,
        // rbApplicant from radiobnt_applicant and ivDaTouTie from img_purikura, so renaming an id
        // means editing this mapping.
        img_head_back = ((ImageView) hasViews.internalFindViewById(R.id.img_head_left));
        tv_head_title = ((TextView) hasViews.internalFindViewById(R.id.tv_head_title));
        img_head_right = ((ImageView) hasViews.internalFindViewById(R.id.img_head_right));
        tv_head_right = ((TextView) hasViews.internalFindViewById(R.id.tv_head_right));
        rbApplicant = ((RadioButton) hasViews.internalFindViewById(R.id.radiobnt_applicant));
        ivApplicant = ((ImageView) hasViews.internalFindViewById(R.id.img_applicant));
        radiobnt_spouse = ((RadioButton) hasViews.internalFindViewById(R.id.radiobnt_spouse));
        ivSpouse = ((ImageView) hasViews.internalFindViewById(R.id.img_spouse));
        rbApplicantTogether = ((RadioButton) hasViews.internalFindViewById(R.id.radiobnt_together_applicant));
        img_together_applicant = ((ImageView) hasViews.internalFindViewById(R.id.img_together_applicant));
        radiobnt_security = ((RadioButton) hasViews.internalFindViewById(R.id.radiobnt_security));
        img_together_security = ((ImageView) hasViews.internalFindViewById(R.id.img_together_security));
        tv_must_fill_tip = ((TextView) hasViews.internalFindViewById(R.id.tv_must_fill_tip));
        // The RadioGroup is bound after its radio buttons; the order is harmless because nothing
        // reads these fields before init().
        radioGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.radioGroup_people));
        ivIDCardFront = ((ImageView) hasViews.internalFindViewById(R.id.img_id_front_photo));
        ivIDCardBack = ((ImageView) hasViews.internalFindViewById(R.id.img_id_back_photo));
        ivDaTouTie = ((ImageView) hasViews.internalFindViewById(R.id.img_purikura));
        ivCreditWithHold = ((ImageView) hasViews.internalFindViewById(R.id.img_id_hold_credit_photo));
        img_id_credit_photo = ((ImageView) hasViews.internalFindViewById(R.id.img_id_credit_photo));
        linearLayout_credit_add = ((LinearLayout) hasViews.internalFindViewById(R.id.linearLayout_credit_add));
        etIDCardNumber = ((EditText) hasViews.internalFindViewById(R.id.edit_id_number));
        edit_name = ((EditText) hasViews.internalFindViewById(R.id.edit_name));
        // init() comes after all twenty-two assignments.
        init();
    }

    /**
     * Builder carrying the Intent for this class; fragment_ and fragmentSupport_ are each set only
     * by their own constructor, so at most one is non-null.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CreditInvestigationAddActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CreditInvestigationAddActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context for the Intent and for the
            // returned starter.
            super(fragment.getActivity(), CreditInvestigationAddActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CreditInvestigationAddActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checks run in this order: support fragment, platform fragment, Activity context,
            // then any other Context.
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
                        // A non-Activity Context cannot receive results, so requestCode is ignored
                        // and the start is fire-and-forget.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
