/*
 * Binds CompInfoAttachmentFragment's RecyclerView field by id from the inflated view and clears it
 * again on unbind. ButterKnife.bind in the fragment's onCreateView creates it, and the fragment's
 * onDestroyView calls unbind.
 */
package com.cysato.taimengbao.fragment.completeinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class CompInfoAttachmentFragment_ViewBinding implements Unbinder {
  private CompInfoAttachmentFragment target;

  @UiThread
  public CompInfoAttachmentFragment_ViewBinding(CompInfoAttachmentFragment target, View source) {
    this.target = target;

    target.rvCompinfoAttachment = Utils.findRequiredViewAsType(source, R.id.rv_compinfo_attachment, "field 'rvCompinfoAttachment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompInfoAttachmentFragment target = this.target;
    // The target is nulled before the field is cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCompinfoAttachment = null;
  }
}
