/*
 * Wires CompInfoGetChannelInfoActivity's annotated fields and its back-button handler to views in
 * the content layout, and undoes that wiring on unbind. The constructor has to run after
 * setContentView, because required views are looked up under the given root and a missing one
 * fails at once.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class CompInfoGetChannelInfoActivity_ViewBinding implements Unbinder {
  private CompInfoGetChannelInfoActivity target;

  private View ivBackView;

  @UiThread
  public CompInfoGetChannelInfoActivity_ViewBinding(CompInfoGetChannelInfoActivity target) {
    // Uses the window's decor view as the search root, so views from the content layout set by
    // setContentView are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompInfoGetChannelInfoActivity_ViewBinding(final CompInfoGetChannelInfoActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener sends a click on ivBack to onViewClicked, which closes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvCompinfoChannelinfo = Utils.findRequiredViewAsType(source, R.id.rv_compinfo_channelinfo, "field 'rvCompinfoChannelinfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompInfoGetChannelInfoActivity target = this.target;
    // A second unbind fails fast instead of clearing twice. target is set to null first, so the
    // binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvCompinfoChannelinfo = null;

    // ivBackView is kept only so that its click listener can be removed here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
