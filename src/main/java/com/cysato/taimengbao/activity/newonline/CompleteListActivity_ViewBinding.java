/*
 * Finds the pull-to-refresh list in a CompleteListActivity and stores it in ptrlYswc, then clears
 * that field when unbound. The one-argument constructor uses the window's decor view as the root
 * for the lookup.
 */
package com.cysato.taimengbao.activity.newonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.taimengbao.R;

public class CompleteListActivity_ViewBinding implements Unbinder {
  private CompleteListActivity target;

  @UiThread
  public CompleteListActivity_ViewBinding(CompleteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteListActivity_ViewBinding(CompleteListActivity target, View source) {
    this.target = target;

    // Throws if ptr_yswc is missing or not a PullToRefreshListView, instead of leaving the field
    // null.
    target.ptrlYswc = Utils.findRequiredViewAsType(source, R.id.ptrl_yswc, "field 'ptrlYswc'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteListActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlYswc = null;
  }
}
