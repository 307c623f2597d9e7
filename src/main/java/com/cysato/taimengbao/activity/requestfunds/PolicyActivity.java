/*
 * Shows the policy information of one application in a single fragment chosen by car type.
 * onCreate reads "applyNum" and "carType" from the intent. On a fresh start only, it puts the
 * old-car fragment into the content container when carType is "2", and the new-car fragment
 * otherwise. getApplyNum returns the stored number to callers.
 */
package com.cysato.taimengbao.activity.requestfunds;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.fragment.requestfunds.BaoNewCarFragment;
import com.cysato.taimengbao.fragment.requestfunds.BaoOldCarFragment;

/**
 * 保单信息: "carType" 为 "2" 时显示二手车保单, 否则显示新车保单。
 * 保单页面通过 getApplyNum() 取 "applyNum"。
 */
public class PolicyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent on every create, including recreation, so getApplyNum still works after
     * a restore.
     */
    private String applyNum;
    private String carType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requestfunds_policy);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivBack.setOnClickListener(this);
        tvTitle.setText("保单信息");

        Intent intent = getIntent();
        applyNum = intent.getStringExtra("applyNum");
        carType = intent.getStringExtra("carType");
        // After recreation the fragment manager restores the earlier fragment, so adding another
        // here would stack a second one.
        if (savedInstanceState == null) {
            // "2".equals is null-safe, so a missing carType picks the new-car fragment with the
            // tag "new".
            Fragment fragment = "2".equals(carType) ? new BaoOldCarFragment() : new BaoNewCarFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, fragment, "2".equals(carType) ? "old" : "new")
                    .commit();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    public String getApplyNum() {
        return applyNum;
    }
}
