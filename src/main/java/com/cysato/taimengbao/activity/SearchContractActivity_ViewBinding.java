/*
 * Connects SearchContractActivity's widget fields and its onClick handler to the views under a
 * root view. The constructor assigns five fields and gives three views a debounced click listener
 * that forwards to target.onClick. The clear-history view does both from a single lookup. unbind
 * must run at most once: it nulls the fields and detaches the three listeners.
 */
package com.cysato.taimengbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.cysato.taimengbao.R;

public class SearchContractActivity_ViewBinding implements Unbinder {
  private SearchContractActivity target;

  /**
   * Kept only so unbind can detach their listeners. ivBack and ivSearch have no field on the
   * activity.
   */
  private View clearHistoryView;
  private View backView;
  private View searchView;

  @UiThread
  public SearchContractActivity_ViewBinding(SearchContractActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchContractActivity_ViewBinding(final SearchContractActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, with a message naming the field, when the id is missing or has
        // another type.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.prhlListView = Utils.findRequiredViewAsType(source, R.id.prhlListView, "field 'prhlListView'", PullToRefreshPinnedHeaderListView.class);
        target.rlvHistory = Utils.findRequiredViewAsType(source, R.id.rlvHistory, "field 'rlvHistory'", RecyclerView.class);
        view =         Utils.findRequiredView(source, R.id.tvClearHistory, "field 'tvClearHistory' and method 'onClick'");
        target.tvClearHistory = Utils.castView(view, R.id.tvClearHistory, "field 'tvClearHistory'", TextView.class);
        clearHistoryView=view;
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // processed, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
            }
            });
                target.tvTitleHistory = Utils.findRequiredViewAsType(source, R.id.tvTitleHistory, "field 'tvTitleHistory'", TextView.class);
            view =         Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        backView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
            }
            });
                view =         Utils.findRequiredView(source, R.id.ivSearch, "method 'onClick'");
        searchView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
            }
            });}

  @CallSuper
  @Override
  public void unbind() {
    SearchContractActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.prhlListView = null;
    target.rlvHistory = null;
    target.tvClearHistory = null;
    target.tvTitleHistory = null;

    // Removing the listeners stops the views from holding references to the activity after
    // unbinding.
    clearHistoryView.setOnClickListener(null);
    clearHistoryView=null;
    backView.setOnClickListener(null);
    backView=null;
    searchView.setOnClickListener(null);
    searchView=null;
  }
}
