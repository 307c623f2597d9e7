/*
 * Binds the start page's image view and video view into StartPageActivity's fields when
 * constructed, and clears both fields again in unbind.
 */
package com.cysato.taimengbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class StartPageActivity_ViewBinding implements Unbinder {
  private StartPageActivity target;

  @UiThread
  public StartPageActivity_ViewBinding(StartPageActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartPageActivity_ViewBinding(StartPageActivity target, View source) {
    this.target = target;

    target.ivStartpage = Utils.findRequiredViewAsType(source, R.id.ivStartpage, "field 'ivStartpage'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPageActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStartpage = null;
    target.mVideoView = null;
  }
}
