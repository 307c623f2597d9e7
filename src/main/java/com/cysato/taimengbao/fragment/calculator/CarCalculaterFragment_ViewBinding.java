/*
 * Binds the fragment's views by id and routes clicks on the product row, the term row and the
 * calculate button to onViewClicked. The constructor fills each target field through required
 * lookups, which throw when a view is missing or has the wrong type. unbind clears those fields
 * and the three click listeners, and it may run only once.
 */
package com.cysato.taimengbao.fragment.calculator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Keeps the fragment and the three clickable views so that unbind can detach their listeners
 * later.
 */
public class CarCalculaterFragment_ViewBinding implements Unbinder {
    private CarCalculaterFragment target;

    private View view2131297441;

    private View view2131297442;

    private View view2131296435;

    /**
     * Must run on the UI thread, with source as the inflated fragment layout; ButterKnife.bind in
     * onCreateView calls it.
     */
    @UiThread
    public CarCalculaterFragment_ViewBinding(final CarCalculaterFragment target, View source) {
        this.target = target;

        View view;
        target.tvFgmCalculateCarPro = Utils.findRequiredViewAsType(source, R.id.tv_fgm_calculate_car_pro, "field 'tvFgmCalculateCarPro'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_fgm_calculate_car, "field 'llFgmCalculateCar' and method 'onViewClicked'");
        target.llFgmCalculateCar = Utils.castView(view, R.id.ll_fgm_calculate_car, "field 'llFgmCalculateCar'", LinearLayout.class);
        view2131297441 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's
        // re-enable has run on the main thread, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvFgmCalculateAmt = Utils.findRequiredViewAsType(source, R.id.tv_fgm_calculate_amt, "field 'tvFgmCalculateAmt'", TextView.class);
        target.tvFgmCalculateFirstAmt = Utils.findRequiredViewAsType(source, R.id.tv_fgm_calculate_first_amt, "field 'tvFgmCalculateFirstAmt'", TextView.class);
        target.isFgmCalculateCar = Utils.findRequiredViewAsType(source, R.id.is_fgm_calculate_car, "field 'isFgmCalculateCar'", IndicatorSeekBar.class);
        target.tvFgmCalculateCarTimes = Utils.findRequiredViewAsType(source, R.id.tv_fgm_calculate_car_times, "field 'tvFgmCalculateCarTimes'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_fgm_calculate_car_times, "field 'llFgmCalculateCarTimes' and method 'onViewClicked'");
        target.llFgmCalculateCarTimes = Utils.castView(view, R.id.ll_fgm_calculate_car_times, "field 'llFgmCalculateCarTimes'", LinearLayout.class);
        view2131297442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fgm_calculate_car, "field 'btnFgmCalculateCar' and method 'onViewClicked'");
        target.btnFgmCalculateCar = Utils.castView(view, R.id.btn_fgm_calculate_car, "field 'btnFgmCalculateCar'", Button.class);
        view2131296435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etFgmCalculateAmt1 = Utils.findRequiredViewAsType(source, R.id.et_fgm_calculate_amt1, "field 'etFgmCalculateAmt1'", EditText.class);
        target.etFgmCalculateAmt2 = Utils.findRequiredViewAsType(source, R.id.et_fgm_calculate_amt2, "field 'etFgmCalculateAmt2'", EditText.class);
        target.etFgmCalculateAmt3 = Utils.findRequiredViewAsType(source, R.id.et_fgm_calculate_amt3, "field 'etFgmCalculateAmt3'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarCalculaterFragment target = this.target;
        // target is cleared first, so a second call to unbind throws instead of touching
        // already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFgmCalculateCarPro = null;
        target.llFgmCalculateCar = null;
        target.tvFgmCalculateAmt = null;
        target.tvFgmCalculateFirstAmt = null;
        target.isFgmCalculateCar = null;
        target.tvFgmCalculateCarTimes = null;
        target.tv1 = null;
        target.llFgmCalculateCarTimes = null;
        target.btnFgmCalculateCar = null;
        target.etFgmCalculateAmt1 = null;
        target.etFgmCalculateAmt2 = null;
        target.etFgmCalculateAmt3 = null;

        // The listeners are removed through the stored view references, because the fragment's
        // fields are already null at this point.
        view2131297441.setOnClickListener(null);
        view2131297441 = null;
        view2131297442.setOnClickListener(null);
        view2131297442 = null;
        view2131296435.setOnClickListener(null);
        view2131296435 = null;
    }
}
