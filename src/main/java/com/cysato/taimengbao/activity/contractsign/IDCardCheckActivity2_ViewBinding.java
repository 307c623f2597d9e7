/*
 * Binds sixteen views of the ID-card check screen into IDCardCheckActivity2 fields and wires three
 * click areas. The birthday row calls the no-argument onViewClicked(), while the front and back
 * card panels both call onViewClicked(View), which must use the view's id to tell them apart.
 * Construction looks up every view by id and throws if any is missing or has the wrong type.
 * unbind() nulls the same fields and detaches the three listeners, and it may run only once.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class IDCardCheckActivity2_ViewBinding implements Unbinder {
  private IDCardCheckActivity2 target;

  /**
   * The three clickable views are kept in their own fields so that unbind() can still reach them
   * after the target fields are nulled.
   */
  private View viewRlBirthday;

  private View viewLlIdcardFront;

  private View viewLlIdcardBack;

  @UiThread
  public IDCardCheckActivity2_ViewBinding(IDCardCheckActivity2 target) {
    // Looks views up from the decor view, so the activity's layout must be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDCardCheckActivity2_ViewBinding(final IDCardCheckActivity2 target, View source) {
    this.target = target;

    View view;
    // ivBack, btnNext and btn are only assigned here; this binding gives them no click listener.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivIdCard = Utils.findRequiredViewAsType(source, R.id.ivIdCard, "field 'ivIdCard'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.etSex, "field 'etSex'", EditText.class);
    target.etNation = Utils.findRequiredViewAsType(source, R.id.etNation, "field 'etNation'", EditText.class);
    // Layout id tv_birthday maps to field tvBirthday. The quoted string names the field in the
    // exception if the view is absent.
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    viewRlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The birthday row uses the overload without a view argument, so this click needs no id
        // check.
        target.onViewClicked();
      }
    });
    target.etIdCardNum = Utils.findRequiredViewAsType(source, R.id.etIdCardNum, "field 'etIdCardNum'", EditText.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.ivIdcardFront = Utils.findRequiredViewAsType(source, R.id.iv_idcard_front, "field 'ivIdcardFront'", ImageView.class);
    target.ivIdcardBack = Utils.findRequiredViewAsType(source, R.id.iv_idcard_back, "field 'ivIdcardBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_idcard_front, "field 'llIdcardFront' and method 'onViewClicked'");
    target.llIdcardFront = Utils.castView(view, R.id.ll_idcard_front, "field 'llIdcardFront'", LinearLayout.class);
    viewLlIdcardFront = view;
    // The front and back panels share one handler, and the view passed in tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_idcard_back, "field 'llIdcardBack' and method 'onViewClicked'");
    target.llIdcardBack = Utils.castView(view, R.id.ll_idcard_back, "field 'llIdcardBack'", LinearLayout.class);
    viewLlIdcardBack = view;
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
    IDCardCheckActivity2 target = this.target;
    // A second call throws instead of running again, because the view fields below would already
    // be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivIdCard = null;
    target.btnNext = null;
    target.show = null;
    target.etName = null;
    target.etSex = null;
    target.etNation = null;
    target.tvBirthday = null;
    target.rlBirthday = null;
    target.etIdCardNum = null;
    target.btn = null;
    target.llRoot = null;
    target.ivIdcardFront = null;
    target.ivIdcardBack = null;
    target.llIdcardFront = null;
    target.llIdcardBack = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    viewRlBirthday.setOnClickListener(null);
    viewRlBirthday = null;
    viewLlIdcardFront.setOnClickListener(null);
    viewLlIdcardFront = null;
    viewLlIdcardBack.setOnClickListener(null);
    viewLlIdcardBack = null;
  }
}
