/*
 * Binds the back icon, the search box and the cancel text into FPSearchActivity. Clicks on the
 * icon and the cancel text go to onViewClicked. unbind reverses this: it nulls the three fields
 * and removes both listeners.
 */
package com.cysato.taimengbao.activity.fp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.ui.ClearEditText;

public class FPSearchActivity_ViewBinding implements Unbinder {
  private FPSearchActivity target;

  /**
   * Held apart from the activity's fields so the listener can still be removed after those fields
   * are nulled.
   */
  private View view2131297277;

  private View view2131298666;

  @UiThread
  public FPSearchActivity_ViewBinding(FPSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FPSearchActivity_ViewBinding(final FPSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, stored in its field, held here and given a debouncing
    // listener that passes the view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    view2131297277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search box is bound without a listener, because the activity sets up its search action
    // itself in initView.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131298666 = view;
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
    FPSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching the views twice.
    this.target = null;

    target.ivToolbarBack = null;
    target.etSearch = null;
    target.tvCancel = null;

    view2131297277.setOnClickListener(null);
    view2131297277 = null;
    view2131298666.setOnClickListener(null);
    view2131298666 = null;
  }
}
