/*
 * Binds the confirmation activity's back arrow, tab bar, pager and submit text to its fields.
 * Clicks on the back arrow and on the submit text both go to one onViewClicked method, which tells
 * them apart by view id. unbind nulls the fields, detaches both listeners and throws if it is
 * called a second time.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class CompInfoConfirmActivity_ViewBinding implements Unbinder {
    private CompInfoConfirmActivity target;

    /**
     * Both clickable views are kept here so that unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View backView;
    private View submitView;

    @UiThread
    public CompInfoConfirmActivity_ViewBinding(CompInfoConfirmActivity target) {
        // Uses the window's decor view as the root in which the views are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompInfoConfirmActivity_ViewBinding(final CompInfoConfirmActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener passes the clicked view on, so onViewClicked can switch on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tlComfirmInfo = Utils.findRequiredViewAsType(source, R.id.tl_comfirm_info, "field 'tlComfirmInfo'", TabLayout.class);
        target.vpComfirmInfo = Utils.findRequiredViewAsType(source, R.id.vp_comfirm_info, "field 'vpComfirmInfo'", ViewPager.class);
        // A required lookup: a layout without this id makes binding fail with a message naming the
        // field and the method.
        view = Utils.findRequiredView(source, R.id.tv_comfirm_info_submit, "field 'tvComfirmInfoSubmit' and method 'onViewClicked'");
        target.tvComfirmInfoSubmit = Utils.castView(view, R.id.tv_comfirm_info_submit, "field 'tvComfirmInfoSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompInfoConfirmActivity target = this.target;
        // Guards against a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.tlComfirmInfo = null;
        target.vpComfirmInfo = null;
        target.tvComfirmInfoSubmit = null;

        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
