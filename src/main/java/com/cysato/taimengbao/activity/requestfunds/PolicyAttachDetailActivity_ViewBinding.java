/*
 * Binds PolicyAttachDetailActivity's views by id and sends taps on the back and submit views to
 * its onViewClicked(View), which switches on the view id. The two clickable views are kept in
 * fields so that unbind can detach their listeners. unbind clears every bound field and may run
 * only once.
 */
package com.cysato.taimengbao.activity.requestfunds;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class PolicyAttachDetailActivity_ViewBinding implements Unbinder {
  private PolicyAttachDetailActivity target;

  private View view2131296392;

  private View view2131298215;

  @UiThread
  public PolicyAttachDetailActivity_ViewBinding(PolicyAttachDetailActivity target) {
    // Uses the window's decor view as the root searched for ids, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyAttachDetailActivity_ViewBinding(final PolicyAttachDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws, with the given description, if the id is not found in the layout.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    view2131296392 = view;
    // Debounced listener, so a rapid second tap is not delivered on top of the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131298215 = view;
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
    PolicyAttachDetailActivity target = this.target;
    // A second unbind fails at once instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.llRoot = null;
    target.submit = null;

    // Detaching the listeners drops the views' references back to the activity.
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131298215.setOnClickListener(null);
    view2131298215 = null;
  }
}
