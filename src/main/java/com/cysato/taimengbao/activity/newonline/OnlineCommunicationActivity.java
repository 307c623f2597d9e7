package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.os.Bundle;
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

import java.util.HashMap;

import okhttp3.Call;

/**
 * 在线沟通: 对一笔申请("applyNum")留言, 并可查看文字 / 附件历史(ChooseHistoryActivity)。
 */
public class OnlineCommunicationActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvApplyNum;
    private EditText etContent;
    private TextView tvSubmit;
    private TextView tvHistory;
    private String applyNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_communication);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvApplyNum = (TextView) findViewById(R.id.tvApplyNum);
        etContent = (EditText) findViewById(R.id.etContent);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvHistory = (TextView) findViewById(R.id.tvHistory);
        ivBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        tvTitle.setText("在线沟通");
        applyNum = getIntent().getStringExtra("applyNum");
        tvApplyNum.setText(applyNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSubmit:
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShortToast(this, "请输入沟通内容");
                    return;
                }
                sendMessage(content);
                break;
            case R.id.tvHistory:
                Intent intent = new Intent(this, ChooseHistoryActivity.class);
                intent.putExtra("applyNum", applyNum);
                startActivity(intent);
                break;
        }
    }

    private void sendMessage(String content) {
        HashMap<String, String> message = new HashMap<>();
        message.put("applyNum", applyNum);
        message.put("content", content);
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/onlineCommunication/addMessage")
                .jsonContent(message)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        ToastUtil.showShortToast(OnlineCommunicationActivity.this, "发送成功");
                        etContent.setText("");
                    }
                });
    }
}
