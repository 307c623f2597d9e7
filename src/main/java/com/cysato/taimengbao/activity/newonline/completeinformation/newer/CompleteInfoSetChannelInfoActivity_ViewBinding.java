/*
 * Wires the channel list page's views into the activity's fields. Clicks on the back icon and the
 * search row are routed to the activity's onViewClicked through debounced listeners. The
 * one-argument constructor binds against the window's decor view. unbind nulls the fields and
 * detaches both listeners, and throws if called a second time.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class CompleteInfoSetChannelInfoActivity_ViewBinding implements Unbinder {
  private CompleteInfoSetChannelInfoActivity target;

  /**
   * These references are kept apart from the activity fields so unbind can clear their listeners
   * after those fields are set to null.
   */
  private View ivBackView;
  private View llCompinfoRefundedSearchView;

  @UiThread
  public CompleteInfoSetChannelInfoActivity_ViewBinding(CompleteInfoSetChannelInfoActivity target) {
    // Uses the window's decor view, so the ids are looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInfoSetChannelInfoActivity_ViewBinding(final CompleteInfoSetChannelInfoActivity target, View source) {
    this.target = target;

    View view;
    // The RecyclerView has no click binding, so only its field is set. A missing id throws with
    // this description.
    target.rvCompinfoChannelinfo = Utils.findRequiredViewAsType(source, R.id.rv_compinfo_channelinfo, "field 'rvCompinfoChannelinfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Both clickable views call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_compinfo_refunded_search, "field 'llCompinfoRefundedSearch' and method 'onViewClicked'");
    target.llCompinfoRefundedSearch = Utils.castView(view, R.id.ll_compinfo_refunded_search, "field 'llCompinfoRefundedSearch'", LinearLayout.class);
    llCompinfoRefundedSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteInfoSetChannelInfoActivity target = this.target;
    // Nulling target before the rest makes any second unbind throw instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCompinfoChannelinfo = null;
    target.ivBack = null;
    target.llCompinfoRefundedSearch = null;

    // The listeners are detached through the saved views because the activity's fields were nulled
    // just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCompinfoRefundedSearchView.setOnClickListener(null);
    llCompinfoRefundedSearchView = null;
  }
}
