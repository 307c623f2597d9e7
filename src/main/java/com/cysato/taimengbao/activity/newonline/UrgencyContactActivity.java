/*
 * Edits a client's two emergency contacts, loads any saved ones, validates the form and posts it,
 * then opens the marital-status step. init reads the "type" and "userId" extras; without a userId
 * it shows a toast and finishes, otherwise a GET fills two entity copies and the form, with
 * default relationships applied. The submit view validates through getCheckMsg, copies the form
 * into the new copy with setValue and posts it as JSON; on success MarritalAtatusActivity is
 * started with the same extras and this screen finishes. The back key and back button compare the
 * form with the loaded copy and ask before discarding edits.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.UrgencyContactEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DomainEquals;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**紧急联系人页面
 *
 */
@EActivity(R.layout.activity_online_emergency_contact_info)
public class UrgencyContactActivity extends BaseActivity {
    /**
     * Only read from the intent and passed on unchanged to the next screen.
     */
    private String mProductType;//产品类型
    @ViewById
    EditText etContactName1, etContactPhone1, etContactName2, etContactPhone2;
    @ViewById
    TextView tvContactRelationship1, tvContactRelationship2;
    /**
     * Snapshot of the loaded data plus default relationships; goBack compares against it. Both
     * copies start as empty entities so goBack works even before the load finishes.
     */
    private UrgencyContactEntity oldUrgencyContactEntity = new UrgencyContactEntity();
    /**
     * Receives the form values in setValue and is the body posted to the server.
     */
    private UrgencyContactEntity newUrgencyContactEntity = new UrgencyContactEntity();
    private String clientId;//客户ID

    @AfterViews
    void init() {
        // The next screen receives these same two extra keys, so callers and
        // MarritalAtatusActivity must agree on them.
        mProductType = getIntent().getStringExtra("type");
        clientId = getIntent().getStringExtra("userId");
        // A null or empty id sends no request and closes the screen.
        if (clientId != null && !"".equals(clientId)) {
            getUrgencyContact(clientId);
        } else {
            ToastUtil.showShortToast(this,"客户不存在！");
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is skipped for the back key, so whether the screen closes is decided by
        // goBack alone.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            goBack();
            return  false;
        }
        return super.onKeyDown(keyCode,event);
    }
    @Click({R.id.BackBtn, R.id.tvContactRelationship1, R.id.tvContactRelationship2
            , R.id.tvInput})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackBtn:
                goBack();
                break;
            case R.id.tvContactRelationship1:
                // Both relationship views use the same option array; the tapped view itself is
                // handed to the dialog.
                CommonUtils.showBottomWheelDialog(this, (TextView) v, this.getResources().getStringArray(R.array.RelationShip));
                break;
            case R.id.tvContactRelationship2:
                CommonUtils.showBottomWheelDialog(this, (TextView) v, this.getResources().getStringArray(R.array.RelationShip));
                break;
            case R.id.tvInput:
                // Any non-empty message blocks submission; the second call returns the same
                // message because the fields have not changed in between.
                if (!TextUtils.isEmpty(getCheckMsg())) {
                    ToastUtil.showLongToast(this, getCheckMsg());
                    return;
                }
                // Must run before the post so the entity holds the current text, including
                // relationships chosen in the dialogs.
                setValue();
                // true makes a successful save open the next step.
                postUrgencyContact(newUrgencyContactEntity, clientId, true);
                break;
        }
    }

    /**
     * 紧急联系人信息检验
     */
    private String getCheckMsg() {
        // Worked case: names "Li" and "Li" with distinct 11-character phones fail the third branch
        // on the name check, phone1 differs from phone2, so the duplicate-name message is
        // returned.
        String phone1 = etContactPhone1.getText().toString();
        String name1 = etContactName1.getText().toString();
        String name2 = etContactName2.getText().toString();
        String phone2 = etContactPhone2.getText().toString();
        // Only one case passes: all four fields filled, both phones exactly 11 characters, and
        // neither phones nor names repeated. Empty fields compare equal in the duplicate checks.
        // For example, both names filled and both phones empty gives the same-phone message
        // rather than "请补全联系人信息". Relationships are never checked.
        if (TextUtils.isEmpty(name1) && TextUtils.isEmpty(name2)
                && TextUtils.isEmpty(phone1) && TextUtils.isEmpty(phone2)) {
            // Reached only when all four fields are empty.
            return "请输入联系人信息";
        } else if (!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2)
                && !TextUtils.isEmpty(phone1) && !TextUtils.isEmpty(phone2)
                && (phone1.length() != 11 || phone2.length() != 11)) {
            // Length counts characters, so any 11-character text passes here; digits are not
            // checked.
            return "请正确输入手机号码";
        } else if (!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2)
                    && !TextUtils.isEmpty(phone1) && !TextUtils.isEmpty(phone2)
                    &&phone1.length() == 11 && phone2.length() == 11
                    && !phone1.equals(phone2) && !name1.equals(name2)) {
            return "";
        } else if (phone1.equals(phone2)) {
            return "联系人手机号不可为同一手机号";
        } else if (name1.equals(name2)) {
            return "联系人姓名不可重复";
        } else {
            return "请补全联系人信息";
        }



    }

    /**
     * 获取紧急联系人信息
     */
    private void getUrgencyContact(final String clientId) {
        LoadingUtils.init(this).startLoadingDialog();
        // The client id is sent as the uniqueMark query parameter.
        new OkHttpRequest.Builder().url("https://server.example/approval/getContactInfo")
                .addRequestParams("uniqueMark", clientId).get(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String response) {
                super.onSuccess(call, response);
                // Parsing twice gives two separate objects, so setValue changing the new copy
                // leaves the old snapshot intact for comparison.
                oldUrgencyContactEntity = new Gson().fromJson(response, UrgencyContactEntity.class);
                newUrgencyContactEntity = new Gson().fromJson(response,UrgencyContactEntity.class);
                // Both parse the same text, so when the old copy is null the new one is too, and
                // both are replaced with empty entities.
                if (oldUrgencyContactEntity == null) {
                    oldUrgencyContactEntity = new UrgencyContactEntity();
                    newUrgencyContactEntity = new UrgencyContactEntity();
                }
                setUiValue(oldUrgencyContactEntity);
            }

            @Override
            public void onError(Call call, String errorMsg) {
                // The toast is skipped for an empty message and for the server's no-result
                // message, so a client with no saved contacts sees no error; super.onError is not
                // called here.
                if (!TextUtils.isEmpty(errorMsg)  && !"未查询到结果".equals(errorMsg))
                    ToastUtil.showLongToast(UrgencyContactActivity.this, errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after either success or error. The defaults are applied to the old
                // copy and then shown in the fields, so both start out the same.
                doDefult(oldUrgencyContactEntity);
                // The new copy is not given defaults; it picks up the shown relationship text only
                // when setValue runs.
                setUiValue(oldUrgencyContactEntity);
            }
        });
    }

    /**
     * 紧急联系人信息数据填充
     * @param contactEntity 紧急联系人实体
     */
    private void setUiValue(UrgencyContactEntity contactEntity) {
        //联系人1
        etContactName1.setText(TextUtils.isEmpty(contactEntity.getContact1Name()) ? "" : contactEntity.getContact1Name());
        // Null and empty values are both shown as an empty string.
        etContactPhone1.setText(TextUtils.isEmpty(contactEntity.getContact1Mobile()) ? "" : contactEntity.getContact1Mobile());
        tvContactRelationship1.setText(TextUtils.isEmpty(contactEntity.getContact1Relationship()) ? "" : contactEntity.getContact1Relationship());
        //联系人2
        etContactName2.setText(TextUtils.isEmpty(contactEntity.getContact2Name()) ? "" : contactEntity.getContact2Name());
        etContactPhone2.setText(TextUtils.isEmpty(contactEntity.getContact2Mobile()) ? "" : contactEntity.getContact2Mobile());
        tvContactRelationship2.setText(TextUtils.isEmpty(contactEntity.getContact2Relationship()) ? "" : contactEntity.getContact2Relationship());
    }

    /**
     * 获取页面输入的数据
     */
    private void setValue() {
        // Only these six fields are overwritten; any other fields parsed from the server response
        // stay in the entity and are posted with it.
        newUrgencyContactEntity.setContact1Name(etContactName1.getText().toString());
        newUrgencyContactEntity.setContact1Mobile(etContactPhone1.getText().toString());
        newUrgencyContactEntity.setContact1Relationship(tvContactRelationship1.getText().toString());
        newUrgencyContactEntity.setContact2Name(etContactName2.getText().toString());
        newUrgencyContactEntity.setContact2Mobile(etContactPhone2.getText().toString());
        newUrgencyContactEntity.setContact2Relationship(tvContactRelationship2.getText().toString());
    }

    /**
     * Fills only missing or empty relationships, in place on the given entity; names and phones
     * are left as they are.
     */
    private void doDefult(UrgencyContactEntity contactEntity) {
        if (isNull(contactEntity.getContact1Relationship())) {
            contactEntity.setContact1Relationship("家人");
        }
        if (isNull(contactEntity.getContact2Relationship())) {
            contactEntity.setContact2Relationship("家人");
        }
    }

    /**
     * True for both null and the empty string.
     */
    private boolean isNull(String str) {
        return TextUtils.isEmpty(str);
    }
    //保存用户信息提交到服务器，传输成功之后才能进行下一步操作
    private void postUrgencyContact(final UrgencyContactEntity entity, String clientId, final boolean isNext) {
        // The id goes in the URL, while the entity travels as the JSON body.
        String url = "https://server.example/approval/addContactInfo?uniqueMark=" + clientId;
        new OkHttpRequest.Builder().url(url).jsonContent(entity)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        ToastUtil.showShortToast(UrgencyContactActivity.this, getString(R.string.new_line_approval_tip, "紧急联系人信息"));
                        // The only caller passes true, so a successful save always opens the next
                        // step.
                        if (isNext) {
                            Intent intent = new Intent(UrgencyContactActivity.this, MarritalAtatusActivity.class);
                            intent.putExtra("userId", UrgencyContactActivity.this.clientId);
                            intent.putExtra("type", mProductType);
                            UrgencyContactActivity.this.startActivity(intent);
                        }
                        // Runs on every success, so this screen leaves the back stack; on error it
                        // stays open and the user can resubmit.
                        finish();
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        super.onError(call, errorMsg);
                        ToastUtil.showShortToast(UrgencyContactActivity.this, errorMsg);
                    }
                });
    }

    /**
     * 返回
     */
    private void goBack() {
        // Copies the current form into the new copy first, so the comparison sees unsaved edits.
        setValue();
        if (!DomainEquals.domainEquals(oldUrgencyContactEntity, newUrgencyContactEntity)) {
            // The dialog's listener closes the dialog and then finishes; the return below keeps
            // the screen open until then.
            CommonUtils.showCommonDialog(this, R.string.common_dialog_msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.closeCommonDialog();
                    finish();
                }
            });
            return;
        }
        // No edits, so the screen closes without asking.
        finish();
    }
}
