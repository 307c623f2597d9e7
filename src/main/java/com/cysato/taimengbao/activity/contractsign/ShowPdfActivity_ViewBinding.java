/*
 * Binds ShowPdfActivity's views by id. The constructor looks up ivBack, tvTitle and pdfview in the
 * given root and fails if any is absent. It routes ivBack clicks through a debouncing listener to
 * onViewClicked. unbind reverses this once, and a second call throws.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.cysato.taimengbao.R;

public class ShowPdfActivity_ViewBinding implements Unbinder {
  private ShowPdfActivity target;

  private View view2131297041;

  @UiThread
  public ShowPdfActivity_ViewBinding(ShowPdfActivity target) {
    // The window's decor view holds the content set by setContentView, so this form only works
    // after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPdfActivity_ViewBinding(final ShowPdfActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The clicked view is kept so unbind can detach its listener after the target's fields are
    // cleared.
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPdfActivity target = this.target;
    // target is nulled on the first unbind, which makes any repeat call fail here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.pdfview = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
  }
}
