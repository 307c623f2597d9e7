/*
 * Connects ChoosePaymentActivity to its layout views through Butter Knife. The constructor looks
 * up the back button and the list, stores them in the activity's fields and routes back-button
 * clicks to onViewClicked. unbind undoes this and may run once only.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ChoosePaymentActivity_ViewBinding implements Unbinder {
    private ChoosePaymentActivity target;

    private View backView;

    @UiThread
    public ChoosePaymentActivity_ViewBinding(ChoosePaymentActivity target) {
        // Searches the window's decor view, so the layout must already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoosePaymentActivity_ViewBinding(final ChoosePaymentActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredView throws when no view has this id; the message names the
        // field and the method that need it.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        // Held so that unbind can remove the click listener later.
        backView = view;
        // Butter Knife's debouncing listener drops repeat clicks that arrive before it re-enables
        // itself.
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
        ChoosePaymentActivity target = this.target;
        // A second call fails here because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.compinfoChoisePayment = null;

        // Clearing the listener releases the anonymous class that refers to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
