/*
 * Binds ContractCarInformationActivity's nine view fields and sends clicks on the back image, the
 * validation button and the confirm button to its onViewClicked. The constructor looks each id up
 * under the given root and keeps the three clickable views itself. Calling unbind once clears the
 * activity's fields and those listeners; a second call throws.
 */
package com.cysato.taimengbao.activity.gettingmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ContractCarInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ContractCarInformationActivity target;

  /**
   * Kept here so unbind can detach the listener after the activity's matching field is nulled.
   */
  private View ivCarInfoBackView;

  private View btnCarInfoValidationView;

  private View btnContractConfirmView;

  @UiThread
  public ContractCarInformationActivity_ViewBinding(ContractCarInformationActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractCarInformationActivity_ViewBinding(final ContractCarInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing, and castView throws if the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_car_info_back, "field 'ivCarInfoBack' and method 'onViewClicked'");
    target.ivCarInfoBack = Utils.castView(view, R.id.iv_car_info_back, "field 'ivCarInfoBack'", ImageView.class);
    ivCarInfoBackView = view;
    // Every click on these views goes to the one onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views are only found and cast, with no listener.
    target.tvCarInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_car_info1, "field 'tvCarInfo1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_car_info_validation, "field 'btnCarInfoValidation' and method 'onViewClicked'");
    target.btnCarInfoValidation = Utils.castView(view, R.id.btn_car_info_validation, "field 'btnCarInfoValidation'", Button.class);
    btnCarInfoValidationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_car_info2, "field 'tvCarInfo2'", TextView.class);
    target.tvCarInfo3 = Utils.findRequiredViewAsType(source, R.id.tv_car_info3, "field 'tvCarInfo3'", TextView.class);
    target.tvCarInfo4 = Utils.findRequiredViewAsType(source, R.id.tv_car_info4, "field 'tvCarInfo4'", TextView.class);
    target.tvCarInfo5 = Utils.findRequiredViewAsType(source, R.id.tv_car_info5, "field 'tvCarInfo5'", TextView.class);
    target.tvCarInfo6 = Utils.findRequiredViewAsType(source, R.id.tv_car_info6, "field 'tvCarInfo6'", TextView.class);
    // The confirm button is bound through the same shared handler as the other two clickable
    // views.
    view = Utils.findRequiredView(source, R.id.btn_contract_confirm, "field 'btnContractConfirm' and method 'onViewClicked'");
    target.btnContractConfirm = Utils.castView(view, R.id.btn_contract_confirm, "field 'btnContractConfirm'", Button.class);
    btnContractConfirmView = view;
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
    ContractCarInformationActivity target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity holding on to the view tree.
    target.ivCarInfoBack = null;
    target.tvCarInfo1 = null;
    target.btnCarInfoValidation = null;
    target.tvCarInfo2 = null;
    target.tvCarInfo3 = null;
    target.tvCarInfo4 = null;
    target.tvCarInfo5 = null;
    target.tvCarInfo6 = null;
    target.btnContractConfirm = null;

    // Each listener captures target, so removing it breaks the path from the view back to the
    // activity.
    ivCarInfoBackView.setOnClickListener(null);
    ivCarInfoBackView = null;
    btnCarInfoValidationView.setOnClickListener(null);
    btnCarInfoValidationView = null;
    btnContractConfirmView.setOnClickListener(null);
    btnContractConfirmView = null;
  }
}
