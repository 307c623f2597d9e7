/*
 * Shows the outcome of a funding application review. initData reads a reason and a status code
 * from the Intent extras. Each of the two codes it checks shows a rejected state along with the
 * reason. Any other code, including an absent one, shows the approved texts and overwrites the
 * reason. initView then colours the step indicators and wires the back arrow.
 */
package com.cysato.taimengbao.activity.requestfunds;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;

public class StatusResultActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.secdesc)
    TextView secdesc;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.thirddesc)
    TextView thirddesc;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvReason)
    TextView tvReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requestfunds_status);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // Requires the launching Intent to carry extras, since both reason and code are read from
        // them.
        Bundle bundle = getIntent().getExtras();
        String reason = bundle.getString("reason");
        tvReason.setText(reason);
        String code = bundle.getString("code");
        // Calling equals on the literal means a missing code (null) matches neither rejection
        // branch and falls into the approved one.
        if ("51100".equals(code)) {
            tvState.setText("文件审核拒绝");
            secdesc.setText("等待审核");
            thirddesc.setText("被拒绝");
        } else if ("61100".equals(code)) {
            tvState.setText("保单审核拒绝");
            secdesc.setText("等待审核");
            thirddesc.setText("被拒绝");
        } else {
            tvState.setText("恭喜你!");
            secdesc.setText("审核完成");
            thirddesc.setText("待财务放款");
            tvReason.setText("待财务放款后，把爱车提回家\n\n吧，材料记得回寄给我们奥");
        }
    }

    private void initView() {
        // The cast requires tvTwo's background to be a GradientDrawable (a shape drawable);
        // setting its colour changes the fill and keeps the shape.
        GradientDrawable drawable = (GradientDrawable) tvTwo.getBackground();
        drawable.setColor(Color.parseColor("#EF7C21"));

        GradientDrawable drawable1 = (GradientDrawable) tvThree.getBackground();
        // The third step is filled grey, while the second is filled orange above.
        drawable1.setColor(Color.parseColor("#666666"));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
