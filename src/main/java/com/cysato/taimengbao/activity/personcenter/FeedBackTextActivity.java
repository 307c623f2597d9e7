/*
 * Collects free-text feedback, keeps a live count against a 250-character limit, and cuts off
 * anything beyond it. The submit icon looks enabled and is clickable only while the field holds
 * text. Submitting trims the text, shows a loading dialog and POSTs it as a JSON body. On success
 * a toast is shown and the field is cleared, which runs the text watcher again and disables the
 * icon. Views are bound and init is called by the AndroidAnnotations subclass once the layout is
 * set, so init can use every view field.
 */
package com.cysato.taimengbao.activity.personcenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.FeedbackInputEntity;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_feedback_text)
public class FeedBackTextActivity extends BaseActivity {

    @ViewById
    ImageView btnBack,btnSubmit;

    @ViewById
    EditText etFeedback;

    @ViewById
    TextView tvFeedbackCount;

    @AfterViews
    void init(){
        // An alpha of 100 out of 255 makes the icon look disabled before anything has been typed.
        btnSubmit.setImageAlpha(100);
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Whitespace counts here, so the icon is enabled for blank input; onClick trims
                // the text and sends nothing in that case.
                if (length > 0){
                    btnSubmit.setImageAlpha(255);
                    btnSubmit.setClickable(true);
                }else{
                    btnSubmit.setImageAlpha(100);
                    btnSubmit.setClickable(false);
                }
                // The label shows the length before truncation. Deleting from the Editable and
                // calling setText both re-run this watcher with the shorter text, so the label
                // settles at 250/250.
                tvFeedbackCount.setText(length+"/250");
                if (length > 250){
                    // Example: pasting until the field holds 260 characters removes characters 250
                    // to 259, and the setSelection call moves the cursor to the new end.
                    s.delete(250,length);
                    etFeedback.setText(s);
                    etFeedback.setSelection(s.length());
                }
            }
        });
    }

    @Click({R.id.btnSubmit,R.id.btnBack})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSubmit:
                // Trimming before the empty check means all-whitespace input posts nothing.
                String feedbackText = etFeedback.getText().toString().trim();
                if (!TextUtils.isEmpty(feedbackText)){
                    postTextFeedBack(feedbackText);
                }
                break;
        }
    }


    private void postTextFeedBack(String feedbackText){
        LoadingUtils.init(FeedBackTextActivity.this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://wx.company.example/sysUsers/feedback")
                .jsonContent(new FeedbackInputEntity(feedbackText,""))
                .post(new BaseNetCallBack(FeedBackTextActivity.this){
                    @Override
                    public void onSuccess(Call call, String response) {
                        ToastUtil.showShortToast(FeedBackTextActivity.this,R.string.feedback_text_post_success);
                        // Clearing the field runs afterTextChanged with length 0, which dims and
                        // disables the submit icon and resets the label to 0/250.
                        etFeedback.setText("");
                    }
                });
    }

}
