/*
 * Connects the widgets of the contract-signing screen to fields of ToSignWithPaperActivity2 and
 * sends taps on nine of them to its onViewClicked method, in the form Butter Knife's generated
 * bindings take. The constructor finds each view by resource id in the given root, casts it to the
 * declared widget type and stores it on the target. For each clickable view it also keeps the view
 * here, so the listener can be removed later. unbind reverses all of this. It must be called at
 * most once, and after it the activity's bound fields are null, so the activity must not read them
 * again.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

/**
 * Implements Unbinder so the owning activity can hold this object and release every view reference
 * with one call when its views go away.
 */
public class ToSignWithPaperActivity2_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set in the constructor and cleared by unbind, which uses the
   * null value to detect a second call.
   */
  private ToSignWithPaperActivity2 target;

  /**
   * Clickable views are kept here apart from the target's fields because unbind nulls those fields
   * before it detaches the listeners, and it needs these references to do that.
   */
  private View backBtnView;
  private View creditTotalView;
  private View btnSendInfoView;
  private View signBtnView;
  private View pdfShowView;
  private View pdfShow2View;
  private View relativePlanView;
  private View tvToSignBackView;
  private View tvToSignGoView;

  /**
   * Binds against the activity's window decor view, so it finds views only after the activity's
   * layout has been set; if it runs earlier, the required lookups fail.
   */
  @UiThread
  public ToSignWithPaperActivity2_ViewBinding(ToSignWithPaperActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Every lookup below is required, so a layout that lacks a listed
   * id, or holds a different widget type under it, stops the constructor with an exception instead
   * of leaving a field null.
   */
  @UiThread
  public ToSignWithPaperActivity2_ViewBinding(final ToSignWithPaperActivity2 target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when R.id.BackBtn is missing; it
    // names both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.BackBtn, "field 'BackBtn' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it, so if the layout
    // switches this view to another widget type, the failure shows up here by name.
    target.BackBtn = Utils.castView(view, R.id.BackBtn, "field 'BackBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps before it calls doClick, so a double tap
    // gives one onViewClicked call. Every clickable view below calls the same target method, which
    // must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views use the one-step lookup that finds and casts together, and no copy is
    // kept here because there is no listener to remove.
    target.loamname = Utils.findRequiredViewAsType(source, R.id.loamname, "field 'loamname'", TextView.class);
    target.loamidcard = Utils.findRequiredViewAsType(source, R.id.loamidcard, "field 'loamidcard'", TextView.class);
    target.carname = Utils.findRequiredViewAsType(source, R.id.carname, "field 'carname'", TextView.class);
    target.creditname = Utils.findRequiredViewAsType(source, R.id.creditname, "field 'creditname'", TextView.class);
    // credittotal is a clickable TextView, so a tap on the total amount also reaches onViewClicked
    // with this view.
    view = Utils.findRequiredView(source, R.id.credittotal, "field 'credittotal' and method 'onViewClicked'");
    target.credittotal = Utils.castView(view, R.id.credittotal, "field 'credittotal'", TextView.class);
    creditTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yearnum = Utils.findRequiredViewAsType(source, R.id.yearnum, "field 'yearnum'", TextView.class);
    target.monthnum = Utils.findRequiredViewAsType(source, R.id.monthnum, "field 'monthnum'", TextView.class);
    // The three checkboxes are bound as AppCompatCheckBox, so the layout must supply that class or
    // a subclass under these ids.
    target.checkbox01 = Utils.findRequiredViewAsType(source, R.id.checkbox01, "field 'checkbox01'", AppCompatCheckBox.class);
    target.checkbox02 = Utils.findRequiredViewAsType(source, R.id.checkbox02, "field 'checkbox02'", AppCompatCheckBox.class);
    target.checkbox03 = Utils.findRequiredViewAsType(source, R.id.checkbox03, "field 'checkbox03'", AppCompatCheckBox.class);
    target.etInfoCode = Utils.findRequiredViewAsType(source, R.id.etInfoCode, "field 'etInfoCode'", EditText.class);
    target.tilInfoCode = Utils.findRequiredViewAsType(source, R.id.tilInfoCode, "field 'tilInfoCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSendInfo, "field 'btnSendInfo' and method 'onViewClicked'");
    target.btnSendInfo = Utils.castView(view, R.id.btnSendInfo, "field 'btnSendInfo'", Button.class);
    btnSendInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signbtn, "field 'signbtn' and method 'onViewClicked'");
    target.signbtn = Utils.castView(view, R.id.signbtn, "field 'signbtn'", TextView.class);
    signBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdfshow, "field 'pdfshow' and method 'onViewClicked'");
    target.pdfshow = Utils.castView(view, R.id.pdfshow, "field 'pdfshow'", TextView.class);
    pdfShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdfshow2, "field 'pdfshow2' and method 'onViewClicked'");
    target.pdfshow2 = Utils.castView(view, R.id.pdfshow2, "field 'pdfshow2'", TextView.class);
    pdfShow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // totalmoney is bound only as a field with no listener, while relativeplan below is both a
    // field and a click source.
    target.totalmoney = Utils.findRequiredViewAsType(source, R.id.totalmoney, "field 'totalmoney'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.relativeplan, "field 'relativeplan' and method 'onViewClicked'");
    target.relativeplan = Utils.castView(view, R.id.relativeplan, "field 'relativeplan'", RelativeLayout.class);
    relativePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.relative01 = Utils.findRequiredViewAsType(source, R.id.relative01, "field 'relative01'", RelativeLayout.class);
    target.relative02 = Utils.findRequiredViewAsType(source, R.id.relative02, "field 'relative02'", RelativeLayout.class);
    target.relative03 = Utils.findRequiredViewAsType(source, R.id.relative03, "field 'relative03'", RelativeLayout.class);
    target.relative04 = Utils.findRequiredViewAsType(source, R.id.relative04, "field 'relative04'", RelativeLayout.class);
    target.texthint = Utils.findRequiredViewAsType(source, R.id.texthint, "field 'texthint'", TextView.class);
    target.rlTimeInterval = Utils.findRequiredViewAsType(source, R.id.rl_time_interval, "field 'rlTimeInterval'", RelativeLayout.class);
    target.tvTimeInterval = Utils.findRequiredViewAsType(source, R.id.tv_time_interval, "field 'tvTimeInterval'", TextView.class);
    // The WebView, its frame, its progress bar and the scroll view are only assigned here; loading
    // content and toggling visibility are left to the activity.
    target.wvToSign = Utils.findRequiredViewAsType(source, R.id.wv_to_sign, "field 'wvToSign'", WebView.class);
    target.flToSign = Utils.findRequiredViewAsType(source, R.id.fl_to_sign, "field 'flToSign'", FrameLayout.class);
    target.pbToSign = Utils.findRequiredViewAsType(source, R.id.pb_to_sign, "field 'pbToSign'", ProgressBar.class);
    target.svToSign = Utils.findRequiredViewAsType(source, R.id.sv_to_sign, "field 'svToSign'", ScrollView.class);
    // tv_to_sign_back and tv_to_sign_go are the last click sources. With them, nine views send
    // taps to onViewClicked, matching the nine view fields kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_to_sign_back, "field 'tvToSignBack' and method 'onViewClicked'");
    target.tvToSignBack = Utils.castView(view, R.id.tv_to_sign_back, "field 'tvToSignBack'", TextView.class);
    tvToSignBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_sign_go, "field 'tvToSignGo' and method 'onViewClicked'");
    target.tvToSignGo = Utils.castView(view, R.id.tv_to_sign_go, "field 'tvToSignGo'", TextView.class);
    tvToSignGoView = view;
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
    ToSignWithPaperActivity2 target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this instance no longer refers to the activity; any later call then fails
    // the check above, while the local copy is still used for the resets below.
    this.target = null;

    // Every field the constructor assigned is reset to null so the activity lets go of its views;
    // activity code that reads these fields after unbind gets null.
    target.BackBtn = null;
    target.loamname = null;
    target.loamidcard = null;
    target.carname = null;
    target.creditname = null;
    target.credittotal = null;
    target.yearnum = null;
    target.monthnum = null;
    target.checkbox01 = null;
    target.checkbox02 = null;
    target.checkbox03 = null;
    target.etInfoCode = null;
    target.tilInfoCode = null;
    target.btnSendInfo = null;
    target.signbtn = null;
    target.pdfshow = null;
    target.pdfshow2 = null;
    target.totalmoney = null;
    target.relativeplan = null;
    target.phone = null;
    target.relative01 = null;
    target.relative02 = null;
    target.relative03 = null;
    target.relative04 = null;
    target.texthint = null;
    target.rlTimeInterval = null;
    target.tvTimeInterval = null;
    target.wvToSign = null;
    target.flToSign = null;
    target.pbToSign = null;
    target.svToSign = null;
    target.tvToSignBack = null;
    target.tvToSignGo = null;

    // Each stored view loses its listener, whose anonymous class held the activity, and then the
    // reference here is dropped; these calls assume the constructor completed and set all nine
    // fields.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    creditTotalView.setOnClickListener(null);
    creditTotalView = null;
    btnSendInfoView.setOnClickListener(null);
    btnSendInfoView = null;
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    pdfShowView.setOnClickListener(null);
    pdfShowView = null;
    pdfShow2View.setOnClickListener(null);
    pdfShow2View = null;
    relativePlanView.setOnClickListener(null);
    relativePlanView = null;
    tvToSignBackView.setOnClickListener(null);
    tvToSignBackView = null;
    tvToSignGoView.setOnClickListener(null);
    tvToSignGoView = null;
  }
}
