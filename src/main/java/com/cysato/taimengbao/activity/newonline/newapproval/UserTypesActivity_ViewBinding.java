/*
 * Binds UserTypesActivity's back icon, home icon and user-type list to its fields, and undoes that
 * in unbind. The constructor looks each view up under the given root view and routes clicks on
 * both icons to the activity's onViewClicked. It keeps the two icon views so unbind can detach
 * their listeners later. unbind may run only once; a second call throws because the target is
 * already cleared.
 */
package com.cysato.taimengbao.activity.newonline.newapproval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class UserTypesActivity_ViewBinding implements Unbinder {
  private UserTypesActivity target;

  private View viewIvBack;

  private View viewIvHome;

  @UiThread
  public UserTypesActivity_ViewBinding(UserTypesActivity target) {
    // With no root given, views are searched in the window's decor view, so the activity's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTypesActivity_ViewBinding(final UserTypesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Both icons feed the same handler, so onViewClicked has to tell them apart by view id; the
    // debouncing listener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHome, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.ivHome, "field 'ivHome'", ImageView.class);
    viewIvHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvUserTypes = Utils.findRequiredViewAsType(source, R.id.rv_user_types, "field 'rvUserTypes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTypesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivHome = null;
    target.rvUserTypes = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvHome.setOnClickListener(null);
    viewIvHome = null;
  }
}
