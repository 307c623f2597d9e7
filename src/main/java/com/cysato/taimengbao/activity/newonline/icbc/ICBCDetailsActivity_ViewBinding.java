/*
 * Binds ICBCDetailsActivity's six numbered detail text views by id from the given root view. It
 * also hooks a debounced click on the back view to the activity's onViewClicked. Only the back
 * view is kept in a field, because it is the one view whose listener unbind must remove. After
 * unbind the activity's view fields are null, and a second unbind throws.
 */
package com.cysato.taimengbao.activity.newonline.icbc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ICBCDetailsActivity_ViewBinding implements Unbinder {
  private ICBCDetailsActivity target;

  private View view2131296371;

  @UiThread
  public ICBCDetailsActivity_ViewBinding(ICBCDetailsActivity target) {
    // Searches from the window's decor view, so every id below must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ICBCDetailsActivity_ViewBinding(final ICBCDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvIcbcdetalis1 = Utils.findRequiredViewAsType(source, R.id.tv_icbcdetalis1, "field 'tvIcbcdetalis1'", TextView.class);
    target.tvIcbcdetalis2 = Utils.findRequiredViewAsType(source, R.id.tv_icbcdetalis2, "field 'tvIcbcdetalis2'", TextView.class);
    target.tvIcbcdetalis3 = Utils.findRequiredViewAsType(source, R.id.tv_icbcdetalis3, "field 'tvIcbcdetalis3'", TextView.class);
    target.tvIcbcdetalis4 = Utils.findRequiredViewAsType(source, R.id.tv_icbcdetalis4, "field 'tvIcbcdetalis4'", TextView.class);
    target.tvIcbcdetalis5 = Utils.findRequiredViewAsType(source, R.id.tv_icbcdetalis5, "field 'tvIcbcdetalis5'", TextView.class);
    target.tvIcbcdetalis6 = Utils.findRequiredViewAsType(source, R.id.tv_icbcdetalis6, "field 'tvIcbcdetalis6'", TextView.class);
    // The back view has no field in the activity, so it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296371 = view;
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
    ICBCDetailsActivity target = this.target;
    // Guards against a second unbind by checking the target before clearing it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIcbcdetalis1 = null;
    target.tvIcbcdetalis2 = null;
    target.tvIcbcdetalis3 = null;
    target.tvIcbcdetalis4 = null;
    target.tvIcbcdetalis5 = null;
    target.tvIcbcdetalis6 = null;

    // Detaching the listener drops its reference to the activity before the view reference itself
    // is released.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
  }
}
