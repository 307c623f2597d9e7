/*
 * Connects ContractListActivity to its layout: the constructor finds each required view by id
 * under a root view, casts it into the activity's field, and gives ivBack, ivContract and fab
 * click listeners that all forward to onViewClicked. unbind reverses this by clearing the fields
 * and detaching those listeners.
 */
package com.cysato.taimengbao.activity;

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

public class ContractListActivity_ViewBinding implements Unbinder {
  private ContractListActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View ivBackView;
  private View ivContractView;
  private View fabView;

  @UiThread
public ContractListActivity_ViewBinding(ContractListActivity target) {
  // Without an explicit root, views are looked up under the activity window's decor view.
  this(target, target.getWindow().getDecorView());
}

  @UiThread
public ContractListActivity_ViewBinding(final ContractListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivContract, "field 'ivContract' and method 'onViewClicked'");
    target.ivContract = Utils.castView(view, R.id.ivContract, "field 'ivContract'", ImageView.class);
    ivContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", TextView.class);
    fabView = view;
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
    ContractListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivContract = null;
    target.pdfview = null;
    target.fab = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivContractView.setOnClickListener(null);
    ivContractView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
