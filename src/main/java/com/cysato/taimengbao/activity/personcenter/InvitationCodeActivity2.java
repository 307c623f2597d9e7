/*
 * Shows a single QR code whose content depends on the "type" extra, which defaults to "1". Types 1
 * and 2 fill the apply URL template with the stored user name or a fixed code as applyCode, and
 * type 3 encodes a fixed verification URL. BaseAppActivity hooks supply the layout, let
 * initBaseData store the extras and let initView call init, which needs those extras already
 * stored. The save link confirms and then writes the bitmap; the submit button opens a
 * phone-number dialog that POSTs the number.
 */
package com.cysato.taimengbao.activity.personcenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseAppActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.invitationCode.PostPhoneInfo;
import com.cysato.taimengbao.utils.BitmapUtil;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.QRCodeUtil;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.text.MessageFormat;

import okhttp3.Call;

public class InvitationCodeActivity2 extends BaseAppActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;

    String path;
    /**
     * url is chosen per type in init, and type is read from the extras there.
     */
    private String url,type;

    //  1   启用个人邀请码
    //  2   启用公司邀请码
    //  3   启用三要素认证
    private Bundle bundle;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_invitation_code2;
    }

    @Override
    protected void initBaseData() {
        bundle = this.getIntent().getExtras();
    }

    @Override
    protected void initModelImpl() {

    }

    @Override
    protected void initView() {
        init();
    }

    void init() {
        TextView tvName = findViewById(R.id.tvName);
        TextView tvCompany = findViewById(R.id.tvCompany);


        // A missing "type" falls back to "1". Any value other than 1, 2 or 3 sets no name text and
        // leaves url unchanged, which is null on the first run.
        type = bundle.getString("type", "1");
        tvCompany.setText(bundle.getString("companyName"));
        // 1  启用个人邀请码
        if ("1".equals(type)) {
            tvName.setText(bundle.getString("name"));
        // 2  启用公司邀请码
        } else if ("2".equals(type)) {
            tvName.setText(bundle.getString("useName"));
        // 3  三要素验证
        } else if ("3".equals(type)) {
            // Type 3 shows a fixed label instead of a person's or company's name.
            tvName.setText("银行卡验证");
        }

        ImageView ivCode = findViewById(R.id.ivCode);
        path = Environment.getExternalStorageDirectory().getPath() + "/taimengbao/image";
        long timeStamp = System.currentTimeMillis();

        if ("1".equals(type)) {
            CharSequence charSequence = "http://fwh.company.example/#/wx/wzApply?applyCode={0}&timeStamp={1}&fpName={2}";
            // 1     applyCode 入参是 填单人applyCode
            url = MessageFormat.format(charSequence.toString(), // 模板
                    SharedPreferencesUtils.init().getUserName(),//  参数
                    String.valueOf(timeStamp),
                    SharedPreferencesUtils.init().getUserName());
        } else if ("2".equals(type)) {
            // Type 2 puts the fixed code in applyCode and the stored user name in fpName.
            CharSequence charSequence = "http://fwh.company.example/#/wx/wzApply?applyCode={0}&timeStamp={1}&fpName={2}";
            // 2     applyCode 入参是 伯乐code
            url = MessageFormat.format(charSequence.toString(), // 模板
                    "DEMO01",//  参数
                    String.valueOf(timeStamp),
                    SharedPreferencesUtils.init().getUserName());
        } else if ("3".equals(type)) {
            // Type 3 carries no apply code or timestamp, so its QR content is the same on every
            // run.
            url = "http://wx.company.example/#/app/allFactorVerification";
        }



        // The bitmap is captured by the save listener below, so the saved image matches the one
        // shown.
        Bitmap qrcodeBitmap = QRCodeUtil.createQRCodeBitmap(url, 480, 480);
        ivCode.setImageBitmap(qrcodeBitmap);

        Button button = (Button)findViewById(R.id.btnSubmit);
        button.setOnClickListener(v -> {
                // Code 1 is passed for every type, so the dialog always posts with the stored user
                // name as the apply code and never with the fixed code.
                showPhoneDialog(InvitationCodeActivity2.this,1);
        });
        TextView tvSave=(TextView)findViewById(R.id.tvSave);
        // 保存二维码
        tvSave.setOnClickListener(v -> {
                show(qrcodeBitmap);
        });
    }


    @OnClick(R.id.ivBack)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * Only the positive button saves into path. The toast reports the boolean returned by
     * saveImageToGallery, and the negative button just closes the dialog.
     */
    private void show(final Bitmap bitmap) {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("是否保存您的二维码?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (BitmapUtil.saveImageToGallery(InvitationCodeActivity2.this, bitmap, path)) {
                            ToastUtil.showLongToast(InvitationCodeActivity2.this, "保存二维码成功！");
                        } else {
                            ToastUtil.showLongToast(InvitationCodeActivity2.this, "保存二维码失败！");
                        }
                    }
                }).create().show();
    }


    private void postPhoneInfo(String phoneString, String applyCode) {
        LogUtils.i("phone = " + phoneString + "\n" + "userName = " + applyCode);
        LoadingUtils.init(this).startLoadingDialog();
        // The phone string and the apply code are sent together as the JSON body of the POST.
        PostPhoneInfo phoneInfo = new PostPhoneInfo(phoneString, applyCode);
        new OkHttpRequest.Builder()
                .url("https://wx.company.example/sysUsers/pushOrder")
                .jsonContent(phoneInfo)
                .post(new BaseNetCallBack(this){
                    @Override
                    public void onSuccess(Call call, String response) {
                        // The base callback's onSuccess runs before the success toast.
                        super.onSuccess(call, response);
                        ToastUtil.showLongToast(InvitationCodeActivity2.this,"推送手机号码成功！");
                    }
                });
    }

    private void showPhoneDialog(Context context, int whitchCode) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //自定义弹框
        View view = LayoutInflater.from(context).inflate(R.layout.view_edit_phone_dialog, null);

        AppCompatButton btnConfirm = (AppCompatButton) view.findViewById(R.id.tv_confirm_dialog);
        AppCompatButton btnCancel = (AppCompatButton) view.findViewById(R.id.tv_cancel_dialog);
        EditText etPhone = (EditText) view.findViewById(R.id.etPhone);

        dialog.setContentView(view);
        // Back presses and outside touches cannot close the dialog, so only the two buttons
        // dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneString = etPhone.getText().toString().trim();
                // Only the trimmed length of 11 is checked; inner spaces or non-digits of that
                // length pass. Invalid input keeps the dialog open and shows a toast.
                if (!TextUtils.isEmpty(phoneString) && phoneString.length() == 11) {
                    dialog.dismiss();
                    //post Phone Msg
                    if (whitchCode == 2) {
                        postPhoneInfo(phoneString, "DEMO01");
                    } else {
                        postPhoneInfo(phoneString, SharedPreferencesUtils.init().getUserName());
                    }
                } else {
                    ToastUtil.showLongToast(context, "请正确输入手机号码！");
                }
            }
        });
    }
}
