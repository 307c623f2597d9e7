/*
 * Binds OrganizationActivity's tv_jinyong view with ButterKnife: it stores the view in tvJinyong
 * and routes its clicks, debounced, to onViewClicked. unbind undoes both and can run only once per
 * binding.
 */
package com.cysato.taimengbao.activity.personcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class OrganizationActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; the check in unbind depends on this.
     */
    private OrganizationActivity target;

    /**
     * Kept only so unbind can detach the click listener from the same view.
     */
    private View view2131298886;

    @UiThread
    public OrganizationActivity_ViewBinding(OrganizationActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrganizationActivity_ViewBinding(final OrganizationActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no tv_jinyong, so a layout without that id fails at bind time
        // rather than later.
        view = Utils.findRequiredView(source, R.id.tv_jinyong, "field 'tvJinyong' and method 'onViewClicked'");
        target.tvJinyong = Utils.castView(view, R.id.tv_jinyong, "field 'tvJinyong'", TextView.class);
        view2131298886 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizationActivity target = this.target;
        // A second unbind throws instead of silently calling setOnClickListener on a view that is
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvJinyong = null;

        view2131298886.setOnClickListener(null);
        view2131298886 = null;
    }
}
