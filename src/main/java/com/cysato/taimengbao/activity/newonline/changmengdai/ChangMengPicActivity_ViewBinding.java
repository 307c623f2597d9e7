/*
 * Binds the activity's views and click handlers in the ButterKnife style. The constructor looks up
 * each required view by id in the source view, which defaults to the window's decor view, and
 * assigns it to the activity's field. For the five clickable views it keeps a reference and
 * installs a debouncing listener that forwards to onViewClicked. unbind clears the activity fields
 * and those listeners, and a second call throws because target is already null.
 */
package com.cysato.taimengbao.activity.newonline.changmengdai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ChangMengPicActivity_ViewBinding implements Unbinder {
  private ChangMengPicActivity target;

  /**
   * Held so that unbind can detach the click listeners without going through the activity's
   * fields.
   */
  private View ivCmBackView;
  private View ivCm1View;
  private View ivCm3View;
  private View ivCm2View;
  private View btnCmView;

  @UiThread
  public ChangMengPicActivity_ViewBinding(ChangMengPicActivity target) {
    // Looking views up in the decor view works only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangMengPicActivity_ViewBinding(final ChangMengPicActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails with the description text; the same view then serves as the field value
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_cm_back, "field 'ivCmBack' and method 'onViewClicked'");
    target.ivCmBack = Utils.castView(view, R.id.iv_cm_back, "field 'ivCmBack'", ImageView.class);
    ivCmBackView = view;
    // Rapid repeated taps are debounced before onViewClicked dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, like llIdPictrue below.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cm1, "field 'ivCm1' and method 'onViewClicked'");
    target.ivCm1 = Utils.castView(view, R.id.iv_cm1, "field 'ivCm1'", ImageView.class);
    ivCm1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cm3, "field 'ivCm3' and method 'onViewClicked'");
    target.ivCm3 = Utils.castView(view, R.id.iv_cm3, "field 'ivCm3'", ImageView.class);
    ivCm3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIdPictrue = Utils.findRequiredViewAsType(source, R.id.ll_id_pictrue, "field 'llIdPictrue'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cm2, "field 'ivCm2' and method 'onViewClicked'");
    target.ivCm2 = Utils.castView(view, R.id.iv_cm2, "field 'ivCm2'", ImageView.class);
    ivCm2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cm, "field 'btnCm' and method 'onViewClicked'");
    target.btnCm = Utils.castView(view, R.id.btn_cm, "field 'btnCm'", Button.class);
    btnCmView = view;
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
    ChangMengPicActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCmBack = null;
    target.tvTitle = null;
    target.ivCm1 = null;
    target.ivCm3 = null;
    target.llIdPictrue = null;
    target.ivCm2 = null;
    target.btnCm = null;

    // Listeners are removed so the views no longer forward clicks to the activity once it is
    // unbound.
    ivCmBackView.setOnClickListener(null);
    ivCmBackView = null;
    ivCm1View.setOnClickListener(null);
    ivCm1View = null;
    ivCm3View.setOnClickListener(null);
    ivCm3View = null;
    ivCm2View.setOnClickListener(null);
    ivCm2View = null;
    btnCmView.setOnClickListener(null);
    btnCmView = null;
  }
}
