/*
 * Fills ShareImageActivity's six view fields by looking up ids in a view tree, and clears them
 * again on unbind. The one-argument constructor uses the activity's decor view as that tree.
 */
package com.cysato.taimengbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ShareImageActivity_ViewBinding implements Unbinder {
  private ShareImageActivity target;

  @UiThread
  public ShareImageActivity_ViewBinding(ShareImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareImageActivity_ViewBinding(ShareImageActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, and the message
    // names the field in the quoted text.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivBgPoster = Utils.findRequiredViewAsType(source, R.id.iv_bg_poster, "field 'ivBgPoster'", ImageView.class);
    target.ivChoosePicture = Utils.findRequiredViewAsType(source, R.id.iv_choose_picture, "field 'ivChoosePicture'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.vvv = Utils.findRequiredView(source, R.id.view_bottom, "field 'vvv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareImageActivity target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the activity before clearing the fields.
    this.target = null;

    target.llRoot = null;
    target.ivBgPoster = null;
    target.ivChoosePicture = null;
    target.ivBack = null;
    target.tvSubmit = null;
    target.vvv = null;
  }
}
