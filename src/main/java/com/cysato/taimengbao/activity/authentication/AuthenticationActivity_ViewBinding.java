/*
 * Connects AuthenticationActivity's layout views to its fields. It routes clicks on the back icon,
 * the three step rows and the login button to onViewClicked. The five clickable views are also
 * kept in this object's own fields, so unbind can detach their listeners after nulling the
 * activity's fields. Views that only display text are bound through findRequiredViewAsType. A view
 * that is missing from the layout or has the wrong type makes the Utils lookup throw while the
 * constructor runs.
 */
package com.cysato.taimengbao.activity.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * Kept only so that unbind can remove the click listeners; the activity's own fields are nulled
   * separately.
   */
  private View ivBackView;
  private View rlPhoneView;
  private View rlNameView;
  private View rlBankView;
  private View loginView;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Searches from the decor view, so the whole window content is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the id is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick. Each
    // listener captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept in this
    // binding.
    target.tvPhoneStatus = Utils.findRequiredViewAsType(source, R.id.tvPhoneStatus, "field 'tvPhoneStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlPhone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rlPhone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameStatus = Utils.findRequiredViewAsType(source, R.id.tvNameStatus, "field 'tvNameStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlName, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rlName, "field 'rlName'", RelativeLayout.class);
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bankdesc = Utils.findRequiredViewAsType(source, R.id.bankdesc, "field 'bankdesc'", TextView.class);
    target.tvBankStatus = Utils.findRequiredViewAsType(source, R.id.tvBankStatus, "field 'tvBankStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBank, "field 'rlBank' and method 'onViewClicked'");
    target.rlBank = Utils.castView(view, R.id.rlBank, "field 'rlBank'", RelativeLayout.class);
    rlBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    loginView = view;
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
    AuthenticationActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPhoneStatus = null;
    target.rlPhone = null;
    target.tvNameStatus = null;
    target.rlName = null;
    target.bankdesc = null;
    target.tvBankStatus = null;
    target.rlBank = null;
    target.login = null;

    // Removing each listener drops the view's reference to the activity held by the anonymous
    // listener, after which the stored view is released too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlBankView.setOnClickListener(null);
    rlBankView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
