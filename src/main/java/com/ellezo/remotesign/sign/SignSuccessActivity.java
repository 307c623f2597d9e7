/*
 * Shows the sign-success screen for the sign number passed in the autosign_signon extra, and the
 * back button only finishes the activity.
 */
package com.ellezo.remotesign.sign;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellezo.remotesign.R;
import com.ellezo.remotesign.message.SignSuccessMessage;

import org.greenrobot.eventbus.EventBus;

public class SignSuccessActivity extends Activity {


    private String signNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_sign_success);
        signNo = getIntent().getStringExtra("autosign_signon");
        findViewById(R.id.btn_sign_success_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posting from onDestroy reports the success with signNo however the screen is closed.
        // signNo is null if the extra was absent.
        EventBus.getDefault().post(new SignSuccessMessage(true,signNo));
    }
}
