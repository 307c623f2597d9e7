/*
 * Binds the city picker's two RecyclerViews and its back icon into FPCitySelectedActivity, and
 * routes clicks on the icon to onViewClicked. unbind nulls the three fields and detaches the click
 * listener. After that the icon no longer closes the screen.
 */
package com.cysato.taimengbao.activity.fp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class FPCitySelectedActivity_ViewBinding implements Unbinder {
  private FPCitySelectedActivity target;

  /**
   * Keeps the clickable icon after its field in the activity is cleared, so unbind can still
   * remove the listener.
   */
  private View view2131296593;

  @UiThread
  public FPCitySelectedActivity_ViewBinding(FPCitySelectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FPCitySelectedActivity_ViewBinding(final FPCitySelectedActivity target, View source) {
    this.target = target;

    View view;
    target.rvFpProvince = Utils.findRequiredViewAsType(source, R.id.rv_fp_province, "field 'rvFpProvince'", RecyclerView.class);
    target.rvFpCity = Utils.findRequiredViewAsType(source, R.id.rv_fp_city, "field 'rvFpCity'", RecyclerView.class);
    // The view is looked up once, then both cast into the field and given the listener, so the
    // field and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.conmmon_ImageView_left, "field 'conmmonImageViewLeft' and method 'onViewClicked'");
    target.conmmonImageViewLeft = Utils.castView(view, R.id.conmmon_ImageView_left, "field 'conmmonImageViewLeft'", ImageView.class);
    view2131296593 = view;
    // The debouncing listener drops repeated clicks arriving in quick succession before it calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FPCitySelectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFpProvince = null;
    target.rvFpCity = null;
    target.conmmonImageViewLeft = null;

    view2131296593.setOnClickListener(null);
    view2131296593 = null;
  }
}
