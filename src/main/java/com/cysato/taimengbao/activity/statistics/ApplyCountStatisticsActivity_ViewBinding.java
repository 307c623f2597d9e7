/*
 * Binds the twelve view fields of ApplyCountStatisticsActivity to views found by id in its layout,
 * and releases them on unbind. The constructor must run after the activity's content view exists,
 * because every lookup is required. Unbind drops its own target reference first and then nulls
 * each field, so the activity sees null in those fields afterwards.
 */
package com.cysato.taimengbao.activity.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ApplyCountStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets this to null so the binding stops
     * referencing it.
     */
    private ApplyCountStatisticsActivity target;

    @UiThread
    public ApplyCountStatisticsActivity_ViewBinding(ApplyCountStatisticsActivity target) {
        // Searches the whole window decor view, which contains the content layout, so ids anywhere
        // in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyCountStatisticsActivity_ViewBinding(ApplyCountStatisticsActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view is
        // not of the requested class, so a layout change that drops or retypes a view shows up
        // here at bind time.
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.sales_search_TextView_startTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.sales_search_TextView_endTime, "field 'tvEndTime'", TextView.class);
        target.llType = Utils.findRequiredViewAsType(source, R.id.sales_search_LinearLayout_type, "field 'llType'", LinearLayout.class);
        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.sales_search_TextView_typeName, "field 'tvTypeName'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.sales_search_Table_TextView_one, "field 'tvArea'", TextView.class);
        target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.sales_search_Table_TextView_two, "field 'tvQuantity'", TextView.class);
        target.tvPass = Utils.findRequiredViewAsType(source, R.id.sales_search_Table_TextView_three, "field 'tvPass'", TextView.class);
        target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.sales_search_Table_TextView_four, "field 'tvRefuse'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.sales_search_Table_TextView_five, "field 'tvCancel'", TextView.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.quantity_statistics_ListView_list, "field 'lvList'", RecyclerView.class);
        target.llHead = Utils.findRequiredViewAsType(source, R.id.quantity_statistics_head, "field 'llHead'", LinearLayout.class);
        target.cbGender = Utils.findRequiredViewAsType(source, R.id.cbGender, "field 'cbGender'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyCountStatisticsActivity target = this.target;
        // Turns a repeated unbind into a clear IllegalStateException instead of a
        // NullPointerException on the first field assignment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    }
}
