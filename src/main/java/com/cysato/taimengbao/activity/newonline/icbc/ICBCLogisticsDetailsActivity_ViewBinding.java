/*
 * Binds ICBCLogisticsDetailsActivity's tracking list and its status, company and address text
 * views by id. It also wires debounced clicks on the service phone view and the back view to the
 * activity's onViewClicked. Both clicked views are kept in fields so unbind can detach their
 * listeners. unbind then nulls the activity's bound fields and throws if called a second time.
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
import com.cysato.taimengbao.ui.CustomRecyclerView;

public class ICBCLogisticsDetailsActivity_ViewBinding implements Unbinder {
  private ICBCLogisticsDetailsActivity target;

  private View view2131297538;

  private View view2131296371;

  @UiThread
  public ICBCLogisticsDetailsActivity_ViewBinding(ICBCLogisticsDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the ids must belong to the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ICBCLogisticsDetailsActivity_ViewBinding(final ICBCLogisticsDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The list must be a CustomRecyclerView; a view of another class under this id makes
    // findRequiredViewAsType throw.
    target.logistics_rv = Utils.findRequiredViewAsType(source, R.id.logisticsinfolist, "field 'logistics_rv'", CustomRecyclerView.class);
    target.logisticsStatus = Utils.findRequiredViewAsType(source, R.id.logistics_status, "field 'logisticsStatus'", TextView.class);
    target.logisticsCompany = Utils.findRequiredViewAsType(source, R.id.logistics_company, "field 'logisticsCompany'", TextView.class);
    target.logisticsAddress = Utils.findRequiredViewAsType(source, R.id.logistics_address, "field 'logisticsAddress'", TextView.class);
    // The phone view is both a field and a click target. It is found once, cast for the field, and
    // reused for the listener; the description string names both uses in any lookup error.
    view = Utils.findRequiredView(source, R.id.logistics_status_official_phone, "field 'logisticsStatusOfficialPhone' and method 'onViewClicked'");
    target.logisticsStatusOfficialPhone = Utils.castView(view, R.id.logistics_status_official_phone, "field 'logisticsStatusOfficialPhone'", TextView.class);
    view2131297538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296371 = view;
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
    ICBCLogisticsDetailsActivity target = this.target;
    // Nulling target after the check makes a repeated unbind throw instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logistics_rv = null;
    target.logisticsStatus = null;
    target.logisticsCompany = null;
    target.logisticsAddress = null;
    target.logisticsStatusOfficialPhone = null;

    // Listeners are detached before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
  }
}
