/*
 * Collects a name, ID number, bank card number, bank and phone number, then runs a three-step
 * server exchange. postInfo submits the details and keeps the returned string in mUniqueMark. A
 * code-entry dialog then sends that mark with the typed code through doCheck, and on success
 * getResult posts the details again and shows the reply in mResult_tv. mBankName is shared state
 * filled from three places: the wheel picker fed by getBanks, the card-scan result in
 * onActivityResult, or the bank TextView text as a fallback at click time. Every request here
 * opens the loading dialog before posting.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.BankEntity;
import com.cysato.taimengbao.entity.newonline.FourElements.CheckEntity;
import com.cysato.taimengbao.entity.newonline.FourElements.FourElementsEntity;
import com.cysato.taimengbao.ui.AlertDialog;
import com.cysato.taimengbao.ui.tag.BottomWheelDialog;
import com.cysato.taimengbao.ui.wheelview.adapter.BaseWheelAdapter;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.KeyboardUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.RegExpTools;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 四要素填写界面
 */
public class FourElementsActivity extends BaseActivity {

    @BindView(R.id.etAccountName)
    EditText mAccountName_et;
    @BindView(R.id.etIdCardNum)
    EditText mIdCardNum_et;
    @BindView(R.id.etBankAccount)
    EditText mBankAccount_et;
    @BindView(R.id.tvBankName)
    TextView mBankName_tv;
    @BindView(R.id.phone)
    EditText mPhone_et;
    @BindView(R.id.result)
    TextView mResult_tv;
    @BindView(R.id.submitapply)
    TextView mSubmitApply_tv;
    /**
     * Bank name sent with each request. It is filled by the picker, the scan result or the
     * TextView fallback in onViewClicked, and once it is non-empty the fallback no longer
     * overwrites it.
     */
    private String mBankName;
    /**
     * Read from the "type" intent extra and sent as originType when loading the bank list. It is
     * null if no such extra was passed.
     */
    private String mProductType;
    /**
     * Raw response body of the submit request, which doCheck sends back alongside the code. It
     * stays null until postInfo succeeds, and a later successful submit replaces it.
     */
    private String mUniqueMark;


    /**
     * Request code used when launching the card scanner.
     */
    public static final int FOURELEMENTSCODE = 1000;
    /**
     * Sent as the "sourcefor" extra to BankCameraActivity.
     */
    public  static final String FOURELEMENTSSCAN = "fourelements";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_elements);
        // Must run before any field is used: it fills the @BindView fields and wires clicks
        // through FourElementsActivity_ViewBinding.
        ButterKnife.bind(this);
        initDadta();

    }

    private void initDadta() {
        mProductType = getIntent().getStringExtra("type");
    }


    /**
     * Single handler for all four clickable views. The inputs are read before the switch on every
     * click, including back and the bank picker, so the mBankName fallback below can also run on
     * those taps.
     */
    @OnClick({R.id.ivCamera, R.id.submitapply, R.id.ivBack,R.id.tvBankName})
    public void onViewClicked(View v) {
        // 获取参数 ：姓名，身份证号，银行卡号，手机号
        String name = mAccountName_et.getText().toString().trim();
        String idcardnum = mIdCardNum_et.getText().toString().trim();
        String bankaccount = mBankAccount_et.getText().toString().trim();
        String phone = mPhone_et.getText().toString().trim();
        // If no bank was picked or scanned yet, the visible text is used. Once mBankName is
        // non-empty, later clicks keep that value.
        if (TextUtils.isEmpty(mBankName)){
            mBankName = mBankName_tv.getText().toString();
        }

        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivCamera:   // 扫一扫银行卡
                // Returns early when CommonUtils.isFastDoubleClick() reports a repeated tap, so
                // the scanner is not launched twice.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // Hides the soft keyboard for each input before leaving for the camera screen.
                KeyboardUtils.hideKeyboard(mAccountName_et);
                KeyboardUtils.hideKeyboard(mIdCardNum_et);
                KeyboardUtils.hideKeyboard(mBankAccount_et);
                KeyboardUtils.hideKeyboard(mPhone_et);

                Intent i = new Intent(FourElementsActivity.this, BankCameraActivity.class);
                i.putExtra("sourcefor", FOURELEMENTSSCAN);
                // The scanned card comes back through onActivityResult.
                startActivityForResult(i, FOURELEMENTSCODE);
                break;
            case R.id.submitapply:       // 提交申请 ： 发验证码
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // Only input that passes validation reaches the network; checkData shows a toast
                // for the first failing field.
                if (checkData(name,idcardnum,bankaccount,phone)){
                    postInfo(name,idcardnum,bankaccount,phone);
                }
                break;
            case R.id.tvBankName:    // 选择银行的下拉框
                // The picker opens only after the bank list loads, and not at all if the list is
                // empty.
                getBanks();
                break;

        }
    }

    /**
     * Checks the fields in a fixed order and stops with a toast and false at the first failure.
     * For example, an empty name together with a bad phone reports only the name. Name, ID and
     * card are tested for emptiness, the bank check reads the mBankName field rather than a
     * parameter, and the phone must pass RegExpTools.isMobileNO.
     */
    private boolean checkData(String name,String idcardnum,String bankaccount,String phone){
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(this,"名字不能为空");
            return false;
        }
        if (TextUtils.isEmpty(idcardnum)) {
            ToastUtil.showShortToast(this,"身份证不能为空");
            return false;
        }
        if (TextUtils.isEmpty(bankaccount)) {
            ToastUtil.showShortToast(this,"银行卡号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mBankName)) {
            ToastUtil.showShortToast(this,"银行名称不能为空");
            return false;
        }
        if (!RegExpTools.isMobileNO(phone)){
            ToastUtil.showShortToast(this, "手机号格式不正确");
            return false;
        }
        return true;
    }


    // 申请验证码
    private void postInfo(final String name,
                          final String idcardnum, final String bankaccount, final String phone) {

        // Step one of three. The loading dialog is closed in the onFinish override below.
        LoadingUtils.init(FourElementsActivity.this).startLoadingDialog();
        // Request body sent as JSON, with the bank taken from mBankName.
        FourElementsEntity feeEntity = new FourElementsEntity();
        feeEntity.setName(name);
        feeEntity.setIdCardNum(idcardnum);
        feeEntity.setPhoneNum(phone);
        feeEntity.setBank(mBankName);
        feeEntity.setBankCardNum(bankaccount);
        new OkHttpRequest.Builder().url("http://wx.example/apply/submitBankCardInfo").jsonContent(feeEntity).post(new BaseNetCallBack() {

            @Override
            public void onSuccess(Call call, String resulet) {
                super.onSuccess(call, resulet);
                // The whole response body is stored as the mark that doCheck returns to the
                // server.
                mUniqueMark = resulet;
                // Asks for the received code in a dialog. Confirm passes the typed text,
                // untrimmed, to doCheck. The cancel handler does nothing itself, and mUniqueMark
                // stays set.
                final AlertDialog dialog = new AlertDialog(FourElementsActivity.this).builder();
                final EditText myEdit = dialog.getmEditText();
                dialog.setTitle("验证码")
                        .showEditText()
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String msgcode = myEdit.getText().toString();

                                doCheck(msgcode);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
            }

            @Override
            public void onError(Call call, String errorMsg) {
                super.onError(call, errorMsg);
                // The callback's error message is shown unchanged.
                ToastUtil.showLongToast(FourElementsActivity.this, errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingUtils.init(FourElementsActivity.this).stopLoadingDialog();
            }

        });
    }

    // 验证码验证
    private void doCheck(String msgcode) {

        // Step two: sends the stored mark, the current phone text and the code.
        LoadingUtils.init(FourElementsActivity.this).startLoadingDialog();
        CheckEntity mCheckEntity = new CheckEntity();
        mCheckEntity.setUniqueMark(mUniqueMark);
        // The phone is reread from the field, so an edit made after submitting changes what is
        // verified.
        mCheckEntity.setPhoneNum(mPhone_et.getText().toString().trim());
        mCheckEntity.setMsgCode(msgcode);

        new OkHttpRequest.Builder().url("http://wx.example/apply/fourFactorVerification").jsonContent(mCheckEntity).post(new BaseNetCallBack() {

            @Override
            public void onSuccess(Call call, String resulet) {
                super.onSuccess(call, resulet);
                // The fields are reread and revalidated because they may have been edited while
                // the code dialog was open. If any field now fails, step three is skipped with a
                // toast.
                String name = mAccountName_et.getText().toString().trim();
                String idcardnum = mIdCardNum_et.getText().toString().trim();
                String bankaccount = mBankAccount_et.getText().toString().trim();
                String phone = mPhone_et.getText().toString().trim();
                if (checkData(name, idcardnum, bankaccount, phone)) {
                    getResult(name, idcardnum, bankaccount, phone);
                }
            }

            @Override
            public void onError(Call call, String errorMsg) {
                super.onError(call, errorMsg);
                ToastUtil.showLongToast(FourElementsActivity.this, errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingUtils.init(FourElementsActivity.this).stopLoadingDialog();
            }

        });
    }


    // 结果返回
    private void getResult(String name,
                           String idCardNum, String bankAccount, final String mobileNo) {

        // Step three: posts the same five fields again, to the result endpoint.
        LoadingUtils.init(FourElementsActivity.this).startLoadingDialog();
        FourElementsEntity feeEntity = new FourElementsEntity();
        feeEntity.setName(name);
        feeEntity.setIdCardNum(idCardNum);
        feeEntity.setPhoneNum(mobileNo);
        feeEntity.setBank(mBankName);
        feeEntity.setBankCardNum(bankAccount);
        new OkHttpRequest.Builder().url("http://wx.example/onApplySign/userVerificationResult").jsonContent(feeEntity).post(new BaseNetCallBack() {

            @Override
            public void onSuccess(Call call, String resulet) {
                super.onSuccess(call, resulet);

                // Shows the raw response body as the outcome.
                mResult_tv.setText(resulet);

            }

            @Override
            public void onError(Call call, String errorMsg) {
                super.onError(call, errorMsg);
                // The error text is both toasted and left in mResult_tv.
                ToastUtil.showLongToast(FourElementsActivity.this, errorMsg);
                // 四要素不一致时回显...
                mResult_tv.setText(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingUtils.init(FourElementsActivity.this).stopLoadingDialog();
            }

        });
    }

    /**
     * Loads the banks for mProductType and opens the wheel picker. Unlike the other requests, this
     * callback is built with the activity and overrides only onSuccess, so errors and the loading
     * dialog are left to BaseNetCallBack.
     */
    private void getBanks() {
        LoadingUtils.init(FourElementsActivity.this).startLoadingDialog();

        new OkHttpRequest.Builder().url("http://wx.example/approval/banks").addRequestParams("originType", mProductType)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String resulet) {

                        Gson mGson = new Gson();
                        // Parses the body as a JSON array of BankEntity. A null or empty result
                        // returns without showing a picker.
                        ArrayList<BankEntity> banksList = mGson.fromJson(resulet, new TypeToken<List<BankEntity>>() {
                        }.getType());
                        if (banksList == null || banksList.size() <= 0) {
                            return;
                        }
                        getBankInstance(banksList);
                    }
                });
    }

    /**
     * Builds a bottom wheel over the bank list. Confirming a row sets both the TextView and
     * mBankName to that entity's getBAHKYH() value, then closes the dialog.
     */
    private void getBankInstance(final ArrayList<BankEntity> banksList) {

        final BottomWheelDialog bankDialog = new BottomWheelDialog<BankEntity>(this);
        bankDialog.setWheelData(banksList);
        bankDialog.setWheelSize(3); // show 3 item
        // 适配器定义视图部分，与ListView适配器相同
        bankDialog.setWheelAdaper(new BaseWheelAdapter<BankEntity>() {
            @Override
            protected View bindView(int position, View convertView, ViewGroup parent) {
                // A new row view is inflated for every position; convertView is not reused.
                View view = LayoutInflater.from(FourElementsActivity.this).inflate(R.layout.item_wheelview, null);
                TextView tvType = (TextView) view.findViewById(R.id.tvName);
                tvType.setText(banksList.get(position).getBAHKYH());
                return view;
            }
        });
        // 点击确定后，回调onConfirmListener
        bankDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<BankEntity>() {
            @Override
            public void onConfirmClick(BankEntity entity) {
                mBankName_tv.setText(entity.getBAHKYH());
                mBankName = entity.getBAHKYH();
                bankDialog.dismiss();
            }
        });
        bankDialog.show();
    }


    /**
     * Accepts any returned intent whose resultCode is 0, without checking requestCode, and
     * overwrites the bank name and card number from its "bank" and "bankNum" extras. If "bank" is
     * absent, mBankName becomes null and the TextView is cleared, so the next submit fails the
     * bank check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0 && data != null) {
            String mBankNumber = data.getStringExtra("bankNum");
            mBankName = data.getStringExtra("bank");
            mBankName_tv.setText(mBankName);
            mBankAccount_et.setText(mBankNumber);
        }
    }

}
