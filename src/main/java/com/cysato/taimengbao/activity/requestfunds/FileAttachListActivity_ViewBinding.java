/*
 * Binds FileAttachListActivity's btnBack, tvTitle and recyclerView fields to views in a root view,
 * and routes clicks on the back button to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as that root. unbind reverses both steps and may be called only
 * once.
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

public class FileAttachListActivity_ViewBinding implements Unbinder {
  private FileAttachListActivity target;

  private View btnBackView;

  @UiThread
  public FileAttachListActivity_ViewBinding(FileAttachListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileAttachListActivity_ViewBinding(final FileAttachListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The click goes through ButterKnife's DebouncingOnClickListener rather than a plain listener
    // before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileAttachListActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous listener's reference to the activity along with
    // the field references.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
