/*
 * Wires the views of an FPAttachmentActivity2 screen into the activity's fields and clears them
 * again. The constructor looks up nine views by resource id and assigns each to its field. unbind
 * nulls the same nine fields, so the activity must not use them after unbind returns.
 */
package com.cysato.taimengbao.activity.fp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class FPAttachmentActivity2_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity. It is null after unbind, which is how a second
   * call is detected.
   */
  private FPAttachmentActivity2 target;

  @UiThread
  public FPAttachmentActivity2_ViewBinding(FPAttachmentActivity2 target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FPAttachmentActivity2_ViewBinding(FPAttachmentActivity2 target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type makes the call fail at once
    // instead of leaving a null field behind.
    target.rvFpDiannei = Utils.findRequiredViewAsType(source, R.id.rv_fp_diannei, "field 'rvFpDiannei'", RecyclerView.class);
    target.rvFpJingRong = Utils.findRequiredViewAsType(source, R.id.rv_fp_jingRong, "field 'rvFpJingRong'", RecyclerView.class);
    target.rvFpJingYing = Utils.findRequiredViewAsType(source, R.id.rv_fp_jingYing, "field 'rvFpJingYing'", RecyclerView.class);
    target.rvFpMenTou = Utils.findRequiredViewAsType(source, R.id.rv_fp_menTou, "field 'rvFpMenTou'", RecyclerView.class);
    target.rvFpYingYe = Utils.findRequiredViewAsType(source, R.id.rv_fp_yingYe, "field 'rvFpYingYe'", RecyclerView.class);
    target.rvFpIdCard = Utils.findRequiredViewAsType(source, R.id.rv_fp_idCard, "field 'rvFpIdCard'", RecyclerView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FPAttachmentActivity2 target = this.target;
    // A second unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFpDiannei = null;
    target.rvFpJingRong = null;
    target.rvFpJingYing = null;
    target.rvFpMenTou = null;
    target.rvFpYingYe = null;
    target.rvFpIdCard = null;
    target.tvUpload = null;
    target.top = null;
    target.ivBack = null;
  }
}
