/*
 * Binds a VehicleInfoListActivity2 to its layout by assigning its back image, search image and
 * recycler view from a source view. Clicks on both images go to the activity's onViewClicked, and
 * those two views are kept so that unbind can remove their listeners. unbind clears the fields and
 * may be called only once.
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

public class VehicleInfoListActivity2_ViewBinding implements Unbinder {
    private VehicleInfoListActivity2 target;

    private View view2131297041;
    private View view2131297253;

    @UiThread
    public VehicleInfoListActivity2_ViewBinding(VehicleInfoListActivity2 target) {
        // The decor view is used as the root, so the activity's content view must already be set
        // for the required lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VehicleInfoListActivity2_ViewBinding(final VehicleInfoListActivity2 target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131297041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The recycler view gets no click handler here, so it is only assigned and is not kept for
        // unbind.
        target.rvCompInfoVehiclelist = Utils.findRequiredViewAsType(source, R.id.rv_comp_info_vehiclelist, "field 'rvCompInfoVehiclelist'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view2131297253 = view;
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
        VehicleInfoListActivity2 target = this.target;
        // Clearing target first makes any second unbind throw instead of dereferencing null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rvCompInfoVehiclelist = null;
        target.ivSearch = null;

        // Detaching the listeners stops these views from holding anonymous listeners that
        // reference the activity.
        view2131297041.setOnClickListener(null);
        view2131297041 = null;
        view2131297253.setOnClickListener(null);
        view2131297253 = null;
    }
}
