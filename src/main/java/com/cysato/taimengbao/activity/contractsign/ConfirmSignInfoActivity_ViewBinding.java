/*
 * Connects ConfirmSignInfoActivity's fields to views found in its layout and sends clicks on four
 * of them to the activity's onViewClicked(View). That handler gets the clicked view, so it can
 * tell the four apart by id. Binding runs once, in the constructor. unbind reverses it by clearing
 * every bound field and detaching the four click listeners, and it may run only once. The
 * clickable views are also kept in fields of this class, because the activity's fields are nulled
 * first and the listeners still have to be removed afterward.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.ui.ClearEditText;

public class ConfirmSignInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ConfirmSignInfoActivity target;

  /**
   * Holds the ivBack view so unbind can detach its listener after target.ivBack has been cleared.
   */
  private View view2131297041;

  private View view2131298954;

  private View view2131298741;

  private View view2131296427;

  @UiThread
  public ConfirmSignInfoActivity_ViewBinding(ConfirmSignInfoActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmSignInfoActivity_ViewBinding(final ConfirmSignInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id and puts the description in the
    // message. A layout missing any of these views therefore fails here at bind time, not later
    // inside the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131297041 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has finished
    // dispatching, which guards these buttons against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so one handler serves the back, send-code, protocol and
        // commit clicks.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check together. A view of another class
    // makes it throw here instead of causing a ClassCastException later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvConfirmSignInfo = Utils.findRequiredViewAsType(source, R.id.rv_confirm_sign_info, "field 'rvConfirmSignInfo'", RecyclerView.class);
    target.edtConfirmSignCode = Utils.findRequiredViewAsType(source, R.id.edt_confirm_sign_code, "field 'edtConfirmSignCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view2131298954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbSignContract = Utils.findRequiredViewAsType(source, R.id.cb_sign_contract, "field 'cbSignContract'", CheckBox.class);
    target.tvVerificationCodeTips = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_tips, "field 'tvVerificationCodeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_sign_protocol, "field 'tvConfirmSignProtocol' and method 'onViewClicked'");
    target.tvConfirmSignProtocol = Utils.castView(view, R.id.tv_confirm_sign_protocol, "field 'tvConfirmSignProtocol'", TextView.class);
    view2131298741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit_review, "field 'btnCommitReview' and method 'onViewClicked'");
    target.btnCommitReview = Utils.castView(view, R.id.btn_commit_review, "field 'btnCommitReview'", Button.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svConfirmSign = Utils.findRequiredViewAsType(source, R.id.sv_confirm_sign, "field 'svConfirmSign'", ScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ConfirmSignInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvConfirmSignInfo = null;
    target.edtConfirmSignCode = null;
    target.tvSendCode = null;
    target.cbSignContract = null;
    target.tvVerificationCodeTips = null;
    target.tvConfirmSignProtocol = null;
    target.btnCommitReview = null;
    target.svConfirmSign = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131298954.setOnClickListener(null);
    view2131298954 = null;
    view2131298741.setOnClickListener(null);
    view2131298741 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
