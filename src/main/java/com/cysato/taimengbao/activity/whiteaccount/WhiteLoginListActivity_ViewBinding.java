/*
 * Binds the views of WhiteLoginListActivity's layout to its fields and routes clicks on ivBack,
 * tvHistory and tvTitle to onViewClicked through debouncing listeners; unbind undoes both. Each
 * required view is looked up in the source view, and Utils reports a missing or wrongly typed view
 * using the quoted field description.
 */
package com.cysato.taimengbao.activity.whiteaccount;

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

public class WhiteLoginListActivity_ViewBinding implements Unbinder {
  private WhiteLoginListActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners after the target's fields
   * are set to null.
   */
  private View ivBackClickView;
  private View tvHistoryClickView;
  private View tvTitleClickView;

  @UiThread
  public WhiteLoginListActivity_ViewBinding(WhiteLoginListActivity target) {
    // Uses the window's decor view as the source, so every id is searched for in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhiteLoginListActivity_ViewBinding(final WhiteLoginListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHistory, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    tvHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlFpRegister = Utils.findRequiredViewAsType(source, R.id.tl_fp_register, "field 'tlFpRegister'", TabLayout.class);
    target.vpFpRegister = Utils.findRequiredViewAsType(source, R.id.vp_fp_register, "field 'vpFpRegister'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleClickView = view;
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
    WhiteLoginListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvHistory = null;
    target.tlFpRegister = null;
    target.vpFpRegister = null;
    target.tvTitle = null;

    // Removing the listeners drops the anonymous listeners' reference to the target activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvHistoryClickView.setOnClickListener(null);
    tvHistoryClickView = null;
    tvTitleClickView.setOnClickListener(null);
    tvTitleClickView = null;
  }
}
