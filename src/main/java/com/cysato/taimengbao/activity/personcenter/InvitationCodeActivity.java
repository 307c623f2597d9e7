/*
 * Shows two QR-code pages in a ViewPager, each encoding a URL template filled with an apply code,
 * the current timestamp and the stored user name. Page one uses the stored user name as its apply
 * code and page two a fixed code. Each page's button opens a phone-number dialog whose confirmed
 * number is POSTed with that page's apply code. Each page's save link asks for confirmation, then
 * writes that page's bitmap into an external-storage folder. ButterKnife binds the views before
 * init runs, and page changes move the highlighted indicator dot.
 */
package com.cysato.taimengbao.activity.personcenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.ViewPagerApdater;
import com.cysato.taimengbao.entity.invitationCode.PostPhoneInfo;
import com.cysato.taimengbao.utils.BitmapUtil;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.QRCodeUtil;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class InvitationCodeActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.indicator)
    LinearLayout mIndicator;
    @BindView(R.id.qrviewpager)
    ViewPager mViewPager;

    /**
     * Target folder under external storage. It is set in init and read by show when the user
     * confirms a save.
     */
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
        // Binding must come before init, which uses mViewPager and mIndicator.
        ButterKnife.bind(this);
        init();
    }

    void init() {
        // The starting intent must carry extras. With none, getExtras returns null and the first
        // getString below throws a NullPointerException.
        Bundle bundle = this.getIntent().getExtras();
        LayoutInflater mInflater = LayoutInflater.from(this);
        List<View> mViews = new ArrayList<>();
        // Pages are inflated with no parent because the pager adapter attaches them itself.
        View view1 = mInflater.inflate(R.layout.layout_qrcode1, null);
        View view2 = mInflater.inflate(R.layout.layout_qrcode2, null);
        TextView tvName = (TextView) view1.findViewById(R.id.tvName);
        TextView tvCompany = (TextView) view1.findViewById(R.id.tvCompany);
        TextView tvName2 = (TextView) view2.findViewById(R.id.tvName2);

        tvName.setText(bundle.getString("name"));
        tvCompany.setText(bundle.getString("companyName"));
        tvName2.setText(bundle.getString("useName"));

        ImageView ivCode = (ImageView) view1.findViewById(R.id.ivCode);
        path = Environment.getExternalStorageDirectory().getPath() + "/taimengbao/image";
        // One timestamp is shared by both QR URLs, so the two codes built in this call carry the
        // same timeStamp value.
        long timeStamp = System.currentTimeMillis();

        CharSequence charSequence = "http://fwh.company.example/#/wx/wzApply?applyCode={0}&timeStamp={1}&fpName={2}";
        // MessageFormat fills {0}, {1} and {2} in order with the apply code, the timestamp and
        // fpName. The timestamp is passed as a String so MessageFormat inserts it as-is rather
        // than as a grouped number. Example: user name u1 and timestamp 1234 give
        // applyCode=u1&timeStamp=1234&fpName=u1.
        String url = MessageFormat.format(charSequence.toString(), // 模板
                SharedPreferencesUtils.init().getUserName(),//  参数
                String.valueOf(timeStamp),
                SharedPreferencesUtils.init().getUserName());

        // The 480×480 bitmap is captured by the save listener below, so the saved image is exactly
        // the one on screen.
        Bitmap qrcodeBitmap = QRCodeUtil.createQRCodeBitmap(url, 480, 480);
        ivCode.setImageBitmap(qrcodeBitmap);

        Button button = (Button)view1.findViewById(R.id.btnSubmit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 makes the dialog post with the stored user name as the apply code.
                showPhoneDialog(InvitationCodeActivity.this,1);
            }
        });
        TextView tvSave=(TextView)view1.findViewById(R.id.tvSave);
        // 保存二维码
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(qrcodeBitmap);
            }
        });

        ImageView ivCode2 = (ImageView) view2.findViewById(R.id.ivCode2);
        // Page two puts the fixed code in applyCode and still uses the stored user name for
        // fpName.
        Bitmap qrcodeBitmap2 = QRCodeUtil.createQRCodeBitmap(MessageFormat.format(charSequence.toString(),
                "DEMO01",
                String.valueOf(timeStamp),
                SharedPreferencesUtils.init().getUserName()), 480, 480);
        ivCode2.setImageBitmap(qrcodeBitmap2);

        Button button2 = (Button) view2.findViewById(R.id.btnSubmit2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 2 makes the dialog post with the same fixed code that page two encodes.
                showPhoneDialog(InvitationCodeActivity.this, 2);
            }
        });
        TextView tvSave2=(TextView)view2.findViewById(R.id.tvSave2);
        // 保存二维码
        tvSave2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(qrcodeBitmap2);
            }
        });

        mViews.add(view1);
        mViews.add(view2);
        // Page order is view1 at index 0 and view2 at index 1, and onPageSelected maps these
        // indices onto indicator children.
        ViewPagerApdater mPagerAdapter = new ViewPagerApdater(mViews);
        mViewPager.setAdapter(mPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // All dots are reset to gray before the selected one is highlighted. This requires
                // mIndicator to have a child for every page index, because getChildAt(position) is
                // dereferenced directly.
                for (int i = 0; i < mIndicator.getChildCount(); i++) {
                    mIndicator.getChildAt(i).setBackgroundResource(R.drawable.shape_point_gray);
                }
                mIndicator.getChildAt(position).setBackgroundResource(R.drawable.shape_white_round);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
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
     * Only the positive button saves. The result toast reflects the boolean returned by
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
                        if (BitmapUtil.saveImageToGallery(InvitationCodeActivity.this, bitmap, path)) {
                            ToastUtil.showLongToast(InvitationCodeActivity.this, "保存二维码成功！");
                        } else {
                            ToastUtil.showLongToast(InvitationCodeActivity.this, "保存二维码失败！");
                        }
                    }
                }).create().show();
    }


    private void postPhoneInfo(String phoneString, String applyCode) {
        LogUtils.i("phone = " + phoneString + "\n" + "userName = " + applyCode);
        LoadingUtils.init(this).startLoadingDialog();
        // The phone string and the apply code travel together as the JSON body of the POST.
        PostPhoneInfo phoneInfo = new PostPhoneInfo(phoneString, applyCode);
        new OkHttpRequest.Builder()
                .url("https://wx.company.example/sysUsers/pushOrder")
                .jsonContent(phoneInfo)
                .post(new BaseNetCallBack(this){
                    @Override
                    public void onSuccess(Call call, String response) {
                        // The base callback's onSuccess runs before the success toast.
                        super.onSuccess(call, response);
                        ToastUtil.showLongToast(InvitationCodeActivity.this,"推送手机号码成功！");
                    }
                });
    }

    /**
     * whitchCode picks the apply code sent on confirm: 2 sends the fixed code and any other value
     * sends the stored user name.
     */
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
                // Validation checks only that the trimmed text is 11 characters long. Inner spaces
                // are kept, so "138 0000 0000" is 13 characters and is rejected. On rejection the
                // dialog stays open and a toast is shown.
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
