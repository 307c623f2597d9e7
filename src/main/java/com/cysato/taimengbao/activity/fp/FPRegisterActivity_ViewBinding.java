/*
 * Binds five views of FPRegisterActivity and routes clicks on the back icon, the history text and
 * the title to its single onViewClicked, which tells them apart by view id. The three clickable
 * views are also held in their own fields. This lets unbind detach their listeners after nulling
 * the activity's fields.
 */
package com.cysato.taimengbao.activity.fp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class FPRegisterActivity_ViewBinding implements Unbinder {
  private FPRegisterActivity target;

  /**
   * Clickable views held for unbind. Each is set in the constructor and cleared after its listener
   * is removed.
   */
  private View view2131297041;

  private View view2131298462;

  private View view2131298607;

  @UiThread
  public FPRegisterActivity_ViewBinding(FPRegisterActivity target) {
    // Searches from the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FPRegisterActivity_ViewBinding(final FPRegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHistory, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    view2131298462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab and pager views get no listener, so they are not held separately for unbind.
    target.tlFpRegister = Utils.findRequiredViewAsType(source, R.id.tl_fp_register, "field 'tlFpRegister'", TabLayout.class);
    target.vpFpRegister = Utils.findRequiredViewAsType(source, R.id.vp_fp_register, "field 'vpFpRegister'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view2131298607 = view;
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
    FPRegisterActivity target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvHistory = null;
    target.tlFpRegister = null;
    target.vpFpRegister = null;
    target.tvTitle = null;

    // Listeners are removed after the activity's fields are nulled, using the separately held
    // views.
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131298462.setOnClickListener(null);
    view2131298462 = null;
    view2131298607.setOnClickListener(null);
    view2131298607 = null;
  }
}
