/*
 * Binds DisableUserActivity's back image, title and list views. Back clicks go through a
 * debouncing listener to onViewClicked. unbind clears the fields and the listener and throws if
 * called a second time.
 */
package com.cysato.taimengbao.activity.personcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class DisableUserActivity_ViewBinding implements Unbinder {
    private DisableUserActivity target;

    private View ivBackView;

    @UiThread
    public DisableUserActivity_ViewBinding(DisableUserActivity target) {
        // Searches from the decor view, covering the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DisableUserActivity_ViewBinding(final DisableUserActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Each lookup throws if the id is absent or the view is not of the stated type, so a
        // layout change shows up at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rvDisableUser = Utils.findRequiredViewAsType(source, R.id.rv_disable_user, "field 'rvDisableUser'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DisableUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a later unbind fails fast on the null check
        // above.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rvDisableUser = null;

        // Detaches the debouncing listener, which otherwise keeps a reference to the activity
        // through the back image.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
