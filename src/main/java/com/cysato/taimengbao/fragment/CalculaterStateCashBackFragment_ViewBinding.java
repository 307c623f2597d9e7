/*
 * ButterKnife binding for CalculaterStateCashBackFragment. The constructor looks up each required
 * view by id and assigns it to the fragment's fields. It also routes clicks on tvState,
 * tvStartTime and tvEndTime to the fragment's onClick. unbind nulls those fields and listeners and
 * may run only once.
 */
package com.cysato.taimengbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.cysato.taimengbao.R;

public class CalculaterStateCashBackFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a later unbind then fails on this.
   */
  private CalculaterStateCashBackFragment target;

  /**
   * Kept so unbind can remove the click listeners after the fragment's fields are nulled.
   */
  private View tvStateView;
  private View tvStartTimeView;
  private View tvEndTimeView;

  @UiThread
  public CalculaterStateCashBackFragment_ViewBinding(final CalculaterStateCashBackFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the description string becomes part
    // of that error message.
    view = Utils.findRequiredView(source, R.id.tvState, "field 'tvState' and method 'onClick'");
    target.tvState = Utils.castView(view, R.id.tvState, "field 'tvState'", TextView.class);
    tvStateView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the fragment's shared
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // prlvCashList and vLine are bound without click listeners, so unbind only nulls them.
    target.prlvCashList = Utils.findRequiredViewAsType(source, R.id.prlvCashList, "field 'prlvCashList'", PullToRefreshPinnedHeaderListView.class);
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculaterStateCashBackFragment target = this.target;
    // A second unbind call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.prlvCashList = null;
    target.vLine = null;

    // Removing the listeners drops their references to the fragment held by the views.
    tvStateView.setOnClickListener(null);
    tvStateView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
  }
}
