/*
 * Binds the fragment's RecyclerView and SwipeToLoadLayout fields to views in the inflated layout
 * and clears them again. The constructor uses findRequiredViewAsType, which throws if a view is
 * missing or has the wrong type.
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

public class WhiteLoginListFragment_ViewBinding implements Unbinder {
  private WhiteLoginListFragment target;

  @UiThread
  public WhiteLoginListFragment_ViewBinding(WhiteLoginListFragment target, View source) {
    this.target = target;

    target.rvFPRegister = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvFPRegister'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteLoginListFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFPRegister = null;
    target.swipeToLoadLayout = null;
  }
}
