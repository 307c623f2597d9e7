/*
 * Connects the fields of AttachHistoryAdapter.MyViewHolder to the views of one row: the
 * constructor looks up five ids in the source view and assigns them, and unbind clears them again.
 * Each lookup goes through findRequiredViewAsType, which fails when an id is absent or of the
 * wrong type and names the field in its message.
 */
package com.cysato.taimengbao.adapter.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class AttachHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AttachHistoryAdapter.MyViewHolder target;

  @UiThread
  public AttachHistoryAdapter$MyViewHolder_ViewBinding(AttachHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.userphoto = Utils.findRequiredViewAsType(source, R.id.userphoto, "field 'userphoto'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.attachimg = Utils.findRequiredViewAsType(source, R.id.attachimg, "field 'attachimg'", ImageView.class);
    target.attachtype = Utils.findRequiredViewAsType(source, R.id.attachtype, "field 'attachtype'", TextView.class);
    target.submittime = Utils.findRequiredViewAsType(source, R.id.submittime, "field 'submittime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachHistoryAdapter.MyViewHolder target = this.target;
    // A second call to unbind throws, since the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer reaches the holder.
    this.target = null;

    target.userphoto = null;
    target.username = null;
    target.attachimg = null;
    target.attachtype = null;
    target.submittime = null;
  }
}
