/*
 * Binds the attachments screen's RecyclerView and submit text view into its activity; there are no
 * click listeners, so unbind only nulls the two fields.
 */
package com.cysato.taimengbao.activity.newonline.newapproval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class AttachmentsActivity_ViewBinding implements Unbinder {
  private AttachmentsActivity target;

  @UiThread
  public AttachmentsActivity_ViewBinding(AttachmentsActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttachmentsActivity_ViewBinding(final AttachmentsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_attachments, "field 'recyclerView'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentsActivity target = this.target;
    // target is null once unbound, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSubmit = null;
  }
}
