/*
 * Turns the scan-order screen into a signing QR code screen: it relabels the title, application
 * line and tip, then asks CompleteInfoControl for the signing code URL of the applyNum extra.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import com.cysato.taimengbao.activity.newonline.ZFBScanOrderActivity;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;

/**
 * 进件签署二维码: 按 "applyNum" extra 取签署二维码地址(CompleteInfoControl.getSignQrcodeUrl)并显示, 请客户扫码签署。
 * 界面和二维码的显示与 ZFBScanOrderActivity 相同。
 */
public class SignQrcodeActivity extends ZFBScanOrderActivity {

    @Override
    protected void requestQrcode() {
        tvTitle.setText("签署二维码");
        String applyNum = getIntent().getStringExtra("applyNum");
        // A missing extra shows an empty number here but is still passed on as null below.
        tvApplyInfo.setText("申请编号: " + (applyNum == null ? "" : applyNum));
        tvTip.setText("请客户使用手机扫描二维码完成签署");
        CompleteInfoControl.getInstance().getSignQrcodeUrl(this, applyNum, this);
    }
}
