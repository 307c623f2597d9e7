/*
 * Wires the product plan page's views into the activity's fields and sends clicks on three text
 * views to the activity's one onViewClicked method, each through a DebouncingOnClickListener. The
 * one-argument constructor binds against the window's decor view. The other constructor looks up
 * each view by id from the given root. unbind reverses the binding: it nulls the activity's
 * fields, then detaches the listeners. It may run only once, because a second call finds target
 * already null and throws IllegalStateException.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.ui.ListViewForScrollView;

public class CompleteInfoProductPlanActivity_ViewBinding implements Unbinder {
  private CompleteInfoProductPlanActivity target;

  /**
   * Clickable views are kept here as well as in the activity, so unbind can still remove their
   * listeners after it has nulled the activity's fields.
   */
  private View tvBackView;
  private View tvReselectView;
  private View tvCompinfoProductPlanView;

  @UiThread
  public CompleteInfoProductPlanActivity_ViewBinding(CompleteInfoProductPlanActivity target) {
    // The decor view is the root of the whole window, so every id below must exist somewhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInfoProductPlanActivity_ViewBinding(final CompleteInfoProductPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string is only
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // All three clickable views share onViewClicked, so the activity has to switch on the clicked
    // view's id to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler go straight into their fields, with a type-checked cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reselect, "field 'tvReselect' and method 'onViewClicked'");
    target.tvReselect = Utils.castView(view, R.id.tv_reselect, "field 'tvReselect'", TextView.class);
    tvReselectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvCompinfoProductPlan = Utils.findRequiredViewAsType(source, R.id.lv_compinfo_product_plan, "field 'lvCompinfoProductPlan'", ListViewForScrollView.class);
    target.tvCompinfoProductPlanDis = Utils.findRequiredViewAsType(source, R.id.tv_compinfo_product_plan_dis, "field 'tvCompinfoProductPlanDis'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_compinfo_product_plan, "field 'tvCompinfoProductPlan' and method 'onViewClicked'");
    target.tvCompinfoProductPlan = Utils.castView(view, R.id.tv_compinfo_product_plan, "field 'tvCompinfoProductPlan'", TextView.class);
    tvCompinfoProductPlanView = view;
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
    CompleteInfoProductPlanActivity target = this.target;
    // Clearing target first is what makes a second unbind call fail here, instead of running into
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvReselect = null;
    target.lvCompinfoProductPlan = null;
    target.tvCompinfoProductPlanDis = null;
    target.tvCompinfoProductPlan = null;

    // Listeners are removed after the fields are nulled; this works because these view references
    // are held separately.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvReselectView.setOnClickListener(null);
    tvReselectView = null;
    tvCompinfoProductPlanView.setOnClickListener(null);
    tvCompinfoProductPlanView = null;
  }
}
