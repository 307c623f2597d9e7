/*
 * Binds the two choice rows of ChooseHistoryActivity and sends a click on either one to its
 * onViewClicked, passing the clicked view so the activity can switch on its id. unbind clears both
 * fields and both listeners, and can be called only once.
 */
package com.cysato.taimengbao.activity.newonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ChooseHistoryActivity_ViewBinding implements Unbinder {
  private ChooseHistoryActivity target;

  /**
   * This field and the next keep the two row views so that unbind can detach their listeners.
   */
  private View view2131296546;

  private View view2131296348;

  @UiThread
  public ChooseHistoryActivity_ViewBinding(ChooseHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseHistoryActivity_ViewBinding(final ChooseHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; castView then checks that the view is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.charcter, "field 'charcter' and method 'onViewClicked'");
    target.charcter = Utils.castView(view, R.id.charcter, "field 'charcter'", RelativeLayout.class);
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes on the clicked view itself, which is what the switch in onViewClicked tests.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attached, "field 'attached' and method 'onViewClicked'");
    target.attached = Utils.castView(view, R.id.attached, "field 'attached'", RelativeLayout.class);
    view2131296348 = view;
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
    ChooseHistoryActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.charcter = null;
    target.attached = null;

    // Removing the listeners keeps clicks that arrive after unbind from reaching the released
    // activity.
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
