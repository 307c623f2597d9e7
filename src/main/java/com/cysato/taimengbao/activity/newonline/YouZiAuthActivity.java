/*
 * Shows one customer's identity fields, taken from intent extras, and three certification rows,
 * each made of an icon and a status label. init runs once the views are bound: it fills the texts,
 * stores "uniqueMark", then draws the rows through showStatus, which gives each row its digit
 * position in the status string. The back arrow closes the screen, and tapping a row whose label
 * reads not certified only shows a toast.
 */
package com.cysato.taimengbao.activity.newonline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 优质认证详情: 客户信息("name" / "phone" / "idCard")与微信、支付宝、淘宝三项认证状态。
 * certificationStatus 的三位依次为微信、支付宝、淘宝, "1" 为已认证。
 */
@EActivity(R.layout.activity_youzi_auth)
public class YouZiAuthActivity extends BaseActivity {

    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvTitle;
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvPhone;
    @ViewById
    TextView tvIdCard;
    @ViewById
    ImageView ivWechat, ivAlipay, ivTaoBao;
    @ViewById
    TextView tvWechat, tvAlipay, tvTaoBao;

    String uniqueMark;

    @AfterViews
    void init() {
        tvTitle.setText("优质认证");
        tvName.setText(getIntent().getStringExtra("name"));
        tvPhone.setText(getIntent().getStringExtra("phone"));
        tvIdCard.setText(getIntent().getStringExtra("idCard"));
        uniqueMark = getIntent().getStringExtra("uniqueMark");
        showStatus("000");
    }

    private void showStatus(String certificationStatus) {
        show(certificationStatus, 0, ivWechat, tvWechat, R.mipmap.ic_wechat, R.mipmap.ic_wechat_gay);
        show(certificationStatus, 1, ivAlipay, tvAlipay, R.mipmap.ic_alipay, R.mipmap.ic_alipay_gay);
        show(certificationStatus, 2, ivTaoBao, tvTaoBao, R.mipmap.ic_taobao, R.mipmap.ic_taobao_gay);
    }

    private void show(String status, int index, ImageView iv, TextView tv, int authRes, int noAuthRes) {
        // The length check makes a short or empty status read as not certified instead of
        // throwing. With "10", WeChat is certified while Alipay and Taobao are not; the "000"
        // passed from init marks all three as not certified.
        boolean auth = status.length() > index && status.charAt(index) == '1';
        iv.setImageResource(auth ? authRes : noAuthRes);
        tv.setText(auth ? "已认证" : "未认证");
    }

    @Click({R.id.ivBack, R.id.tvWechat, R.id.tvAlipay, R.id.tvTaoBao})
    void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        } else if ("未认证".equals(((TextView) v).getText().toString())) {
            ToastUtil.showShortToast(this, "请客户在手机上完成认证");
        }
    }
}
