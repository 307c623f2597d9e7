/*
 * Binds the approval form's views to fields of NewApprovalActivity2 and routes clicks from fifteen
 * views to that activity's single onViewClicked handler. The constructor looks up each view by
 * resource id under a source view, casts it to the field's declared type and stores it on the
 * target. Each clickable view is also kept in a private field here so that its listener can be
 * removed later. unbind reverses this by nulling every bound field on the activity and detaching
 * every listener, and it can run only once per binding. Every lookup is required, so the binding
 * must be created after the activity's layout is in place.
 */
package com.cysato.taimengbao.activity.newonline.newapproval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.ui.SideView;

public class NewApprovalActivity2_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding writes. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private NewApprovalActivity2 target;

  /**
   * These fifteen View fields exist only so unbind can clear each click listener. The
   * ll_newapp_attach5 and ll_approval_income views are held only here and have no matching field
   * on the activity.
   */
  private View ivBackView;
  private View tvSubmitView;
  private View llAttachmentIDCardFrontView;
  private View llAttachmentIDCardBackView;
  private View llNewappAttach3View;
  private View llNewappAttach4View;
  private View llNewappIdInfo1View;
  private View llNewappIdInfo2View;
  private View llNewappBankInfoView;
  private View llNewappEnmergConta1View;
  private View llNewappEnmergConta2View;
  private View tvBankInfoGetYzmView;
  private View llApprovalFinanceMoneyView;
  private View llNewappAttach5View;
  private View llApprovalIncomeView;

  @UiThread
  public NewApprovalActivity2_ViewBinding(NewApprovalActivity2 target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole content
    // hierarchy. The ids only exist there after the layout has been set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewApprovalActivity2_ViewBinding(final NewApprovalActivity2 target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable lookup. Each found view is copied into
    // its dedicated listener field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener shares one enabled flag across all instances. After a click it
    // ignores further clicks on any such view until a posted re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners forward to the same activity method, so onViewClicked must tell the views
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ImageView is bound as a plain field with no listener. The enclosing LinearLayout bound
    // next is the view that receives the tap.
    target.ivAttachmentIDCardFront = Utils.findRequiredViewAsType(source, R.id.iv_newapp_attach1, "field 'ivAttachmentIDCardFront'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_newapp_attach1, "field 'llAttachmentIDCardFront' and method 'onViewClicked'");
    target.llAttachmentIDCardFront = Utils.castView(view, R.id.ll_newapp_attach1, "field 'llAttachmentIDCardFront'", LinearLayout.class);
    llAttachmentIDCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAttachmentIDCardBack = Utils.findRequiredViewAsType(source, R.id.iv_newapp_attach2, "field 'ivAttachmentIDCardBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_newapp_attach2, "field 'llAttachmentIDCardBack' and method 'onViewClicked'");
    target.llAttachmentIDCardBack = Utils.castView(view, R.id.ll_newapp_attach2, "field 'llAttachmentIDCardBack'", LinearLayout.class);
    llAttachmentIDCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both image fields are bound without listeners. Only ll_newapp_attach3's layout gets a
    // listener at this point; ll_newapp_attach5's layout is wired near the end of the constructor.
    target.ivAttachmentBankFront = Utils.findRequiredViewAsType(source, R.id.iv_newapp_attach3, "field 'ivAttachmentBankFront'", ImageView.class);
    target.ivAttachmentBankBack = Utils.findRequiredViewAsType(source, R.id.iv_newapp_attach5, "field 'ivAttachmentBankBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_newapp_attach3, "field 'llNewappAttach3' and method 'onViewClicked'");
    target.llNewappAttach3 = Utils.castView(view, R.id.ll_newapp_attach3, "field 'llNewappAttach3'", LinearLayout.class);
    llNewappAttach3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAttachmentUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_newapp_attach4, "field 'ivAttachmentUserPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_newapp_attach4, "field 'llNewappAttach4' and method 'onViewClicked'");
    target.llNewappAttach4 = Utils.castView(view, R.id.ll_newapp_attach4, "field 'llNewappAttach4'", LinearLayout.class);
    llNewappAttach4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These input fields have no listeners, so the activity reads and writes them directly.
    target.etIDCardNumber = Utils.findRequiredViewAsType(source, R.id.et_newapp_id_info1, "field 'etIDCardNumber'", EditText.class);
    target.etIDCardName = Utils.findRequiredViewAsType(source, R.id.et_newapp_id_info2, "field 'etIDCardName'", EditText.class);
    target.etNation = Utils.findRequiredViewAsType(source, R.id.et_newapp_id_info22, "field 'etNation'", EditText.class);
    target.etIDCardAddress = Utils.findRequiredViewAsType(source, R.id.et_newapp_id_info3, "field 'etIDCardAddress'", EditText.class);
    // The two date fields are TextViews rather than EditTexts. Taps on them reach the activity
    // through the enclosing ll_newapp_id_info layouts bound just below.
    target.tvIDCardStartDate = Utils.findRequiredViewAsType(source, R.id.tv_newapp_id_info1, "field 'tvIDCardStartDate'", TextView.class);
    target.tvIDCardEndDate = Utils.findRequiredViewAsType(source, R.id.tv_newapp_id_info2, "field 'tvIDCardEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newapp_id_info1, "field 'llNewappIdInfo1' and method 'onViewClicked'");
    target.llNewappIdInfo1 = Utils.castView(view, R.id.ll_newapp_id_info1, "field 'llNewappIdInfo1'", LinearLayout.class);
    llNewappIdInfo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newapp_id_info2, "field 'llNewappIdInfo2' and method 'onViewClicked'");
    target.llNewappIdInfo2 = Utils.castView(view, R.id.ll_newapp_id_info2, "field 'llNewappIdInfo2'", LinearLayout.class);
    llNewappIdInfo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etIDCardAuthority = Utils.findRequiredViewAsType(source, R.id.et_newapp_id_info4, "field 'etIDCardAuthority'", EditText.class);
    // The contact inputs bind ids 1, 2, 4 and 5 only. Their TextViews and the two layouts below
    // are bound separately, and only the layouts get listeners.
    target.etNewappEnmergConta1 = Utils.findRequiredViewAsType(source, R.id.et_newapp_enmerg_conta1, "field 'etNewappEnmergConta1'", EditText.class);
    target.etNewappEnmergConta2 = Utils.findRequiredViewAsType(source, R.id.et_newapp_enmerg_conta2, "field 'etNewappEnmergConta2'", EditText.class);
    target.etNewappEnmergConta4 = Utils.findRequiredViewAsType(source, R.id.et_newapp_enmerg_conta4, "field 'etNewappEnmergConta4'", EditText.class);
    target.etNewappEnmergConta5 = Utils.findRequiredViewAsType(source, R.id.et_newapp_enmerg_conta5, "field 'etNewappEnmergConta5'", EditText.class);
    target.tvNewappEnmergConta1 = Utils.findRequiredViewAsType(source, R.id.tv_newapp_enmerg_conta1, "field 'tvNewappEnmergConta1'", TextView.class);
    target.tvNewappEnmergConta2 = Utils.findRequiredViewAsType(source, R.id.tv_newapp_enmerg_conta2, "field 'tvNewappEnmergConta2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newapp_enmerg_conta1, "field 'llNewappEnmergConta1' and method 'onViewClicked'");
    target.llNewappEnmergConta1 = Utils.castView(view, R.id.ll_newapp_enmerg_conta1, "field 'llNewappEnmergConta1'", LinearLayout.class);
    llNewappEnmergConta1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newapp_enmerg_conta2, "field 'llNewappEnmergConta2' and method 'onViewClicked'");
    target.llNewappEnmergConta2 = Utils.castView(view, R.id.ll_newapp_enmerg_conta2, "field 'llNewappEnmergConta2'", LinearLayout.class);
    llNewappEnmergConta2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five check boxes get no listeners here, and this binding does not link their states to
    // one another.
    target.cbNewappMarital1 = Utils.findRequiredViewAsType(source, R.id.cb_newapp_marital1, "field 'cbNewappMarital1'", CheckBox.class);
    target.cbNewappMarital2 = Utils.findRequiredViewAsType(source, R.id.cb_newapp_marital2, "field 'cbNewappMarital2'", CheckBox.class);
    target.cbNewappMarital3 = Utils.findRequiredViewAsType(source, R.id.cb_newapp_marital3, "field 'cbNewappMarital3'", CheckBox.class);
    target.cbNewappMarital4 = Utils.findRequiredViewAsType(source, R.id.cb_newapp_marital4, "field 'cbNewappMarital4'", CheckBox.class);
    target.cbNewappMarital5 = Utils.findRequiredViewAsType(source, R.id.cb_newapp_marital5, "field 'cbNewappMarital5'", CheckBox.class);
    target.etMaritalName = Utils.findRequiredViewAsType(source, R.id.et_newapp_marital1, "field 'etMaritalName'", EditText.class);
    target.etMaritalIDNum = Utils.findRequiredViewAsType(source, R.id.et_newapp_marital2, "field 'etMaritalIDNum'", EditText.class);
    target.etMaritalPhone = Utils.findRequiredViewAsType(source, R.id.et_newapp_marital3, "field 'etMaritalPhone'", EditText.class);
    target.llNewappMarital = Utils.findRequiredViewAsType(source, R.id.ll_newapp_marital, "field 'llNewappMarital'", LinearLayout.class);
    // SideView is a project view class. The binding only finds it and casts it.
    target.svNewApproval = Utils.findRequiredViewAsType(source, R.id.sv_new_approval, "field 'svNewApproval'", SideView.class);
    target.etBankInfoCode = Utils.findRequiredViewAsType(source, R.id.et_newapp_bank_info1, "field 'etBankInfoCode'", EditText.class);
    target.tvBankInfoName = Utils.findRequiredViewAsType(source, R.id.tv_newapp_bank_info1, "field 'tvBankInfoName'", TextView.class);
    // The bank layout is clickable, while the card-number EditText and bank-name TextView above it
    // are plain fields.
    view = Utils.findRequiredView(source, R.id.ll_newapp_bank_info, "field 'llNewappBankInfo' and method 'onViewClicked'");
    target.llNewappBankInfo = Utils.castView(view, R.id.ll_newapp_bank_info, "field 'llNewappBankInfo'", LinearLayout.class);
    llNewappBankInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBankInfoPhone = Utils.findRequiredViewAsType(source, R.id.et_newapp_bank_info2, "field 'etBankInfoPhone'", EditText.class);
    target.etBankInfoYzm = Utils.findRequiredViewAsType(source, R.id.et_newapp_bank_info3, "field 'etBankInfoYzm'", EditText.class);
    // Unlike the layouts above, the click target here is the TextView itself, and it is also
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_newapp_bank_info2, "field 'tvBankInfoGetYzm' and method 'onViewClicked'");
    target.tvBankInfoGetYzm = Utils.castView(view, R.id.tv_newapp_bank_info2, "field 'tvBankInfoGetYzm'", TextView.class);
    tvBankInfoGetYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll view, the five section layouts and the section titles are plain fields without
    // listeners. No tv_new_approval3 is bound, so the titles are not one per section layout.
    target.nsvNewApproval = Utils.findRequiredViewAsType(source, R.id.nsv_new_approval, "field 'nsvNewApproval'", NestedScrollView.class);
    target.llNewApproval1 = Utils.findRequiredViewAsType(source, R.id.ll_new_approval1, "field 'llNewApproval1'", LinearLayout.class);
    target.llNewApproval2 = Utils.findRequiredViewAsType(source, R.id.ll_new_approval2, "field 'llNewApproval2'", LinearLayout.class);
    target.llNewApproval3 = Utils.findRequiredViewAsType(source, R.id.ll_new_approval3, "field 'llNewApproval3'", LinearLayout.class);
    target.llNewApproval4 = Utils.findRequiredViewAsType(source, R.id.ll_new_approval4, "field 'llNewApproval4'", LinearLayout.class);
    target.llNewApproval5 = Utils.findRequiredViewAsType(source, R.id.ll_new_approval5, "field 'llNewApproval5'", LinearLayout.class);
    target.tvNewApproval1 = Utils.findRequiredViewAsType(source, R.id.tv_new_approval1, "field 'tvNewApproval1'", TextView.class);
    target.tvNewApproval2 = Utils.findRequiredViewAsType(source, R.id.tv_new_approval2, "field 'tvNewApproval2'", TextView.class);
    target.tvNewApproval4 = Utils.findRequiredViewAsType(source, R.id.tv_new_approval4, "field 'tvNewApproval4'", TextView.class);
    target.tvNewApproval5 = Utils.findRequiredViewAsType(source, R.id.tv_new_approval5, "field 'tvNewApproval5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newapp_finance_money, "field 'llApprovalFinanceMoney' and method 'onViewClicked'");
    target.llApprovalFinanceMoney = Utils.castView(view, R.id.ll_newapp_finance_money, "field 'llApprovalFinanceMoney'", LinearLayout.class);
    llApprovalFinanceMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id and field carry a tv prefix, but the view is cast to EditText. The layout must
    // therefore declare an EditText at this id, and the activity field must accept one.
    target.tvApprovalFinanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_newapp_finance_money, "field 'tvApprovalFinanceMoney'", EditText.class);
    target.tvApprovalIncome = Utils.findRequiredViewAsType(source, R.id.tv_approval_income, "field 'tvApprovalIncome'", TextView.class);
    // Looked up only for its click. The description names just the method, and no activity field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.ll_newapp_attach5, "method 'onViewClicked'");
    llNewappAttach5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as above: the view is kept only in this binding's field so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_approval_income, "method 'onViewClicked'");
    llApprovalIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears state in two passes. First it nulls the activity's view fields, then it removes each
   * stored view's listener, because each anonymous listener captures the target activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewApprovalActivity2 target = this.target;
    // target is nulled on the first call, so a second call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to the constructor
    // needs a matching line in this block.
    target.ivBack = null;
    target.tvSubmit = null;
    target.ivAttachmentIDCardFront = null;
    target.llAttachmentIDCardFront = null;
    target.ivAttachmentIDCardBack = null;
    target.llAttachmentIDCardBack = null;
    target.ivAttachmentBankFront = null;
    target.ivAttachmentBankBack = null;
    target.llNewappAttach3 = null;
    target.ivAttachmentUserPhoto = null;
    target.llNewappAttach4 = null;
    target.etIDCardNumber = null;
    target.etIDCardName = null;
    target.etNation = null;
    target.etIDCardAddress = null;
    target.tvIDCardStartDate = null;
    target.tvIDCardEndDate = null;
    target.llNewappIdInfo1 = null;
    target.llNewappIdInfo2 = null;
    target.etIDCardAuthority = null;
    target.etNewappEnmergConta1 = null;
    target.etNewappEnmergConta2 = null;
    target.etNewappEnmergConta4 = null;
    target.etNewappEnmergConta5 = null;
    target.tvNewappEnmergConta1 = null;
    target.tvNewappEnmergConta2 = null;
    target.llNewappEnmergConta1 = null;
    target.llNewappEnmergConta2 = null;
    target.cbNewappMarital1 = null;
    target.cbNewappMarital2 = null;
    target.cbNewappMarital3 = null;
    target.cbNewappMarital4 = null;
    target.cbNewappMarital5 = null;
    target.etMaritalName = null;
    target.etMaritalIDNum = null;
    target.etMaritalPhone = null;
    target.llNewappMarital = null;
    target.svNewApproval = null;
    target.etBankInfoCode = null;
    target.tvBankInfoName = null;
    target.llNewappBankInfo = null;
    target.etBankInfoPhone = null;
    target.etBankInfoYzm = null;
    target.tvBankInfoGetYzm = null;
    target.nsvNewApproval = null;
    target.llNewApproval1 = null;
    target.llNewApproval2 = null;
    target.llNewApproval3 = null;
    target.llNewApproval4 = null;
    target.llNewApproval5 = null;
    target.tvNewApproval1 = null;
    target.tvNewApproval2 = null;
    target.tvNewApproval4 = null;
    target.tvNewApproval5 = null;
    target.llApprovalFinanceMoney = null;
    target.tvApprovalFinanceMoney = null;
    target.tvApprovalIncome = null;

    // The listener fields are dereferenced without checks. They are non-null after the constructor
    // finishes, and the guard above lets this block run at most once.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llAttachmentIDCardFrontView.setOnClickListener(null);
    llAttachmentIDCardFrontView = null;
    llAttachmentIDCardBackView.setOnClickListener(null);
    llAttachmentIDCardBackView = null;
    llNewappAttach3View.setOnClickListener(null);
    llNewappAttach3View = null;
    llNewappAttach4View.setOnClickListener(null);
    llNewappAttach4View = null;
    llNewappIdInfo1View.setOnClickListener(null);
    llNewappIdInfo1View = null;
    llNewappIdInfo2View.setOnClickListener(null);
    llNewappIdInfo2View = null;
    llNewappEnmergConta1View.setOnClickListener(null);
    llNewappEnmergConta1View = null;
    llNewappEnmergConta2View.setOnClickListener(null);
    llNewappEnmergConta2View = null;
    llNewappBankInfoView.setOnClickListener(null);
    llNewappBankInfoView = null;
    tvBankInfoGetYzmView.setOnClickListener(null);
    tvBankInfoGetYzmView = null;
    llApprovalFinanceMoneyView.setOnClickListener(null);
    llApprovalFinanceMoneyView = null;
    llNewappAttach5View.setOnClickListener(null);
    llNewappAttach5View = null;
    llApprovalIncomeView.setOnClickListener(null);
    llApprovalIncomeView = null;
  }
}
