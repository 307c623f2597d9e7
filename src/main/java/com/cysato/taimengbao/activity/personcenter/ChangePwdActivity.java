/*
 * Lets the user change their password. Three input fields are checked locally, then the old and
 * new passwords are posted as JSON. On success the stored login state is wiped, the login screen
 * opens, and every other activity is closed. init wires the clicks and the per-field text watchers
 * once the views exist, onClick sends back and confirm taps to their handlers, doCheck guards
 * postUpdatePwd, and isTip decides whether leaving needs a confirmation dialog. The watchers and
 * doCheck share the three TextInputLayouts, which hold the error text.
 */
package com.cysato.taimengbao.activity.personcenter;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cysato.ActivityTaskManager;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.MyApplication;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.LoginActivity;
import com.cysato.taimengbao.entity.UpdatePwdEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The layout comes from activity_change_pwd through the annotation; the annotated view fields are
 * assigned by the subclass's onViewChanged just before it calls init, so they are null until then.
 */
@EActivity(R.layout.activity_change_pwd)
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {

    @ViewById
    EditText etOldPwd;
    @ViewById
    EditText etNewPwd;
    @ViewById
    EditText etConfirmPwd;
    @ViewById
    Button btnOk;
    @ViewById
    ImageView ivBack;
    @ViewById
    TextInputLayout tilNewPwd,tilOldPwd,tilConfirmPwd;

    /**
     * Runs once after every view field is assigned. Each EditText gets its own watcher holding
     * that field, so the watcher knows which layout's error to reset.
     */
    @AfterViews
    void init(){
        ivBack.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        etNewPwd.addTextChangedListener(new EtChangeListener(etNewPwd));
        etOldPwd.addTextChangedListener(new EtChangeListener(etOldPwd));
        etConfirmPwd.addTextChangedListener(new EtChangeListener(etConfirmPwd));
    }

    @Override
    public void onClick(View v) {
        // Back asks for confirmation only when something has been typed; the confirm button runs
        // validation and, if it passes, the request.
        switch (v.getId()){
            case R.id.ivBack:
                // isTip is true if any field holds non-blank text; if all three contain only
                // spaces they trim to empty, so the screen closes without asking.
                if (isTip()){
                    // Confirming the dialog closes the shared dialog first and then finishes the
                    // activity.
                    CommonUtils.showCommonDialog(this, R.string.register_dialog_changpwd, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtils.closeCommonDialog();
                            finish();
                        }
                    });
                }else {
                    finish();
                }
                break;
            case R.id.btnOk:
                doCheck();
                break;
        }
    }

    /**
     * Checks old, then new, then confirm, and stops at the first failure, so only one error shows
     * at a time. Values are trimmed, so "  " counts as empty and " abc " is sent as "abc". Only
     * emptiness and equality are checked; there is no length or strength rule.
     */
    private void doCheck(){
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();

        if (TextUtils.isEmpty(oldPwd)){
            tilOldPwd.setError("旧密码不能为空，请正确输入！");
            return;
        }
        if (TextUtils.isEmpty(newPwd)){
            tilNewPwd.setError("新密码不能为空，请正确输入！");
            return;
        }
        // Both sides are trimmed before comparing, so "abc" and "abc " match; a non-empty new
        // password with an empty confirmation fails here.
        if (!confirmPwd.equals(newPwd)){
            tilConfirmPwd.setError("两次密码不一致！");
            return;
        }
        postUpdatePwd(oldPwd,newPwd);
    }

    /**
     * Decides whether leaving would discard input, by the same trimming rule as doCheck.
     */
    private boolean isTip(){
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();

        return !TextUtils.isEmpty(oldPwd) || !TextUtils.isEmpty(newPwd) || !TextUtils.isEmpty(confirmPwd);
    }

    /**********************************************内部监听************************************************/
    private class EtChangeListener implements TextWatcher{
        /**
         * The field this watcher was created for; onTextChanged switches on its id, not on the
         * text.
         */
        private EditText et;

        public EtChangeListener(EditText et) {
            this.et = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke calls setError on the matching layout, replacing any message doCheck
            // left there once the user edits that field.
            switch (et.getId()){
                case R.id.etOldPwd:
                    tilOldPwd.setError("");
                    break;
                case R.id.etNewPwd:
                    tilNewPwd.setError("");
                    break;
                case R.id.etConfirmPwd:
                    tilConfirmPwd.setError("");
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**********************************************接口************************************************/
    private void postUpdatePwd(String oldPwd, final String newPwd){
        // The loading dialog is shown before the request; the entity carrying old and new
        // passwords becomes the JSON body.
        LoadingUtils.init(this).startLoadingDialog();
        UpdatePwdEntity ent = new UpdatePwdEntity();
        ent.setNewPwd(newPwd);
        ent.setOldPwd(oldPwd);
        new OkHttpRequest.Builder()
                .url("http://api.example/sysUsers/updateUser")
                .jsonContent(ent)
                .post(new BaseNetCallBack(ChangePwdActivity.this){

                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);

                        // Clears the saved login flag, the HQ flag, the stored password for the
                        // current user name and both in-memory login flags, so the login screen
                        // starts signed out.
                        SharedPreferencesUtils.init().saveLoginSuccess(false);
                        SharedPreferencesUtils.init().saveHQ(false);
                        SharedPreferencesUtils.init().saveUserPassword(SharedPreferencesUtils.init().getUserName(),"");
                        MyApplication.getInstance().isOtherLogined = false;
                        MyApplication.getInstance().isLocalLogined = false;

                        ToastUtil.showLongToast(ChangePwdActivity.this,"修改密码成功！");
                        // LoginActivity is started before the others are closed, and the close
                        // call spares it by simple class name, so this screen is closed while the
                        // login screen stays.
                        startActivity(new Intent(ChangePwdActivity.this, LoginActivity.class));
                        ActivityTaskManager.getInstance().closeAllActivityExceptOne(LoginActivity.class.getSimpleName());
                    }
                });
    }
}
