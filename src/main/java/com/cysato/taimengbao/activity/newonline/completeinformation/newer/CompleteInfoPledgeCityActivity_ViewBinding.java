/*
 * Connects CompleteInfoPledgeCityActivity's annotated fields to views in its layout and sends
 * back-button clicks to onViewClicked. The constructor does the binding, and unbind undoes it.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class CompleteInfoPledgeCityActivity_ViewBinding implements Unbinder {
  private CompleteInfoPledgeCityActivity target;

  private View ivBackView;

  @UiThread
  public CompleteInfoPledgeCityActivity_ViewBinding(CompleteInfoPledgeCityActivity target) {
    // Looks up views from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInfoPledgeCityActivity_ViewBinding(final CompleteInfoPledgeCityActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.ivBack is absent. The message names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Keeps the view so unbind can remove its click listener.
    ivBackView = view;
    // DebouncingOnClickListener ignores repeated taps that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvPledgeCity = Utils.findRequiredViewAsType(source, R.id.rv_pledge_city, "field 'rvPledgeCity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteInfoPledgeCityActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvPledgeCity = null;

    // Removing the listener drops the view's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
