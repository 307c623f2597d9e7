/*
 * Binds the fragment's RecyclerView field to the inflated layout when constructed and clears it
 * again on unbind, holding the target only between those two calls.
 */
package com.cysato.taimengbao.fragment.completeinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class CompInfoCarInfoFragment2_ViewBinding implements Unbinder {
  private CompInfoCarInfoFragment2 target;

  @UiThread
  public CompInfoCarInfoFragment2_ViewBinding(CompInfoCarInfoFragment2 target, View source) {
    this.target = target;

    target.rvSelf = Utils.findRequiredViewAsType(source, R.id.rv_compinfo_self, "field 'rvSelf'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompInfoCarInfoFragment2 target = this.target;
    // Nulling target before clearing the field makes a second unbind throw here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelf = null;
  }
}
