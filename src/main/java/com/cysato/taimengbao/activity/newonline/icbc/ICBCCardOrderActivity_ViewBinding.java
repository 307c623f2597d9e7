/*
 * Connects ICBCCardOrderActivity to its layout. The constructor looks up the back image, the tab
 * indicator, the pager, the drawer and the right frame. It also wires the back, menu and search
 * views to onViewClicked. unbind clears those fields and detaches the three listeners, and it can
 * run only once, because a second call finds target null and throws.
 */
package com.cysato.taimengbao.activity.newonline.icbc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;
import com.viewpagerindicator.TabPageIndicator;

public class ICBCCardOrderActivity_ViewBinding implements Unbinder {
  private ICBCCardOrderActivity target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners.
   */
  private View view7f0902af;

  private View view7f0902b1;

  private View view7f0902b0;

  @UiThread
  public ICBCCardOrderActivity_ViewBinding(ICBCCardOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ICBCCardOrderActivity_ViewBinding(final ICBCCardOrderActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click target. It is found once, then castView checks
    // that it is an ImageView before it is assigned.
    view = Utils.findRequiredView(source, R.id.iv_icbccard_order_back, "field 'ivIcbccardOrderBack' and method 'onViewClicked'");
    target.ivIcbccardOrderBack = Utils.castView(view, R.id.iv_icbccard_order_back, "field 'ivIcbccardOrderBack'", ImageView.class);
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup fails with a message naming the field if the id is missing or the view has the
    // wrong type.
    target.tpiIcbccardOrder = Utils.findRequiredViewAsType(source, R.id.tpi_icbccard_order, "field 'tpiIcbccardOrder'", TabPageIndicator.class);
    target.vpIcbccardOrder = Utils.findRequiredViewAsType(source, R.id.vp_icbccard_order, "field 'vpIcbccardOrder'", ViewPager.class);
    target.mSlideMenu = Utils.findRequiredViewAsType(source, R.id.slidemenu, "field 'mSlideMenu'", DrawerLayout.class);
    target.flIcbccardOrderRight = Utils.findRequiredViewAsType(source, R.id.fl_icbccard_order_right, "field 'flIcbccardOrderRight'", FrameLayout.class);
    // The menu and search views have no field in the activity. They are held only in this class.
    view = Utils.findRequiredView(source, R.id.iv_icbccard_order_menu, "method 'onViewClicked'");
    view7f0902b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icbccard_order_serch, "method 'onViewClicked'");
    view7f0902b0 = view;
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
    ICBCCardOrderActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcbccardOrderBack = null;
    target.tpiIcbccardOrder = null;
    target.vpIcbccardOrder = null;
    target.mSlideMenu = null;
    target.flIcbccardOrderRight = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity.
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f0902b1.setOnClickListener(null);
    view7f0902b1 = null;
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
  }
}
