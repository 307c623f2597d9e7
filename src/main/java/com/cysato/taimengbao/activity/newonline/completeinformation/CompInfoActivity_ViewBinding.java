/*
 * Binds CompInfoActivity's views by id, routes their clicks, and removes both again on unbind. The
 * constructor finds each view under source and casts it into the activity's field. For every view
 * except flCompinfo it also attaches a debouncing listener that forwards to onViewClicked, and it
 * keeps the view here so unbind can detach that listener. unbind clears the activity's fields and
 * the listeners, and may run only once.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.FloatingActionButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class CompInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null means the bindings are already cleared.
   */
  private CompInfoActivity target;

  /**
   * Kept only so unbind can detach the listeners after the activity's fields have been nulled.
   */
  private View viewIvBack;

  private View viewFabCompInfo;

  private View viewRbCompinfo1;

  private View viewRbCompinfo2;

  private View viewRbCompinfo3;

  private View viewRbCompinfo4;

  private View viewRbCompinfo5;

  private View viewTvCompInfoSubmit;

  /**
   * Uses the window's decor view as the root, so an id anywhere in the window is found.
   */
  @UiThread
  public CompInfoActivity_ViewBinding(CompInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompInfoActivity_ViewBinding(final CompInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the id is absent under
    // source, and castView fails the same way on a wrong type, so the layout ids and view types
    // must match.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener keeps a quick double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click passes its own view, so onViewClicked must tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_comp_info, "field 'fabCompInfo' and method 'onViewClicked'");
    target.fabCompInfo = Utils.castView(view, R.id.fab_comp_info, "field 'fabCompInfo'", FloatingActionButton.class);
    viewFabCompInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_compinfo1, "field 'rbCompinfo1' and method 'onViewClicked'");
    target.rbCompinfo1 = Utils.castView(view, R.id.rb_compinfo1, "field 'rbCompinfo1'", RadioButton.class);
    viewRbCompinfo1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_compinfo2, "field 'rbCompinfo2' and method 'onViewClicked'");
    target.rbCompinfo2 = Utils.castView(view, R.id.rb_compinfo2, "field 'rbCompinfo2'", RadioButton.class);
    viewRbCompinfo2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_compinfo3, "field 'rbCompinfo3' and method 'onViewClicked'");
    target.rbCompinfo3 = Utils.castView(view, R.id.rb_compinfo3, "field 'rbCompinfo3'", RadioButton.class);
    viewRbCompinfo3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_compinfo4, "field 'rbCompinfo4' and method 'onViewClicked'");
    target.rbCompinfo4 = Utils.castView(view, R.id.rb_compinfo4, "field 'rbCompinfo4'", RadioButton.class);
    viewRbCompinfo4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_compinfo5, "field 'rbCompinfo5' and method 'onViewClicked'");
    target.rbCompinfo5 = Utils.castView(view, R.id.rb_compinfo5, "field 'rbCompinfo5'", RadioButton.class);
    viewRbCompinfo5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click listener, so no view reference is kept for unbind.
    target.flCompinfo = Utils.findRequiredViewAsType(source, R.id.fl_compinfo, "field 'flCompinfo'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_comp_info_submit, "field 'tvCompInfoSubmit' and method 'onViewClicked'");
    target.tvCompInfoSubmit = Utils.castView(view, R.id.tv_comp_info_submit, "field 'tvCompInfoSubmit'", TextView.class);
    viewTvCompInfoSubmit = view;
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
    CompInfoActivity target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.fabCompInfo = null;
    target.rbCompinfo1 = null;
    target.rbCompinfo2 = null;
    target.rbCompinfo3 = null;
    target.rbCompinfo4 = null;
    target.rbCompinfo5 = null;
    target.flCompinfo = null;
    target.tvCompInfoSubmit = null;

    // Detaching the listeners stops the views from holding listeners that capture the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewFabCompInfo.setOnClickListener(null);
    viewFabCompInfo = null;
    viewRbCompinfo1.setOnClickListener(null);
    viewRbCompinfo1 = null;
    viewRbCompinfo2.setOnClickListener(null);
    viewRbCompinfo2 = null;
    viewRbCompinfo3.setOnClickListener(null);
    viewRbCompinfo3 = null;
    viewRbCompinfo4.setOnClickListener(null);
    viewRbCompinfo4 = null;
    viewRbCompinfo5.setOnClickListener(null);
    viewRbCompinfo5 = null;
    viewTvCompInfoSubmit.setOnClickListener(null);
    viewTvCompInfoSubmit = null;
  }
}
