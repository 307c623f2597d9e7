/*
 * Adds view binding and Intent building to FinanceInfoActivity. onCreate registers the activity
 * with its own notifier while the parent onCreate runs, puts the previous notifier back and sets
 * the finance layout. Each setContentView overload then notifies, and onViewChanged assigns the
 * parent's layout, check box, text and edit fields from that layout before calling init(). It
 * attaches no listeners of any kind.
 */
package com.cysato.taimengbao.activity.newonline;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FinanceInfoActivity_
    extends FinanceInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Final and per instance, so each activity object notifies only through its own notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the current notifier in before init_ makes the registration there land on this
        // instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // During the parent onCreate no layout is set yet, so every bound field is still null.
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so the swap covers only the setup above.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call runs the override below, which binds the fields and calls init().
        setContentView(R.layout.activity_newonline_finance);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The generic return type lets each cast in onViewChanged pick the view class.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity on the notifier current at that moment, which onCreate has just
        // set to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after every content change rebinds all fields and runs init() again, so init()
        // runs more than once if the layout is replaced.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // The view-and-params and plain view overloads notify the same way, so binding does not
        // depend on which overload is used.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder for the generated class, so the started screen has the bindings; starting
     * the parent class directly would skip them.
     */
    public static FinanceInfoActivity_ .IntentBuilder_ intent(Context context) {
        return new FinanceInfoActivity_ .IntentBuilder_(context);
    }

    /**
     * The framework fragment overload keeps that fragment so results are routed to it.
     */
    public static FinanceInfoActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new FinanceInfoActivity_ .IntentBuilder_(fragment);
    }

    public static FinanceInfoActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FinanceInfoActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id makes findViewById return null, which casts to a null field without error;
        // a view of the wrong class throws ClassCastException here.
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        llPurchaseTax = ((LinearLayout) hasViews.internalFindViewById(R.id.llPurchaseTax));
        // llPaydownMoney, like llPaydown below, is cast to RelativeLayout despite its prefix, so
        // the layout must declare those ids as RelativeLayout.
        llPaydownMoney = ((RelativeLayout) hasViews.internalFindViewById(R.id.llPaydownMoney));
        ilInsurance = ((LinearLayout) hasViews.internalFindViewById(R.id.ilInsurance));
        // The rows for JiaoQiangXian, ShangYe and CheChuan come in five numbered sets, bound here
        // as RelativeLayouts and below as EditTexts with the same suffixes 1 to 5.
        rlJiaoQiangXian1 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlJiaoQiangXian1));
        rlShangYe1 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlShangYe1));
        rlCheChuan1 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlCheChuan1));
        rlJiaoQiangXian2 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlJiaoQiangXian2));
        rlShangYe2 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlShangYe2));
        rlCheChuan2 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlCheChuan2));
        rlJiaoQiangXian3 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlJiaoQiangXian3));
        rlShangYe3 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlShangYe3));
        rlCheChuan3 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlCheChuan3));
        rlJiaoQiangXian4 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlJiaoQiangXian4));
        rlShangYe4 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlShangYe4));
        rlCheChuan4 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlCheChuan4));
        rlJiaoQiangXian5 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlJiaoQiangXian5));
        rlShangYe5 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlShangYe5));
        rlCheChuan5 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlCheChuan5));
        llLease = ((LinearLayout) hasViews.internalFindViewById(R.id.llLease));
        llBond = ((LinearLayout) hasViews.internalFindViewById(R.id.llBond));
        llPayTail = ((LinearLayout) hasViews.internalFindViewById(R.id.llPayTail));
        llServiceCharge = ((LinearLayout) hasViews.internalFindViewById(R.id.llServiceCharge));
        llPoundage = ((LinearLayout) hasViews.internalFindViewById(R.id.llPoundage));
        rlGPSBack = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlGPSBack));
        rlGPSMoney = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlGPSMoney));
        rlPurchaseTax = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlPurchaseTax));
        rlInsurance = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlInsurance));
        rlGPS = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlGPS));
        rlXianFengWeiShi = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlXianFengWeiShi));
        rlPersonalInsurance = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlPersonalInsurance));
        rlPayTailMoney = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlPayTailMoney));
        rlServiceChargeMoney = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlServiceChargeMoney));
        rlPoundageMoney = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlPoundageMoney));
        rlBondMoney = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlBondMoney));
        rlLeaseMoney = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlLeaseMoney));
        rlXianFengWeiShiMoney = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlXianFengWeiShiMoney));
        rlPersonalInsuranceMoney = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlPersonalInsuranceMoney));
        llPaydown = ((RelativeLayout) hasViews.internalFindViewById(R.id.llPaydown));
        // None of these TextViews gets a listener in this class.
        tvFinanceTime = ((TextView) hasViews.internalFindViewById(R.id.tvFinanceTime));
        tvServiceChargeBack = ((TextView) hasViews.internalFindViewById(R.id.tvServiceChargeBack));
        tvXianFengWeiShi = ((TextView) hasViews.internalFindViewById(R.id.tvXianFengWeiShi));
        tvPersonalInsurance = ((TextView) hasViews.internalFindViewById(R.id.tvPersonalInsurance));
        tvPersonalInsuranceMoney = ((TextView) hasViews.internalFindViewById(R.id.tvPersonalInsuranceMoney));
        tvInsurance = ((TextView) hasViews.internalFindViewById(R.id.tvInsurance));
        tvMeasureInsurance = ((TextView) hasViews.internalFindViewById(R.id.tvMeasureInsurance));
        tvJiaoQiangYear = ((TextView) hasViews.internalFindViewById(R.id.tvJiaoQiangYear));
        tvShangYeYear = ((TextView) hasViews.internalFindViewById(R.id.tvShangYeYear));
        tvCheChuanSuiYear = ((TextView) hasViews.internalFindViewById(R.id.tvCheChuanSuiYear));
        tvReferenceTax = ((TextView) hasViews.internalFindViewById(R.id.tvReferenceTax));
        tvGPSBack = ((TextView) hasViews.internalFindViewById(R.id.tvGPSBack));
        tvInput = ((TextView) hasViews.internalFindViewById(R.id.tvInput));
        tvMeasure = ((TextView) hasViews.internalFindViewById(R.id.tvMeasure));
        tvFinanceTimeYear = ((TextView) hasViews.internalFindViewById(R.id.tvFinanceTimeYear));
        tvGpsOnly = ((TextView) hasViews.internalFindViewById(R.id.tvGpsOnly));
        // The five check boxes get no change listener here.
        cbPurchaseTax = ((CheckBox) hasViews.internalFindViewById(R.id.cbPurchaseTax));
        cbInsurance = ((CheckBox) hasViews.internalFindViewById(R.id.cbInsurance));
        cbGPS = ((CheckBox) hasViews.internalFindViewById(R.id.cbGPS));
        cbXianFengWeiShi = ((CheckBox) hasViews.internalFindViewById(R.id.cbXianFengWeiShi));
        cbPersonalInsurance = ((CheckBox) hasViews.internalFindViewById(R.id.cbPersonalInsurance));
        // Several money inputs come in pairs such as etPaydownMoney and etPaydown, each bound to
        // its own id.
        etPaydownMoney = ((EditText) hasViews.internalFindViewById(R.id.etPaydownMoney));
        etPayTailMoney = ((EditText) hasViews.internalFindViewById(R.id.etPayTailMoney));
        etPoundageMoney = ((EditText) hasViews.internalFindViewById(R.id.etPoundageMoney));
        etServiceChargeMoney = ((EditText) hasViews.internalFindViewById(R.id.etServiceChargeMoney));
        etBondMoney = ((EditText) hasViews.internalFindViewById(R.id.etBondMoney));
        etLeaseMoney = ((EditText) hasViews.internalFindViewById(R.id.etLeaseMoney));
        etFinanceMoney = ((EditText) hasViews.internalFindViewById(R.id.etFinanceMoney));
        etTotalMoney = ((EditText) hasViews.internalFindViewById(R.id.etTotalMoney));
        // Suffixes 1 to 5 match the numbered RelativeLayout rows bound above.
        etJiaoQiangXian1 = ((EditText) hasViews.internalFindViewById(R.id.etJiaoQiangXian1));
        etJiaoQiangXian2 = ((EditText) hasViews.internalFindViewById(R.id.etJiaoQiangXian2));
        etJiaoQiangXian3 = ((EditText) hasViews.internalFindViewById(R.id.etJiaoQiangXian3));
        etJiaoQiangXian4 = ((EditText) hasViews.internalFindViewById(R.id.etJiaoQiangXian4));
        etJiaoQiangXian5 = ((EditText) hasViews.internalFindViewById(R.id.etJiaoQiangXian5));
        etShangYe1 = ((EditText) hasViews.internalFindViewById(R.id.etShangYe1));
        etShangYe2 = ((EditText) hasViews.internalFindViewById(R.id.etShangYe2));
        etShangYe3 = ((EditText) hasViews.internalFindViewById(R.id.etShangYe3));
        etShangYe4 = ((EditText) hasViews.internalFindViewById(R.id.etShangYe4));
        etShangYe5 = ((EditText) hasViews.internalFindViewById(R.id.etShangYe5));
        etCheChuan1 = ((EditText) hasViews.internalFindViewById(R.id.etCheChuan1));
        etCheChuan2 = ((EditText) hasViews.internalFindViewById(R.id.etCheChuan2));
        etCheChuan3 = ((EditText) hasViews.internalFindViewById(R.id.etCheChuan3));
        etCheChuan4 = ((EditText) hasViews.internalFindViewById(R.id.etCheChuan4));
        etCheChuan5 = ((EditText) hasViews.internalFindViewById(R.id.etCheChuan5));
        etPurchaseTax = ((EditText) hasViews.internalFindViewById(R.id.etPurchaseTax));
        etGPS = ((EditText) hasViews.internalFindViewById(R.id.etGPS));
        etPaydown = ((EditText) hasViews.internalFindViewById(R.id.etPaydown));
        etServiceCharge = ((EditText) hasViews.internalFindViewById(R.id.etServiceCharge));
        etPoundage = ((EditText) hasViews.internalFindViewById(R.id.etPoundage));
        etBond = ((EditText) hasViews.internalFindViewById(R.id.etBond));
        etLease = ((EditText) hasViews.internalFindViewById(R.id.etLease));
        etPayTail = ((EditText) hasViews.internalFindViewById(R.id.etPayTail));
        // init() is called only after the last field is set, so it can read any of them; a field
        // left null by a missing id is still null then.
        init();
    }

    /**
     * Extends ActivityIntentBuilder, whose intent, context and lastOptions fields are read in
     * startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<FinanceInfoActivity_ .IntentBuilder_>
    {

        /**
         * Records which kind of fragment made the builder; the Context constructor leaves both
         * null.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FinanceInfoActivity_.class);
        }

        /**
         * The fragment's activity is passed as the context, which is null for a fragment not
         * attached to an activity.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FinanceInfoActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Same as the framework fragment constructor but stored in fragmentSupport_, which
         * startForResult checks first.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FinanceInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first; its call takes no options, so lastOptions is
            // not passed on this path.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // A framework fragment receives the result itself and is given lastOptions.
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // An Activity context gets the result through ActivityCompat with the same
                    // request code.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Any other context starts the screen without a result and ignores
                        // requestCode.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context for calls made after the start.
            return new PostActivityStarter(context);
        }

    }

}
