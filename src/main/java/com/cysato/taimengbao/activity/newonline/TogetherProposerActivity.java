/*
 * Collects a joint applicant's details for the application named by the uniqueMark extra, and
 * shows the applicant's name in the title. After the views are injected, init wires the listeners,
 * sets up the option lists and blank entities, then loads any saved record with a GET request. A
 * non-null response fills the inputs and becomes the baseline for the back check, and onFinish
 * fills default ID type and relationship into that baseline. ID type and relationship are picked
 * from bottom wheel dialogs, and the ID camera screen can fill in name and number. Submitting
 * checks the fields, posts them as JSON, opens the enclosure screen and closes.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.IDCardEntity;
import com.cysato.taimengbao.entity.newonline.TogetherProposerEntity;
import com.cysato.taimengbao.ui.tag.BottomWheelDialog;
import com.cysato.taimengbao.ui.wheelview.adapter.BaseWheelAdapter;
import com.cysato.taimengbao.ui.wheelview.common.WheelData;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DomainEquals;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 共同申请人信息
 *
 */
@EActivity(R.layout.activity_together_proposer)
public class TogetherProposerActivity extends BaseActivity implements View.OnClickListener {


    @ViewById
    EditText etName;
    @ViewById
    EditText etMobilePhone;
    @ViewById
    EditText etCertificateCode;
    @ViewById
    TextView tvCardType;
    @ViewById
    TextView tvTogetherRelationship;
    @ViewById
    ImageView ivCamera;
    @ViewById
    TextView tvInput;
    @ViewById
    TextView tvTitle;
    @ViewById
    ImageView ivBack;

    /**
     * One instance is reused: setTogetherInfo overwrites all five values before each submit and
     * back check.
     */
    private TogetherProposerEntity newTogetherInfo;
    /**
     * Baseline for goBack; it stays empty unless the load returns a record, and gets defaults for
     * ID type and relationship in onFinish.
     */
    private TogetherProposerEntity oldTogetherInfo;
    private String[] cardTypeOptions;
    private String[] relationshipOptions;
    private String uniqueMark;
    private String name;

    @AfterViews
    void init () {
        uniqueMark = getIntent().getStringExtra("uniqueMark");
        name = getIntent().getStringExtra("name");
        initView();
        initData();
        getData(uniqueMark);
    }

    /**
     * 监听器
     *
     */
    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ivBack:
                goBack();
                break;
            case R.id.tvCardType://证件类型
                showBottomWheelDialog(this, tvCardType, cardTypeOptions);
                break;
            case R.id.tvTogetherRelationship://共申人关系
                showBottomWheelDialog(this, tvTogetherRelationship, relationshipOptions);
                break;
            case R.id.ivCamera:
                // The same request code is matched in onActivityResult to read the camera result.
                startActivityForResult(new Intent(this, IDCameraSecondActivity.class), 0x000bb8);
                break;
            case R.id.tvInput:
                //录入
                setTogetherInfo(newTogetherInfo);
                if (TextUtils.isEmpty(newTogetherInfo.getJointName())) {
                    ToastUtil.showLongToast(this, "请输入您的共申人姓名");
                } else if (TextUtils.isEmpty(newTogetherInfo.getJointMobile())) {
                    ToastUtil.showLongToast(this, "请输入您的共申人手机");
                } else if (TextUtils.isEmpty(newTogetherInfo.getJointIdty())) {
                    ToastUtil.showLongToast(this, "请输入您的共申人的证件号码");
                } else if (newTogetherInfo.getJointMobile().length() != 11) {
                    ToastUtil.showLongToast(this, "您输入的共申人手机有误");
                } else {
                    postData(newTogetherInfo);
                }
            default://未知控件
                break;
        }
    }
    /**
     * 控件的初始化
     *
     */
    private void initView(){
        tvTitle.setText("共申人信息-" + name);
        ivBack.setOnClickListener(this);
        tvCardType.setOnClickListener(this);
        tvTogetherRelationship.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        tvInput.setOnClickListener(this);
        newTogetherInfo = new TogetherProposerEntity();
    }
    /**
     * 数据的初始化
     *
     */
    private void initData(){
        cardTypeOptions = new String[]{"身份证", "营业执照", "军官证", "临时身份证", "护照", "台胞证", "港澳居民通行证"};
        relationshipOptions = new String[]{"家人", "亲属", "朋友", "同事", "其他"};
        oldTogetherInfo = new TogetherProposerEntity();
        newTogetherInfo = new TogetherProposerEntity();
    }
    /**
     * 底部滚轮选择弹窗
     *
     */
    private void showBottomWheelDialog(Context context, final TextView textView, final String[] options){
        // Each option becomes a WheelData whose id is its array index; on confirm the chosen name
        // is written into the given text view, which setTogetherInfo later reads as the value.
        final  BottomWheelDialog bottomWheelDialog = new BottomWheelDialog<WheelData>(context);
        final ArrayList<WheelData> list = new ArrayList<>();
        for (int i = 0; i < options.length; i++) {
            list.add(new WheelData(i, options[i]));
        }
        bottomWheelDialog.setWheelData(list);
        bottomWheelDialog.setWheelSize(3);
        bottomWheelDialog.setWheelAdaper(new BaseWheelAdapter<WheelData>() {
            @Override
            protected View bindView(int position, View convertView, ViewGroup parent) {
                // Every row is inflated fresh instead of reusing convertView, and is labelled from
                // the list entry at that position.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_wheelview, null);
                TextView textView = convertView.findViewById(R.id.tvName);
                textView.setText(list.get(position).getName());
                return convertView;
            }
        });
        bottomWheelDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<WheelData>() {

            @Override
            public void onConfirmClick(WheelData t) {
                textView.setText(t.getName());
                bottomWheelDialog.dismiss();
            }
        });
        bottomWheelDialog.show();
    }
    /**
     * 向服务器提交请求把类填充成json格式传出去
     *
     */
    private void postData(TogetherProposerEntity entity){
        // Only onSuccess is overridden, so failures are left to BaseNetCallBack's handling;
        // uniqueMark goes in the query string and the entity in the JSON body.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://api.loanapp.example/onLineApply/addJointInfo?uniqueMark=" + uniqueMark)
                .jsonContent(entity)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        ToastUtil.showLongToast(TogetherProposerActivity.this, "提交共审人信息成功！");
                        // Passes name and uniqueMark on to the next step; finish removes this
                        // screen so back does not return to it.
                        Intent intent = new Intent(TogetherProposerActivity.this, EnclosureActivity_.class);
                        intent.putExtra("name", name);
                        intent.putExtra("uniqueMark", uniqueMark);
                        startActivity(intent);
                        finish();
                    }
                });
    }
    /**
     * 把输入框中的值保存到实体
     *
     */
    private  void setTogetherInfo(TogetherProposerEntity entity) {
        // ID type and relationship come from the selector text views, so whatever text they show
        // at this moment is stored.
        entity.setJointName(etName.getText().toString());
        entity.setJointMobile(etMobilePhone.getText().toString());
        entity.setJointIdType(tvCardType.getText().toString());
        entity.setJointIdty(etCertificateCode.getText().toString());
        entity.setJointRelationship(tvTogetherRelationship.getText().toString());
    }
    /**
     * 向服务器获取共申人信息，并显示到输入框
     *
     */
    private void getData(String uniqueMark) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://api.loanapp.example/onLineApply/getJointInfo")
                .addRequestParams("uniqueMark",uniqueMark)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        // Gson gives null for an empty body; the baseline then stays the empty
                        // entity and showUi leaves the fields alone.
                        TogetherProposerEntity entity = new Gson().fromJson(response, TogetherProposerEntity.class);
                        if (entity != null) {
                            oldTogetherInfo = entity;
                        }
                        showUi(entity);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        doDefult(oldTogetherInfo);
                    }
                });
    }
    /**
     * 显示获取的数据
     *
     */
    private void showUi(TogetherProposerEntity entity) {
        if (entity == null) {
            return ;
        }
        etName.setText(entity.getJointName());
        etMobilePhone.setText(entity.getJointMobile());
        etCertificateCode.setText(entity.getJointIdty());
        // A selector's text is replaced only when the record has a value, otherwise it keeps its
        // current text.
        if (!TextUtils.isEmpty(entity.getJointIdType())) {
            tvCardType.setText(entity.getJointIdType());
        }
        if (!TextUtils.isEmpty(entity.getJointRelationship())) {
            tvTogetherRelationship.setText(entity.getJointRelationship());
        }
    }
    /**
     * 数据未获取到时进行填充
     *
     */
    private void doDefult(TogetherProposerEntity entity){
        // The defaults are the first entries of cardTypeOptions and relationshipOptions.
        entity.setJointIdType(getDefultValue(entity.getJointIdType(), "身份证"));
        entity.setJointRelationship(getDefultValue(entity.getJointRelationship(), "家人"));
    }

    /**
     * 为空填入默认值
     *
     * @param value 用户输入的值
     * @param defultVal 默认值
     * @return 是空返回默认值，不为空返回原值
     */
    private String getDefultValue(String value, String defultVal) {
        // For example, ("", X) returns X and ("A", X) returns A; null counts as empty.
        return TextUtils.isEmpty(value)?defultVal:value;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the camera request with its matching result code is handled; the IDCardEntity
            // under key "ID" fills name and ID number, and the mobile and selectors stay
            // unchanged.
            case 0x000bb8:
                switch (resultCode) {
                    case 0x000bb9:
                        IDCardEntity idCardEntity = (IDCardEntity) data.getExtras().getSerializable("ID");
                        etName.setText(idCardEntity.getName());
                        etCertificateCode.setText(idCardEntity.getIdCardNum());
                        break;
                }
                break;
        }
    }
    /**
     * 返回
     *
     */
    private void goBack() {
        // The entity is refreshed from the views first so current edits count; on a difference the
        // dialog closes the screen only when confirmed.
        setTogetherInfo(newTogetherInfo);
        if (!DomainEquals.domainEquals(oldTogetherInfo, newTogetherInfo)) {
            CommonUtils.showCommonDialog(this, R.string.common_dialog_msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.closeCommonDialog();
                    finish();
                }
            });
        } else {
            finish();
        }
    }
    /**
     * 监听手机按键
     *
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skipping super for the back key leaves the decision to close entirely to goBack.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
