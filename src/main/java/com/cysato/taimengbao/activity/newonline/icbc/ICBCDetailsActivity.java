/*
 * Shows the read-only details of a card record passed in through the launching Intent's extras.
 * onCreate binds the views first. initData then copies the extras into string fields, and initView
 * writes each non-empty value into its text view, so initView depends on initData having run. The
 * only interaction is the back view, which finishes the activity.
 */
package com.cysato.taimengbao.activity.newonline.icbc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.LogUtils;

public class ICBCDetailsActivity extends BaseActivity {

    /**
     * The six numbered text views are filled in initView in this order: verification count, name,
     * bank card number, ID card number, phone number, address.
     */
    @BindView(R.id.tv_icbcdetalis1)
    TextView tvIcbcdetalis1;
    @BindView(R.id.tv_icbcdetalis2)
    TextView tvIcbcdetalis2;
    @BindView(R.id.tv_icbcdetalis3)
    TextView tvIcbcdetalis3;
    @BindView(R.id.tv_icbcdetalis4)
    TextView tvIcbcdetalis4;
    @BindView(R.id.tv_icbcdetalis5)
    TextView tvIcbcdetalis5;
    @BindView(R.id.tv_icbcdetalis6)
    TextView tvIcbcdetalis6;
    private String contractNum;
    private String phoneNum;

    private String showVerificationCount;
    private String name;
    private String address;
    private String idCardNum;
    private String bankCardNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbcdetails);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        // Each view is set only when its value is non-empty. A missing or empty extra keeps the
        // layout's own text rather than blanking the view.
        if (!TextUtils.isEmpty(showVerificationCount)) {
            tvIcbcdetalis1.setText(showVerificationCount);
        }

        if (!TextUtils.isEmpty(name)) {
            tvIcbcdetalis2.setText(name);
        }
        if (!TextUtils.isEmpty(bankCardNum)) {
            tvIcbcdetalis3.setText(bankCardNum);
        }
        if (!TextUtils.isEmpty(idCardNum)) {
            tvIcbcdetalis4.setText(idCardNum);
        }
        if (!TextUtils.isEmpty(phoneNum)) {
            tvIcbcdetalis5.setText(phoneNum);
        }
        if (!TextUtils.isEmpty(address)) {
            tvIcbcdetalis6.setText(address);
        }

    }

    /**
     * Requires the launching Intent to carry an extras bundle, because getString is called on it
     * directly. Any key that is absent simply yields null.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        contractNum = bundle.getString("contractNum");
        phoneNum = bundle.getString("phoneNum");
        showVerificationCount = bundle.getString("showVerificationCount");
        idCardNum = bundle.getString("idCardNum");
        name = bundle.getString("name");
        address = bundle.getString("address");
        bankCardNum = bundle.getString("bankCardNum");

        LogUtils.i("showVerificationCount  = "+showVerificationCount);
    }

    /**
     * Only the back view is registered here, so the switch has a single case.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
