/*
 * Binds the three views of AuditingListActivity by id into its fields and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view. unbind must run
 * only once, because a second call finds the target already cleared and throws.
 */
package com.cysato.taimengbao.activity.newonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.taimengbao.R;

public class AuditingListActivity_ViewBinding implements Unbinder {
  private AuditingListActivity target;

  @UiThread
  public AuditingListActivity_ViewBinding(AuditingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditingListActivity_ViewBinding(AuditingListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from source or the
    // view has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.ptrlSpz = Utils.findRequiredViewAsType(source, R.id.ptrl_spz, "field 'ptrlSpz'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivSearch = null;
    target.ptrlSpz = null;
  }
}
