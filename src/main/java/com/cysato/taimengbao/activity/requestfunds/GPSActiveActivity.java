/*
 * Lets the user fetch an SN value for an application and submit it. Tapping tvSN sends a GET for
 * applyNum and puts the raw response text into etSIM. Tapping tvCommit reads etSIM, trimmed, and
 * if it is not empty posts it together with applyNum and name, then closes the screen on success.
 * init reads applyNum and name from the launching intent after the views are bound.
 */
package com.cysato.taimengbao.activity.requestfunds;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.text.MessageFormat;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_requestfunds_gps)
public class GPSActiveActivity extends BaseActivity implements View.OnClickListener {

    @ViewById(R.id.ivBack)
    ImageView ivBack;
    @ViewById(R.id.tvSN)
    AppCompatTextView tvSN;
    @ViewById(R.id.etSIM)
    EditText etSIM;
    @ViewById(R.id.tvCommit)
    TextView tvCommit;
    private String name;
    private String applyNum;

    @AfterViews
    void init() {
        initView();
        Intent intent = getIntent();
        applyNum = intent.getStringExtra("applyNum");
        name = intent.getStringExtra("name");
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        tvSN.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
            case R.id.tvSN:
                getSN(applyNum);
                break;
            case R.id.tvCommit:
                // The field can also be typed in by hand; trimming means a value of only spaces
                // counts as empty and is not sent.
                String sn = etSIM.getText().toString().trim();
                if (TextUtils.isEmpty(sn)) {
                    // Shows a long toast and sends nothing.
                    ToastUtil.showLongToast(this, "请先获取SN卡号");
                } else {
                    postSN(sn, applyNum, name);
                }
                break;

        }
    }
    private void getSN(String applyNum){
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://payment-host.example/requestPayment/getSn")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // The response body is shown as it is, with no parsing.
                        etSIM.setText(response);
                    }

                });
    }

    private void postSN(String sn,String applyNum,String name){
       // Each value is passed through Uri.encode, so spaces and reserved characters cannot split
       // the query; for example, sn "A B&1" becomes "A%20B%261". The arguments are Strings, so
       // MessageFormat inserts them without number formatting.
       String url = MessageFormat.format("http://payment-host.example/requestPayment/submitGpsInfo?applyNum={0}&sn={1}&name={2}",Uri.encode(applyNum),Uri.encode(sn) ,Uri.encode(name));
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url(url)
                .jsonContent("")
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // Shows the success toast, then closes the screen, so the user returns to
                        // the previous one.
                        ToastUtil.showLongToast(GPSActiveActivity.this,"激活成功！");
                        GPSActiveActivity.this.finish();
                    }
                });

    }
}
