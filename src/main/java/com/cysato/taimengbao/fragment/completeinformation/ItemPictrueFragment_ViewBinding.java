/*
 * Binds ItemPictrueFragment's rvItemPictrue to the rv_item_pictrue RecyclerView of the source
 * view, failing with an exception if that view is missing, and clears the field on unbind.
 */
package com.cysato.taimengbao.fragment.completeinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ItemPictrueFragment_ViewBinding implements Unbinder {
  private ItemPictrueFragment target;

  @UiThread
  public ItemPictrueFragment_ViewBinding(ItemPictrueFragment target, View source) {
    this.target = target;

    target.rvItemPictrue = Utils.findRequiredViewAsType(source, R.id.rv_item_pictrue, "field 'rvItemPictrue'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemPictrueFragment target = this.target;
    // unbind works once: target is nulled next, so a repeat call reaches this throw; the
    // fragment's onDestroyView makes the single call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItemPictrue = null;
  }
}
