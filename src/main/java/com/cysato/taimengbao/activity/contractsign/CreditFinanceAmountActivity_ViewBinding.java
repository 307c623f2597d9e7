/*
 * Binds CreditFinanceAmountActivity's back button and twelve text views to the activity's fields.
 * A click on the back button goes to onViewClicked(), which takes no argument. unbind clears every
 * field and the single listener, and it can run only once.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class CreditFinanceAmountActivity_ViewBinding implements Unbinder {
  private CreditFinanceAmountActivity target;

  /**
   * Keeps the back button view so its listener can still be detached after target.btnBack is
   * cleared.
   */
  private View view2131296392;

  @UiThread
  public CreditFinanceAmountActivity_ViewBinding(CreditFinanceAmountActivity target) {
    // Uses the decor view so the search covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditFinanceAmountActivity_ViewBinding(final CreditFinanceAmountActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no btnBack view.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    view2131296392 = view;
    // Debounced listener. The call takes no argument, matching onViewClicked() declared without
    // parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if the id is absent or the view is not a TextView, so a layout change
    // shows up here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", TextView.class);
    target.gzshui = Utils.findRequiredViewAsType(source, R.id.gzshui, "field 'gzshui'", TextView.class);
    target.jzmoney = Utils.findRequiredViewAsType(source, R.id.jzmoney, "field 'jzmoney'", TextView.class);
    target.yanbao = Utils.findRequiredViewAsType(source, R.id.yanbao, "field 'yanbao'", TextView.class);
    target.gps = Utils.findRequiredViewAsType(source, R.id.gps, "field 'gps'", TextView.class);
    target.qxbaofei = Utils.findRequiredViewAsType(source, R.id.qxbaofei, "field 'qxbaofei'", TextView.class);
    target.sybaofei = Utils.findRequiredViewAsType(source, R.id.sybaofei, "field 'sybaofei'", TextView.class);
    target.ccshui = Utils.findRequiredViewAsType(source, R.id.ccshui, "field 'ccshui'", TextView.class);
    target.ywbz = Utils.findRequiredViewAsType(source, R.id.ywbz, "field 'ywbz'", TextView.class);
    target.xfws = Utils.findRequiredViewAsType(source, R.id.xfws, "field 'xfws'", TextView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CreditFinanceAmountActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.history = null;
    target.gzshui = null;
    target.jzmoney = null;
    target.yanbao = null;
    target.gps = null;
    target.qxbaofei = null;
    target.sybaofei = null;
    target.ccshui = null;
    target.ywbz = null;
    target.xfws = null;
    target.other = null;

    // Detaches the listener through the kept reference, since target.btnBack is already null at
    // this point.
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
