/*
 * Binds the views of the application-count statistics fragment with ButterKnife. The constructor
 * looks up each required view in source by id and stores it, cast to its type, in the target
 * fragment's fields. It also sends clicks on the start-time, end-time and type views to
 * target.onViewClicked through debouncing listeners. Those three clickable views are also kept
 * here so that unbind can detach their listeners. unbind may run once after construction: it nulls
 * every bound field and listener, and a second call throws.
 */
package com.cysato.taimengbao.fragment.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

/**
 * 类名:ApplyCountStatisticsFragment_ViewBinding<br/>
 * 类描述：申请数量统计
 */
public class ApplyCountStatisticsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ApplyCountStatisticsFragment target;

  /**
   * The start-time view, kept only so that unbind can remove its click listener.
   */
  private View view2131298123;

  private View view2131298122;

  private View view2131298116;

  @UiThread
  public ApplyCountStatisticsFragment_ViewBinding(final ApplyCountStatisticsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once when the id is missing from source, so a layout without this
    // view cannot bind silently.
    view = Utils.findRequiredView(source, R.id.sales_search_TextView_startTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.sales_search_TextView_startTime, "field 'tvStartTime'", TextView.class);
    view2131298123 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap
    // starts onViewClicked only once. All three clickable views share the one handler, which has
    // to tell them apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_search_TextView_endTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.sales_search_TextView_endTime, "field 'tvEndTime'", TextView.class);
    view2131298122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_search_LinearLayout_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.sales_search_LinearLayout_type, "field 'llType'", LinearLayout.class);
    view2131298116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only read into fields. They get no listener and so need no extra field for
    // unbind.
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.sales_search_TextView_typeName, "field 'tvTypeName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.sales_search_Table_TextView_one, "field 'tvArea'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.sales_search_Table_TextView_two, "field 'tvQuantity'", TextView.class);
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.sales_search_Table_TextView_three, "field 'tvPass'", TextView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.sales_search_Table_TextView_four, "field 'tvRefuse'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.sales_search_Table_TextView_five, "field 'tvCancel'", TextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.quantity_statistics_ListView_list, "field 'lvList'", ListView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.quantity_statistics_head, "field 'llHead'", LinearLayout.class);
    target.cbGender = Utils.findRequiredViewAsType(source, R.id.cbGender, "field 'cbGender'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCountStatisticsFragment target = this.target;
    // A second unbind finds target already null and throws, instead of failing on the view fields
    // it cleared before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that any later call takes the throwing path
    // above.
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llType = null;
    target.tvTypeName = null;
    target.tvArea = null;
    target.tvQuantity = null;
    target.tvPass = null;
    target.tvRefuse = null;
    target.tvCancel = null;
    target.lvList = null;
    target.llHead = null;
    target.cbGender = null;

    // Clearing the listeners stops the anonymous listeners, which hold the fragment, from keeping
    // it alive through the views.
    view2131298123.setOnClickListener(null);
    view2131298123 = null;
    view2131298122.setOnClickListener(null);
    view2131298122 = null;
    view2131298116.setOnClickListener(null);
    view2131298116 = null;
  }
}
