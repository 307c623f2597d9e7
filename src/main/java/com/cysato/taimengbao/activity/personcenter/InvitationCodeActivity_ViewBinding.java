/*
 * Binds InvitationCodeActivity's views. The back arrow gets a debouncing click listener that
 * forwards to target.onClick, and the QR view pager and its indicator row are looked up and cast
 * into the activity's fields. unbind reverses this by nulling all three fields and detaching the
 * listener, and it may run only once per binding.
 */
package com.cysato.taimengbao.activity.personcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
    private InvitationCodeActivity target;

    /**
     * Holds the back view so that unbind can remove its listener even after target.ivBack has been
     * cleared.
     */
    private View view2131297041;

    @UiThread
    public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131297041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The required lookups fail with the quoted field name when the id is missing from the
        // layout or has the wrong view type, rather than leaving the field null.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.qrviewpager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitationCodeActivity target = this.target;
        // The first unbind nulls target, so any later call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.mViewPager = null;
        target.mIndicator = null;

        view2131297041.setOnClickListener(null);
        view2131297041 = null;
    }
}
