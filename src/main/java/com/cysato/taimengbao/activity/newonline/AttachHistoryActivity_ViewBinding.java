/*
 * Fills AttachHistoryActivity's four view fields from a root view and connects btnBack to the
 * activity's onViewClicked through a debouncing listener. The btnBack view is also kept in
 * btnBackView so that unbind can remove its listener. unbind then clears every field, and it
 * throws IllegalStateException if called a second time.
 */
package com.cysato.taimengbao.activity.newonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class AttachHistoryActivity_ViewBinding implements Unbinder {
  private AttachHistoryActivity target;

  private View btnBackView;

  @UiThread
  public AttachHistoryActivity_ViewBinding(AttachHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttachHistoryActivity_ViewBinding(final AttachHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and cast separately, so the same view fills the field and gets
    // the listener. The error text for a missing id names both uses.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.history = null;
    target.swipeTarget = null;

    // Removing the listener also drops its reference to the old target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
