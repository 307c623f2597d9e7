/*
 * Binds OldCarCityActivity's arealist field to the RecyclerView with that id and sends debounced
 * clicks on the back view to onViewClick. Both views are looked up under the given root, and each
 * lookup throws if it is missing. unbind clears the field and the listener, and may be called only
 * once.
 */
package com.cysato.taimengbao.activity.oldcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class OldCarCityActivity_ViewBinding implements Unbinder {
  private OldCarCityActivity target;

  /**
   * Holds the back view so unbind can detach the listener it was given.
   */
  private View view2131296371;

  @UiThread
  public OldCarCityActivity_ViewBinding(OldCarCityActivity target) {
    // Using the decor view as the root covers the activity's entire window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldCarCityActivity_ViewBinding(final OldCarCityActivity target, View source) {
    this.target = target;

    View view;
    target.arealist = Utils.findRequiredViewAsType(source, R.id.arealist, "field 'arealist'", RecyclerView.class);
    // The back view is bound only for its click and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OldCarCityActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arealist = null;

    view2131296371.setOnClickListener(null);
    view2131296371 = null;
  }
}
