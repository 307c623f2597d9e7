/*
 * Connects CompInfoPledgeCityActivity's annotated view fields and back-click handler to its
 * inflated layout, and releases them on unbind. Required views are looked up under the root, so
 * construction must follow setContentView or it fails immediately.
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

public class CompInfoPledgeCityActivity_ViewBinding implements Unbinder {
  private CompInfoPledgeCityActivity target;

  private View ivBackView;

  @UiThread
  public CompInfoPledgeCityActivity_ViewBinding(CompInfoPledgeCityActivity target) {
    // Searches from the window's decor view, which contains the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompInfoPledgeCityActivity_ViewBinding(final CompInfoPledgeCityActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A click on ivBack, debounced, calls onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvPledgeCity = Utils.findRequiredViewAsType(source, R.id.rv_pledge_city, "field 'rvPledgeCity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompInfoPledgeCityActivity target = this.target;
    // Calling unbind twice throws. Clearing target first drops the binding's reference to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvPledgeCity = null;

    // ivBackView is retained only to detach its listener here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
