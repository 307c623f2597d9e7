/*
 * Connects CompInfoUsedCarAssessmentActivity's annotated fields and click handler to its layout
 * views. The constructor looks up four views by id, stores them in the activity's fields, and
 * routes clicks on three of them to onViewClicked through DebouncingOnClickListener. Those three
 * views are kept in private fields so that unbind can detach their listeners and null every field
 * it set.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.taimengbao.R;

public class CompInfoUsedCarAssessmentActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that to detect a second unbind.
   */
  private CompInfoUsedCarAssessmentActivity target;

  /**
   * Each of these fields holds one clicked view so unbind can remove its listener later.
   */
  private View view2131297041;

  private View view2131297434;

  private View view2131298732;

  @UiThread
  public CompInfoUsedCarAssessmentActivity_ViewBinding(
      CompInfoUsedCarAssessmentActivity target) {
    // Binds against the window's decor view, so the activity must call setContentView before
    // binding, as its onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompInfoUsedCarAssessmentActivity_ViewBinding(
      final CompInfoUsedCarAssessmentActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails with this description if the layout lacks the id, and castView checks the view
    // type in the same way.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131297041 = view;
    // All three click listeners go to the same onViewClicked, which switches on the view id; the
    // debouncing base class filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_compinfo_refunded_search, "field 'llCompinfoRefundedSearch' and method 'onViewClicked'");
    target.llCompinfoRefundedSearch = Utils.castView(view, R.id.ll_compinfo_refunded_search, "field 'llCompinfoRefundedSearch'", LinearLayout.class);
    view2131297434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_compinfo_refunded_conform, "field 'tvCompinfoRefundedConform' and method 'onViewClicked'");
    target.tvCompinfoRefundedConform = Utils.castView(view, R.id.tv_compinfo_refunded_conform, "field 'tvCompinfoRefundedConform'", TextView.class);
    view2131298732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view is only assigned to its field; it gets no click binding here.
    target.lvCompinfoRefunded = Utils.findRequiredViewAsType(source, R.id.lv_compinfo_refunded, "field 'lvCompinfoRefunded'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompInfoUsedCarAssessmentActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llCompinfoRefundedSearch = null;
    target.tvCompinfoRefundedConform = null;
    target.lvCompinfoRefunded = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // released.
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297434.setOnClickListener(null);
    view2131297434 = null;
    view2131298732.setOnClickListener(null);
    view2131298732 = null;
  }
}
