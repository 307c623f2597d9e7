/*
 * Attaches CompleteInfoAreaListActivity to its layout through Butter Knife. It finds the back
 * icon, title text, level tabs and area list, stores them in the activity's fields, and routes
 * back-icon clicks to onViewClicked. unbind clears the fields and the listener and may be called
 * only once.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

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

public class CompleteInfoAreaListActivity_ViewBinding implements Unbinder {
    private CompleteInfoAreaListActivity target;

    private View ivBackView;

    @UiThread
    public CompleteInfoAreaListActivity_ViewBinding(CompleteInfoAreaListActivity target) {
        // The decor view is searched, so the content layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompleteInfoAreaListActivity_ViewBinding(final CompleteInfoAreaListActivity target,
                                                    View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id; the message names the field and the click
        // method that rely on it.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        // Held only so that unbind can detach the listener.
        ivBackView = view;
        // Repeat clicks that arrive before the debouncing listener re-enables itself are dropped,
        // which keeps finish from being called twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // These lookups throw if an id is missing or its view is not of the stated class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tlCompInfoAraerlist = Utils.findRequiredViewAsType(source, R.id.tl_comp_info_araerlist, "field 'tlCompInfoAraerlist'", TabLayout.class);
        target.rvCompInfoAraealist = Utils.findRequiredViewAsType(source, R.id.rv_comp_info_araerlist, "field 'rvCompInfoAraealist'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompleteInfoAreaListActivity target = this.target;
        // Stops a second unbind; target is nulled right after the check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tlCompInfoAraerlist = null;
        target.rvCompInfoAraealist = null;

        // Removing the listener drops the last reference from the back view to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
