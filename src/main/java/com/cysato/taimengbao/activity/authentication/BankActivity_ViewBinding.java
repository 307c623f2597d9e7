/*
 * Connects BankActivity's views to its fields and clicks. The constructor looks each view up by id
 * in source, assigns the target's image, text and button fields, and gives the back, camera and
 * next views a debouncing listener that forwards to target.onViewClicked. unbind reverses all of
 * this and drops the binding's own references.
 */
package com.cysato.taimengbao.activity.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class BankActivity_ViewBinding implements Unbinder {
  private BankActivity target;

  private View viewIvBack;

  private View viewIvCamera;

  private View viewBtnNext;

  @UiThread
  public BankActivity_ViewBinding(BankActivity target) {
    // Without an explicit root, the views are searched in the window's decor view, so this must
    // run after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankActivity_ViewBinding(final BankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, and castView throws when the
    // view is not of the expected type; both errors carry the given description.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the reset posted
    // by the previous click, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCamera, "field 'ivCamera' and method 'onViewClicked'");
    target.ivCamera = Utils.castView(view, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    viewIvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWeChat = Utils.findRequiredViewAsType(source, R.id.etWeChat, "field 'etWeChat'", EditText.class);
    target.etBankNum = Utils.findRequiredViewAsType(source, R.id.etBankNum, "field 'etBankNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewBtnNext = view;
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
    BankActivity target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivCamera = null;
    target.etWeChat = null;
    target.etBankNum = null;
    target.btnNext = null;

    // The listeners are cleared on the kept views so that they no longer reference the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
