/*
 * Lets the user choose between the text history and the attachment history for one application
 * number. applyNum comes from the launching intent in onCreate and is passed on under the same key
 * to whichever history screen opens, after which this screen finishes.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;

public class ChooseHistoryActivity extends BaseActivity {
    /**
     * Null when the launching intent has no applyNum extra; it is forwarded unchanged either way.
     */
    String applyNum;

    @BindView(R.id.charcter)
    RelativeLayout charcter;
    @BindView(R.id.attached)
    RelativeLayout attached;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_history);
        ButterKnife.bind(this);
        applyNum =getIntent().getStringExtra("applyNum");
    }

    @OnClick({R.id.charcter, R.id.attached})
    public void onViewClicked(View view) {

        // Both rows share this handler, so the clicked view's id decides which history screen
        // opens.
        switch (view.getId()) {
            case R.id.charcter:
                Intent intent = new Intent();
                intent.setClass(ChooseHistoryActivity.this, CharacterHistoryActivity.class);
                intent.putExtra("applyNum",applyNum);
                startActivity(intent);
                // Finishing removes the chooser, so going back from the history screen skips past
                // it.
                finish();
                break;
            case R.id.attached:
                Intent intent1 = new Intent();
                intent1.setClass(ChooseHistoryActivity.this, AttachHistoryActivity.class);
                intent1.putExtra("applyNum",applyNum);
                startActivity(intent1);
                finish();
                break;
        }
    }
}
