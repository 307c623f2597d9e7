/*
 * Connects ICBCCardLogisticsActivity to its layout. The constructor looks up nine TextViews by id
 * and stores them in the activity's fields. It also attaches click listeners to the back button
 * and the check row, and both listeners call onViewClicked. unbind reverses this by nulling the
 * fields and detaching the listeners. It works only once, because a second call finds target null
 * and throws.
 */
package com.cysato.taimengbao.activity.newonline.icbc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ICBCCardLogisticsActivity_ViewBinding implements Unbinder {
  private ICBCCardLogisticsActivity target;

  /**
   * The back view is kept here only so unbind can remove its listener.
   */
  private View view7f0902a1;

  /**
   * The check row is kept here for the same reason.
   */
  private View view7f0903df;

  @UiThread
  public ICBCCardLogisticsActivity_ViewBinding(ICBCCardLogisticsActivity target) {
    // The window's decor view is used as the root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ICBCCardLogisticsActivity_ViewBinding(final ICBCCardLogisticsActivity target, View source
      ) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is absent from the
    // layout or the view is not a TextView.
    target.ivLogisticsDis = Utils.findRequiredViewAsType(source, R.id.iv_logistics_dis, "field 'ivLogisticsDis'", TextView.class);
    target.ivLogisticsTime = Utils.findRequiredViewAsType(source, R.id.iv_logistics_time, "field 'ivLogisticsTime'", TextView.class);
    target.ivLogisticsConsignee = Utils.findRequiredViewAsType(source, R.id.iv_logistics_consignee, "field 'ivLogisticsConsignee'", TextView.class);
    target.ivLogisticsConsigneePhone = Utils.findRequiredViewAsType(source, R.id.iv_logistics_consignee_phone, "field 'ivLogisticsConsigneePhone'", TextView.class);
    target.ivLogisticsConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.iv_logistics_consignee_address, "field 'ivLogisticsConsigneeAddress'", TextView.class);
    target.ivLogisticsOrderNumber = Utils.findRequiredViewAsType(source, R.id.iv_logistics_order_number, "field 'ivLogisticsOrderNumber'", TextView.class);
    target.ivLogisticsCardNumber = Utils.findRequiredViewAsType(source, R.id.iv_logistics_card_number, "field 'ivLogisticsCardNumber'", TextView.class);
    target.ivLogisticsSendTime = Utils.findRequiredViewAsType(source, R.id.iv_logistics_send_time, "field 'ivLogisticsSendTime'", TextView.class);
    target.ivLogisticsSendPerson = Utils.findRequiredViewAsType(source, R.id.iv_logistics_send_person, "field 'ivLogisticsSendPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_logistics_back, "method 'onViewClicked'");
    view7f0902a1 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a fast double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logistics_check, "method 'onViewClicked'");
    view7f0903df = view;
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
    ICBCCardLogisticsActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are cleared so the activity no longer holds references to its views after
    // unbinding.
    target.ivLogisticsDis = null;
    target.ivLogisticsTime = null;
    target.ivLogisticsConsignee = null;
    target.ivLogisticsConsigneePhone = null;
    target.ivLogisticsConsigneeAddress = null;
    target.ivLogisticsOrderNumber = null;
    target.ivLogisticsCardNumber = null;
    target.ivLogisticsSendTime = null;
    target.ivLogisticsSendPerson = null;

    // The listeners are detached before the references are dropped, so the views no longer call
    // back into the activity.
    view7f0902a1.setOnClickListener(null);
    view7f0902a1 = null;
    view7f0903df.setOnClickListener(null);
    view7f0903df = null;
  }
}
