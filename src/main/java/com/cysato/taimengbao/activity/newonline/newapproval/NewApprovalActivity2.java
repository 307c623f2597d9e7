/*
 * Collects a pre-approval application in one form and runs its submit chain through
 * NewApprovalModelImpl callbacks, with infoBean as the state every step shares. Camera results
 * return to onActivityResult keyed by request code; identity-card sides also go through
 * recognition, which fills fields via setIDCardUI, and each existing photo file is uploaded so
 * onPostImgSuccess can store its URL under the same code. Submitting runs in order: verify the SMS
 * code, copy the form into infoBean, post it, save the emergency contacts separately, then check
 * attachments, which leads to AttachmentsActivity or to sending the link and returning to the main
 * screen.
 */
package com.cysato.taimengbao.activity.newonline.newapproval;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseAppActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.ApprovalOnlineMainActivity;
import com.cysato.taimengbao.entity.HeadImageEntity;
import com.cysato.taimengbao.entity.newapproval.approval.ApprovalMainInfoBean;
import com.cysato.taimengbao.entity.newapproval.approval.AttachmentsInfoBean;
import com.cysato.taimengbao.entity.newonline.UrgencyContactEntity;
import com.cysato.taimengbao.model.approval.NewApprovalContract;
import com.cysato.taimengbao.model.approval.NewApprovalModelImpl;
import com.cysato.taimengbao.ui.SideView;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 预审批申请(新): 身份证、银行卡、用户照片、婚姻状况、紧急联系人、融资意向与年收入。
 * 提交时先校验银行预留手机的验证码, 再提交预审批信息, 紧急联系人按联系人接口另存; 之后按需补充附件(AttachmentsActivity),
 * 不需要补充时直接把授权链接发给客户。
 * extras: "userId"(预审批唯一标识), "from"(来源页面), "type", "mProductType", "userType",
 * "carType", "carModel", "isEdit"。从未提交列表 / 四要素不一致列表进入时先取回已填信息和紧急联系人。
 */
public class NewApprovalActivity2 extends BaseAppActivity implements NewApprovalContract.NewApprovalCallBack {

    /** 上传类型: 身份证正面 */
    private static final int CODE_ID_FRONT = 17;
    /** 上传类型: 身份证反面 */
    private static final int CODE_ID_BACK = 18;
    /** 上传类型: 银行卡正面 */
    private static final int CODE_BANK_FRONT = 19;
    /** 上传类型: 银行卡反面 */
    private static final int CODE_BANK_BACK = 20;
    /** 上传类型: 用户照片 */
    private static final int CODE_USER_PHOTO = 21;

    /**
     * Labels for the five marital checkboxes in the same order as maritalBoxes; getMaritalStatus
     * returns the entry at the checked index, and showInfo matches a saved status against these
     * exact strings.
     */
    private static final String[] MARITAL = new String[]{"未婚", "已婚有子女", "已婚无子女", "离异", "丧偶"};
    /**
     * Relationship and income choices are written verbatim into their text views and from there
     * into the submitted data; no index is kept.
     */
    private static final String[] RELATIONS = new String[]{"父母", "配偶", "子女", "兄弟姐妹", "朋友", "同事"};
    private static final String[] INCOMES = new String[]{"5万以下", "5-10万", "10-20万", "20-50万", "50万以上"};

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_newapp_attach1)
    ImageView ivAttachmentIDCardFront;
    @BindView(R.id.ll_newapp_attach1)
    LinearLayout llAttachmentIDCardFront;
    @BindView(R.id.iv_newapp_attach2)
    ImageView ivAttachmentIDCardBack;
    @BindView(R.id.ll_newapp_attach2)
    LinearLayout llAttachmentIDCardBack;
    @BindView(R.id.iv_newapp_attach3)
    ImageView ivAttachmentBankFront;
    @BindView(R.id.iv_newapp_attach5)
    ImageView ivAttachmentBankBack;
    @BindView(R.id.ll_newapp_attach3)
    LinearLayout llNewappAttach3;
    @BindView(R.id.iv_newapp_attach4)
    ImageView ivAttachmentUserPhoto;
    @BindView(R.id.ll_newapp_attach4)
    LinearLayout llNewappAttach4;
    @BindView(R.id.et_newapp_id_info1)
    EditText etIDCardNumber;
    @BindView(R.id.et_newapp_id_info2)
    EditText etIDCardName;
    @BindView(R.id.et_newapp_id_info22)
    EditText etNation;
    @BindView(R.id.et_newapp_id_info3)
    EditText etIDCardAddress;
    @BindView(R.id.tv_newapp_id_info1)
    TextView tvIDCardStartDate;
    @BindView(R.id.tv_newapp_id_info2)
    TextView tvIDCardEndDate;
    @BindView(R.id.ll_newapp_id_info1)
    LinearLayout llNewappIdInfo1;
    @BindView(R.id.ll_newapp_id_info2)
    LinearLayout llNewappIdInfo2;
    @BindView(R.id.et_newapp_id_info4)
    EditText etIDCardAuthority;
    @BindView(R.id.et_newapp_enmerg_conta1)
    EditText etNewappEnmergConta1;
    @BindView(R.id.et_newapp_enmerg_conta2)
    EditText etNewappEnmergConta2;
    @BindView(R.id.et_newapp_enmerg_conta4)
    EditText etNewappEnmergConta4;
    @BindView(R.id.et_newapp_enmerg_conta5)
    EditText etNewappEnmergConta5;
    @BindView(R.id.tv_newapp_enmerg_conta1)
    TextView tvNewappEnmergConta1;
    @BindView(R.id.tv_newapp_enmerg_conta2)
    TextView tvNewappEnmergConta2;
    @BindView(R.id.ll_newapp_enmerg_conta1)
    LinearLayout llNewappEnmergConta1;
    @BindView(R.id.ll_newapp_enmerg_conta2)
    LinearLayout llNewappEnmergConta2;
    @BindView(R.id.cb_newapp_marital1)
    CheckBox cbNewappMarital1;
    @BindView(R.id.cb_newapp_marital2)
    CheckBox cbNewappMarital2;
    @BindView(R.id.cb_newapp_marital3)
    CheckBox cbNewappMarital3;
    @BindView(R.id.cb_newapp_marital4)
    CheckBox cbNewappMarital4;
    @BindView(R.id.cb_newapp_marital5)
    CheckBox cbNewappMarital5;
    @BindView(R.id.et_newapp_marital1)
    EditText etMaritalName;
    @BindView(R.id.et_newapp_marital2)
    EditText etMaritalIDNum;
    @BindView(R.id.et_newapp_marital3)
    EditText etMaritalPhone;
    @BindView(R.id.ll_newapp_marital)
    LinearLayout llNewappMarital;
    @BindView(R.id.sv_new_approval)
    SideView svNewApproval;
    @BindView(R.id.et_newapp_bank_info1)
    EditText etBankInfoCode;
    @BindView(R.id.tv_newapp_bank_info1)
    TextView tvBankInfoName;
    @BindView(R.id.ll_newapp_bank_info)
    LinearLayout llNewappBankInfo;
    @BindView(R.id.et_newapp_bank_info2)
    EditText etBankInfoPhone;
    @BindView(R.id.et_newapp_bank_info3)
    EditText etBankInfoYzm;
    @BindView(R.id.tv_newapp_bank_info2)
    TextView tvBankInfoGetYzm;
    @BindView(R.id.nsv_new_approval)
    NestedScrollView nsvNewApproval;
    @BindView(R.id.ll_new_approval1)
    LinearLayout llNewApproval1;
    @BindView(R.id.ll_new_approval2)
    LinearLayout llNewApproval2;
    @BindView(R.id.ll_new_approval3)
    LinearLayout llNewApproval3;
    @BindView(R.id.ll_new_approval4)
    LinearLayout llNewApproval4;
    @BindView(R.id.ll_new_approval5)
    LinearLayout llNewApproval5;
    @BindView(R.id.tv_new_approval1)
    TextView tvNewApproval1;
    @BindView(R.id.tv_new_approval2)
    TextView tvNewApproval2;
    @BindView(R.id.tv_new_approval4)
    TextView tvNewApproval4;
    @BindView(R.id.tv_new_approval5)
    TextView tvNewApproval5;
    @BindView(R.id.ll_newapp_finance_money)
    LinearLayout llApprovalFinanceMoney;
    /**
     * Typed amount field; tapping its row only requests focus here, and its text is sent as
     * intentionalFinancing.
     */
    @BindView(R.id.tv_newapp_finance_money)
    EditText tvApprovalFinanceMoney;
    /**
     * Filled only through the income choice dialog.
     */
    @BindView(R.id.tv_approval_income)
    TextView tvApprovalIncome;

    /**
     * Created in initModelImpl; image, recognition, bank-list, SMS, approval, attachment and link
     * calls go through it and report back to this activity.
     */
    private NewApprovalModelImpl model;
    /**
     * Starts empty, receives image URLs as uploads finish, is replaced wholesale when saved info
     * is loaded, and gets the form's text in fillBean just before posting.
     */
    private ApprovalMainInfoBean infoBean = new ApprovalMainInfoBean();
    /** 预审批唯一标识 */
    private String uniqueMark;
    /**
     * Name of the calling screen; only CreatedListActivity and NoRequiredActivity trigger loading
     * saved data.
     */
    private String from;
    private String type;
    /**
     * mProductType is sent with the bank-list request and, like userType with carType and
     * carModel, is copied into infoBean only when non-null.
     */
    private String mProductType;
    private String userType;
    private String carType;
    private String carModel;
    /** 正在拍摄的附件 */
    private int currentCode;
    /**
     * Same order as MARITAL; built in initView before any listener can read it.
     */
    private CheckBox[] maritalBoxes;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_new_approval2;
    }

    @Override
    protected void initModelImpl() {
        model = new NewApprovalModelImpl(this);
    }

    @Override
    protected void initBaseData() {
        Intent intent = getIntent();
        // The userId extra is the unique mark used by the load, post, contact, attachment and link
        // requests.
        uniqueMark = intent.getStringExtra("userId");
        from = intent.getStringExtra("from");
        type = intent.getStringExtra("type");
        mProductType = intent.getStringExtra("mProductType");
        userType = intent.getStringExtra("userType");
        carType = intent.getStringExtra("carType");
        carModel = intent.getStringExtra("carModel");
    }

    @Override
    protected void initView() {
        // The array and labels must exist before showMateInfo runs below, since it reads the
        // checkbox states.
        maritalBoxes = new CheckBox[]{cbNewappMarital1, cbNewappMarital2, cbNewappMarital3, cbNewappMarital4, cbNewappMarital5};
        for (int i = 0; i < maritalBoxes.length; i++) {
            maritalBoxes[i].setText(MARITAL[i]);
            maritalBoxes[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking one box unchecks the rest; each setChecked(false) re-enters this
                    // listener with isChecked false, which only refreshes the spouse section.
                    if (isChecked) {
                        // 婚姻状况单选
                        for (CheckBox box : maritalBoxes) {
                            if (box != buttonView) {
                                box.setChecked(false);
                            }
                        }
                    }
                    // Runs on unchecks too, so clearing the only checked box hides the spouse
                    // section.
                    showMateInfo();
                }
            });
        }
        // Sets the initial spouse visibility: with nothing checked the status is empty and the
        // section is hidden.
        showMateInfo();
        // 从未提交 / 四要素不一致列表进入时带回已填写的信息
        if (("CreatedListActivity".equals(from) || "NoRequiredActivity".equals(from))
                && !TextUtils.isEmpty(uniqueMark)) {
            // Asynchronous; the result arrives in getApprovalInfoSuccess and overwrites the form,
            // including the marital boxes.
            model.getApprovalInfo(uniqueMark, this);
            // 紧急联系人不在预审批信息里, 按联系人接口取回
            new OkHttpRequest.Builder().url("https://server.example/approval/getContactInfo")
                    .addRequestParams("uniqueMark", uniqueMark).get(new BaseNetCallBack(this) {
                @Override
                public void onSuccess(Call call, String response) {
                    super.onSuccess(call, response);
                    // The whole response body is parsed as the contact entity, and each of its
                    // fields is written straight into its view.
                    UrgencyContactEntity contact = new Gson().fromJson(response, UrgencyContactEntity.class);
                    if (contact != null) {
                        etNewappEnmergConta1.setText(contact.getContact1Name());
                        etNewappEnmergConta2.setText(contact.getContact1Mobile());
                        tvNewappEnmergConta1.setText(contact.getContact1Relationship());
                        etNewappEnmergConta4.setText(contact.getContact2Name());
                        etNewappEnmergConta5.setText(contact.getContact2Mobile());
                        tvNewappEnmergConta2.setText(contact.getContact2Relationship());
                    }
                }

                @Override
                public void onError(Call call, String errorMsg) {
                    // 未查询到结果: 还没有保存过联系人
                    if (!"未查询到结果".equals(errorMsg)) {
                        super.onError(call, errorMsg);
                    }
                }
            });
        }
    }

    /**
     * 已婚才填写配偶信息
     */
    private void showMateInfo() {
        // Only the two married labels count; any other status, including none, hides the spouse
        // fields, which also makes fillBean send them empty.
        String marital = getMaritalStatus();
        boolean married = "已婚有子女".equals(marital) || "已婚无子女".equals(marital);
        llNewappMarital.setVisibility(married ? View.VISIBLE : View.GONE);
    }

    private String getMaritalStatus() {
        for (int i = 0; i < maritalBoxes.length; i++) {
            if (maritalBoxes[i].isChecked()) {
                return MARITAL[i];
            }
        }
        // Empty when no box is checked; this empty value is what gets submitted as the marital
        // status.
        return "";
    }

    @OnClick({R.id.ivBack, R.id.tv_submit, R.id.ll_newapp_attach1, R.id.ll_newapp_attach2, R.id.ll_newapp_attach3,
            R.id.ll_newapp_attach4, R.id.ll_newapp_attach5, R.id.ll_newapp_id_info1, R.id.ll_newapp_id_info2,
            R.id.ll_newapp_enmerg_conta1, R.id.ll_newapp_enmerg_conta2, R.id.ll_newapp_bank_info,
            R.id.tv_newapp_bank_info2, R.id.ll_newapp_finance_money, R.id.ll_approval_income})
    public void onViewClicked(View view) {
        // Photo rows start the camera with their own request code; the dialogs write their choice
        // directly into the given text view.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.ll_newapp_attach1:
                // Identity-card sides use the recognition camera mode and the fixed files from
                // FileUtils, which onActivityResult reads back with the same boolean.
                takePhoto(CODE_ID_FRONT, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT, FileUtils.getSaveFile(this, true));
                break;
            case R.id.ll_newapp_attach2:
                takePhoto(CODE_ID_BACK, CameraActivity.CONTENT_TYPE_ID_CARD_BACK, FileUtils.getSaveFile(this, false));
                break;
            case R.id.ll_newapp_attach3:
                // Other photos use the general mode and a cache file named by request code, e.g.
                // code 19 writes approval_19.jpg.
                takePhoto(CODE_BANK_FRONT, "general", photoFile(CODE_BANK_FRONT));
                break;
            case R.id.ll_newapp_attach5:
                takePhoto(CODE_BANK_BACK, "general", photoFile(CODE_BANK_BACK));
                break;
            case R.id.ll_newapp_attach4:
                takePhoto(CODE_USER_PHOTO, "general", photoFile(CODE_USER_PHOTO));
                break;
            case R.id.ll_newapp_id_info1:
                showDateDialog(tvIDCardStartDate);
                break;
            case R.id.ll_newapp_id_info2:
                showDateDialog(tvIDCardEndDate);
                break;
            case R.id.ll_newapp_enmerg_conta1:
                showChoiceDialog("与申请人关系", RELATIONS, tvNewappEnmergConta1);
                break;
            case R.id.ll_newapp_enmerg_conta2:
                showChoiceDialog("与申请人关系", RELATIONS, tvNewappEnmergConta2);
                break;
            case R.id.ll_newapp_bank_info:
                // The bank list is requested for the current product type; the choices arrive in
                // getBankListSuccess.
                model.getBankListInfo(mProductType, this);
                break;
            case R.id.tv_newapp_bank_info2:
                String phone = etBankInfoPhone.getText().toString().trim();
                // Only the length is checked, so any 11 characters pass and are sent to request
                // the SMS code.
                if (phone.length() != 11) {
                    ToastUtil.showShortToast(this, "请填写正确的银行预留手机号");
                } else {
                    model.getSMSCode(phone);
                }
                break;
            case R.id.ll_newapp_finance_money:
                // The row tap forwards focus to the amount field; no dialog is involved.
                tvApprovalFinanceMoney.requestFocus();
                break;
            case R.id.ll_approval_income:
                showChoiceDialog("年收入", INCOMES, tvApprovalIncome);
                break;
        }
    }

    private File photoFile(int code) {
        // Stable path per code, so a retake overwrites the previous file and onActivityResult can
        // find it from the request code alone.
        return new File(getCacheDir(), "approval_" + code + ".jpg");
    }

    /**
     * 拍摄附件, 结果在 onActivityResult 里识别(身份证)并上传
     */
    private void takePhoto(int code, String contentType, File file) {
        currentCode = code;
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, file.getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, contentType);
        // The code passed here comes back as requestCode and is reused as the upload position.
        startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves the previous image and data as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        File file;
        switch (requestCode) {
            case CODE_ID_FRONT:
                file = FileUtils.getSaveFile(this, true);
                // Recognition fills the text fields through setIDCardUI; the break still reaches
                // the upload below, so the card image is uploaded too.
                model.recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, file.getAbsolutePath(), CODE_ID_FRONT, this);
                break;
            case CODE_ID_BACK:
                file = FileUtils.getSaveFile(this, false);
                model.recIDCard(IDCardParams.ID_CARD_SIDE_BACK, file.getAbsolutePath(), CODE_ID_BACK, this);
                break;
            case CODE_BANK_FRONT:
            case CODE_BANK_BACK:
            case CODE_USER_PHOTO:
                // No recognition for these, only the upload below.
                file = photoFile(requestCode);
                break;
            default:
                // Results for other request codes are left to the superclass call above.
                return;
        }
        // A missing file skips the upload without a message, leaving the earlier URL in infoBean.
        if (file.exists()) {
            model.postImage(file, requestCode, this);
        }
    }

    private void showDateDialog(final TextView textView) {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence month + 1; zero padding gives year.MM.dd,
                // e.g. month index 2 and day 7 give the suffix .03.07. Dots matter because the
                // stored term is later split at its first hyphen.
                textView.setText(String.format(Locale.CHINA, "%04d.%02d.%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showChoiceDialog(String title, final String[] items, final TextView textView) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen label itself is stored as text; its index is not kept.
                        textView.setText(items[which]);
                    }
                })
                .show();
    }

    /**
     * 提交: 先校验短信验证码
     */
    private void submit() {
        // Submission here requires only a reserved phone and a code; everything else is sent as
        // typed once the code is verified.
        String phone = etBankInfoPhone.getText().toString().trim();
        String code = etBankInfoYzm.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(this, "银行预留手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(this, "请输入验证码");
            return;
        }
        // Nothing is posted yet: onVerifyCodeSuccess continues the chain once the code is
        // accepted.
        model.toVerifyCode(phone, code, this);
    }

    private void fillBean() {
        // Called only after the code is verified, so the bean reflects the form at that moment.
        infoBean.setIdCardNum(etIDCardNumber.getText().toString().trim());
        infoBean.setName(etIDCardName.getText().toString().trim());
        infoBean.setNation(etNation.getText().toString().trim());
        infoBean.setAddress(etIDCardAddress.getText().toString().trim());
        // Joined with a hyphen; showInfo splits at the first one, which works because picked dates
        // use dots, e.g. dates A and B become A-B and split back into A and B.
        infoBean.setEffectiveTerm(tvIDCardStartDate.getText().toString().trim() + "-" + tvIDCardEndDate.getText().toString().trim());
        infoBean.setIssuingAuthority(etIDCardAuthority.getText().toString().trim());
        // 从列表进入修改时没有这几项, 保留取回的信息
        if (mProductType != null) {
            infoBean.setProductSource(mProductType);
        }
        // carType and carModel travel with userType and are overwritten even when they are null.
        if (userType != null) {
            infoBean.setApplyType(userType);
            infoBean.setCarType(carType);
            infoBean.setCarModel(carModel);
        }
        infoBean.setAccountNum(etBankInfoCode.getText().toString().trim());
        infoBean.setBank(tvBankInfoName.getText().toString().trim());
        infoBean.setBankPhoneNum(etBankInfoPhone.getText().toString().trim());
        infoBean.setMaritalStatus(getMaritalStatus());
        // Visibility stands for the married check; hidden spouse fields are submitted empty,
        // replacing any loaded spouse data.
        if (llNewappMarital.getVisibility() == View.VISIBLE) {
            infoBean.setMateName(etMaritalName.getText().toString().trim());
            infoBean.setMateIdty(etMaritalIDNum.getText().toString().trim());
            infoBean.setMateMobile(etMaritalPhone.getText().toString().trim());
        } else {
            infoBean.setMateName("");
            infoBean.setMateIdty("");
            infoBean.setMateMobile("");
        }
        infoBean.setIntentionalFinancing(tvApprovalFinanceMoney.getText().toString().trim());
        infoBean.setIncome(tvApprovalIncome.getText().toString().trim());
    }

    @Override
    public void onVerifyCodeSuccess() {
        // fillBean must run first, since postApprovalInfo sends infoBean as it stands.
        fillBean();
        // The two dates also go separately, in addition to the joined effective term inside the
        // bean.
        model.postApprovalInfo(uniqueMark, infoBean, tvIDCardStartDate.getText().toString().trim(),
                tvIDCardEndDate.getText().toString().trim(), this);
    }

    @Override
    public void postApprovalSuccess(String data) {
        // 紧急联系人按联系人接口另存, 存好后看是否还需补充附件
        UrgencyContactEntity contact = new UrgencyContactEntity();
        contact.setContact1Name(etNewappEnmergConta1.getText().toString().trim());
        contact.setContact1Mobile(etNewappEnmergConta2.getText().toString().trim());
        contact.setContact1Relationship(tvNewappEnmergConta1.getText().toString().trim());
        contact.setContact2Name(etNewappEnmergConta4.getText().toString().trim());
        contact.setContact2Mobile(etNewappEnmergConta5.getText().toString().trim());
        contact.setContact2Relationship(tvNewappEnmergConta2.getText().toString().trim());
        // uniqueMark goes in the query string and the contacts as a JSON body.
        new OkHttpRequest.Builder().url("https://server.example/approval/addContactInfo?uniqueMark=" + uniqueMark)
                .jsonContent(contact)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // The attachment check starts only after the contacts are saved, so a
                        // contact failure stops the chain here.
                        model.toVerifyAttachments(uniqueMark, NewApprovalActivity2.this);
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        super.onError(call, errorMsg);
                        // Routes the failure to the same toast that model errors use.
                        getError(errorMsg);
                    }
                });
    }

    @Override
    public void getMoreApprovalAttachmentsSuccess(List<AttachmentsInfoBean> data) {
        Intent intent = new Intent(this, AttachmentsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", uniqueMark);
        // Copied into an ArrayList because the extra must be Serializable and the incoming List
        // type may not be.
        bundle.putSerializable("data", (Serializable) new ArrayList<>(data));
        intent.putExtras(bundle);
        startActivity(intent);
        // Finished so Back from the attachments screen does not return to this form.
        finish();
    }

    @Override
    public void onSendUrlToUser() {
        // Asks the model to send the authorization link for this application; sendSuccess follows
        // when it succeeds.
        model.toSendUrl(uniqueMark, this);
    }

    @Override
    public void sendSuccess() {
        ToastUtil.showShortToast(mContext, "短信发送成功，请尽快通知客户");
        // Returns to the online approval main screen and closes this form.
        startActivity(new Intent(this, ApprovalOnlineMainActivity.class));
        finish();
    }

    @Override
    public void getApprovalInfoSuccess(String result) {
        ApprovalMainInfoBean bean = null;
        try {
            // Only the data object of the response is mapped; a parse failure or missing data
            // leaves the form and infoBean unchanged.
            JSONObject data = new JSONObject(result).optJSONObject("data");
            if (data != null) {
                bean = new Gson().fromJson(data.toString(), ApprovalMainInfoBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean != null) {
            // Replacing the bean keeps loaded values the form never shows, such as the product
            // source, for the next submit.
            infoBean = bean;
            showInfo(bean);
        }
    }

    private void showInfo(ApprovalMainInfoBean bean) {
        etIDCardNumber.setText(bean.getIdCardNum());
        etIDCardName.setText(bean.getName());
        etNation.setText(bean.getNation());
        etIDCardAddress.setText(bean.getAddress());
        etIDCardAuthority.setText(bean.getIssuingAuthority());
        String term = bean.getEffectiveTerm();
        // A term without a hyphen leaves both date views as they were.
        if (!TextUtils.isEmpty(term) && term.contains("-")) {
            tvIDCardStartDate.setText(term.substring(0, term.indexOf('-')));
            tvIDCardEndDate.setText(term.substring(term.indexOf('-') + 1));
        }
        etBankInfoCode.setText(bean.getAccountNum());
        tvBankInfoName.setText(bean.getBank());
        etBankInfoPhone.setText(bean.getBankPhoneNum());
        // Each setChecked fires the single-choice listener, so the spouse section follows the
        // loaded status; an unknown status leaves all boxes unchecked.
        for (int i = 0; i < MARITAL.length; i++) {
            maritalBoxes[i].setChecked(MARITAL[i].equals(bean.getMaritalStatus()));
        }
        etMaritalName.setText(bean.getMateName());
        etMaritalIDNum.setText(bean.getMateIdty());
        etMaritalPhone.setText(bean.getMateMobile());
        tvApprovalFinanceMoney.setText(bean.getIntentionalFinancing());
        tvApprovalIncome.setText(bean.getIncome());
        // Previews load each saved image URL; empty ones keep the view's current image.
        loadImage(bean.getFrontImg(), ivAttachmentIDCardFront);
        loadImage(bean.getBehindImg(), ivAttachmentIDCardBack);
        loadImage(bean.getBankImg(), ivAttachmentBankFront);
        loadImage(bean.getBankCardBack(), ivAttachmentBankBack);
        loadImage(bean.getUserPhoto(), ivAttachmentUserPhoto);
    }

    private void loadImage(String url, ImageView imageView) {
        // An empty or null URL leaves the view's current image.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(imageView);
        }
    }

    @Override
    public void onPostImgSuccess(File file, int pos, HeadImageEntity.Data data) {
        // A null upload result is dropped without a message.
        if (data == null) {
            return;
        }
        String url = data.getUrl();
        // pos is the request code the photo was taken with, so each URL lands in the matching bean
        // field and preview.
        switch (pos) {
            case CODE_ID_FRONT:
                infoBean.setFrontImg(url);
                loadImage(url, ivAttachmentIDCardFront);
                break;
            case CODE_ID_BACK:
                infoBean.setBehindImg(url);
                loadImage(url, ivAttachmentIDCardBack);
                break;
            case CODE_BANK_FRONT:
                infoBean.setBankImg(url);
                loadImage(url, ivAttachmentBankFront);
                break;
            case CODE_BANK_BACK:
                infoBean.setBankCardBack(url);
                loadImage(url, ivAttachmentBankBack);
                break;
            case CODE_USER_PHOTO:
                infoBean.setUserPhoto(url);
                loadImage(url, ivAttachmentUserPhoto);
                break;
        }
    }

    /**
     * 身份证识别结果: 正面填号码、姓名、住址、民族; 反面填有效期和签发机关
     */
    @Override
    public void setIDCardUI(String idCardSide, String filePath, String idCardNumber, String name, String address,
                            String startDate, String endDate, String authority, String nation) {
        // Any side value other than the front constant is treated as the back.
        if (IDCardParams.ID_CARD_SIDE_FRONT.equals(idCardSide)) {
            etIDCardNumber.setText(idCardNumber);
            etIDCardName.setText(name);
            etIDCardAddress.setText(address);
            etNation.setText(nation);
        } else {
            tvIDCardStartDate.setText(startDate);
            tvIDCardEndDate.setText(endDate);
            etIDCardAuthority.setText(authority);
        }
    }

    @Override
    public void getBankListSuccess(final List<String> data) {
        // A null or empty list shows a message and opens no dialog.
        if (data == null || data.isEmpty()) {
            ToastUtil.showShortToast(this, "暂无可选银行");
            return;
        }
        // The chosen bank name fills tvBankInfoName and is later sent as the bank.
        showChoiceDialog("开户行", data.toArray(new String[0]), tvBankInfoName);
    }

    @Override
    public void getFailed(String error) {
        // getFailed and getError both just show the message as a short toast.
        ToastUtil.showShortToast(this, error);
    }

    @Override
    public void getError(String error) {
        ToastUtil.showShortToast(this, error);
    }
}
