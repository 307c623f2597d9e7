/*
 * Connects a ProtocolDialogFragment to its inflated views. The constructor looks up the protocol
 * WebView and the two click targets in the source view, and unbind later undoes those links. The
 * disagree icon and the agree button both forward taps to the same onViewClicked method, so the
 * fragment tells them apart by the clicked view's id.
 */
package com.cysato.taimengbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ProtocolDialogFragment_ViewBinding implements Unbinder {
  private ProtocolDialogFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the disagree icon; view2131296412
   * plays the same role for the agree button.
   */
  private View view2131297174;

  private View view2131296412;

  @UiThread
  public ProtocolDialogFragment_ViewBinding(final ProtocolDialogFragment target, View source) {
    this.target = target;

    View view;
    target.wvProtocol = Utils.findRequiredViewAsType(source, R.id.wv_protocol, "field 'wvProtocol'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_disagree, "method 'onViewClicked'");
    view2131297174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onViewClicked'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolDialogFragment target = this.target;
    // Clearing target first makes a second unbind call throw here instead of trying to clear the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvProtocol = null;

    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
