/*
 * ButterKnife binding for VehicleInfoListActivity. The constructor looks up the back button, the
 * vehicle RecyclerView and the search icon, assigns them to the activity's fields, and routes
 * clicks on both icons to onViewClicked through a debouncing listener. unbind reverses this once,
 * clearing the fields and detaching the listeners.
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

public class VehicleInfoListActivity_ViewBinding implements Unbinder {
    private VehicleInfoListActivity target;

    private View ivBackView;
    private View ivSearchView;

    @UiThread
    public VehicleInfoListActivity_ViewBinding(VehicleInfoListActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VehicleInfoListActivity_ViewBinding(final VehicleInfoListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        // The clickable views are kept so unbind can detach their listeners later.
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Required lookups fail with the quoted field name if the view is absent or of another
        // type.
        target.rvCompInfoVehiclelist = Utils.findRequiredViewAsType(source, R.id.rv_comp_info_vehiclelist, "field 'rvCompInfoVehiclelist'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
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
        VehicleInfoListActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one clears target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.rvCompInfoVehiclelist = null;
        target.ivSearch = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}
