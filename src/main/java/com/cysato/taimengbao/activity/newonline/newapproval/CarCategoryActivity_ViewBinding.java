/*
 * Assigns CarCategoryActivity's back, home, header and list views from the layout and sends back
 * and home clicks to its onViewClicked method. unbind, which may run once, clears those fields and
 * detaches both listeners.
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

public class CarCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second call be detected.
   */
  private CarCategoryActivity target;

  /**
   * These two fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View view2131297041;

  private View view2131297071;

  @UiThread
  public CarCategoryActivity_ViewBinding(CarCategoryActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarCategoryActivity_ViewBinding(final CarCategoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back and home share one handler, which branches on the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHome, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.ivHome, "field 'ivHome'", ImageView.class);
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header and list have no click handler, so they are only found and cast.
    target.tvCarCategoryType = Utils.findRequiredViewAsType(source, R.id.tv_car_category_type, "field 'tvCarCategoryType'", TextView.class);
    target.rvCarCategory = Utils.findRequiredViewAsType(source, R.id.rv_car_category, "field 'rvCarCategory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarCategoryActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivHome = null;
    target.tvCarCategoryType = null;
    target.rvCarCategory = null;

    // Each listener captures the activity, so it is detached before the view reference is dropped.
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
  }
}
