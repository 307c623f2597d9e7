/*
 * Wires the activity's view fields to views found by resource id under a source view, and routes
 * clicks on five of them to onViewClicked. The constructor has to run after the layout is set,
 * because every lookup is required and fails when an id is absent. unbind reverses the wiring by
 * nulling the fields and detaching the stored listeners, and it may be called only once per
 * binding.
 */
package com.cysato.taimengbao.activity.gettingmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class TrafficInsuranceActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private TrafficInsuranceActivity target;

    /**
     * The five clickable views are kept so that unbind can remove their listeners after the
     * activity fields have been nulled.
     */
    private View ivTraffInsurBackView;
    private View rvTraffInsue1View;
    private View rvTraffInsue2View;
    private View rvTraffInsue3View;
    private View btnTraffInsueView;

    @UiThread
    public TrafficInsuranceActivity_ViewBinding(TrafficInsuranceActivity target) {
        // Uses the window's decor view as the search root, which covers the whole content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrafficInsuranceActivity_ViewBinding(final TrafficInsuranceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this field and method if the id is
        // missing, so a layout that drops the view fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.iv_traff_insur_back, "field 'ivTraffInsurBack' and method 'onViewClicked'");
        target.ivTraffInsurBack = Utils.castView(view, R.id.iv_traff_insur_back, "field 'ivTraffInsurBack'", ImageView.class);
        ivTraffInsurBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot open two
        // pickers or submit twice, then forwards the view to onViewClicked, which switches on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one step and are not kept here,
        // since they have no listener to remove.
        target.tvTraffInsue1 = Utils.findRequiredViewAsType(source, R.id.tv_traff_insue1, "field 'tvTraffInsue1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rv_traff_insue1, "field 'rvTraffInsue1' and method 'onViewClicked'");
        target.rvTraffInsue1 = Utils.castView(view, R.id.rv_traff_insue1, "field 'rvTraffInsue1'", RelativeLayout.class);
        rvTraffInsue1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etTraffInsue1 = Utils.findRequiredViewAsType(source, R.id.et_traff_insue1, "field 'etTraffInsue1'", EditText.class);
        target.tvTraffInsue2 = Utils.findRequiredViewAsType(source, R.id.tv_traff_insue2, "field 'tvTraffInsue2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rv_traff_insue2, "field 'rvTraffInsue2' and method 'onViewClicked'");
        target.rvTraffInsue2 = Utils.castView(view, R.id.rv_traff_insue2, "field 'rvTraffInsue2'", RelativeLayout.class);
        rvTraffInsue2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTraffInsue3 = Utils.findRequiredViewAsType(source, R.id.tv_traff_insue3, "field 'tvTraffInsue3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rv_traff_insue3, "field 'rvTraffInsue3' and method 'onViewClicked'");
        target.rvTraffInsue3 = Utils.castView(view, R.id.rv_traff_insue3, "field 'rvTraffInsue3'", RelativeLayout.class);
        rvTraffInsue3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTraffInsue5 = Utils.findRequiredViewAsType(source, R.id.tv_traff_insue5, "field 'tvTraffInsue5'", TextView.class);
        target.etTraffInsue3 = Utils.findRequiredViewAsType(source, R.id.et_traff_insue3, "field 'etTraffInsue3'", EditText.class);
        target.tvTraffInsue6 = Utils.findRequiredViewAsType(source, R.id.tv_traff_insue6, "field 'tvTraffInsue6'", TextView.class);
        target.etTraffInsue4 = Utils.findRequiredViewAsType(source, R.id.et_traff_insue4, "field 'etTraffInsue4'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_traff_insue, "field 'btnTraffInsue' and method 'onViewClicked'");
        target.btnTraffInsue = Utils.castView(view, R.id.btn_traff_insue, "field 'btnTraffInsue'", Button.class);
        btnTraffInsueView = view;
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
        TrafficInsuranceActivity target = this.target;
        // A second call throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated call fails at the check above
        // instead of touching released state.
        this.target = null;

        target.ivTraffInsurBack = null;
        target.tvTraffInsue1 = null;
        target.rvTraffInsue1 = null;
        target.etTraffInsue1 = null;
        target.tvTraffInsue2 = null;
        target.rvTraffInsue2 = null;
        target.tvTraffInsue3 = null;
        target.rvTraffInsue3 = null;
        target.tvTraffInsue5 = null;
        target.etTraffInsue3 = null;
        target.tvTraffInsue6 = null;
        target.etTraffInsue4 = null;
        target.btnTraffInsue = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // reference the activity through target.
        ivTraffInsurBackView.setOnClickListener(null);
        ivTraffInsurBackView = null;
        rvTraffInsue1View.setOnClickListener(null);
        rvTraffInsue1View = null;
        rvTraffInsue2View.setOnClickListener(null);
        rvTraffInsue2View = null;
        rvTraffInsue3View.setOnClickListener(null);
        rvTraffInsue3View = null;
        btnTraffInsueView.setOnClickListener(null);
        btnTraffInsueView = null;
    }
}
