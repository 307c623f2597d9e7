/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes button
 * clicks to onViewClicked, then undoes all of it in unbind. The constructor runs during
 * ButterKnife.bind in onCreateView, and unbind runs from onDestroyView; unbind may be called only
 * once per instance.
 */
package com.cysato.taimengbao.fragment.calculator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;
import com.warkiz.widget.IndicatorSeekBar;

public class MajorCalculaterFragment_ViewBinding implements Unbinder {
    private MajorCalculaterFragment target;

    /**
     * Kept separately so unbind can remove the click listener even after the fragment's button
     * field has been cleared.
     */
    private View btnFgmCalculateMajorView;

    @UiThread
    public MajorCalculaterFragment_ViewBinding(final MajorCalculaterFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has another type, so layout mismatches surface at bind time.
        target.rbFgmCalculateMajor1 = Utils.findRequiredViewAsType(source, R.id.rb_fgm_calculate_major1, "field 'rbFgmCalculateMajor1'", RadioButton.class);
        target.rbFgmCalculateMajor2 = Utils.findRequiredViewAsType(source, R.id.rb_fgm_calculate_major2, "field 'rbFgmCalculateMajor2'", RadioButton.class);
        target.rgFgmCalculateMajor = Utils.findRequiredViewAsType(source, R.id.rg_fgm_calculate_major, "field 'rgFgmCalculateMajor'", RadioGroup.class);
        target.etFgmCalculateMajorAmt = Utils.findRequiredViewAsType(source, R.id.et_fgm_calculate_major_amt, "field 'etFgmCalculateMajorAmt'", EditText.class);
        target.tvFgmCalculateMajorYears = Utils.findRequiredViewAsType(source, R.id.tv_fgm_calculate_major_years, "field 'tvFgmCalculateMajorYears'", TextView.class);
        target.isFgmCalculateMajor = Utils.findRequiredViewAsType(source, R.id.is_fgm_calculate_major, "field 'isFgmCalculateMajor'", IndicatorSeekBar.class);
        target.etFgmCalculateMajorRate = Utils.findRequiredViewAsType(source, R.id.et_fgm_calculate_major_rate, "field 'etFgmCalculateMajorRate'", EditText.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_fgm_calculate_major, "field 'btnFgmCalculateMajor' and method 'onViewClicked'");
        target.btnFgmCalculateMajor = Utils.castView(view, R.id.btn_fgm_calculate_major, "field 'btnFgmCalculateMajor'", Button.class);
        btnFgmCalculateMajorView = view;
        // DebouncingOnClickListener suppresses repeated clicks that arrive before the current one
        // has been handled, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MajorCalculaterFragment target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbFgmCalculateMajor1 = null;
        target.rbFgmCalculateMajor2 = null;
        target.rgFgmCalculateMajor = null;
        target.etFgmCalculateMajorAmt = null;
        target.tvFgmCalculateMajorYears = null;
        target.isFgmCalculateMajor = null;
        target.etFgmCalculateMajorRate = null;
        target.tv2 = null;
        target.btnFgmCalculateMajor = null;

        // Removing the listener stops the button from keeping the fragment reachable through the
        // anonymous click callback.
        btnFgmCalculateMajorView.setOnClickListener(null);
        btnFgmCalculateMajorView = null;
    }
}
