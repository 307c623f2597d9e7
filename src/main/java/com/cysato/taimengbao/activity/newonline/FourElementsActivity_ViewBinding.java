/*
 * Connects FourElementsActivity's annotated fields and click handler to its layout. The
 * one-argument constructor uses the window's decor view as the root, finds each required view,
 * casts the ones stored as fields, and routes clicks on submit, bank name, camera and back through
 * debouncing listeners into onViewClicked. It keeps its own references to the four clickable views
 * so unbind can detach their listeners, and unbind may run only once.
 */
package com.cysato.taimengbao.activity.newonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class FourElementsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the bindings as already released.
   */
  private FourElementsActivity target;

  /**
   * Held only so unbind can remove the listener. The camera and back views have no activity field,
   * so these are their only references here.
   */
  private View submitApplyView;
  private View bankNameView;
  private View ivCameraView;
  private View ivBackView;

  @UiThread
  public FourElementsActivity_ViewBinding(FourElementsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FourElementsActivity_ViewBinding(final FourElementsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or has the
    // wrong type, so a layout mismatch surfaces at bind time.
    target.mAccountName_et = Utils.findRequiredViewAsType(source, R.id.etAccountName, "field 'mAccountName_et'", EditText.class);
    target.mIdCardNum_et = Utils.findRequiredViewAsType(source, R.id.etIdCardNum, "field 'mIdCardNum_et'", EditText.class);
    target.mBankAccount_et = Utils.findRequiredViewAsType(source, R.id.etBankAccount, "field 'mBankAccount_et'", EditText.class);
    target.mPhone_et = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone_et'", EditText.class);
    target.mResult_tv = Utils.findRequiredViewAsType(source, R.id.result, "field 'mResult_tv'", TextView.class);
    // The submit and bank-name views are both fields and click sources, so each is found once,
    // cast for the field, then given a listener.
    view = Utils.findRequiredView(source, R.id.submitapply, "field 'mSubmitApply_tv' and method 'onViewClicked'");
    target.mSubmitApply_tv = Utils.castView(view, R.id.submitapply, "field 'mSubmitApply_tv'", TextView.class);
    submitApplyView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending.
    // This adds to the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBankName, "field 'mBankName_tv' and method 'onViewClicked'");
    target.mBankName_tv = Utils.castView(view, R.id.tvBankName, "field 'mBankName_tv'", TextView.class);
    bankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCamera, "method 'onViewClicked'");
    ivCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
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
    FourElementsActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountName_et = null;
    target.mIdCardNum_et = null;
    target.mBankAccount_et = null;
    target.mPhone_et = null;
    target.mResult_tv = null;
    target.mSubmitApply_tv = null;
    target.mBankName_tv = null;

    // Listeners are removed so the views no longer hold listeners that reference the activity.
    submitApplyView.setOnClickListener(null);
    submitApplyView = null;
    bankNameView.setOnClickListener(null);
    bankNameView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
