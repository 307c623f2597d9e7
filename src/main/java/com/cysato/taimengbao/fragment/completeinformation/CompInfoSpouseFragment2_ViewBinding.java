/*
 * Populates CompInfoSpouseFragment2.rvSelf from the rv_compinfo_self view when constructed and
 * clears the field on unbind; findRequiredViewAsType throws if that view is absent or not a
 * RecyclerView.
 */
package com.cysato.taimengbao.fragment.completeinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class CompInfoSpouseFragment2_ViewBinding implements Unbinder {
  private CompInfoSpouseFragment2 target;

  @UiThread
  public CompInfoSpouseFragment2_ViewBinding(CompInfoSpouseFragment2 target, View source) {
    this.target = target;

    target.rvSelf = Utils.findRequiredViewAsType(source, R.id.rv_compinfo_self, "field 'rvSelf'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompInfoSpouseFragment2 target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelf = null;
  }
}
