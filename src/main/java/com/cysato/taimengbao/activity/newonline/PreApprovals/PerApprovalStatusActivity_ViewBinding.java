/*
 * Connects PerApprovalStatusActivity to its layout. The constructor looks up each required view by
 * id under a source view, by default the window's decor view, and casts it to the declared type.
 * It then stores the view in the activity's package-visible field and wires the back icon to
 * onViewClicked through a debouncing listener. unbind reverses this by nulling every field and
 * detaching the click listener. It works only once, and a second call throws
 * IllegalStateException.
 */
package com.cysato.taimengbao.activity.newonline.PreApprovals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class PerApprovalStatusActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PerApprovalStatusActivity target;

  /**
   * Keeps the back view so unbind can still detach its listener after the activity's ivBack field
   * has been nulled.
   */
  private View view2131297041;

  @UiThread
  public PerApprovalStatusActivity_ViewBinding(PerApprovalStatusActivity target) {
    // Uses the decor view as the search root, so ids are found anywhere in the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerApprovalStatusActivity_ViewBinding(final PerApprovalStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string only names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131297041 = view;
    // Routes clicks through a listener that filters rapid repeat taps, so the back action is not
    // triggered several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup finds the view by id and casts it to the field's type; a missing id or a wrong
    // type throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.secdesc = Utils.findRequiredViewAsType(source, R.id.secdesc, "field 'secdesc'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
    target.thirddesc = Utils.findRequiredViewAsType(source, R.id.thirddesc, "field 'thirddesc'", TextView.class);
    target.zhusName = Utils.findRequiredViewAsType(source, R.id.zhus_name, "field 'zhusName'", TextView.class);
    target.llPerApprolZhu = Utils.findRequiredViewAsType(source, R.id.ll_per_approl_zhu, "field 'llPerApprolZhu'", LinearLayout.class);
    target.rvPerApprolZhu = Utils.findRequiredViewAsType(source, R.id.rv_per_approl_zhu, "field 'rvPerApprolZhu'", RecyclerView.class);
    target.peiName = Utils.findRequiredViewAsType(source, R.id.pei_name, "field 'peiName'", TextView.class);
    target.llPerApprolPei = Utils.findRequiredViewAsType(source, R.id.ll_per_approl_pei, "field 'llPerApprolPei'", LinearLayout.class);
    target.rvPerApprolPei = Utils.findRequiredViewAsType(source, R.id.rv_per_approl_pei, "field 'rvPerApprolPei'", RecyclerView.class);
    target.llPerApprolHistory = Utils.findRequiredViewAsType(source, R.id.ll_per_approl_history, "field 'llPerApprolHistory'", LinearLayout.class);
    target.rvPerApprolHistory = Utils.findRequiredViewAsType(source, R.id.rv_per_approl_history, "field 'rvPerApprolHistory'", RecyclerView.class);
    target.tvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tvProductType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerApprovalStatusActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.secdesc = null;
    target.tvThree = null;
    target.thirddesc = null;
    target.zhusName = null;
    target.llPerApprolZhu = null;
    target.rvPerApprolZhu = null;
    target.peiName = null;
    target.llPerApprolPei = null;
    target.rvPerApprolPei = null;
    target.llPerApprolHistory = null;
    target.rvPerApprolHistory = null;
    target.tvProductType = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
  }
}
