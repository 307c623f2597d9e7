/*
 * Binds the three view fields of ChooseSignWayActivity and clears them again. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one assigns each
 * field with findRequiredViewAsType, which throws when the id is missing or the view has another
 * type. unbind nulls the stored target and each field, so the activity holds no view references
 * afterwards.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ChooseSignWayActivity_ViewBinding implements Unbinder {
  private ChooseSignWayActivity target;

  @UiThread
  public ChooseSignWayActivity_ViewBinding(ChooseSignWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSignWayActivity_ViewBinding(ChooseSignWayActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.llSignPhone = Utils.findRequiredViewAsType(source, R.id.ll_sign_phone, "field 'llSignPhone'", LinearLayout.class);
    target.llSignHand = Utils.findRequiredViewAsType(source, R.id.ll_sign_hand, "field 'llSignHand'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSignWayActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llSignPhone = null;
    target.llSignHand = null;
  }
}
