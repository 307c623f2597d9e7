/*
 * Binds PolicyAttachListActivity's back button, title and list views by id, and sends back-button
 * taps to onViewClicked(), which takes no argument here. unbind nulls the bound fields and removes
 * the click listener, and it throws if called a second time.
 */
package com.cysato.taimengbao.activity.requestfunds;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class PolicyAttachListActivity_ViewBinding implements Unbinder {
  private PolicyAttachListActivity target;

  private View view2131296392;

  @UiThread
  public PolicyAttachListActivity_ViewBinding(PolicyAttachListActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyAttachListActivity_ViewBinding(final PolicyAttachListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the handler with no argument, unlike the detail screen's binding, which passes the
        // tapped view.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyAttachListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.recyclerView = null;

    // Removing the listener releases the back button's reference to the activity.
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
