/*
 * Binds the product-plan screen's views into its activity and sends clicks from the back, reselect
 * and plan text views to the single onViewClicked method, which must tell them apart by view id. A
 * required lookup fails with an exception naming the field when its id is missing from the layout.
 * The binding keeps the activity and the three clickable views so unbind can later null the fields
 * and detach the listeners, at most once.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.ui.ListViewForScrollView;
import com.cysato.taimengbao.R;

public class CompInfoProductPlanActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind sets it to null, and that is how a second unbind is detected.
   */
  private CompInfoProductPlanActivity target;

  /**
   * Each clickable view is held here as well as in the activity field, so its listener can still
   * be cleared after the field has been nulled.
   */
  private View viewTvBack;

  private View viewTvReselect;

  private View viewTvCompinfoProductPlan;

  @UiThread
  public CompInfoProductPlanActivity_ViewBinding(CompInfoProductPlanActivity target) {
    // Searches from the window's decor view, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompInfoProductPlanActivity_ViewBinding(final CompInfoProductPlanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // The debouncing listener ignores taps that arrive right after another debounced click, before
    // the main thread re-enables clicks, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reselect, "field 'tvReselect' and method 'onViewClicked'");
    target.tvReselect = Utils.castView(view, R.id.tv_reselect, "field 'tvReselect'", TextView.class);
    viewTvReselect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvCompinfoProductPlan = Utils.findRequiredViewAsType(source, R.id.lv_compinfo_product_plan, "field 'lvCompinfoProductPlan'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_compinfo_product_plan, "field 'tvCompinfoProductPlan' and method 'onViewClicked'");
    target.tvCompinfoProductPlan = Utils.castView(view, R.id.tv_compinfo_product_plan, "field 'tvCompinfoProductPlan'", TextView.class);
    viewTvCompinfoProductPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompinfoProductPlanDis = Utils.findRequiredViewAsType(source, R.id.tv_compinfo_product_plan_dis, "field 'tvCompinfoProductPlanDis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompInfoProductPlanActivity target = this.target;
    // A cleared binding holds null here, so calling unbind twice throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvReselect = null;
    target.lvCompinfoProductPlan = null;
    target.tvCompinfoProductPlan = null;
    target.tvCompinfoProductPlanDis = null;

    // The listeners reach the activity through their closures; removing them stops the views from
    // referencing it after unbinding.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvReselect.setOnClickListener(null);
    viewTvReselect = null;
    viewTvCompinfoProductPlan.setOnClickListener(null);
    viewTvCompinfoProductPlan = null;
  }
}
