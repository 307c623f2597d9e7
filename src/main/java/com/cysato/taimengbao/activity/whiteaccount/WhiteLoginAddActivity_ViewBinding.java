/*
 * Connects each annotated field of WhiteLoginAddActivity to its layout view by id, and releases
 * them all on unbind. The one-argument constructor searches from the activity's window decor view.
 * The two-argument constructor looks up each id and casts the view to the field's type. unbind
 * nulls the stored target and every bound field, so it can run only once per binding.
 */
package com.cysato.taimengbao.activity.whiteaccount;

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
import com.cysato.taimengbao.ui.ClearEditText;

public class WhiteLoginAddActivity_ViewBinding implements Unbinder {
  private WhiteLoginAddActivity target;

  @UiThread
  public WhiteLoginAddActivity_ViewBinding(WhiteLoginAddActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhiteLoginAddActivity_ViewBinding(WhiteLoginAddActivity target, View source) {
    // The target is kept only so unbind can clear its fields later.
    this.target = target;

    // A required lookup fails at binding time when the id is missing or the view has a different
    // type; the quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_white_add_account, "field 'etAccount'", ClearEditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.edt_white_add_name, "field 'etName'", ClearEditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.edt_white_add_idcard, "field 'etIdCard'", ClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.edt_white_add_phone, "field 'etPhone'", ClearEditText.class);
    target.etFpName = Utils.findRequiredViewAsType(source, R.id.edt_white_add_fp, "field 'etFpName'", ClearEditText.class);
    target.llPutAnnex = Utils.findRequiredViewAsType(source, R.id.ll_put_annex, "field 'llPutAnnex'", LinearLayout.class);
    target.edtDescRemark = Utils.findRequiredViewAsType(source, R.id.edt_desc_remark, "field 'edtDescRemark'", EditText.class);
    target.tvDescApproval = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark_title, "field 'tvDescApproval'", TextView.class);
    target.edtDescApproval = Utils.findRequiredViewAsType(source, R.id.edt_desc_approval, "field 'edtDescApproval'", ClearEditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit_review, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteLoginAddActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first ensures that a repeated call takes the throwing branch above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etAccount = null;
    target.etName = null;
    target.etIdCard = null;
    target.etPhone = null;
    target.etFpName = null;
    target.llPutAnnex = null;
    target.edtDescRemark = null;
    target.tvDescApproval = null;
    target.edtDescApproval = null;
    target.btnCommit = null;
  }
}
