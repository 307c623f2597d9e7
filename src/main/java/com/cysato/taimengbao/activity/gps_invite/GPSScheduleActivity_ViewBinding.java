/*
 * Connects GPSScheduleActivity's annotated fields to views in its layout and wires the back image
 * click to onViewClicked. The constructors look up each required view by id and fail if a view is
 * absent or has the wrong type. unbind clears those fields and the click listener so the activity
 * no longer holds the views.
 */
package com.cysato.taimengbao.activity.gps_invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.ui.ReheightListView;

public class GPSScheduleActivity_ViewBinding implements Unbinder {
  private GPSScheduleActivity target;

  private View ivGpsscheduleView;

  @UiThread
  public GPSScheduleActivity_ViewBinding(GPSScheduleActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GPSScheduleActivity_ViewBinding(final GPSScheduleActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and appears in the error if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_gpsschedule, "field 'ivGpsschedule' and method 'onViewClicked'");
    target.ivGpsschedule = Utils.castView(view, R.id.iv_gpsschedule, "field 'ivGpsschedule'", ImageView.class);
    ivGpsscheduleView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps call
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlvGpsschedule = Utils.findRequiredViewAsType(source, R.id.rlv_gpsschedule, "field 'rlvGpsschedule'", ReheightListView.class);
    target.llGpsschedule = Utils.findRequiredViewAsType(source, R.id.ll_gpsschedule, "field 'llGpsschedule'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSScheduleActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGpsschedule = null;
    target.rlvGpsschedule = null;
    target.llGpsschedule = null;

    // Removes the listener so the view stops referencing the activity through it.
    ivGpsscheduleView.setOnClickListener(null);
    ivGpsscheduleView = null;
  }
}
