/*
 * Looks up the views of a used-car evaluation screen inside a given root view, stores seventeen of
 * them in fields of the target activity, and attaches click handlers that all forward to the
 * activity's single onViewClick method. The constructor does all of the binding at once and must
 * run on the UI thread after the layout is in place; unbind reverses it. Views that only carry a
 * click handler are kept in this class's private fields so unbind can detach their listeners
 * later. The target keeps its own references to the displayed and editable views.
 */
package com.cysato.taimengbao.activity.oldcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class UsedCarEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is also the marker that the
   * bindings were already cleared.
   */
  private UsedCarEvaluationActivity target;

  /**
   * Each view field below holds one clickable view so that unbind can remove its listener; the
   * numeric part of each name is not read anywhere.
   */
  private View view2131755689;

  private View view2131755713;

  private View view2131754212;

  private View view2131754216;

  private View view2131754231;

  private View view2131754221;

  private View view2131754234;

  private View view2131754224;

  private View view2131754227;

  private View view2131755698;

  private View view2131755697;

  private View view2131755699;

  private View view2131755694;

  private View view2131755645;

  @UiThread
  public UsedCarEvaluationActivity_ViewBinding(UsedCarEvaluationActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole window
    // can be found, not only ids inside the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsedCarEvaluationActivity_ViewBinding(final UsedCarEvaluationActivity target,
      View source) {
    // The target is stored before any lookup. Each lookup that follows throws if the id is absent
    // from source or the view is not of the requested class.
    this.target = target;

    View view;
    target.mCarTypeInfo_tv = Utils.findRequiredViewAsType(source, R.id.cartypeinfo, "field 'mCarTypeInfo_tv'", TextView.class);
    target.mCityInfo_tv = Utils.findRequiredViewAsType(source, R.id.cityinfo, "field 'mCityInfo_tv'", TextView.class);
    target.mChuChangRiQi_tv = Utils.findRequiredViewAsType(source, R.id.chuchangriqiinfo, "field 'mChuChangRiQi_tv'", TextView.class);
    target.mShangPaiInfo_tv = Utils.findRequiredViewAsType(source, R.id.shangpaiinfo, "field 'mShangPaiInfo_tv'", TextView.class);
    target.mCarColorInfo_tv = Utils.findRequiredViewAsType(source, R.id.carcolorinfo, "field 'mCarColorInfo_tv'", TextView.class);
    target.mGhcsInfo_tv = Utils.findRequiredViewAsType(source, R.id.ghcsinfo, "field 'mGhcsInfo_tv'", TextView.class);
    target.mGkzkInfo_tv = Utils.findRequiredViewAsType(source, R.id.gkzkinfo, "field 'mGkzkInfo_tv'", TextView.class);
    target.mCarDecorationInfo_tv = Utils.findRequiredViewAsType(source, R.id.cardecorationinfo, "field 'mCarDecorationInfo_tv'", TextView.class);
    target.mCarAppearanceInfo_tv = Utils.findRequiredViewAsType(source, R.id.carappearanceinfo, "field 'mCarAppearanceInfo_tv'", TextView.class);
    // One lookup serves both the field and the click handler; the description string only appears
    // in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.checkCodeBtn, "field 'checkCodeBtn' and method 'onViewClick'");
    target.checkCodeBtn = Utils.castView(view, R.id.checkCodeBtn, "field 'checkCodeBtn'", TextView.class);
    view2131755689 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every handler passes the clicked view itself, so onViewClick must tell the sources apart
        // by the view's id.
        target.onViewClick(clicked);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.mCarOperator_et = Utils.findRequiredViewAsType(source, R.id.CarOperator, "field 'mCarOperator_et'", EditText.class);
    target.mPhone_et = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone_et'", EditText.class);
    target.mMile_et = Utils.findRequiredViewAsType(source, R.id.mile, "field 'mMile_et'", EditText.class);
    target.mYanZhengMa_et = Utils.findRequiredViewAsType(source, R.id.yzm_info, "field 'mYanZhengMa_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.price, "field 'mPrice_tv' and method 'onViewClick'");
    target.mPrice_tv = Utils.castView(view, R.id.price, "field 'mPrice_tv'", TextView.class);
    view2131755713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mIsMust_tv = Utils.findRequiredViewAsType(source, R.id.ismust, "field 'mIsMust_tv'", TextView.class);
    // From here on, views are bound only for their click handler. The target gets no field for
    // them, so the only reference stays in this class.
    view = Utils.findRequiredView(source, R.id.carcolor_rl, "method 'onViewClick'");
    view2131754212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    view2131755645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'onViewClick'");
    view2131755694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_rl, "method 'onViewClick'");
    view2131755698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ghcs_rl, "method 'onViewClick'");
    view2131755699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gkzk_rl, "method 'onViewClick'");
    view2131755697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardecoration_rl, "method 'onViewClick'");
    view2131754227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.carappearance_rl, "method 'onViewClick'");
    view2131754224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangpai_rl, "method 'onViewClick'");
    view2131754234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chuchangriqi_rl, "method 'onViewClick'");
    view2131754221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.enclosure_rl, "method 'onViewClick'");
    view2131754216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.evhistory, "method 'onViewClick'");
    view2131754231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedCarEvaluationActivity target = this.target;
    // A second call finds target already null and throws, so unbind may be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the old window, and any later
    // use of them fails with a NullPointerException.
    target.mCarTypeInfo_tv = null;
    target.mCityInfo_tv = null;
    target.mChuChangRiQi_tv = null;
    target.mShangPaiInfo_tv = null;
    target.mCarColorInfo_tv = null;
    target.mGhcsInfo_tv = null;
    target.mGkzkInfo_tv = null;
    target.mCarDecorationInfo_tv = null;
    target.mCarAppearanceInfo_tv = null;
    target.checkCodeBtn = null;
    target.timeTv = null;
    target.mCarOperator_et = null;
    target.mPhone_et = null;
    target.mMile_et = null;
    target.mYanZhengMa_et = null;
    target.mPrice_tv = null;
    target.mIsMust_tv = null;

    // Removing each listener matters because every listener captures the target activity. Without
    // this, a view that outlived the binding would keep the activity reachable and still forward
    // clicks to it.
    view2131755689.setOnClickListener(null);
    view2131755689 = null;
    view2131755713.setOnClickListener(null);
    view2131755713 = null;
    view2131754212.setOnClickListener(null);
    view2131754212 = null;
    view2131755645.setOnClickListener(null);
    view2131755645 = null;
    view2131755694.setOnClickListener(null);
    view2131755694 = null;
    view2131755698.setOnClickListener(null);
    view2131755698 = null;
    view2131755699.setOnClickListener(null);
    view2131755699 = null;
    view2131755697.setOnClickListener(null);
    view2131755697 = null;
    view2131754227.setOnClickListener(null);
    view2131754227 = null;
    view2131754224.setOnClickListener(null);
    view2131754224 = null;
    view2131754234.setOnClickListener(null);
    view2131754234 = null;
    view2131754221.setOnClickListener(null);
    view2131754221 = null;
    view2131754216.setOnClickListener(null);
    view2131754216 = null;
    view2131754231.setOnClickListener(null);
    view2131754231 = null;
  }
}
