/*
 * Shows loan and price details for one application, named by the "applyNum" intent extra, and lets
 * the user generate a contract, sometimes after a liveness check. Each model call receives this
 * activity as its SignContract.SignCallBack, and results come back through the overrides at the
 * end. Taps arrive in onViewClicked: the sign button asks for a contract only after the details
 * have loaded, and the go link hands the next step to the model. The liveness screen is started
 * with REQUESTCODE, and onActivityResult reads its outcome; on success it also requests the
 * contract and closes the screen.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysato.base.BaseAppActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.CalculaterStateCashBackActivity;
import com.cysato.taimengbao.activity.newonline.MyLivenessActivity;
import com.cysato.taimengbao.entity.contractsign.SignInfoBean;
import com.cysato.taimengbao.model.sign.SignContract;
import com.cysato.taimengbao.model.sign.SignModelImpl;
import com.cysato.taimengbao.utils.ToastUtil;

public class ToSignWithPhoneActivity extends BaseAppActivity implements SignContract.SignCallBack {

  @BindView(R.id.BackBtn)
  ImageView BackBtn;

  /**
   * Field names differ from their layout ids: loamname shows the user name, creditname is filled
   * from getEmployer, and yearnum and monthnum show the period count and the monthly repayment.
   */
  @BindView(R.id.loamname)
  TextView tvLoanName;
  @BindView(R.id.loamidcard)
  TextView tvIDCard;
  @BindView(R.id.tv_bank_card_num)
  TextView tvBankCardNum;
  @BindView(R.id.carname)
  TextView tvCarName;
  @BindView(R.id.creditname)
  TextView tvBankName;

  /**
   * Price breakdown container that taps on tvMoneyTotal show and hide, as set up in initView.
   */
  @BindView(R.id.ll_price_detail)
  LinearLayout llPriceDetail;

  @BindView(R.id.totalmoney)
  RelativeLayout rlTotalMoney;
  @BindView(R.id.credittotal)
  TextView tvMoneyTotal;
  @BindView(R.id.tv_price_insurance)
  TextView tvPriceInsurance;
  @BindView(R.id.tv_price_gps)
  TextView tvPriceGps;
  @BindView(R.id.tv_price_other)
  TextView tvPriceOther;
  @BindView(R.id.yearnum)
  TextView tvTotalDuration;
  @BindView(R.id.monthnum)
  TextView tvMonthMoney;

  @BindView(R.id.signbtn)
  TextView tvToSign;
  @BindView(R.id.rl_to_bank)
  RelativeLayout rlMoneyToBank;
  @BindView(R.id.rl_time_interval)
  RelativeLayout rlTimeInterval;
  @BindView(R.id.tv_time_interval)
  TextView tvStartEndTime;

  @BindView(R.id.title)
  TextView tvTitle;

  @BindView(R.id.sv_to_sign)
  ScrollView svToSign;
  @BindView(R.id.tv_to_sign_back)
  TextView tvToSignBack;
  @BindView(R.id.tv_to_sign_go)
  TextView tvToSignGo;

  /**
   * Links startActivityForResult in onToLivenessActivity to its case in onActivityResult; results
   * with any other request code are ignored there.
   */
  private static final int REQUESTCODE = 201;

  private SignModelImpl model;
  /**
   * Stays null until onSignInfoSuccess runs; the sign button checks it so that no contract is
   * requested before the details have loaded.
   */
  private SignInfoBean signBean;
  /**
   * Application number from the launching intent; it is sent with every model call and passed on
   * to the plan and liveness screens. If the extra is missing, it stays null and is still sent.
   */
  String applyNum;

  @Override
  protected int getResLayoutId() {
    return R.layout.activity_signlayout_new;
  }

  @Override
  protected void initModelImpl() {
    model = new SignModelImpl(this);
  }

  @Override
  protected void initBaseData() {
    applyNum = getIntent().getStringExtra("applyNum");
  }

  @Override
  protected void initView() {
    // Uses model and applyNum, so initModelImpl and initBaseData must have run first; the result
    // arrives later through onSignInfoSuccess or onSignInfoError.
    model.getSignInfo(applyNum, this);

    tvTitle.setText("生成合同");
    tvToSign.setText("生成合同");

    // credittotal is not among the @OnClick ids, so this plain listener only switches the
    // breakdown between GONE and VISIBLE and never reaches onViewClicked. Any state other than
    // GONE, such as INVISIBLE, counts as shown and is set to GONE.
    tvMoneyTotal.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (llPriceDetail.getVisibility() == View.GONE) {
          llPriceDetail.setVisibility(View.VISIBLE);
        } else {
          llPriceDetail.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * One handler serves the five listed ids; the generated binding sends every tap on them here.
   */
  @OnClick({R.id.relativeplan, R.id.BackBtn, R.id.signbtn, R.id.tv_to_sign_back, R.id.tv_to_sign_go})
  public void onViewClicked(View view) {
    Intent intent;
    switch (view.getId()) {
      case R.id.BackBtn:
      case R.id.tv_to_sign_back:
        finish();
        break;
      case R.id.relativeplan:
        intent = new Intent();
        intent.setClass(ToSignWithPhoneActivity.this, CalculaterStateCashBackActivity.class);
        intent.putExtra("condition", applyNum);
        startActivity(intent);
        break;
      // The sign button checks signBean first; if the info request failed or has not returned yet,
      // it shows a short failure toast instead of calling the model.
      case R.id.signbtn:
        if (signBean != null) {
          model.toCreateContract(applyNum, this);
        } else {
          ToastUtil.showShortToast(this, "获取信息失败");
        }
        break;
      // The go link makes no signBean check; the next step depends on which callback the model
      // calls, onToLivenessActivity or onCreateContract.
      case R.id.tv_to_sign_go:
        model.toVerifyIsFace(applyNum, this);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only REQUESTCODE is handled. For it, any result code other than the three verify outcomes,
    // such as a liveness screen closed without a result, does nothing.
    switch (requestCode) {
      case REQUESTCODE:
        switch (resultCode) {
          // The toast text comes from the "toast" extra of the returned intent. The contract
          // request is sent and the activity finishes at once, without waiting for
          // onToCreateContractSuccess.
          case MyLivenessActivity.RESULT_VERIFY_SUCCESS:
            ToastUtil.showShortToast(ToSignWithPhoneActivity.this, data.getStringExtra("toast"));
            model.toCreateContract(applyNum, this);
            finish();
            break;
          // Failure and error only show the returned message; the user stays on this screen and
          // can tap go again.
          case MyLivenessActivity.RESULT_VERIFY_FAILED:
            ToastUtil.showShortToast(ToSignWithPhoneActivity.this, data.getStringExtra("toast"));
            break;
          case MyLivenessActivity.RESULT_VERIFY_ERROR:
            ToastUtil.showShortToast(ToSignWithPhoneActivity.this, data.getStringExtra("toast"));
            break;
        }
        break;
    }
  }

  @Override
  public void onSignInfoSuccess(SignInfoBean signBean) {
    this.signBean = signBean;
    tvLoanName.setText(signBean.getUserName());
    tvIDCard.setText(signBean.getIdCard());
    tvBankCardNum.setText(signBean.getBankCardNum());
    tvCarName.setText(signBean.getCarName());
    tvBankName.setText(signBean.getEmployer());
    tvMoneyTotal.setText(signBean.getInvestmentAmount());
    tvPriceInsurance.setText(signBean.getInsurancePrice());
    tvPriceGps.setText(signBean.getGpsPrice());
    tvPriceOther.setText(signBean.getOtherPrice());
    tvTotalDuration.setText(signBean.getPeriodNum());
    tvMonthMoney.setText(signBean.getMonthlyRepayment());
  }

  @Override
  public void onSignInfoError(String message) {
    ToastUtil.showShortToast(this, message);
  }

  /**
   * Starts the liveness screen with an empty name, number and image path plus applyNum, and
   * expects its outcome in onActivityResult under REQUESTCODE.
   */
  @Override
  public void onToLivenessActivity() {
    Intent intent = new Intent(this, MyLivenessActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("idcard_name", "");
    bundle.putString("idcard_number", "");
    bundle.putString("imgPath", "");
    bundle.putString("applyNum", applyNum);
    intent.putExtras(bundle);
    startActivityForResult(intent, REQUESTCODE);
  }

  /**
   * Lets the model start contract creation directly, passing this activity again as the callback.
   */
  @Override
  public void onCreateContract() {
    model.toCreateContract(applyNum, this);
  }

  /**
   * Closes the screen once the model reports that the contract was created.
   */
  @Override
  public void onToCreateContractSuccess() {
    finish();
  }
}
