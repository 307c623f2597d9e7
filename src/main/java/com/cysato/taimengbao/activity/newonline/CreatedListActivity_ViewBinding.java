/*
 * Binds the pull-to-refresh list of CreatedListActivity's layout into its ptrlWtj field and clears
 * that field again on unbind.
 */
package com.cysato.taimengbao.activity.newonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.taimengbao.R;

public class CreatedListActivity_ViewBinding implements Unbinder {
  private CreatedListActivity target;

  @UiThread
  public CreatedListActivity_ViewBinding(CreatedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatedListActivity_ViewBinding(final CreatedListActivity target, View source) {
    this.target = target;

    // The lookup throws IllegalStateException when the id is missing or the view is not a
    // PullToRefreshListView.
    target.ptrlWtj = Utils.findRequiredViewAsType(source, R.id.ptrl_wtj, "field 'ptrlWtj'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatedListActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlWtj = null;
  }
}
