/*
 * Collects a WeChat ID and a bank card number for the user passed in the intent and submits them
 * to the server. The card number can also be filled by scanning a card. The camera icon goes
 * through the generated permission dispatcher: with permission it opens OCRBankActivity for a
 * result, and a denial shows a dialog that can open the system settings. The scanned BankEntity
 * comes back in onActivityResult and its account number fills the field. The next button checks
 * both fields, posts them as JSON and, on success, posts the WeChat-and-bank notice on the
 * EventBus and closes.
 */
package com.cysato.taimengbao.activity.authentication;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseAppActivity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.authentication.InputUserInfoEntity;
import com.cysato.taimengbao.entity.newonline.BankEntity;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.PermessionUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * This annotation makes permissions-dispatcher generate BankActivityPermissionsDispatcher, which
 * calls the annotated methods below; those methods therefore cannot be private.
 */
@RuntimePermissions
public class BankActivity extends BaseAppActivity {

    /**
     * Tags the scanner request so onActivityResult can tell its result apart from any other.
     */
    private static final int REQUEST_CODE_OCR_BANK = 2000;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.ivCamera)
    ImageView ivCamera;

    @BindView(R.id.etWeChat)
    EditText etWeChat;

    @BindView(R.id.etBankNum)
    EditText etBankNum;

    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Starts as an empty BankEntity and is replaced by the scanned one; only its account number is
     * read, to fill the card field.
     */
    private BankEntity bank;
    private String userName;


    @Override
    protected void initView() {
    }

    @Override
    protected void initModelImpl() {

    }

    @Override
    protected void initBaseData() {
        userName = getIntent().getStringExtra("userName");
        bank = new BankEntity();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_authentication_bank;
    }

    /**
     * 为了去使用Camera需要先判断有没有权限
     * 然后进跳转到Camera页面
     */
    @NeedsPermission("android.permission.CAMERA")
    public void skipToOCRBankActivity() {
        Intent intent = new Intent(BankActivity.this, OCRBankActivity.class);
        // The scanner's answer arrives in onActivityResult under REQUEST_CODE_OCR_BANK.
        startActivityForResult(intent, REQUEST_CODE_OCR_BANK);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        BankActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied("android.permission.CAMERA")
    void showDeniedForCamera() {
        // The dispatcher calls this when the camera request comes back not granted.
        showPermissionDenied();
    }

    /**
     * 显示权限被拒绝的对话框
     */
    public void showPermissionDenied() {
        // The dialog is not cancelable, so it closes only through a button. The negative listener
        // is empty, so that button just dismisses it.
        new AlertDialog.Builder(BankActivity.this)
                .setTitle(R.string.permissIntro)
                .setCancelable(false)
                .setMessage(R.string.cameraPermissContent)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).setPositiveButton(R.string.permissGive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //去系统自带的权限设置界面
                PermessionUtils.getInstance().goToPermessionView(BankActivity.this);
            }
        }).create().show();
    }

    @OnClick({R.id.ivBack, R.id.ivCamera, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivCamera:
                // Going through the dispatcher rather than calling skipToOCRBankActivity directly
                // makes the camera permission get checked, or requested, first.
                BankActivityPermissionsDispatcher.skipToOCRBankActivityWithPermissionCheck(this);
                break;
            case R.id.btnNext:
                // Both inputs are trimmed, so whitespace-only input counts as empty in isCheck.
                String weChat = etWeChat.getText().toString().trim();
                String bankNum = etBankNum.getText().toString().trim();
                if (isCheck(bankNum, weChat)) {
                    postUserInfo(bankNum, weChat, userName);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan does not return RESULT_OK, so the card field keeps whatever was typed.
        if (requestCode == REQUEST_CODE_OCR_BANK && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // The bank entity is replaced only when the result carries a "bank" extra; otherwise
            // the previous value stays.
            if (bundle.containsKey("bank")) {
                bank = (BankEntity) bundle.getSerializable("bank");
                refreshUi(bank);
            }
        }
    }

    private void refreshUi(BankEntity bank) {
        // Overwrites anything the user had already typed in the card field.
        etBankNum.setText(bank.getAccountNum());
    }

    /**
     * WeChat is checked first, so with both fields empty only the WeChat message is shown.
     */
    private boolean isCheck(String bankNum, String weChat) {
        if (TextUtils.isEmpty(weChat)) {
            ToastUtil.showLongToast(this, "请输入微信号！");
            return false;
        }
        if (TextUtils.isEmpty(bankNum)) {
            ToastUtil.showLongToast(this, "请输入银行卡！");
            return false;
        }
        return true;
    }

    private void postUserInfo(String bankNum, String weChat, String userName) {
        InputUserInfoEntity inputUserInfoEntity = new InputUserInfoEntity();
        inputUserInfoEntity.setBankNum(bankNum);
        inputUserInfoEntity.setUserName(userName);
        inputUserInfoEntity.setWeChat(weChat);
        LoadingUtils.init(this)
                .startLoadingDialog();
        new OkHttpRequest.Builder().url("https://auth.service.example/userInfo/addUserInfo")
                .jsonContent(inputUserInfoEntity)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        ToastUtil.showLongToast(BankActivity.this, "银行卡微信认证成功！");
                        // The tag must match the string AuthenticationActivity.onEventMainThread
                        // compares against exactly, or its bank flag is not set by this notice.
                        EventBus.getDefault().post(new NoticeEvent<>("TAG_WX_AND_BANK_AUTHENTICATE_SUCCESS"));
                        // Closing returns to the screen that opened this one; when that is
                        // AuthenticationActivity, its onResume fetches the status again.
                        finish();
                    }
                });
    }
}
