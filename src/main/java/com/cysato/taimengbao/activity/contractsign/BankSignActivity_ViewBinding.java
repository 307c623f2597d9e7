/*
 * Connects BankSignActivity to its layout. Each view id is looked up in the source view, cast, and
 * written into the activity's field, and the clickable views get a DebouncingOnClickListener that
 * forwards to onClickView. Views with listeners are also kept in private fields so that unbind can
 * detach them. unbind clears the fields and listeners and refuses a second call.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class BankSignActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private BankSignActivity target;

  private View ivBackClick;
  private View ivBankClick;
  private View tvBankNameClick;
  private View tvSubmitBankClick;
  private View ivCameraClick;
  /**
   * tvNext has a listener but no field in the activity, so this is the only reference to it.
   */
  private View tvNextClick;

  @UiThread
  public BankSignActivity_ViewBinding(BankSignActivity target) {
    // Searching from the window's decor view finds ids anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankSignActivity_ViewBinding(final BankSignActivity target, View source) {
    this.target = target;

    View view;
    // When the layout lacks this id, findRequiredView throws an exception naming the field and the
    // method, so the field is never left null.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClickView'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap on submit runs onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBank, "field 'ivBank' and method 'onClickView'");
    target.ivBank = Utils.castView(view, R.id.ivBank, "field 'ivBank'", ImageView.class);
    ivBankClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBankName, "field 'tvBankName' and method 'onClickView'");
    target.tvBankName = Utils.castView(view, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    tvBankNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These views get fields but no listeners.
    target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.etBankAccount, "field 'etBankAccount'", TextView.class);
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.etAccountName, "field 'etAccountName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmitBank, "field 'tvSubmitBank' and method 'onClickView'");
    target.tvSubmitBank = Utils.castView(view, R.id.tvSubmitBank, "field 'tvSubmitBank'", TextView.class);
    tvSubmitBankClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCamera, "field 'ivCamera' and method 'onClickView'");
    target.ivCamera = Utils.castView(view, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    ivCameraClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // Only a click is bound for tvNext, but a layout without it still throws.
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onClickView'");
    tvNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankSignActivity target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivBank = null;
    target.tvBankName = null;
    target.etBankAccount = null;
    target.etAccountName = null;
    target.tvSubmitBank = null;
    target.llRoot = null;
    target.ivCamera = null;
    target.etPhone = null;

    // Removing the listeners stops the views from holding the activity through the captured
    // target.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    ivBankClick.setOnClickListener(null);
    ivBankClick = null;
    tvBankNameClick.setOnClickListener(null);
    tvBankNameClick = null;
    tvSubmitBankClick.setOnClickListener(null);
    tvSubmitBankClick = null;
    ivCameraClick.setOnClickListener(null);
    ivCameraClick = null;
    tvNextClick.setOnClickListener(null);
    tvNextClick = null;
  }
}
