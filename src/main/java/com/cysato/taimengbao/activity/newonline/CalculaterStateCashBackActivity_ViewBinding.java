/*
 * Binds the ten view fields of CalculaterStateCashBackActivity to their ids and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one searches the given source view. Each lookup is required and type-checked, so a missing or
 * wrongly typed view fails at bind time with the field name in its message.
 */
package com.cysato.taimengbao.activity.newonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.ui.ReheightListView;

public class CalculaterStateCashBackActivity_ViewBinding implements Unbinder {
  private CalculaterStateCashBackActivity target;

  @UiThread
  public CalculaterStateCashBackActivity_ViewBinding(CalculaterStateCashBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalculaterStateCashBackActivity_ViewBinding(CalculaterStateCashBackActivity target,
      View source) {
    this.target = target;

    target.conmmonImageViewLeft = Utils.findRequiredViewAsType(source, R.id.conmmon_ImageView_left, "field 'conmmonImageViewLeft'", ImageView.class);
    target.conmmonTextViewTitle = Utils.findRequiredViewAsType(source, R.id.conmmon_TextView_title, "field 'conmmonTextViewTitle'", TextView.class);
    target.conmmonImageViewRight = Utils.findRequiredViewAsType(source, R.id.conmmon_ImageView_right, "field 'conmmonImageViewRight'", ImageView.class);
    target.commonHeadRelativeLayoutAll = Utils.findRequiredViewAsType(source, R.id.common_head_RelativeLayout_all, "field 'commonHeadRelativeLayoutAll'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvContractTip = Utils.findRequiredViewAsType(source, R.id.tvContractTip, "field 'tvContractTip'", TextView.class);
    target.tvBackTip = Utils.findRequiredViewAsType(source, R.id.tvBackTip, "field 'tvBackTip'", TextView.class);
    target.tvOverdueTip = Utils.findRequiredViewAsType(source, R.id.tvOverdueTip, "field 'tvOverdueTip'", TextView.class);
    target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlvList, "field 'rlvList'", ReheightListView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tvPayNum, "field 'tvPayNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws. Otherwise the reference is dropped
    // first, and then each view field is nulled so the activity no longer holds the views.
    CalculaterStateCashBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conmmonImageViewLeft = null;
    target.conmmonTextViewTitle = null;
    target.conmmonImageViewRight = null;
    target.commonHeadRelativeLayoutAll = null;
    target.tvName = null;
    target.tvContractTip = null;
    target.tvBackTip = null;
    target.tvOverdueTip = null;
    target.rlvList = null;
    target.tvPayNum = null;
  }
}
