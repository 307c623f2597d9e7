/*
 * Binds the EvaluationHistoryActivity's view fields to views looked up by id under a root view,
 * and sends clicks on four views to the activity's onViewClicked, which tells them apart by view
 * id. It must be built after the activity's content view is set, because each required lookup
 * throws if its id is not found or the view has the wrong type. The four clickable views are kept
 * in fields so that unbind can take their listeners off again. unbind reverses every binding and
 * may run only once.
 */
package com.cysato.taimengbao.activity.oldcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.taimengbao.R;

public class EvaluationHistoryActivity_ViewBinding implements Unbinder {
  private EvaluationHistoryActivity target;

  /**
   * Keeps the conditionsearch view so unbind can remove its click listener; the three fields below
   * do the same for search, cancel and back_btn.
   */
  private View view2131296589;

  private View view2131298150;

  private View view2131296481;

  private View view2131296373;

  @UiThread
  public EvaluationHistoryActivity_ViewBinding(EvaluationHistoryActivity target) {
    // Searches the window's decor view, so any view in the activity's whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationHistoryActivity_ViewBinding(final EvaluationHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.historylist_lv = Utils.findRequiredViewAsType(source, R.id.historylist, "field 'historylist_lv'", PullToRefreshListView.class);
    target.mConditionSearch_rl = Utils.findRequiredViewAsType(source, R.id.conditionsearch_wrap, "field 'mConditionSearch_rl'", RelativeLayout.class);
    // One lookup serves both the field and the click target; castView then checks that it is an
    // ImageView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.conditionsearch, "field 'mConditionSearch_iv' and method 'onViewClicked'");
    target.mConditionSearch_iv = Utils.castView(view, R.id.conditionsearch, "field 'mConditionSearch_iv'", ImageView.class);
    view2131296589 = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // re-enables them, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchMsg_et = Utils.findRequiredViewAsType(source, R.id.searchmsg, "field 'mSearchMsg_et'", EditText.class);
    target.mHistotyTitle_tv = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'mHistotyTitle_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch_iv' and method 'onViewClicked'");
    target.mSearch_iv = Utils.castView(view, R.id.search, "field 'mSearch_iv'", ImageView.class);
    view2131298150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel_tv' and method 'onViewClicked'");
    target.mCancel_tv = Utils.castView(view, R.id.cancel, "field 'mCancel_tv'", TextView.class);
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_btn is bound only to the click method and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationHistoryActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historylist_lv = null;
    target.mConditionSearch_rl = null;
    target.mConditionSearch_iv = null;
    target.mSearchMsg_et = null;
    target.mHistotyTitle_tv = null;
    target.mSearch_iv = null;
    target.mCancel_tv = null;

    // Each anonymous listener holds the activity, so removing the listeners stops the views from
    // keeping a finished activity alive.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131298150.setOnClickListener(null);
    view2131298150 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
