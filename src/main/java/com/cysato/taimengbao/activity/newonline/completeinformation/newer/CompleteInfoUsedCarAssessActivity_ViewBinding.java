/*
 * Binds a CompleteInfoUsedCarAssessActivity to its layout by finding four views in a source view
 * and assigning them to the activity's fields. Clicks on the back image, the search row and the
 * confirm text all go to the activity's single onViewClicked, which tells them apart by the view
 * passed in. Those three clicked views are also kept here so that unbind can later detach their
 * listeners. unbind clears the activity's fields and the kept views, and it may run only once per
 * binding.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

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

public class CompleteInfoUsedCarAssessActivity_ViewBinding implements Unbinder {
    private CompleteInfoUsedCarAssessActivity target;

    private View view2131297041;
    private View view2131297434;
    private View view2131298732;

    @UiThread
    public CompleteInfoUsedCarAssessActivity_ViewBinding(CompleteInfoUsedCarAssessActivity target) {
        // Using the window's decor view as the search root means the activity must already have
        // set its content view, or the required lookups below will throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompleteInfoUsedCarAssessActivity_ViewBinding(final CompleteInfoUsedCarAssessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source; the description string
        // names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        // The view is kept so unbind can remove this listener.
        view2131297041 = view;
        // The debouncing listener drops a repeat click that arrives before the earlier one has
        // been handled.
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
        // The list has no click handler, so it is only assigned and not kept for unbind.
        target.lvCompinfoRefunded = Utils.findRequiredViewAsType(source, R.id.lv_compinfo_refunded, "field 'lvCompinfoRefunded'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompleteInfoUsedCarAssessActivity target = this.target;
        // A second unbind, or one after the target was cleared, fails here instead of touching
        // null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.llCompinfoRefundedSearch = null;
        target.tvCompinfoRefundedConform = null;
        target.lvCompinfoRefunded = null;

        // Removing the listeners stops these views from holding anonymous listeners that reference
        // the activity.
        view2131297041.setOnClickListener(null);
        view2131297041 = null;
        view2131297434.setOnClickListener(null);
        view2131297434 = null;
        view2131298732.setOnClickListener(null);
        view2131298732 = null;
    }
}
