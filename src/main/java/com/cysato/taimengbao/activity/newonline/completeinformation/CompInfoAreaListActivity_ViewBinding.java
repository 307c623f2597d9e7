/*
 * Finds the area list activity's views in a root view, stores them in its fields and sends
 * back-arrow clicks to onViewClicked through a debouncing listener. unbind clears those fields and
 * the listener, and works only once.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class CompInfoAreaListActivity_ViewBinding implements Unbinder {
    private CompInfoAreaListActivity target;

    /**
     * Kept so that unbind can remove the click listener after the activity's field has been
     * cleared.
     */
    private View ivBackView;

    @UiThread
    public CompInfoAreaListActivity_ViewBinding(CompInfoAreaListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompInfoAreaListActivity_ViewBinding(final CompInfoAreaListActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: if the layout has no such view, binding fails with a message naming
        // the field and the method.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tlCompInfoAraerlist = Utils.findRequiredViewAsType(source, R.id.tl_comp_info_araerlist, "field 'tlCompInfoAraerlist'", TabLayout.class);
        target.rvCompInfoAraerlist = Utils.findRequiredViewAsType(source, R.id.rv_comp_info_araerlist, "field 'rvCompInfoAraerlist'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompInfoAreaListActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tlCompInfoAraerlist = null;
        target.rvCompInfoAraerlist = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
