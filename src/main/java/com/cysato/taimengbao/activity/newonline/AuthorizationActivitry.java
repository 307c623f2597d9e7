/*
 * Shows one of two layouts chosen by the resLayout intent extra. For the QR-code layout, it
 * fetches order data through AuthorizationModelImpl and loads the returned image into the QR view.
 * getResLayoutId records the choice in resLayout, initBaseData copies the remaining extras into
 * fields, and onStart uses resLayout to decide whether to fetch. Results come back to OnSuccess
 * through the AuthorizationCallBack interface, and the change-info button forwards the stored
 * extras to NewApprovalActivity2.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cysato.base.BaseAppActivity;
import com.cysato.base.BaseEntity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.newapproval.NewApprovalActivity2;
import com.cysato.taimengbao.entity.newapproval.OrderTypeEntity;
import com.cysato.taimengbao.model.approval.AuthorizationContract;
import com.cysato.taimengbao.model.approval.AuthorizationModelImpl;
import com.cysato.taimengbao.utils.GsonHelper;

public class AuthorizationActivitry extends BaseAppActivity implements AuthorizationContract.AuthorizationCallBack, View.OnClickListener {
    private  static final String TAG = "AuthorizationActivitry";
    private AuthorizationModelImpl authorizationModel;
    private String userId;
    ImageView ivBack;
    Button btnChangeInfo;
    ImageView ivZhifubaoQrcode;
    private int resLayout;
    private boolean isEdit;
    private String type;
    private String producttype;

    @Override
    protected int getResLayoutId() {
        Intent intent = getIntent();
        // A missing extra defaults to 1, so only an explicit 0 selects the QR-code layout and the
        // fetch in onStart; every other value gives the SMS layout.
        resLayout = intent.getIntExtra("resLayout", 1);
        Log.d(TAG, "getResLayoutId: resLayout == " + resLayout);
        if (resLayout == 0) {
            return R.layout.activity_qrcode;
        }else{
            return R.layout.activity_sms;
        }
    }

    @Override
    protected void initModelImpl() {
        authorizationModel = new AuthorizationModelImpl(this);
    }
    @Override
    protected void initBaseData() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        Log.e(TAG, "initBaseData: userId == " + userId );
        // isEdit defaults to true when the extra is absent.
        isEdit = intent.getBooleanExtra("isEdit",true);
        type = intent.getStringExtra("type");
        producttype =  intent.getStringExtra("mProductType");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the QR code is fetched again each time the activity returns to
        // the foreground.
        if (0 == resLayout) {
            authorizationModel.getData(userId,this);

        }
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivZhifubaoQrcode = (ImageView) findViewById(R.id.iv_zhifubao_qrcode);
        btnChangeInfo = (Button) findViewById(R.id.btn_change_info);

        ivBack.setOnClickListener(this);
        btnChangeInfo.setOnClickListener(this);
    }

    @Override
    public void OnSuccess(String result) {
        BaseEntity baseEntity = GsonHelper.toType(result, BaseEntity.class);
        // The body is parsed twice: first as BaseEntity to read the status, and only on SUCCESS as
        // OrderTypeEntity for the data.
        if (baseEntity.getStatus().equals("SUCCESS")) {
            OrderTypeEntity orderTypeEntity = GsonHelper.toType(result, OrderTypeEntity.class);
            if (null == orderTypeEntity || null == orderTypeEntity.getData()) return;
            OrderTypeEntity.DataBean data = orderTypeEntity.getData();
            if (data != null) {
                // This local type shadows the field of the same name, so the field forwarded by
                // the button is not changed here.
                String type = data.getType();
                String qrcodeUrl = data.getUrl();
                Log.e(TAG, "OnSuccess: qrcodeUrl == " +qrcodeUrl );
                Log.e(TAG, "OnSuccess: type == " +type );
                // Only type "1" loads the URL into the QR view with Glide; any other type leaves
                // the view unchanged.
                if ("1".equals(type)) {
                    Glide.with(this).load(qrcodeUrl).into(ivZhifubaoQrcode);
                }
            }
        }
    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void onFailed(String failedMsg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId() ){
            case R.id.ivBack:
                finish();
            break;
            case R.id.btn_change_info:
                // The intent carries the extras this activity was started with, plus a fixed from
                // value.
                Intent intent = new Intent(AuthorizationActivitry.this, NewApprovalActivity2.class);
                intent.putExtra("userId", userId);
                intent.putExtra("isEdit", isEdit);
                intent.putExtra("type",type);
                intent.putExtra("mProductType",producttype);
                intent.putExtra("from","CreatedListActivity");
                startActivity(intent);
            break;

        }
    }
}
