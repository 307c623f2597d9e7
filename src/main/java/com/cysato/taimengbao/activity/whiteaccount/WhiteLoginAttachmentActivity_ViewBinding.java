/*
 * Connects the views of WhiteLoginAttachmentActivity and routes taps on six of them to its
 * onViewClicked method. Each clickable view is found, cast into its field, given a debouncing
 * listener that forwards the tapped view, and kept in a private field. unbind nulls the target's
 * fields, then uses those kept references to remove and drop each listener. A binding can be
 * unbound once; a second call throws.
 */
package com.cysato.taimengbao.activity.whiteaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class WhiteLoginAttachmentActivity_ViewBinding implements Unbinder {
  private WhiteLoginAttachmentActivity target;

  /**
   * Held separately from the target's fields because unbind clears those fields first and still
   * needs these views to remove their listeners.
   */
  private View ivBackClickView;
  private View tvUploadClickView;
  private View ivIdcardClickView;
  private View ivIdcardCloseClickView;
  private View ivUserClickView;
  private View ivUserCloseClickView;

  @UiThread
  public WhiteLoginAttachmentActivity_ViewBinding(WhiteLoginAttachmentActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity layout can be
    // reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhiteLoginAttachmentActivity_ViewBinding(final WhiteLoginAttachmentActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps here because the raw view is also needed to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // ButterKnife's DebouncingOnClickListener drops a tap that arrives right after another. It
    // passes on the tapped view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title has no click handler, so it is found and cast in one step with no listener or
    // saved reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onViewClicked'");
    target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    tvUploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_attachment_white_idcard, "field 'ivIdcard' and method 'onViewClicked'");
    target.ivIdcard = Utils.castView(view, R.id.iv_attachment_white_idcard, "field 'ivIdcard'", ImageView.class);
    ivIdcardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_attachment_idcard_close, "field 'ivIdcardClose' and method 'onViewClicked'");
    target.ivIdcardClose = Utils.castView(view, R.id.iv_attachment_idcard_close, "field 'ivIdcardClose'", ImageView.class);
    ivIdcardCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_attachment_white_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = Utils.castView(view, R.id.iv_attachment_white_user, "field 'ivUser'", ImageView.class);
    ivUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_attachment_user_close, "field 'ivUserClose' and method 'onViewClicked'");
    target.ivUserClose = Utils.castView(view, R.id.iv_attachment_user_close, "field 'ivUserClose'", ImageView.class);
    ivUserCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteLoginAttachmentActivity target = this.target;
    // A repeated unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvUpload = null;
    target.ivIdcard = null;
    target.ivIdcardClose = null;
    target.ivUser = null;
    target.ivUserClose = null;

    // Removing each listener drops its reference to the activity, so a view that outlives the
    // binding no longer forwards taps to it.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvUploadClickView.setOnClickListener(null);
    tvUploadClickView = null;
    ivIdcardClickView.setOnClickListener(null);
    ivIdcardClickView = null;
    ivIdcardCloseClickView.setOnClickListener(null);
    ivIdcardCloseClickView = null;
    ivUserClickView.setOnClickListener(null);
    ivUserClickView = null;
    ivUserCloseClickView.setOnClickListener(null);
    ivUserCloseClickView = null;
  }
}
