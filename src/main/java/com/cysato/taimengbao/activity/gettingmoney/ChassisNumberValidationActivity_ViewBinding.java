/*
 * Connects ChassisNumberValidationActivity's annotated fields and its click handler to views in
 * the layout, and undoes that on unbind. The constructor finds each view by id, casts it to the
 * field's type and stores it in the activity. The back icon and the button also get debounced
 * listeners that forward to onViewClicked. Those two views are kept here so unbind can detach
 * their listeners after it clears the activity's fields.
 */
package com.cysato.taimengbao.activity.gettingmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ChassisNumberValidationActivity_ViewBinding implements Unbinder {
  private ChassisNumberValidationActivity target;

  private View ivChassisNumBackView;
  private View btnChassisNumView;

  @UiThread
  public ChassisNumberValidationActivity_ViewBinding(ChassisNumberValidationActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChassisNumberValidationActivity_ViewBinding(final ChassisNumberValidationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only appears in the error raised when the id is missing or the view
    // has a different type.
    view = Utils.findRequiredView(source, R.id.iv_chassis_num_back, "field 'ivChassisNumBack' and method 'onViewClicked'");
    target.ivChassisNumBack = Utils.castView(view, R.id.iv_chassis_num_back, "field 'ivChassisNumBack'", ImageView.class);
    ivChassisNumBackView = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChassisNum1 = Utils.findRequiredViewAsType(source, R.id.tv_chassis_num1, "field 'tvChassisNum1'", TextView.class);
    target.tvChassisNum2 = Utils.findRequiredViewAsType(source, R.id.tv_chassis_num2, "field 'tvChassisNum2'", TextView.class);
    target.tvChassisNum3 = Utils.findRequiredViewAsType(source, R.id.tv_chassis_num3, "field 'tvChassisNum3'", TextView.class);
    target.tvChassisNum4 = Utils.findRequiredViewAsType(source, R.id.tv_chassis_num4, "field 'tvChassisNum4'", TextView.class);
    target.tvChassisNum5 = Utils.findRequiredViewAsType(source, R.id.tv_chassis_num5, "field 'tvChassisNum5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chassis_num, "field 'btnChassisNum' and method 'onViewClicked'");
    target.btnChassisNum = Utils.castView(view, R.id.btn_chassis_num, "field 'btnChassisNum'", Button.class);
    btnChassisNumView = view;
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
    ChassisNumberValidationActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChassisNumBack = null;
    target.tvChassisNum1 = null;
    target.tvChassisNum2 = null;
    target.tvChassisNum3 = null;
    target.tvChassisNum4 = null;
    target.tvChassisNum5 = null;
    target.btnChassisNum = null;

    // The views may outlive this binding, and removing the listeners drops their reference to the
    // activity.
    ivChassisNumBackView.setOnClickListener(null);
    ivChassisNumBackView = null;
    btnChassisNumView.setOnClickListener(null);
    btnChassisNumView = null;
  }
}
