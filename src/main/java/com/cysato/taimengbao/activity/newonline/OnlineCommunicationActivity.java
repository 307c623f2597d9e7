/*
 * Shows the application number passed in as "applyNum" under a fixed title. Tapping the history
 * text opens ChooseHistoryActivity with the same number, and back closes the screen.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;

/**
 * 在线沟通: 显示申请编号("applyNum"), 并可查看文字 / 附件历史(ChooseHistoryActivity)。
 */
public class OnlineCommunicationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept as a field so onClick can forward it. If the extra is absent it is null: the label
     * shows nothing and null is forwarded unchanged.
     */
    private String applyNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_communication);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        TextView tvApplyNum = (TextView) findViewById(R.id.tvApplyNum);
        TextView tvHistory = (TextView) findViewById(R.id.tvHistory);
        ivBack.setOnClickListener(this);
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
            case R.id.tvHistory:
                Intent intent = new Intent(this, ChooseHistoryActivity.class);
                intent.putExtra("applyNum", applyNum);
                startActivity(intent);
                break;
        }
    }
}
