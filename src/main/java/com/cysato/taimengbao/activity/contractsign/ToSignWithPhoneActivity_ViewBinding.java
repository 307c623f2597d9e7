/*
 * Binds the views of ToSignWithPhoneActivity by resource id and wires five views to its
 * onViewClicked method, matching the activity's @BindView fields and its @OnClick list. The
 * constructor finds each id in the root, casts the view to the declared type and assigns the
 * field. For each click source it also keeps the view here for unbinding. unbind may run once; it
 * nulls every field on the activity and then detaches and drops the five listeners.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

/**
 * Implements Unbinder so the activity can release all of these view references with one call.
 */
public class ToSignWithPhoneActivity_ViewBinding implements Unbinder {
  private ToSignWithPhoneActivity target;

  /**
   * Views that carry listeners, kept for unbind. relativePlanView has no matching field on the
   * activity, so this is the only reference to that view.
   */
  private View backBtnView;
  private View signBtnView;
  private View tvToSignBackView;
  private View tvToSignGoView;
  private View relativePlanView;

  /**
   * Uses the activity's decor view as the root, so the layout must already be set or the required
   * lookups throw.
   */
  @UiThread
  public ToSignWithPhoneActivity_ViewBinding(ToSignWithPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a widget of the wrong type throws here, so the
   * activity never sees a half-filled set of fields.
   */
  @UiThread
  public ToSignWithPhoneActivity_ViewBinding(final ToSignWithPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the click method that rely on R.id.BackBtn; it appears
    // only in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.BackBtn, "field 'BackBtn' and method 'onViewClicked'");
    target.BackBtn = Utils.castView(view, R.id.BackBtn, "field 'BackBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The messages name the Java field, such as tvLoanName, while the id is loamname, so an error
    // points to the activity field rather than the layout id.
    target.tvLoanName = Utils.findRequiredViewAsType(source, R.id.loamname, "field 'tvLoanName'", TextView.class);
    target.tvIDCard = Utils.findRequiredViewAsType(source, R.id.loamidcard, "field 'tvIDCard'", TextView.class);
    target.tvBankCardNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_num, "field 'tvBankCardNum'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.carname, "field 'tvCarName'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.creditname, "field 'tvBankName'", TextView.class);
    target.llPriceDetail = Utils.findRequiredViewAsType(source, R.id.ll_price_detail, "field 'llPriceDetail'", LinearLayout.class);
    target.rlTotalMoney = Utils.findRequiredViewAsType(source, R.id.totalmoney, "field 'rlTotalMoney'", RelativeLayout.class);
    // credittotal gets no listener here because it is not in @OnClick; its tap behaviour comes
    // only from the listener the activity sets in initView.
    target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.credittotal, "field 'tvMoneyTotal'", TextView.class);
    target.tvPriceInsurance = Utils.findRequiredViewAsType(source, R.id.tv_price_insurance, "field 'tvPriceInsurance'", TextView.class);
    target.tvPriceGps = Utils.findRequiredViewAsType(source, R.id.tv_price_gps, "field 'tvPriceGps'", TextView.class);
    target.tvPriceOther = Utils.findRequiredViewAsType(source, R.id.tv_price_other, "field 'tvPriceOther'", TextView.class);
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.yearnum, "field 'tvTotalDuration'", TextView.class);
    target.tvMonthMoney = Utils.findRequiredViewAsType(source, R.id.monthnum, "field 'tvMonthMoney'", TextView.class);
    // signbtn is both assigned to tvToSign and made a click source, so the activity can change its
    // text and also react to taps.
    view = Utils.findRequiredView(source, R.id.signbtn, "field 'tvToSign' and method 'onViewClicked'");
    target.tvToSign = Utils.castView(view, R.id.signbtn, "field 'tvToSign'", TextView.class);
    signBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are found and cast only; the activity sets no listener or text on them anywhere in its
    // code.
    target.rlMoneyToBank = Utils.findRequiredViewAsType(source, R.id.rl_to_bank, "field 'rlMoneyToBank'", RelativeLayout.class);
    target.rlTimeInterval = Utils.findRequiredViewAsType(source, R.id.rl_time_interval, "field 'rlTimeInterval'", RelativeLayout.class);
    target.tvStartEndTime = Utils.findRequiredViewAsType(source, R.id.tv_time_interval, "field 'tvStartEndTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.svToSign = Utils.findRequiredViewAsType(source, R.id.sv_to_sign, "field 'svToSign'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_sign_back, "field 'tvToSignBack' and method 'onViewClicked'");
    target.tvToSignBack = Utils.castView(view, R.id.tv_to_sign_back, "field 'tvToSignBack'", TextView.class);
    tvToSignBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_sign_go, "field 'tvToSignGo' and method 'onViewClicked'");
    target.tvToSignGo = Utils.castView(view, R.id.tv_to_sign_go, "field 'tvToSignGo'", TextView.class);
    tvToSignGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // relativeplan is looked up only to attach a listener, so the description names just the
    // method and no field is assigned.
    view = Utils.findRequiredView(source, R.id.relativeplan, "method 'onViewClicked'");
    relativePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToSignWithPhoneActivity target = this.target;
    // A repeated call finds target null and throws, so unbinding must happen exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset to null; activity code that reads a view after
    // unbind gets null.
    target.BackBtn = null;
    target.tvLoanName = null;
    target.tvIDCard = null;
    target.tvBankCardNum = null;
    target.tvCarName = null;
    target.tvBankName = null;
    target.llPriceDetail = null;
    target.rlTotalMoney = null;
    target.tvMoneyTotal = null;
    target.tvPriceInsurance = null;
    target.tvPriceGps = null;
    target.tvPriceOther = null;
    target.tvTotalDuration = null;
    target.tvMonthMoney = null;
    target.tvToSign = null;
    target.rlMoneyToBank = null;
    target.rlTimeInterval = null;
    target.tvStartEndTime = null;
    target.tvTitle = null;
    target.svToSign = null;
    target.tvToSignBack = null;
    target.tvToSignGo = null;

    // Removing each listener drops the anonymous class that held the activity; then the view
    // reference here is cleared. All five are expected to be non-null because the constructor set
    // them.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    tvToSignBackView.setOnClickListener(null);
    tvToSignBackView = null;
    tvToSignGoView.setOnClickListener(null);
    tvToSignGoView = null;
    relativePlanView.setOnClickListener(null);
    relativePlanView = null;
  }
}
