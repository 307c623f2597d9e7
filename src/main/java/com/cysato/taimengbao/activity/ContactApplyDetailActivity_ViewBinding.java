/*
 * Fills ten ButterKnife fields of ContactApplyDetailActivity by id and clears them again on
 * unbind. findRequiredViewAsType throws an exception naming the field when a view is absent or of
 * another type, so the layout must hold all ten ids.
 */
package com.cysato.taimengbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ContactApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ContactApplyDetailActivity target;

  @UiThread
  public ContactApplyDetailActivity_ViewBinding(ContactApplyDetailActivity target) {
    // Searches the whole window from the decor view, so it works only after setContentView has
    // run; initView calls ButterKnife.bind after that point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactApplyDetailActivity_ViewBinding(ContactApplyDetailActivity target, View source) {
    this.target = target;

    target.ivZhuPoint = Utils.findRequiredViewAsType(source, R.id.iv_zhu_point, "field 'ivZhuPoint'", ImageView.class);
    target.tvYushenZhuStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_yushen_zhu_status1, "field 'tvYushenZhuStatus1'", TextView.class);
    target.tvYushenZhuStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_yushen_zhu_status2, "field 'tvYushenZhuStatus2'", TextView.class);
    target.llYushenZhu = Utils.findRequiredViewAsType(source, R.id.ll_yushen_zhu, "field 'llYushenZhu'", LinearLayout.class);
    target.ivMatePoint = Utils.findRequiredViewAsType(source, R.id.iv_mate_point, "field 'ivMatePoint'", ImageView.class);
    target.tvYushenMateStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_yushen_mate_status1, "field 'tvYushenMateStatus1'", TextView.class);
    target.tvYushenMateStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_yushen_mate_status2, "field 'tvYushenMateStatus2'", TextView.class);
    target.llYushenMate = Utils.findRequiredViewAsType(source, R.id.ll_yushen_mate, "field 'llYushenMate'", LinearLayout.class);
    target.llYushen = Utils.findRequiredViewAsType(source, R.id.ll_yushen, "field 'llYushen'", LinearLayout.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactApplyDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice. target is nulled before the fields, so
    // this binding stops referring to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZhuPoint = null;
    target.tvYushenZhuStatus1 = null;
    target.tvYushenZhuStatus2 = null;
    target.llYushenZhu = null;
    target.ivMatePoint = null;
    target.tvYushenMateStatus1 = null;
    target.tvYushenMateStatus2 = null;
    target.llYushenMate = null;
    target.llYushen = null;
    target.llBackground = null;
  }
}
