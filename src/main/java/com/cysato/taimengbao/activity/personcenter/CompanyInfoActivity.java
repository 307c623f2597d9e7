/*
 * Shows the company information layout; the back image is bound after setContentView, and tapping
 * it finishes the activity.
 */
package com.cysato.taimengbao.activity.personcenter;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;

public class CompanyInfoActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        // Must follow setContentView because binding looks the views up in the window's content.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
