/*
 * Binds the four views of CalculaterStateScreenActivity by id and clears them again on unbind. The
 * one-argument constructor looks them up in the window's decor view. Each lookup must find a view
 * of the given type; otherwise the quoted field name is used in the error.
 */
package com.cysato.taimengbao.activity.querycontract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class CalculaterStateScreenActivity_ViewBinding implements Unbinder {
  private CalculaterStateScreenActivity target;

  @UiThread
  public CalculaterStateScreenActivity_ViewBinding(CalculaterStateScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalculaterStateScreenActivity_ViewBinding(CalculaterStateScreenActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.rb_apply = Utils.findRequiredViewAsType(source, R.id.rb_apply, "field 'rb_apply'", RadioButton.class);
    target.rb_cashBack = Utils.findRequiredViewAsType(source, R.id.rb_cashBack, "field 'rb_cashBack'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the view fields, so any later unbind sees null here.
    CalculaterStateScreenActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can only be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_search = null;
    target.rb_apply = null;
    target.rb_cashBack = null;
  }
}
