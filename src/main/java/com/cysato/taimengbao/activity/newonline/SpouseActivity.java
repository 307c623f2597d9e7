/*
 * Shows and edits a client's spouse details. On create it reads the client id and product type
 * from the launching intent. If the id is missing or empty the screen closes at once; otherwise a
 * GET request loads the saved spouse record into oldSpouseEntity and the five input fields.
 * Submitting checks the ID number and phone, copies the fields into newSpouseEntity and posts it
 * as JSON. On success the product type decides whether the screen just closes or first opens a
 * product-specific picture screen, passing on the same user id and type. The back key and the back
 * button both compare the saved and edited records and ask for confirmation before dropping
 * changes.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.changmengdai.ChangMengPicActivity;
import com.cysato.taimengbao.activity.newonline.icbc.ICBCpicActivity;
import com.cysato.taimengbao.activity.newonline.xinwang.XinWangPicActivity;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.newonline.SpouseEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DomainEquals;
import com.cysato.taimengbao.utils.IdentityUtil;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

public class SpouseActivity extends BaseActivity {

    //新的配偶信息实体
    private SpouseEntity newSpouseEntity=null;
    //旧的配偶信息实体
    private SpouseEntity oldSpouseEntity=null;

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.etCompany)
    EditText etCompany;
    @BindView(R.id.tvCompanyAddress)
    EditText tvCompanyAddress;
    @BindView(R.id.tvInput)
    TextView tvInput;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etCertificateCode)
    EditText etCertificateCode;
    @BindView(R.id.etMobilePhone)
    EditText etMobilePhone;

    /**
     * Sent as uniqueMark on both load and submit, and passed on as the userId extra to the next
     * screen.
     */
    String clientId=null;
    /**
     * May be null; each routing branch in postSpouse tests isEmpty first, so a null or empty type
     * reaches the final plain finish.
     */
    private String mProductType;
    @BindView(R.id.textView2)
    TextView textView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_spouse_info);
        ButterKnife.bind(this);

        clientId=getIntent().getStringExtra("userId");
        mProductType = getIntent().getStringExtra("type");

        // finish() does not stop onCreate from running on, so the else branch is what keeps the
        // entities and the load from being set up for a closing screen.
        if(clientId==null||"".equals(clientId)){
            ToastUtil.showShortToast(this,"客户不存在！");
            finish();
        }else{
            newSpouseEntity=new SpouseEntity();
            oldSpouseEntity=new SpouseEntity();
            getSpouse(clientId);
        }
    }

    private void getSpouse(String uniqueMark) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://api.loanapp.example/approval/getMateInfo")
                .addRequestParams("uniqueMark", uniqueMark)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // Gson returns null for an empty body, so the fallback gives setUiValue
                        // and the later comparison a non-null entity.
                        oldSpouseEntity = new Gson().fromJson(response,SpouseEntity.class);
                        if(oldSpouseEntity==null){
                            oldSpouseEntity=new SpouseEntity();
                        }
                        setUiValue(oldSpouseEntity);
                    }


                    @Override
                    public void onError(Call call, String msg) {
                        // Empty messages and the server's no-result reply produce no toast, so
                        // that reply just leaves the fields blank; any other message is shown.
                        if(!TextUtils.isEmpty(msg)&&!"未查询到结果".equals(msg)){
                            ToastUtil.showLongToast(SpouseActivity.this, msg);
                        }
                    }
                });
    }

    /**
     * Each value goes into its field, with null or empty turned into an empty string.
     */
    private void setUiValue(SpouseEntity spouseInfo) {
        etName.setText(TextUtils.isEmpty(spouseInfo.getMateName())?"":spouseInfo.getMateName());
        etMobilePhone.setText(TextUtils.isEmpty(spouseInfo.getMateMobile())?"":spouseInfo.getMateMobile());
        etCertificateCode.setText(TextUtils.isEmpty(spouseInfo.getMateIdty())?"":spouseInfo.getMateIdty());
        etCompany.setText(TextUtils.isEmpty(spouseInfo.getCompany())?"":spouseInfo.getCompany());
        tvCompanyAddress.setText(TextUtils.isEmpty(spouseInfo.getAddress())?"":spouseInfo.getAddress());
    }

    /**
     * getText().toString() yields empty strings for blank fields, never null, so untouched blank
     * inputs are stored as "".
     */
    private void setValue() {
        newSpouseEntity=new SpouseEntity();
        newSpouseEntity.setMateName(etName.getText().toString());
        newSpouseEntity.setMateIdty(etCertificateCode.getText().toString());
        newSpouseEntity.setMateMobile(etMobilePhone.getText().toString());
        newSpouseEntity.setCompany(etCompany.getText().toString());
        newSpouseEntity.setAddress(tvCompanyAddress.getText().toString());
    }

    /**
     * uniqueMark travels in the query string while the entity is the JSON body.
     */
    private void postSpouse(SpouseEntity spouseEntity,String uniqueMark) {

        String url="https://api.loanapp.example/approval/addMateInfo?uniqueMark="+uniqueMark;
        new OkHttpRequest.Builder()
                .url(url)
                .jsonContent(spouseEntity)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        ToastUtil.showShortToast(SpouseActivity.this, getString(R.string.new_line_approval_tip, "配偶信息"));
                        // HPL, WZ and JMR just close; ICBC, XW and CMD each open their picture
                        // screen with userId and type and then close; any other or empty type
                        // closes.
                        if (!TextUtils.isEmpty(mProductType) && mProductType.equals(Config.SELECT_PRODUCT_HPL)) {
                            finish();
                        } else if (!TextUtils.isEmpty(mProductType) && (mProductType.equals(Config.SELECT_PRODUCT_WZ) || mProductType.equals(Config.SELECT_PRODUCT_JMR))) {
                            finish();
                        } else if (!TextUtils.isEmpty(mProductType) && mProductType.equals(Config.SELECT_PRODUCT_ICBC)) {
                            Intent intent = new Intent(SpouseActivity.this, ICBCpicActivity.class);
                            intent.putExtra("userId", clientId);
                            intent.putExtra("type", mProductType);
                            startActivity(intent);
                            finish();
                        }else if (!TextUtils.isEmpty(mProductType) && mProductType.equals(Config.SELECT_PRODUCT_XW)) {
                            Intent intent = new Intent(SpouseActivity.this, XinWangPicActivity.class);
                            intent.putExtra("userId", clientId);
                            intent.putExtra("type", mProductType);
                            startActivity(intent);
                            finish();
                        }else if (!TextUtils.isEmpty(mProductType) && mProductType.equals(Config.SELECT_PRODUCT_CMD)) {
                            Intent intent = new Intent(SpouseActivity.this, ChangMengPicActivity.class);
                            intent.putExtra("userId", clientId);
                            intent.putExtra("type", mProductType);
                            startActivity(intent);
                            finish();
                        } else {
                            finish();
                        }

                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        ToastUtil.showShortToast(SpouseActivity.this, msg);
                    }
                });
    }

    /**
     * newSpouseEntity is rebuilt first so current edits count; on a difference the dialog closes
     * the screen only when its button is pressed, otherwise it closes at once.
     */
    private void goBack(){
        setValue();
        if (!DomainEquals.domainEquals(oldSpouseEntity, newSpouseEntity)) {
            CommonUtils.showCommonDialog(this, R.string.common_dialog_msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtils.closeCommonDialog();
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            goBack();
            // super is not called for the back key, so the default back handling is skipped and
            // goBack alone decides whether the screen closes.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.btnBack, R.id.tvInput})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                goBack();
                break;
            case R.id.tvInput:
                String certificateCode=etCertificateCode.getText().toString();
                String mobilePhone=etMobilePhone.getText().toString();
                // Each check applies only to a non-empty field, so a blank ID or phone is
                // submitted as "". The phone check is length only: a 10-digit "1380013800" is
                // rejected, while any 11 characters pass.
                if (!TextUtils.isEmpty(certificateCode)&& !IdentityUtil.checkIDCard(certificateCode)) {
                    ToastUtil.showShortToast(this, "身份证号码输入有误！");
                } else
                if(!TextUtils.isEmpty(mobilePhone)&&mobilePhone.length()!=11){
                    ToastUtil.showShortToast(this, "手机号输入有误！");
                }else{
                    setValue();
                    postSpouse(newSpouseEntity,clientId);
                }

                break;
        }
    }
}
