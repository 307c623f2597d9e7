/*
 * ButterKnife view binding for StatisticsRightAdapter.ViewHolder. The constructor looks up the
 * row's three views by id, casts each to TextView or LinearLayout and assigns it to the holder's
 * field. unbind sets those fields back to null.
 */
package com.cysato.taimengbao.adapter.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class StatisticsRightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StatisticsRightAdapter.ViewHolder target;

  @UiThread
  public StatisticsRightAdapter$ViewHolder_ViewBinding(StatisticsRightAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or has a different type. The
    // string names the field in that error.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsRightAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once: a second unbind finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.tvContent = null;
    target.ll_content = null;
  }
}
