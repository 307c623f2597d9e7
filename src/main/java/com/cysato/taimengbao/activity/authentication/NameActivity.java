/*
 * Real-name verification page. It reads the account name from the extra, finds its views by id in
 * initView, and on the next button validates the trimmed name and ID number before posting them as
 * JSON. On success it shows a toast, posts the success event and finishes. The back button only
 * finishes.
 */
package com.cysato.taimengbao.activity.authentication;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseAppActivity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证: 填写真实姓名和身份证号, 认证成功后发出 NoticeEvent "TAG_NAME_AUTHENTICATE_SUCCESS" 并关闭。
 * 账号取自 "userName" extra。
 */
public class NameActivity extends BaseAppActivity implements View.OnClickListener {

    private ImageView ivBack;
    private EditText etName;
    private EditText etIdCard;
    private Button btnNext;
    /**
     * Is put into the request body without any check.
     */
    private String userName;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_authentication_name;
    }

    @Override
    protected void initModelImpl() {
    }

    @Override
    protected void initBaseData() {
        userName = getIntent().getStringExtra("userName");
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        etName = (EditText) findViewById(R.id.etName);
        etIdCard = (EditText) findViewById(R.id.etIdCard);
        btnNext = (Button) findViewById(R.id.btnNext);
        ivBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnNext:
                // Trimming makes input of only spaces count as empty, and surrounding spaces are
                // not sent.
                String name = etName.getText().toString().trim();
                String idCard = etIdCard.getText().toString().trim();
                if (doCheck(name, idCard)) {
                    postName(name, idCard);
                }
                break;
        }
    }

    private boolean doCheck(String name, String idCard) {
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showLongToast(this, "请输入姓名！");
            return false;
        }
        // Only the length is checked, and it must be 15 or 18 characters. For example, 18 letters
        // pass, while a 17-character number is rejected.
        if (idCard.length() != 15 && idCard.length() != 18) {
            ToastUtil.showLongToast(this, "身份证号不正确！");
            return false;
        }
        return true;
    }

    private void postName(String name, String idCard) {
        // Passing the map selects jsonContent(Object), so Gson turns it into a JSON object with
        // the keys userName, name and idCardNum. A HashMap gives no fixed key order.
        HashMap<String, String> body = new HashMap<>();
        body.put("userName", userName);
        body.put("name", name);
        body.put("idCardNum", idCard);
        LoadingUtils.init(this).startLoadingDialog();
        // No parameters are added, so the JSON object is the whole payload and the query string
        // stays empty.
        new OkHttpRequest.Builder().url("https://auth.service.example/userInfo/authUserIdCard")
                .jsonContent(body)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        // super.onSuccess runs before the toast, the event and finish.
                        super.onSuccess(call, result);
                        ToastUtil.showLongToast(NameActivity.this, "实名认证成功！");
                        // A raw NoticeEvent with no data, so events is empty and args and index
                        // stay null; receivers go by the tag alone.
                        EventBus.getDefault().post(new NoticeEvent("TAG_NAME_AUTHENTICATE_SUCCESS"));
                        finish();
                    }
                });
    }
}
