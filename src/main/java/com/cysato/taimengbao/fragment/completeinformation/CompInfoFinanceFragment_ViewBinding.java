/*
 * Wires rvCompinfoSelf of CompInfoFinanceFragment to rv_compinfo_self when constructed, and
 * releases both the field and the fragment reference on unbind.
 */
package com.cysato.taimengbao.fragment.completeinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class CompInfoFinanceFragment_ViewBinding implements Unbinder {
  private CompInfoFinanceFragment target;

  @UiThread
  public CompInfoFinanceFragment_ViewBinding(CompInfoFinanceFragment target, View source) {
    this.target = target;

    target.rvCompinfoSelf = Utils.findRequiredViewAsType(source, R.id.rv_compinfo_self, "field 'rvCompinfoSelf'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompInfoFinanceFragment target = this.target;
    // Once unbind has run, target is null, so calling it again throws IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCompinfoSelf = null;
  }
}
