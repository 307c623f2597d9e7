/*
 * Binds SpouseActivity's views by id onto its fields. Clicks on the back button and the submit
 * view go to onViewClicked through debouncing listeners. The one-argument constructor binds
 * against the window's decor view. unbind clears every bound field and both listeners, and may run
 * only once.
 */
package com.cysato.taimengbao.activity.newonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class SpouseActivity_ViewBinding implements Unbinder {
  private SpouseActivity target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View btnBackClickView;

  private View tvInputClickView;

  @UiThread
  public SpouseActivity_ViewBinding(SpouseActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpouseActivity_ViewBinding(final SpouseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or of another type, so a layout mismatch
    // fails here rather than leaving a null field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etCertificateCode = Utils.findRequiredViewAsType(source, R.id.etCertificateCode, "field 'etCertificateCode'", EditText.class);
    target.etMobilePhone = Utils.findRequiredViewAsType(source, R.id.etMobilePhone, "field 'etMobilePhone'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.etCompany, "field 'etCompany'", EditText.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tvCompanyAddress, "field 'tvCompanyAddress'", EditText.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // limits double submits from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInput, "field 'tvInput' and method 'onViewClicked'");
    target.tvInput = Utils.castView(view, R.id.tvInput, "field 'tvInput'", TextView.class);
    tvInputClickView = view;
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
    SpouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second call fail the null check above.
    this.target = null;

    target.etName = null;
    target.etCertificateCode = null;
    target.etMobilePhone = null;
    target.etCompany = null;
    target.tvCompanyAddress = null;
    target.textView2 = null;
    target.btnBack = null;
    target.tvInput = null;

    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    tvInputClickView.setOnClickListener(null);
    tvInputClickView = null;
  }
}
