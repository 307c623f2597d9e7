/*
 * Shows a QR code for one application: a title, the customer name and application number from the
 * intent, a hint, and an image encoded from the text the server returns. onCreate binds the views
 * and calls requestQrcode, which sends the request with this activity as callback. getSuccess
 * turns the response into the image, and getFinish closes the loading dialog. A subclass changes
 * the texts and the request by overriding requestQrcode.
 */
package com.cysato.taimengbao.activity.newonline;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.base.BaseStringEntity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IGetPendingListCallback;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.QRCodeUtil;
import com.cysato.taimengbao.utils.ToastUtil;

/**
 * 支付宝扫码下单: 按 "applyNumber" extra 取下单二维码地址(CompleteInfoControl.getQrcodeUrl)并显示, 客户姓名取自 "userName"。
 */
public class ZFBScanOrderActivity extends BaseActivity implements View.OnClickListener, IGetPendingListCallback {

    private ImageView ivBack;
    protected TextView tvTitle;
    protected TextView tvApplyInfo;
    private ImageView ivQrcode;
    protected TextView tvTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_show);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvApplyInfo = (TextView) findViewById(R.id.tvApplyInfo);
        ivQrcode = (ImageView) findViewById(R.id.ivQrcode);
        tvTip = (TextView) findViewById(R.id.tvTip);
        ivBack.setOnClickListener(this);
        requestQrcode();
    }

    /**
     * 显示标题、申请信息和提示, 并取二维码地址(进件签署二维码 SignQrcodeActivity 改写)
     */
    protected void requestQrcode() {
        tvTitle.setText("扫码下单");
        String applyNumber = getIntent().getStringExtra("applyNumber");
        String userName = getIntent().getStringExtra("userName");
        // Null extras print as empty text, so an applyNumber of "A001" with no userName shows "
        // A001".
        tvApplyInfo.setText((userName == null ? "" : userName) + "  " + (applyNumber == null ? "" : applyNumber));
        tvTip.setText("请客户使用支付宝扫描二维码完成下单");
        CompleteInfoControl.getInstance().getQrcodeUrl(this, applyNumber, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    /**
     * 返回报文的 data 为二维码内容
     */
    @Override
    public void getSuccess(String response) {
        BaseStringEntity entity = null;
        try {
            entity = GsonHelper.toType(response, BaseStringEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unparseable JSON, a status other than "SUCCESS" and empty data all stop here and leave
        // the image unchanged. The server's error text is shown when there is one, otherwise the
        // default message.
        if (entity == null || !"SUCCESS".equals(entity.getStatus()) || TextUtils.isEmpty(entity.getData())) {
            ToastUtil.showShortToast(this, entity != null && !TextUtils.isEmpty(entity.getError()) ? entity.getError() : "获取二维码失败");
            return;
        }
        // The returned data is encoded as a bitmap of 480 by 480 pixels.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(entity.getData(), 480, 480);
        ivQrcode.setImageBitmap(bitmap);
    }

    /**
     * Called after success and after failure alike.
     */
    @Override
    public void getFinish() {
        LoadingUtils.init(this).stopLoadingDialog();
    }
}
