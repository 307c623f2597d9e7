/*
 * Looks up ChiosePaymentActivity's back button and payment RecyclerView in the given root view,
 * stores them in the activity's fields and routes back taps to onViewClicked; unbind clears both
 * fields and the listener.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ChiosePaymentActivity_ViewBinding implements Unbinder {
    private ChiosePaymentActivity target;

    /**
     * Keeps the back view so unbind can detach its click listener.
     */
    private View view2131296371;

    @UiThread
    public ChiosePaymentActivity_ViewBinding(ChiosePaymentActivity target) {
        // Uses the window's decor view as the search root, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChiosePaymentActivity_ViewBinding(final ChiosePaymentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296371 = view;
        // The debouncing listener drops repeat taps that arrive in quick succession before calling
        // finish through onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.compinfoChoisePayment = Utils.findRequiredViewAsType(source, R.id.compinfo_choise_payment, "field 'compinfoChoisePayment'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChiosePaymentActivity target = this.target;
        // Unbinding works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.compinfoChoisePayment = null;

        view2131296371.setOnClickListener(null);
        view2131296371 = null;
    }
}
