/*
 * Connects the order filter fragment to its layout: the constructor finds each required view,
 * stores four text and button views plus the edit field in the fragment's fields, and sends clicks
 * on seven views to onViewClicked. unbind undoes this once, nulling the fragment's fields and
 * removing every listener it attached; a second call throws.
 */
package com.cysato.taimengbao.fragment.ICBCCardOrders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ICBCOrderRightFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private ICBCOrderRightFragment target;

    /**
     * These fields keep each view that got a click listener, so unbind can remove it again.
     */
    private View view2131298795;
    private View view2131298796;
    private View view2131298791;
    private View view2131296440;
    private View view2131298792;
    private View view2131298793;
    private View view2131298794;

    @UiThread
    public ICBCOrderRightFragment_ViewBinding(final ICBCOrderRightFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the message names the
        // field and method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_icbc_order_time1, "field 'tvIcbcOrderTime1' and method 'onViewClicked'");
        target.tvIcbcOrderTime1 = Utils.castView(view, R.id.tv_icbc_order_time1, "field 'tvIcbcOrderTime1'", TextView.class);
        view2131298795 = view;
        // The debouncing listener filters rapid repeated clicks before they are passed on to the
        // fragment's single click handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_icbc_order_time2, "field 'tvIcbcOrderTime2' and method 'onViewClicked'");
        target.tvIcbcOrderTime2 = Utils.castView(view, R.id.tv_icbc_order_time2, "field 'tvIcbcOrderTime2'", TextView.class);
        view2131298796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The edit field is bound as a field only and gets no click listener.
        target.etIcbcOrderTimes = Utils.findRequiredViewAsType(source, R.id.et_icbc_order_times, "field 'etIcbcOrderTimes'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_icbc_order_area, "field 'tvIcbcOrderArea' and method 'onViewClicked'");
        target.tvIcbcOrderArea = Utils.castView(view, R.id.tv_icbc_order_area, "field 'tvIcbcOrderArea'", TextView.class);
        view2131298791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_icbc_order_ok, "field 'btnIcbcOrderOk' and method 'onViewClicked'");
        target.btnIcbcOrderOk = Utils.castView(view, R.id.btn_icbc_order_ok, "field 'btnIcbcOrderOk'", Button.class);
        view2131296440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three clear views get no field in the fragment; they are kept here only so their
        // listeners can be removed.
        view = Utils.findRequiredView(source, R.id.tv_icbc_order_clear1, "method 'onViewClicked'");
        view2131298792 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_icbc_order_clear2, "method 'onViewClicked'");
        view2131298793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_icbc_order_clear3, "method 'onViewClicked'");
        view2131298794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ICBCOrderRightFragment target = this.target;
        // A second unbind throws instead of acting on views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are nulled so it holds no views after its layout is gone.
        target.tvIcbcOrderTime1 = null;
        target.tvIcbcOrderTime2 = null;
        target.etIcbcOrderTimes = null;
        target.tvIcbcOrderArea = null;
        target.btnIcbcOrderOk = null;

        // Removing each listener drops the views' references to the fragment through the listener
        // objects.
        view2131298795.setOnClickListener(null);
        view2131298795 = null;
        view2131298796.setOnClickListener(null);
        view2131298796 = null;
        view2131298791.setOnClickListener(null);
        view2131298791 = null;
        view2131296440.setOnClickListener(null);
        view2131296440 = null;
        view2131298792.setOnClickListener(null);
        view2131298792 = null;
        view2131298793.setOnClickListener(null);
        view2131298793 = null;
        view2131298794.setOnClickListener(null);
        view2131298794 = null;
    }
}
