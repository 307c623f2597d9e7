/*
 * Fills ApprovalOnlineMainActivity's three view fields from a root view and clears them again
 * later. The one-argument constructor uses the window's decor view as the root. Each lookup throws
 * if the id is missing or the view has the wrong type. unbind can be called only once: a second
 * call throws IllegalStateException because target has already been set to null.
 */
package com.cysato.taimengbao.activity.newonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ApprovalOnlineMainActivity_ViewBinding implements Unbinder {
  private ApprovalOnlineMainActivity target;

  @UiThread
  public ApprovalOnlineMainActivity_ViewBinding(ApprovalOnlineMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalOnlineMainActivity_ViewBinding(ApprovalOnlineMainActivity target, View source) {
    this.target = target;

    target.tlStage = Utils.findRequiredViewAsType(source, R.id.tlStage, "field 'tlStage'", TabLayout.class);
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vpList, "field 'vpList'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalOnlineMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.tlStage = null;
    target.vpList = null;
    target.refreshLayout = null;
  }
}
