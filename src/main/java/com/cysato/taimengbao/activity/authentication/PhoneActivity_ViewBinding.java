/*
 * Binds the phone-entry screen's views into PhoneActivity fields. Clicks on the back icon, the
 * next button and the send button all go to the activity's single onViewClicked(View), which tells
 * them apart by the view passed in. The constructor looks each view up by id from the source view
 * and throws if one is missing or has the wrong type. unbind() later clears those fields and
 * detaches the three click listeners, and it may run only once.
 */
package com.cysato.taimengbao.activity.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.AppCompatButton;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class PhoneActivity_ViewBinding implements Unbinder {
  private PhoneActivity target;

  /**
   * Kept apart from target.ivBack so that unbind() can still reach this view to remove its
   * listener after the field is set to null.
   */
  private View viewIvBack;

  private View viewBtnNext;

  private View viewTvSend;

  @UiThread
  public PhoneActivity_ViewBinding(PhoneActivity target) {
    // Uses the window's decor view as the lookup root. The content view must already be set, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // This debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", AppCompatButton.class);
    viewTvSend = view;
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
    PhoneActivity target = this.target;
    // A second unbind() throws here, because the view fields below would already be null and the
    // listener calls would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the binding no longer holds the activity.
    this.target = null;

    target.ivBack = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnNext = null;
    target.tvSend = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable through them.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
