/*
 * Binds the views of a ChannelFilingInfoActivity layout to that activity's fields, connects six
 * clickable views to its onViewClicked handler, and undoes both in unbind. The constructor looks
 * up each view by resource id under a root view. Each lookup throws if a view is missing or has
 * the wrong type, and the view is stored in the matching activity field. The six click-wired views
 * are also kept in this object's own fields so unbind can detach their listeners later. The
 * expected order is to construct once on the UI thread and then unbind once; a second unbind
 * throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

/**
 * Implements Unbinder so the owner can release every binding through one unbind call.
 */
public class ChannelFilingInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private ChannelFilingInfoActivity target;

  /**
   * Keeps the back-icon view so unbind can clear its click listener. The other five View fields
   * below do the same for the commit button and the four clickable row layouts.
   */
  private View view2131297041;

  private View view2131296427;

  private View view2131297507;

  private View view2131297506;

  private View view2131297491;

  private View view2131297500;

  @UiThread
  public ChannelFilingInfoActivity_ViewBinding(ChannelFilingInfoActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window. The layout must already be inflated into the window, or the first required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelFilingInfoActivity_ViewBinding(final ChannelFilingInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if ivBack is absent. The description string only feeds the error message, naming both
    // the field and the click method that needed the view.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView before assigning it, so a layout with
    // another view type under this id fails here rather than later.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Stored so unbind can reach this exact view to remove its listener.
    view2131297041 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every wired view calls the same handler, so onViewClicked must tell the views apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    // Views that need no click handling are found and type-checked in one call, with the same
    // throw-on-missing rule.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvChannelProperty = Utils.findRequiredViewAsType(source, R.id.tv_channel_property, "field 'tvChannelProperty'", TextView.class);
    target.ivSelectChannelProperty = Utils.findRequiredViewAsType(source, R.id.iv_select_channel_property, "field 'ivSelectChannelProperty'", ImageView.class);
    target.llSaleBrand = Utils.findRequiredViewAsType(source, R.id.ll_sale_brand, "field 'llSaleBrand'", LinearLayout.class);
    target.edtSaleBrand = Utils.findRequiredViewAsType(source, R.id.edt_sale_brand, "field 'edtSaleBrand'", EditText.class);
    target.edtChannelFullName = Utils.findRequiredViewAsType(source, R.id.edt_channel_full_name, "field 'edtChannelFullName'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivSelectAddress = Utils.findRequiredViewAsType(source, R.id.iv_select_address, "field 'ivSelectAddress'", ImageView.class);
    target.edtStreet = Utils.findRequiredViewAsType(source, R.id.edt_street, "field 'edtStreet'", EditText.class);
    target.edtFpName = Utils.findRequiredViewAsType(source, R.id.edt_fp_name, "field 'edtFpName'", EditText.class);
    target.edtFpPhone = Utils.findRequiredViewAsType(source, R.id.edt_fp_phone, "field 'edtFpPhone'", EditText.class);
    target.edtChannelContact = Utils.findRequiredViewAsType(source, R.id.edt_channel_contact, "field 'edtChannelContact'", EditText.class);
    target.edtChannelPhone = Utils.findRequiredViewAsType(source, R.id.edt_channel_phone, "field 'edtChannelPhone'", EditText.class);
    target.edtChannelContactAddress = Utils.findRequiredViewAsType(source, R.id.edt_channel_contact_address, "field 'edtChannelContactAddress'", EditText.class);
    target.edtMonthlySaleTotal = Utils.findRequiredViewAsType(source, R.id.edt_monthly_sale_total, "field 'edtMonthlySaleTotal'", EditText.class);
    target.edtExhibitionCarTotal = Utils.findRequiredViewAsType(source, R.id.edt_exhibition_car_total, "field 'edtExhibitionCarTotal'", EditText.class);
    target.tvOperateTime = Utils.findRequiredViewAsType(source, R.id.tv_operating_time, "field 'tvOperateTime'", TextView.class);
    target.ivSelectOprateTime = Utils.findRequiredViewAsType(source, R.id.iv_select_oprate_time, "field 'ivSelectOprateTime'", ImageView.class);
    target.tvAnnexTitle = Utils.findRequiredViewAsType(source, R.id.tv_annex_title, "field 'tvAnnexTitle'", TextView.class);
    target.ivPutAnnex = Utils.findRequiredViewAsType(source, R.id.iv_put_annex, "field 'ivPutAnnex'", ImageView.class);
    target.edtReviewRemark = Utils.findRequiredViewAsType(source, R.id.edt_review_remark, "field 'edtReviewRemark'", EditText.class);
    target.edtApprovalRemark = Utils.findRequiredViewAsType(source, R.id.edt_approval_remark, "field 'edtApprovalRemark'", EditText.class);
    // Commit button follows the back-icon pattern: required lookup, Button type check, remembered
    // for unbind, and forwarded to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_commit_review, "field 'btnCommitReview' and method 'onViewClicked'");
    target.btnCommitReview = Utils.castView(view, R.id.btn_commit_review, "field 'btnCommitReview'", Button.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four row layouts from here on are clickable selectors. Each is bound as a LinearLayout
    // and remembered in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.ll_select_channel_property, "field 'mLlSelectChannelProperty' and method 'onViewClicked'");
    target.mLlSelectChannelProperty = Utils.castView(view, R.id.ll_select_channel_property, "field 'mLlSelectChannelProperty'", LinearLayout.class);
    view2131297507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_address, "field 'mLlSelectAddress' and method 'onViewClicked'");
    target.mLlSelectAddress = Utils.castView(view, R.id.ll_select_address, "field 'mLlSelectAddress'", LinearLayout.class);
    view2131297506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_operate_time, "field 'mLlOperateTime' and method 'onViewClicked'");
    target.mLlOperateTime = Utils.castView(view, R.id.ll_operate_time, "field 'mLlOperateTime'", LinearLayout.class);
    view2131297491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_put_annex, "field 'mLlPutAnnex' and method 'onViewClicked'");
    target.mLlPutAnnex = Utils.castView(view, R.id.ll_put_annex, "field 'mLlPutAnnex'", LinearLayout.class);
    view2131297500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The approval-remark row is bound but gets no listener, so no View field keeps it for unbind.
    target.mLlApproalRemark = Utils.findRequiredViewAsType(source, R.id.ll_approval_remark, "field 'mLlApproalRemark'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy lets the field be cleared right away while the activity's fields are still nulled
    // through it.
    ChannelFilingInfoActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before any other work makes any later unbind hit the exception above.
    this.target = null;

    // Releases the activity's references to every bound view, including the approval-remark row.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvChannelProperty = null;
    target.ivSelectChannelProperty = null;
    target.llSaleBrand = null;
    target.edtSaleBrand = null;
    target.edtChannelFullName = null;
    target.tvAddress = null;
    target.ivSelectAddress = null;
    target.edtStreet = null;
    target.edtFpName = null;
    target.edtFpPhone = null;
    target.edtChannelContact = null;
    target.edtChannelPhone = null;
    target.edtChannelContactAddress = null;
    target.edtMonthlySaleTotal = null;
    target.edtExhibitionCarTotal = null;
    target.tvOperateTime = null;
    target.ivSelectOprateTime = null;
    target.tvAnnexTitle = null;
    target.ivPutAnnex = null;
    target.edtReviewRemark = null;
    target.edtApprovalRemark = null;
    target.btnCommitReview = null;
    target.mLlSelectChannelProperty = null;
    target.mLlSelectAddress = null;
    target.mLlOperateTime = null;
    target.mLlPutAnnex = null;
    target.mLlApproalRemark = null;

    // Each anonymous listener captures the activity. Removing the listeners breaks the path from
    // the views back to the activity, and the fields are then dropped.
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131297507.setOnClickListener(null);
    view2131297507 = null;
    view2131297506.setOnClickListener(null);
    view2131297506 = null;
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
    view2131297500.setOnClickListener(null);
    view2131297500 = null;
  }
}
