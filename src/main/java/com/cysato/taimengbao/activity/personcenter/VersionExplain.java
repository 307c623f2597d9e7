/*
 * Shows the version-notes screen: the heading joins a fixed prefix, the installed version name
 * from AppUtils, and a trailing label, and the back button closes the screen.
 */
package com.cysato.taimengbao.activity.personcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.AppUtils;


public class VersionExplain extends BaseActivity implements View.OnClickListener {

    private ImageView backBtn;
    private TextView tvVersionName;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_text);
        backBtn = (ImageView) findViewById(R.id.back_btn);
        tvVersionName = (TextView) findViewById(R.id.tv_version_name);
        // The version name is read at runtime, so the heading matches the installed build.
        tvVersionName.setText("太盟宝 V"+ AppUtils.getVersionName(this)+"版本说明：");
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
