/*
 * Ties rvSelf in the finance fragment to rv_compinfo_self in the inflated view, holding the
 * fragment only until unbind clears the field.
 */
package com.cysato.taimengbao.fragment.completeinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class CompInfoFinanceFragment2_ViewBinding implements Unbinder {
  private CompInfoFinanceFragment2 target;

  @UiThread
  public CompInfoFinanceFragment2_ViewBinding(CompInfoFinanceFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a RecyclerView, naming rvSelf
    // in the message.
    target.rvSelf = Utils.findRequiredViewAsType(source, R.id.rv_compinfo_self, "field 'rvSelf'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompInfoFinanceFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelf = null;
  }
}
