/*
 * Connects the audit-log activity's back icon and list to its fields from a source view, and sends
 * back taps to onViewClicked. It keeps the back view so unbind can detach the listener; unbind
 * throws if called a second time.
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

public class ComInfoCheckLogActivity_ViewBinding implements Unbinder {
  private ComInfoCheckLogActivity target;

  private View backView;

  @UiThread
  public ComInfoCheckLogActivity_ViewBinding(ComInfoCheckLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComInfoCheckLogActivity_ViewBinding(final ComInfoCheckLogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept so unbind can remove the click listener; the target's own field is nulled separately.
    backView = view;
    // The debouncing listener ignores a repeat click fired in quick succession, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.compinfoCheckLog = Utils.findRequiredViewAsType(source, R.id.compinfo_check_log, "field 'compinfoCheckLog'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComInfoCheckLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.compinfoCheckLog = null;

    // The listener is detached before the reference is dropped, so later taps no longer reach the
    // unbound activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
