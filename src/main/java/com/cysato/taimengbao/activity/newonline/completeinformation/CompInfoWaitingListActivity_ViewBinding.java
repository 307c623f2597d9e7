/*
 * Binds the waiting-list screen's back and search icons, title, pull-to-refresh list and
 * empty-state layout into its activity. Clicks on the two icons go through debouncing listeners to
 * the single onViewClicked method, which must distinguish them by id. A missing id fails at bind
 * time with an exception naming the field.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.taimengbao.R;

public class CompInfoWaitingListActivity_ViewBinding implements Unbinder {
  private CompInfoWaitingListActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the activity
   * fields are nulled.
   */
  private View viewIvBack;

  private View viewSearch;

  @UiThread
  public CompInfoWaitingListActivity_ViewBinding(CompInfoWaitingListActivity target) {
    // Searches from the decor view, covering the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompInfoWaitingListActivity_ViewBinding(final CompInfoWaitingListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings only from here; the list and empty layout get no click handling.
    target.ptrlWaiting = Utils.findRequiredViewAsType(source, R.id.ptrl_waiting, "field 'ptrlWaiting'", PullToRefreshListView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompInfoWaitingListActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.search = null;
    target.ptrlWaiting = null;
    target.llEmptyView = null;

    // Clearing the listeners drops the closures that reference the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
