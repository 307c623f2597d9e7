/*
 * Binds FPRegisterFragment's list and swipe layout from the given view and sets both to null on
 * unbind. findRequiredViewAsType throws if an id is absent or has the wrong view type. A second
 * unbind throws IllegalStateException, because the first one clears target.
 */
package com.cysato.taimengbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cysato.taimengbao.R;

public class FPRegisterFragment_ViewBinding implements Unbinder {
  private FPRegisterFragment target;

  @UiThread
  public FPRegisterFragment_ViewBinding(FPRegisterFragment target, View source) {
    this.target = target;

    target.rvFPRegister = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvFPRegister'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FPRegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFPRegister = null;
    target.swipeToLoadLayout = null;
  }
}
