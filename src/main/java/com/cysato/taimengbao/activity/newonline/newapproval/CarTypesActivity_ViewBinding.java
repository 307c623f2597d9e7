/*
 * Connects CarTypesActivity's annotated fields and its click handler to the layout. The
 * constructor looks up each view by id, casts it to the field's type and assigns it, and wires
 * ivBack and ivHome to onViewClicked through debouncing listeners. unbind later undoes all of
 * this, and only once.
 */
package com.cysato.taimengbao.activity.newonline.newapproval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class CarTypesActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CarTypesActivity target;

  /**
   * Kept only so unbind can remove the click listeners it registered.
   */
  private View ivBackView;
  private View ivHomeView;

  @UiThread
  public CarTypesActivity_ViewBinding(CarTypesActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarTypesActivity_ViewBinding(final CarTypesActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second click delivered before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHome, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.ivHome, "field 'ivHome'", ImageView.class);
    ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarTypesTitle = Utils.findRequiredViewAsType(source, R.id.tv_car_types_title, "field 'tvCarTypesTitle'", TextView.class);
    target.rvCarTypes = Utils.findRequiredViewAsType(source, R.id.rv_car_types, "field 'rvCarTypes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypesActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivHome = null;
    target.tvCarTypesTitle = null;
    target.rvCarTypes = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
  }
}
