/*
 * Binds the fragment's RecyclerView field to rv_compinfo_self in the given view when constructed
 * and nulls it on unbind, holding the target only between the two.
 */
package com.cysato.taimengbao.fragment.completeinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class CompInfoCarinfoFragment_ViewBinding implements Unbinder {
  private CompInfoCarinfoFragment target;

  @UiThread
  public CompInfoCarinfoFragment_ViewBinding(CompInfoCarinfoFragment target, View source) {
    this.target = target;

    target.rvCompinfoSelf = Utils.findRequiredViewAsType(source, R.id.rv_compinfo_self, "field 'rvCompinfoSelf'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompInfoCarinfoFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCompinfoSelf = null;
  }
}
