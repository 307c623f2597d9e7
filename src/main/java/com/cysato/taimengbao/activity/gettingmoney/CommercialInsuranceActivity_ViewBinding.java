/*
 * Binds a CommercialInsuranceActivity's views to its fields and sends clicks on the back image,
 * the three RelativeLayout rows and the button to the activity's onViewClicked. The two-argument
 * constructor finds each view by id under the given root, casts it to the field's type and stores
 * it in the activity. It also keeps its own references to the five clickable views. unbind,
 * allowed once, nulls the activity's fields and removes those listeners.
 */
package com.cysato.taimengbao.activity.gettingmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class CommercialInsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; unbind sets it to null to mark the bindings as
   * released.
   */
  private CommercialInsuranceActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View ivCommInsurBackView;

  private View rvCommInsue1View;

  private View rvCommInsue2View;

  private View rvCommInsue3View;

  private View btnCommInsueView;

  @UiThread
  public CommercialInsuranceActivity_ViewBinding(CommercialInsuranceActivity target) {
    // Searches from the window's decor view, so this needs the layout to be set first; any id not
    // yet in the hierarchy makes the lookup below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommercialInsuranceActivity_ViewBinding(final CommercialInsuranceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent, and castView
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_comm_insur_back, "field 'ivCommInsurBack' and method 'onViewClicked'");
    target.ivCommInsurBack = Utils.castView(view, R.id.iv_comm_insur_back, "field 'ivCommInsurBack'", ImageView.class);
    ivCommInsurBackView = view;
    // The debouncing listener ignores a repeat tap that comes before the previous click has
    // finished posting, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.tvCommInsue1 = Utils.findRequiredViewAsType(source, R.id.tv_comm_insue1, "field 'tvCommInsue1'", TextView.class);
    // All three rows share the one onViewClicked, which must tell them apart by the id of the view
    // it is passed.
    view = Utils.findRequiredView(source, R.id.rv_comm_insue1, "field 'rvCommInsue1' and method 'onViewClicked'");
    target.rvCommInsue1 = Utils.castView(view, R.id.rv_comm_insue1, "field 'rvCommInsue1'", RelativeLayout.class);
    rvCommInsue1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCommInsue1 = Utils.findRequiredViewAsType(source, R.id.et_comm_insue1, "field 'etCommInsue1'", EditText.class);
    target.tvCommInsue2 = Utils.findRequiredViewAsType(source, R.id.tv_comm_insue2, "field 'tvCommInsue2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_comm_insue2, "field 'rvCommInsue2' and method 'onViewClicked'");
    target.rvCommInsue2 = Utils.castView(view, R.id.rv_comm_insue2, "field 'rvCommInsue2'", RelativeLayout.class);
    rvCommInsue2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommInsue3 = Utils.findRequiredViewAsType(source, R.id.tv_comm_insue3, "field 'tvCommInsue3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_comm_insue3, "field 'rvCommInsue3' and method 'onViewClicked'");
    target.rvCommInsue3 = Utils.castView(view, R.id.rv_comm_insue3, "field 'rvCommInsue3'", RelativeLayout.class);
    rvCommInsue3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommInsue4 = Utils.findRequiredViewAsType(source, R.id.tv_comm_insue4, "field 'tvCommInsue4'", TextView.class);
    target.etCommInsue2 = Utils.findRequiredViewAsType(source, R.id.et_comm_insue2, "field 'etCommInsue2'", EditText.class);
    target.cbCommInsue = Utils.findRequiredViewAsType(source, R.id.cb_comm_insue, "field 'cbCommInsue'", CheckBox.class);
    target.etCommInsue3 = Utils.findRequiredViewAsType(source, R.id.et_comm_insue3, "field 'etCommInsue3'", EditText.class);
    // The button uses the same handler as the rows and the back image, so onViewClicked's switch
    // on view id decides what a click does.
    view = Utils.findRequiredView(source, R.id.btn_comm_insue, "field 'btnCommInsue' and method 'onViewClicked'");
    target.btnCommInsue = Utils.castView(view, R.id.btn_comm_insue, "field 'btnCommInsue'", Button.class);
    btnCommInsueView = view;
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
    CommercialInsuranceActivity target = this.target;
    // A second unbind fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the work below makes any later unbind hit the check above.
    this.target = null;

    // Nulling the activity's view references lets the view tree be freed even while the activity
    // object is still held.
    target.ivCommInsurBack = null;
    target.tvCommInsue1 = null;
    target.rvCommInsue1 = null;
    target.etCommInsue1 = null;
    target.tvCommInsue2 = null;
    target.rvCommInsue2 = null;
    target.tvCommInsue3 = null;
    target.rvCommInsue3 = null;
    target.tvCommInsue4 = null;
    target.etCommInsue2 = null;
    target.cbCommInsue = null;
    target.etCommInsue3 = null;
    target.btnCommInsue = null;

    // Each anonymous listener captures target, so removing it drops the link from the view back to
    // the activity.
    ivCommInsurBackView.setOnClickListener(null);
    ivCommInsurBackView = null;
    rvCommInsue1View.setOnClickListener(null);
    rvCommInsue1View = null;
    rvCommInsue2View.setOnClickListener(null);
    rvCommInsue2View = null;
    rvCommInsue3View.setOnClickListener(null);
    rvCommInsue3View = null;
    btnCommInsueView.setOnClickListener(null);
    btnCommInsueView = null;
  }
}
