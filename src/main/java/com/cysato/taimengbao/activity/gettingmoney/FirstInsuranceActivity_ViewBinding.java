/*
 * Connects FirstInsuranceActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up sixteen views by id and stores each in the matching field of the
 * target. Eight of them also get a click listener that forwards the tapped view to onViewClicked.
 * Those eight views are kept in private fields, so unbind can detach their listeners after
 * clearing the target's references. Binding must happen after setContentView, and unbind may run
 * only once.
 */
package com.cysato.taimengbao.activity.gettingmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

/**
 * Holds the bound activity until unbind; a null target marks the binding as already cleared.
 */
public class FirstInsuranceActivity_ViewBinding implements Unbinder {
  private FirstInsuranceActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  private View ivFirstInsBackView;
  private View btnFirstIns1View;
  private View llFirstIns1View;
  private View llFirstIns2View;
  private View llFirstIns3View;
  private View llFirstIns4View;
  private View llFirstIns5View;
  private View btnFirstIns2View;

  @UiThread
  public FirstInsuranceActivity_ViewBinding(FirstInsuranceActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstInsuranceActivity_ViewBinding(final FirstInsuranceActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent from the layout. The description string names the
    // field and method that need it, for use in that error message.
    view = Utils.findRequiredView(source, R.id.iv_first_ins_back, "field 'ivFirstInsBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it to the field.
    target.ivFirstInsBack = Utils.castView(view, R.id.iv_first_ins_back, "field 'ivFirstInsBack'", ImageView.class);
    ivFirstInsBackView = view;
    // The debouncing listener ignores rapid repeat taps until the first one has been handled, and
    // every clickable view routes to the same onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handling are looked up and type-checked in one call and get no listener.
    target.tvFirstIns1 = Utils.findRequiredViewAsType(source, R.id.tv_first_ins1, "field 'tvFirstIns1'", TextView.class);
    target.tvFirstIns2 = Utils.findRequiredViewAsType(source, R.id.tv_first_ins2, "field 'tvFirstIns2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_first_ins1, "field 'btnFirstIns1' and method 'onViewClicked'");
    target.btnFirstIns1 = Utils.castView(view, R.id.btn_first_ins1, "field 'btnFirstIns1'", Button.class);
    btnFirstIns1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvFirstIns3 = Utils.findRequiredViewAsType(source, R.id.tv_first_ins3, "field 'tvFirstIns3'", EditText.class);
    target.tvFirstIns4 = Utils.findRequiredViewAsType(source, R.id.tv_first_ins4, "field 'tvFirstIns4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_first_ins1, "field 'llFirstIns1' and method 'onViewClicked'");
    target.llFirstIns1 = Utils.castView(view, R.id.ll_first_ins1, "field 'llFirstIns1'", LinearLayout.class);
    llFirstIns1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etFirstIns = Utils.findRequiredViewAsType(source, R.id.et_first_ins, "field 'etFirstIns'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_first_ins2, "field 'llFirstIns2' and method 'onViewClicked'");
    target.llFirstIns2 = Utils.castView(view, R.id.ll_first_ins2, "field 'llFirstIns2'", LinearLayout.class);
    llFirstIns2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_first_ins3, "field 'llFirstIns3' and method 'onViewClicked'");
    target.llFirstIns3 = Utils.castView(view, R.id.ll_first_ins3, "field 'llFirstIns3'", LinearLayout.class);
    llFirstIns3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_first_ins4, "field 'llFirstIns4' and method 'onViewClicked'");
    target.llFirstIns4 = Utils.castView(view, R.id.ll_first_ins4, "field 'llFirstIns4'", LinearLayout.class);
    llFirstIns4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_first_ins5, "field 'llFirstIns5' and method 'onViewClicked'");
    target.llFirstIns5 = Utils.castView(view, R.id.ll_first_ins5, "field 'llFirstIns5'", LinearLayout.class);
    llFirstIns5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_first_ins2, "field 'btnFirstIns2' and method 'onViewClicked'");
    target.btnFirstIns2 = Utils.castView(view, R.id.btn_first_ins2, "field 'btnFirstIns2'", Button.class);
    btnFirstIns2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three status dots are bound last and have no click listeners.
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstInsuranceActivity target = this.target;
    // A second unbind call fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer holds the
    // activity.
    this.target = null;

    target.ivFirstInsBack = null;
    target.tvFirstIns1 = null;
    target.tvFirstIns2 = null;
    target.btnFirstIns1 = null;
    target.tvFirstIns3 = null;
    target.tvFirstIns4 = null;
    target.llFirstIns1 = null;
    target.etFirstIns = null;
    target.llFirstIns2 = null;
    target.llFirstIns3 = null;
    target.llFirstIns4 = null;
    target.llFirstIns5 = null;
    target.btnFirstIns2 = null;
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;

    // Listeners are removed as well as references, so the views no longer point back into the
    // activity through onViewClicked.
    ivFirstInsBackView.setOnClickListener(null);
    ivFirstInsBackView = null;
    btnFirstIns1View.setOnClickListener(null);
    btnFirstIns1View = null;
    llFirstIns1View.setOnClickListener(null);
    llFirstIns1View = null;
    llFirstIns2View.setOnClickListener(null);
    llFirstIns2View = null;
    llFirstIns3View.setOnClickListener(null);
    llFirstIns3View = null;
    llFirstIns4View.setOnClickListener(null);
    llFirstIns4View = null;
    llFirstIns5View.setOnClickListener(null);
    llFirstIns5View = null;
    btnFirstIns2View.setOnClickListener(null);
    btnFirstIns2View = null;
  }
}
