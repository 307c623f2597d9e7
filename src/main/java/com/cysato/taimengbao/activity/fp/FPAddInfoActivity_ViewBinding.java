/*
 * Binds each annotated view field of FPAddInfoActivity to its view in a layout and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as the root,
 * so it needs the content view to be set first; the two-argument form looks each id up under the
 * given root. Each lookup is given the field's name, which appears in the exception raised when a
 * view is missing or has the wrong type. unbind nulls the target and every field, so the activity
 * must not use these views afterwards.
 */
package com.cysato.taimengbao.activity.fp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class FPAddInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also treats null here as the sign that
   * bindings are already cleared.
   */
  private FPAddInfoActivity target;

  @UiThread
  public FPAddInfoActivity_ViewBinding(FPAddInfoActivity target) {
    // The decor view is the window's root, so every id in the activity's layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FPAddInfoActivity_ViewBinding(FPAddInfoActivity target, View source) {
    // Stored before any lookup, so the same instance is cleared later by unbind.
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // so a layout lacking any of these ids fails at binding time instead of later.
    target.tvChannelProperty = Utils.findRequiredViewAsType(source, R.id.tv_channel_property, "field 'tvChannelProperty'", TextView.class);
    target.ivSelectChannelProperty = Utils.findRequiredViewAsType(source, R.id.iv_select_channel_property, "field 'ivSelectChannelProperty'", ImageView.class);
    target.edtSaleBrand = Utils.findRequiredViewAsType(source, R.id.edt_sale_brand, "field 'edtSaleBrand'", EditText.class);
    target.edtChannelFullName = Utils.findRequiredViewAsType(source, R.id.edt_channel_full_name, "field 'edtChannelFullName'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivSelectAddress = Utils.findRequiredViewAsType(source, R.id.iv_select_address, "field 'ivSelectAddress'", ImageView.class);
    target.edtStreet = Utils.findRequiredViewAsType(source, R.id.edt_street, "field 'edtStreet'", EditText.class);
    target.edtFpName = Utils.findRequiredViewAsType(source, R.id.edt_fp_name, "field 'edtFpName'", EditText.class);
    target.edtFpPhone = Utils.findRequiredViewAsType(source, R.id.edt_fp_phone, "field 'edtFpPhone'", EditText.class);
    target.edtChannelContact = Utils.findRequiredViewAsType(source, R.id.edt_channel_contact, "field 'edtChannelContact'", EditText.class);
    target.edtChannelPhone = Utils.findRequiredViewAsType(source, R.id.edt_channel_phone, "field 'edtChannelPhone'", EditText.class);
    target.edtMonthlySaleTotal = Utils.findRequiredViewAsType(source, R.id.edt_monthly_sale_total, "field 'edtMonthlySaleTotal'", EditText.class);
    target.edtExhibitionCarTotal = Utils.findRequiredViewAsType(source, R.id.edt_exhibition_car_total, "field 'edtExhibitionCarTotal'", EditText.class);
    target.tvOperateTime = Utils.findRequiredViewAsType(source, R.id.tv_operating_time, "field 'tvOperateTime'", TextView.class);
    target.ivSelectOprateTime = Utils.findRequiredViewAsType(source, R.id.iv_select_oprate_time, "field 'ivSelectOprateTime'", ImageView.class);
    target.tvAnnexTitle = Utils.findRequiredViewAsType(source, R.id.tv_annex_title, "field 'tvAnnexTitle'", TextView.class);
    target.edtReviewRemark = Utils.findRequiredViewAsType(source, R.id.edt_review_remark, "field 'edtReviewRemark'", EditText.class);
    target.edtApprovalRemark = Utils.findRequiredViewAsType(source, R.id.edt_approval_remark, "field 'edtApprovalRemark'", EditText.class);
    target.btnCommitReview = Utils.findRequiredViewAsType(source, R.id.btn_commit_review, "field 'btnCommitReview'", Button.class);
    target.mLlSelectChannelProperty = Utils.findRequiredViewAsType(source, R.id.ll_select_channel_property, "field 'mLlSelectChannelProperty'", LinearLayout.class);
    target.mLlSelectAddress = Utils.findRequiredViewAsType(source, R.id.ll_select_address, "field 'mLlSelectAddress'", LinearLayout.class);
    target.mLlOperateTime = Utils.findRequiredViewAsType(source, R.id.ll_operate_time, "field 'mLlOperateTime'", LinearLayout.class);
    target.mLlPutAnnex = Utils.findRequiredViewAsType(source, R.id.ll_put_annex, "field 'mLlPutAnnex'", LinearLayout.class);
    target.mLlApproalRemark = Utils.findRequiredViewAsType(source, R.id.ll_approval_remark, "field 'mLlApproalRemark'", LinearLayout.class);
    target.llFpInfo = Utils.findRequiredViewAsType(source, R.id.ll_fp_info, "field 'llFpInfo'", LinearLayout.class);
    target.llSaleBrand = Utils.findRequiredViewAsType(source, R.id.ll_sale_brand, "field 'llSaleBrand'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FPAddInfoActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call reaches the check above.
    this.target = null;

    // Nulling each field drops the activity's references to its views; this list mirrors the
    // constructor's assignments one for one.
    target.tvChannelProperty = null;
    target.ivSelectChannelProperty = null;
    target.edtSaleBrand = null;
    target.edtChannelFullName = null;
    target.tvAddress = null;
    target.ivSelectAddress = null;
    target.edtStreet = null;
    target.edtFpName = null;
    target.edtFpPhone = null;
    target.edtChannelContact = null;
    target.edtChannelPhone = null;
    target.edtMonthlySaleTotal = null;
    target.edtExhibitionCarTotal = null;
    target.tvOperateTime = null;
    target.ivSelectOprateTime = null;
    target.tvAnnexTitle = null;
    target.edtReviewRemark = null;
    target.edtApprovalRemark = null;
    target.btnCommitReview = null;
    target.mLlSelectChannelProperty = null;
    target.mLlSelectAddress = null;
    target.mLlOperateTime = null;
    target.mLlPutAnnex = null;
    target.mLlApproalRemark = null;
    target.llFpInfo = null;
    target.llSaleBrand = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}
