/*
 * Connects the area-analysis activity's back icon, address input and analysis button to its fields
 * by finding each view by id in a source view, and nulls those fields again on unbind. The
 * one-argument constructor uses the window's decor view as that source.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ComInfoAreaAnalysisActivity_ViewBinding implements Unbinder {
  private ComInfoAreaAnalysisActivity target;

  @UiThread
  public ComInfoAreaAnalysisActivity_ViewBinding(ComInfoAreaAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComInfoAreaAnalysisActivity_ViewBinding(ComInfoAreaAnalysisActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent or the view
    // is of another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_area_analysis, "field 'etAddress'", EditText.class);
    target.btnToAnalysis = Utils.findRequiredViewAsType(source, R.id.btn_area_analysis, "field 'btnToAnalysis'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComInfoAreaAnalysisActivity target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etAddress = null;
    target.btnToAnalysis = null;
  }
}
