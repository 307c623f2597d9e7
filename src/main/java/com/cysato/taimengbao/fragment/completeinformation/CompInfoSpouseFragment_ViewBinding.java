/*
 * Links a CompInfoSpouseFragment to the rv_compinfo_self RecyclerView in an inflated layout and
 * releases it again. The constructor finds the view by id and casts it, throwing if it is missing;
 * unbind nulls the field.
 */
package com.cysato.taimengbao.fragment.completeinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class CompInfoSpouseFragment_ViewBinding implements Unbinder {
  private CompInfoSpouseFragment target;

  @UiThread
  public CompInfoSpouseFragment_ViewBinding(CompInfoSpouseFragment target, View source) {
    this.target = target;

    target.rvCompinfoSelf = Utils.findRequiredViewAsType(source, R.id.rv_compinfo_self, "field 'rvCompinfoSelf'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompInfoSpouseFragment target = this.target;
    // A second unbind call throws here instead of passing silently, because target was already
    // cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCompinfoSelf = null;
  }
}
