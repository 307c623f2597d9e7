/*
 * Connects the three views of AttachImageAdapter.MyViewHolder to a row: the constructor looks up
 * attachimg, imgtype and addimg in the source view, and unbind clears them. Each lookup fails when
 * its id is absent or has the wrong type.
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

public class AttachImageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AttachImageAdapter.MyViewHolder target;

  @UiThread
  public AttachImageAdapter$MyViewHolder_ViewBinding(AttachImageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.attachimg = Utils.findRequiredViewAsType(source, R.id.attachimg, "field 'attachimg'", ImageView.class);
    target.imgtype = Utils.findRequiredViewAsType(source, R.id.imgtype, "field 'imgtype'", TextView.class);
    target.addimg = Utils.findRequiredViewAsType(source, R.id.addimg, "field 'addimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachImageAdapter.MyViewHolder target = this.target;
    // Throws on a repeat call, since target is set to null right after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attachimg = null;
    target.imgtype = null;
    target.addimg = null;
  }
}
