/*
 * Connects ContractMoneyActivity's view fields to the views in its layout and routes clicks back
 * to it. The constructors look up each id under a root view, store the typed view in the matching
 * activity field, and give the back, attachment, confirm and car-information views a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this: it drops the
 * target, nulls every field and removes the four listeners. It is meant to run once, since a
 * second call throws.
 */
package com.cysato.taimengbao.activity.gettingmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ContractMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding has already been released.
   */
  private ContractMoneyActivity target;

  /**
   * The four clickable views are kept here so unbind can still remove their listeners after the
   * activity fields are nulled.
   */
  private View ivContractMoneyBackView;
  private View llAttachmentView;
  private View btnContractConfirmView;
  private View llCarInformationView;

  @UiThread
  public ContractMoneyActivity_ViewBinding(ContractMoneyActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractMoneyActivity_ViewBinding(final ContractMoneyActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown when this id is
    // missing from the layout, so binding fails at once rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_contract_money_back, "field 'ivContractMoneyBack' and method 'onViewClicked'");
    target.ivContractMoneyBack = Utils.castView(view, R.id.iv_contract_money_back, "field 'ivContractMoneyBack'", ImageView.class);
    ivContractMoneyBackView = view;
    // The debouncing listener filters rapid repeated taps, so one quick double tap on a view does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need only a typed lookup, with no view kept for later cleanup.
    target.rvContractMoney = Utils.findRequiredViewAsType(source, R.id.rv_contract_money, "field 'rvContractMoney'", RecyclerView.class);
    target.etContractMoneyDis = Utils.findRequiredViewAsType(source, R.id.et_contract_money_dis, "field 'etContractMoneyDis'", EditText.class);
    target.tvContractMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_contract_money_count, "field 'tvContractMoneyCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_attachment, "field 'llAttachment' and method 'onViewClicked'");
    target.llAttachment = Utils.castView(view, R.id.ll_attachment, "field 'llAttachment'", LinearLayout.class);
    llAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contract_confirm, "field 'btnContractConfirm' and method 'onViewClicked'");
    target.btnContractConfirm = Utils.castView(view, R.id.btn_contract_confirm, "field 'btnContractConfirm'", Button.class);
    btnContractConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_information, "field 'llCarInformation' and method 'onViewClicked'");
    target.llCarInformation = Utils.castView(view, R.id.ll_car_information, "field 'llCarInformation'", LinearLayout.class);
    llCarInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.tvContractMoneyRemarks = Utils.findRequiredViewAsType(source, R.id.tv_contract_money_remarks, "field 'tvContractMoneyRemarks'", TextView.class);
    target.tvContractMoneyRemarksX = Utils.findRequiredViewAsType(source, R.id.tv_contract_money_remarks_x, "field 'tvContractMoneyRemarksX'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractMoneyActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContractMoneyBack = null;
    target.rvContractMoney = null;
    target.etContractMoneyDis = null;
    target.tvContractMoneyCount = null;
    target.llAttachment = null;
    target.btnContractConfirm = null;
    target.llCarInformation = null;
    target.tv_reason = null;
    target.iv_one = null;
    target.tvContractMoneyRemarks = null;
    target.tvContractMoneyRemarksX = null;

    // The anonymous listeners capture the activity, so removing them from the kept views stops
    // those views from holding on to it.
    ivContractMoneyBackView.setOnClickListener(null);
    ivContractMoneyBackView = null;
    llAttachmentView.setOnClickListener(null);
    llAttachmentView = null;
    btnContractConfirmView.setOnClickListener(null);
    btnContractConfirmView = null;
    llCarInformationView.setOnClickListener(null);
    llCarInformationView = null;
  }
}
