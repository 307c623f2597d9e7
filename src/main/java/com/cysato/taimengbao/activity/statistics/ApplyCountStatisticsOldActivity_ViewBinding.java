/*
 * Binds the four header views of ApplyCountStatisticsOldActivity by id from the window's decor
 * view, and nulls them again in unbind, which may run only once.
 */
package com.cysato.taimengbao.activity.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ApplyCountStatisticsOldActivity_ViewBinding implements Unbinder {
    private ApplyCountStatisticsOldActivity target;

    @UiThread
    public ApplyCountStatisticsOldActivity_ViewBinding(ApplyCountStatisticsOldActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyCountStatisticsOldActivity_ViewBinding(ApplyCountStatisticsOldActivity target, View source) {
        this.target = target;

        // ivBack must carry the id sales_search_ImageView_back, because the activity's onClick
        // finishes only for that id.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.sales_search_ImageView_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.sales_search_TextView_title, "field 'tvTitle'", TextView.class);
        target.salesSearchFormBtn = Utils.findRequiredViewAsType(source, R.id.sales_search_form_btn, "field 'salesSearchFormBtn'", ImageView.class);
        // The chart icon is bound even though the activity hides it, so this required lookup still
        // fails if the id is missing from the layout.
        target.ivStatisticsChart = Utils.findRequiredViewAsType(source, R.id.sales_search_ImageView_statistics, "field 'ivStatisticsChart'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyCountStatisticsOldActivity target = this.target;
        // A repeated call stops here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.salesSearchFormBtn = null;
        target.ivStatisticsChart = null;
    }
}
