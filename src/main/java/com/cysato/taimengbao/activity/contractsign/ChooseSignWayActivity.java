/*
 * Lets the user choose how a contract is signed, passing on the business number and type it was
 * started with. initBaseData reads applyNum and productType from the intent, and initView wires
 * the back button and the two option rows, each guarded against fast double taps. The phone option
 * only shows a toast directing the customer to a WeChat official account, while the hand option
 * forwards both values to IDCardCheckActivity2. toSendSMS asks the server to send a signing SMS
 * for a business number and, on success, shows an information dialog through showTips.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseAppActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

/**
 * 签约方式选择页
 */
public class ChooseSignWayActivity extends BaseAppActivity {

    /**
     * Starts empty but is replaced in initBaseData by the intent extra, which is null when the
     * extra is absent.
     */
    private String applyNum = "";//业务编号
    private String productType;//业务类型
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ll_sign_phone)
    LinearLayout llSignPhone;
    @BindView(R.id.ll_sign_hand)
    LinearLayout llSignHand;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_choose_sign_way;
    }

    @Override
    protected void initModelImpl() {

    }

    @Override
    protected void initBaseData() {
        Intent intent = getIntent();
        // The values are read once here and reused unchanged by the click handler below.
        applyNum = intent.getStringExtra("applyNum");
        productType = intent.getStringExtra("productType");
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(v -> finish());
        llSignPhone.setOnClickListener(view -> {
            // A tap that isFastDoubleClick reports as too soon after the previous one is ignored,
            // so a double tap cannot show the toast or start the next screen twice.
            if (CommonUtils.isFastDoubleClick()) {
                return;
            } else {
                ToastUtils.show("请关注“云帆客服中心”微信公众号进行电子签约");
            }
        });
        llSignHand.setOnClickListener(view -> {
            if (CommonUtils.isFastDoubleClick()) {
                return;
            } else {
                // Both values are put under the same keys they were read from, so the next screen
                // can read its extras the same way.
                Intent intent = new Intent(this, IDCardCheckActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("applyNum", applyNum);
                bundle.putString("productType", productType);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        });
    }

    /**
     * 发送短信通知客户
     */
    private void toSendSMS(String applyNum) {
        // Starts a loading dialog before the request; the callback is given this activity as its
        // constructor argument.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://wx.sign-service.example/onApplySign/sendSignUrl")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        // The confirmation dialog appears only on success; on error the error text
                        // is shown as a short toast instead.
                        showTips();
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        ToastUtil.showShortToast(ChooseSignWayActivity.this, error);
                    }
                });
    }

    /**
     * 提醒dialog
     */
    private void showTips() {
        // Single-button dialog whose button only dismisses it, leaving the user on this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("签约短信已发送至客户手机，请通知客户进行签约");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
