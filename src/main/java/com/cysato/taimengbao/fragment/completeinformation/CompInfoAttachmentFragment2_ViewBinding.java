/*
 * Binds two views of a CompInfoAttachmentFragment2 to its fields and clears them again. The
 * constructor looks up the RecyclerView and the root LinearLayout by id in the source view, and
 * unbind sets both fields back to null.
 */
package com.cysato.taimengbao.fragment.completeinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class CompInfoAttachmentFragment2_ViewBinding implements Unbinder {
  private CompInfoAttachmentFragment2 target;

  @UiThread
  public CompInfoAttachmentFragment2_ViewBinding(final CompInfoAttachmentFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or has another type, and names
    // the field in the message.
    target.rvCompinfoAttachment = Utils.findRequiredViewAsType(source, R.id.rv_compinfo_attachment, "field 'rvCompinfoAttachment'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompInfoAttachmentFragment2 target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCompinfoAttachment = null;
    target.llRoot = null;
  }
}
