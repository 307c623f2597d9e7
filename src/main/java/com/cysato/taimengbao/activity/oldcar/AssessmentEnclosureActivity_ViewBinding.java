/*
 * Binds the views of AssessmentEnclosureActivity. The seventeen enclosure image slots, the remark
 * box and its counter are stored in the activity's fields, and each enclosure slot plus the back
 * and confirm views gets a debounced click listener that calls onViewClicked. The constructor does
 * all lookups at once and fails on the first missing or wrongly typed view. unbind clears the
 * activity fields, removes the listeners and drops the held views, and may be called only once.
 */
package com.cysato.taimengbao.activity.oldcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class AssessmentEnclosureActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared.
   */
  private AssessmentEnclosureActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the activity's own
   * field has been cleared.
   */
  private View viewEnclosure1;

  private View viewEnclosure2;

  private View viewEnclosure3;

  private View viewEnclosure4;

  private View viewEnclosure5;

  private View viewEnclosure6;

  private View viewEnclosure7;

  private View viewEnclosure8;

  private View viewEnclosure9;

  private View viewEnclosure10;

  private View viewEnclosure11;

  private View viewEnclosure12;

  private View viewEnclosure13;

  private View viewEnclosure14;

  private View viewEnclosure15;

  private View viewEnclosure16;

  private View viewEnclosure17;

  /**
   * Back and confirm have no field on the activity. These references exist only so unbind can
   * detach their listeners.
   */
  private View viewBack;

  private View viewBtnConfirm;

  @UiThread
  public AssessmentEnclosureActivity_ViewBinding(AssessmentEnclosureActivity target) {
    // Searches the whole window from the decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessmentEnclosureActivity_ViewBinding(final AssessmentEnclosureActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing. The description names the field and handler, so the error says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.enclosure1, "field 'mEnclosure1_iv' and method 'onViewClicked'");
    // Throws if the view is not an ImageView. The description again names the field in the
    // message.
    target.mEnclosure1_iv = Utils.castView(view, R.id.enclosure1, "field 'mEnclosure1_iv'", ImageView.class);
    viewEnclosure1 = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the clicked view, so onViewClicked must tell the slots apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enclosure2, "field 'mEnclosure2_iv' and method 'onViewClicked'");
    target.mEnclosure2_iv = Utils.castView(view, R.id.enclosure2, "field 'mEnclosure2_iv'", ImageView.class);
    viewEnclosure2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enclosure3, "field 'mEnclosure3_iv' and method 'onViewClicked'");
    target.mEnclosure3_iv = Utils.castView(view, R.id.enclosure3, "field 'mEnclosure3_iv'", ImageView.class);
    viewEnclosure3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enclosure4, "field 'mEnclosure4_iv' and method 'onViewClicked'");
    target.mEnclosure4_iv = Utils.castView(view, R.id.enclosure4, "field 'mEnclosure4_iv'", ImageView.class);
    viewEnclosure4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enclosure5, "field 'mEnclosure5_iv' and method 'onViewClicked'");
    target.mEnclosure5_iv = Utils.castView(view, R.id.enclosure5, "field 'mEnclosure5_iv'", ImageView.class);
    viewEnclosure5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enclosure6, "field 'mEnclosure6_iv' and method 'onViewClicked'");
    target.mEnclosure6_iv = Utils.castView(view, R.id.enclosure6, "field 'mEnclosure6_iv'", ImageView.class);
    viewEnclosure6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enclosure7, "field 'mEnclosure7_iv' and method 'onViewClicked'");
    target.mEnclosure7_iv = Utils.castView(view, R.id.enclosure7, "field 'mEnclosure7_iv'", ImageView.class);
    viewEnclosure7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enclosure8, "field 'mEnclosure8_iv' and method 'onViewClicked'");
    target.mEnclosure8_iv = Utils.castView(view, R.id.enclosure8, "field 'mEnclosure8_iv'", ImageView.class);
    viewEnclosure8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enclosure9, "field 'mEnclosure9_iv' and method 'onViewClicked'");
    target.mEnclosure9_iv = Utils.castView(view, R.id.enclosure9, "field 'mEnclosure9_iv'", ImageView.class);
    viewEnclosure9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enclosure10, "field 'mEnclosure10_iv' and method 'onViewClicked'");
    target.mEnclosure10_iv = Utils.castView(view, R.id.enclosure10, "field 'mEnclosure10_iv'", ImageView.class);
    viewEnclosure10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enclosure11, "field 'mEnclosure11_iv' and method 'onViewClicked'");
    target.mEnclosure11_iv = Utils.castView(view, R.id.enclosure11, "field 'mEnclosure11_iv'", ImageView.class);
    viewEnclosure11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enclosure12, "field 'mEnclosure12_iv' and method 'onViewClicked'");
    target.mEnclosure12_iv = Utils.castView(view, R.id.enclosure12, "field 'mEnclosure12_iv'", ImageView.class);
    viewEnclosure12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enclosure13, "field 'mEnclosure13_iv' and method 'onViewClicked'");
    target.mEnclosure13_iv = Utils.castView(view, R.id.enclosure13, "field 'mEnclosure13_iv'", ImageView.class);
    viewEnclosure13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enclosure14, "field 'mEnclosure14_iv' and method 'onViewClicked'");
    target.mEnclosure14_iv = Utils.castView(view, R.id.enclosure14, "field 'mEnclosure14_iv'", ImageView.class);
    viewEnclosure14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enclosure15, "field 'mEnclosure15_iv' and method 'onViewClicked'");
    target.mEnclosure15_iv = Utils.castView(view, R.id.enclosure15, "field 'mEnclosure15_iv'", ImageView.class);
    viewEnclosure15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enclosure16, "field 'mEnclosure16_iv' and method 'onViewClicked'");
    target.mEnclosure16_iv = Utils.castView(view, R.id.enclosure16, "field 'mEnclosure16_iv'", ImageView.class);
    viewEnclosure16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last enclosure slot. Adding another slot needs a view field, a find and cast with a listener
    // here, and both a field clear and a listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.enclosure17, "field 'mEnclosure17_iv' and method 'onViewClicked'");
    target.mEnclosure17_iv = Utils.castView(view, R.id.enclosure17, "field 'mEnclosure17_iv'", ImageView.class);
    viewEnclosure17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Find and cast in one step. These two views get no listener, so no extra reference is kept
    // for them.
    target.remark_et = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark_et'", EditText.class);
    target.remarkcount_tv = Utils.findRequiredViewAsType(source, R.id.remarkcount, "field 'remarkcount_tv'", TextView.class);
    // Bound only for its click. The description names just the method because no field is set.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm goes to the same handler as the enclosure slots and back, so onViewClicked must
    // check this id as well.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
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
    // Read into a local so the field can be cleared at once while the activity is still used
    // below.
    AssessmentEnclosureActivity target = this.target;
    // A second unbind call fails here instead of clearing already cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared so the activity no longer refers to the bound views after
    // unbind.
    target.mEnclosure1_iv = null;
    target.mEnclosure2_iv = null;
    target.mEnclosure3_iv = null;
    target.mEnclosure4_iv = null;
    target.mEnclosure5_iv = null;
    target.mEnclosure6_iv = null;
    target.mEnclosure7_iv = null;
    target.mEnclosure8_iv = null;
    target.mEnclosure9_iv = null;
    target.mEnclosure10_iv = null;
    target.mEnclosure11_iv = null;
    target.mEnclosure12_iv = null;
    target.mEnclosure13_iv = null;
    target.mEnclosure14_iv = null;
    target.mEnclosure15_iv = null;
    target.mEnclosure16_iv = null;
    target.mEnclosure17_iv = null;
    target.remark_et = null;
    target.remarkcount_tv = null;

    // Removing listeners matters because each anonymous listener captures the activity. A view
    // that outlives the binding would otherwise keep the activity reachable.
    viewEnclosure1.setOnClickListener(null);
    viewEnclosure1 = null;
    viewEnclosure2.setOnClickListener(null);
    viewEnclosure2 = null;
    viewEnclosure3.setOnClickListener(null);
    viewEnclosure3 = null;
    viewEnclosure4.setOnClickListener(null);
    viewEnclosure4 = null;
    viewEnclosure5.setOnClickListener(null);
    viewEnclosure5 = null;
    viewEnclosure6.setOnClickListener(null);
    viewEnclosure6 = null;
    viewEnclosure7.setOnClickListener(null);
    viewEnclosure7 = null;
    viewEnclosure8.setOnClickListener(null);
    viewEnclosure8 = null;
    viewEnclosure9.setOnClickListener(null);
    viewEnclosure9 = null;
    viewEnclosure10.setOnClickListener(null);
    viewEnclosure10 = null;
    viewEnclosure11.setOnClickListener(null);
    viewEnclosure11 = null;
    viewEnclosure12.setOnClickListener(null);
    viewEnclosure12 = null;
    viewEnclosure13.setOnClickListener(null);
    viewEnclosure13 = null;
    viewEnclosure14.setOnClickListener(null);
    viewEnclosure14 = null;
    viewEnclosure15.setOnClickListener(null);
    viewEnclosure15 = null;
    viewEnclosure16.setOnClickListener(null);
    viewEnclosure16 = null;
    viewEnclosure17.setOnClickListener(null);
    viewEnclosure17 = null;
    // Back and confirm are detached the same way, though the activity never held fields for them.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
