/*
 * Binds ChoiceProductActivity's title text, product list and two header icons from the layout, and
 * routes taps on both icons to its onViewClicked. The constructor does every lookup and listener
 * registration. unbind clears the fields and listeners and may run only once per binding.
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

public class ChoiceProductActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ChoiceProductActivity target;

  /**
   * Retained so unbind can detach the listeners it set.
   */
  private View ivBackView;
  private View ivHomeView;

  @UiThread
  public ChoiceProductActivity_ViewBinding(ChoiceProductActivity target) {
    // Looks up views from the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceProductActivity_ViewBinding(final ChoiceProductActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description, naming both the field and the handler, if the layout lacks the
    // id.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Both icons share onViewClicked, which picks its action by view id.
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
    // Combines find and cast for the views that have no click binding.
    target.tvProductChoiseTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_choise_title, "field 'tvProductChoiseTitle'", TextView.class);
    target.rvProductChoise = Utils.findRequiredViewAsType(source, R.id.rv_product_choise, "field 'rvProductChoise'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views after unbinding.
    target.ivBack = null;
    target.ivHome = null;
    target.tvProductChoiseTitle = null;
    target.rvProductChoise = null;

    // Listeners are removed before the view references are dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
  }
}
