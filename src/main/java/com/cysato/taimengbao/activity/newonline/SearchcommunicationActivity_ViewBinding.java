/*
 * Binds SearchcommunicationActivity's view fields and click handlers for ButterKnife and clears
 * them again on unbind. The constructor looks up sv, tvBack, tvClearHistory, tvTitleHistory and
 * rlvHistory in the source view and assigns them to the activity. It routes clicks on sv and
 * tvBack to onViewClicked through debouncing listeners. unbind nulls those fields and detaches
 * both listeners.
 */
package com.cysato.taimengbao.activity.newonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class SearchcommunicationActivity_ViewBinding implements Unbinder {
  private SearchcommunicationActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View svView;

  private View tvBackView;

  @UiThread
  public SearchcommunicationActivity_ViewBinding(SearchcommunicationActivity target) {
    // Uses the window's decor view as the root to search for the activity's views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchcommunicationActivity_ViewBinding(final SearchcommunicationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the id is missing;
    // castView fails in the same way if the type differs.
    view = Utils.findRequiredView(source, R.id.sv, "field 'sv' and method 'onViewClicked'");
    target.sv = Utils.castView(view, R.id.sv, "field 'sv'", SearchView.class);
    svView = view;
    // The debouncing listener drops rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClearHistory = Utils.findRequiredViewAsType(source, R.id.tvClearHistory, "field 'tvClearHistory'", TextView.class);
    target.tvTitleHistory = Utils.findRequiredViewAsType(source, R.id.tvTitleHistory, "field 'tvTitleHistory'", TextView.class);
    target.rlvHistory = Utils.findRequiredViewAsType(source, R.id.rlvHistory, "field 'rlvHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchcommunicationActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;
    target.tvBack = null;
    target.tvClearHistory = null;
    target.tvTitleHistory = null;
    target.rlvHistory = null;

    // Detaching the listeners stops them from keeping a reference to the activity after unbind.
    svView.setOnClickListener(null);
    svView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
