/*
 * Shows the signed-in user's profile and sends edits of email, phone and head image back to the
 * server. onCreate binds the views and calls getUserInfo, whose GET response fills the fields,
 * masks the phone number, hides the invitation-code row when it is empty, and saves the head image
 * URL to shared preferences. Tapping the head image opens a camera/gallery popup, and
 * onActivityResult keeps the compressed path of the picked image and previews it. Submit checks
 * email and phone, then either uploads the new image and chains updateUserInfo with the returned
 * URL, or calls updateUserInfo directly with the current headImg. onResume checks the camera
 * permission every time and finishes the screen if PermissionsActivity reports a denial.
 */
package com.cysato.taimengbao.activity.personcenter;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.PermissionsActivity;
import com.cysato.taimengbao.entity.CompressImageResult;
import com.cysato.taimengbao.entity.HeadImageEntity;
import com.cysato.taimengbao.entity.PersonInfoDetailEntity;
import com.cysato.taimengbao.entity.PersonInfoUpdateEntity;
import com.cysato.taimengbao.utils.BitmapUtil;
import com.cysato.taimengbao.utils.DesensitizationUserInfoUtil;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.PermissionsChecker;
import com.cysato.taimengbao.utils.PopupWidowHelper;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.TakePhotoHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import okhttp3.Call;


public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backBtn,ivHead,submitBtn;
    private TextView nameTv,companyNameTv,roleTv,userNameTv,mTvInvitationCode;
    private EditText phoneNumTv,emailTv;
    private RelativeLayout mRvInvitationCode;
    /**
     * Set from the email field on each submit and read again later by postImage's success
     * callback.
     */
    private String email;
    /**
     * Holds the full unmasked number from the server; the phone field shows only a masked form of
     * it.
     */
    private String phone;
    private View llRoot;
    private Uri mUri;
    private PopupWindow popupWindow = null;
    /**
     * URL from the profile response, sent unchanged when no new image has been picked.
     */
    private String headImg;
    private static final String TAG = "PersonInfoActivity";
    /**
     * Request code for PermissionsActivity, matched in onActivityResult.
     */
    private static final int REQUEST_CODE = 110;
    static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    private PermissionsChecker mPermissionsChecker;
    /**
     * Null until an image is picked; while it is non-null, submit uploads the image before
     * updating the profile.
     */
    private String cropImagePath;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        backBtn = (ImageView) findViewById(R.id.back_btn);
        submitBtn = (ImageView) findViewById(R.id.submit_btn);
        nameTv = (TextView) findViewById(R.id.person_name);
        companyNameTv = (TextView) findViewById(R.id.person_company_name);
        roleTv = (TextView) findViewById(R.id.person_role);
        userNameTv = (TextView) findViewById(R.id.person_username);
        phoneNumTv = (EditText) findViewById(R.id.person_phone);
        emailTv = (EditText) findViewById(R.id.person_email);
        mTvInvitationCode=(TextView)findViewById(R.id.tv_invitation_code);
        mRvInvitationCode=(RelativeLayout)findViewById(R.id.rv__invitation_code);
        ivHead = (ImageView) findViewById(R.id.iv_head);

        llRoot = findViewById(R.id.ll_root);
        backBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        mPermissionsChecker = new PermissionsChecker(this);
        getUserInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from PermissionsActivity checks the permission
        // again.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        }
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.iv_head:
                ChooseImg();
                break;
            case R.id.submit_btn:
                email = emailTv.getText().toString().trim();
                String phoneText = phoneNumTv.getText().toString().trim();
                // The field shows the masked number; keep the stored number unless the text was edited.
                if (phone == null || !phoneText.equals(DesensitizationUserInfoUtil.dealPhoneNum(phone))) {
                    phone = phoneText;
                }
                // Email is checked before phone, so only the first missing value is reported.
                if(TextUtils.isEmpty(email)){
                    Snackbar.make(submitBtn,R.string.person_info_email_null,Snackbar.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(phone)){
                    Snackbar.make(submitBtn,R.string.person_info_phone_null,Snackbar.LENGTH_SHORT).show();
                }else {
                    LoadingUtils.init(this).startLoadingDialog();
                    // When an image has been picked, its compressed file is uploaded first and the
                    // profile update waits for the upload's success callback; otherwise the update
                    // is sent right away.
                    if (compressBmp()!=null){
                        postImage(compressBmp().getFile());
                    }else{
                        PersonInfoUpdateEntity personInfoUpdateEntity = new PersonInfoUpdateEntity();
                        personInfoUpdateEntity.setEmail(email);
                        personInfoUpdateEntity.setPhoneNum(phone);
                        personInfoUpdateEntity.setHeadImg(headImg);
                        updateUserInfo(personInfoUpdateEntity);
                    }

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 and 909 are the request codes of the PictureSelector album and camera
        if(requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // An empty result, for example when nothing was selected, leaves the current head
            // image and path unchanged.
            if (result.isEmpty()) {
                return;
            }
            Log.i(TAG, result.size() + "----path-" + result.get(0).getPath());
            Log.i(TAG, result.size() + "----cath-" + result.get(0).getCompressPath());
            // Only the first picked item is used. Concatenating with "" turns a null compress path
            // into the text "null", so cropImagePath is never null after a pick.
            cropImagePath = result.get(0).getCompressPath()+"";
            // Disk caching is turned off for this local preview.
            Glide.with(this).load(new File(cropImagePath)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivHead);

        }else if(requestCode == PictureConfig.REQUEST_CAMERA){
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result.isEmpty()) {
                return;
            }
            Log.i(TAG, result.size() + "-----" + result.get(0).getCompressPath());
            cropImagePath = result.get(0).getCompressPath()+"";
            Glide.with(this).load(new File(cropImagePath)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivHead);
        }
        // This is a separate if rather than an else-if, so the permission result is checked on its
        // own request code.
        if(requestCode == REQUEST_CODE){
            if(resultCode == PermissionsActivity.PERMISSIONS_DENIED){
                finish();
                return;
            }
        }
    }


    private void getUserInfo() {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://api.example/sysUsers/userInfo").get(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String data) {
                // The response body is parsed directly as a PersonDetailEntity.
                PersonInfoDetailEntity.PersonDetailEntity personDetailEntity = new Gson().fromJson(data, PersonInfoDetailEntity.PersonDetailEntity.class);
                nameTv.setText(personDetailEntity.getName());
                companyNameTv.setText(personDetailEntity.getCompanyName());
                roleTv.setText(personDetailEntity.getRole());
                userNameTv.setText(personDetailEntity.getUsername());
                String phoneNum=personDetailEntity.getPhoneNum();
                phone = phoneNum;
                phoneNumTv.setText(DesensitizationUserInfoUtil.dealPhoneNum(phoneNum));
                // Puts the cursor at the end of the field using the length of the unmasked number.
                phoneNumTv.setSelection(personDetailEntity.getPhoneNum().length());
                emailTv.setText(personDetailEntity.getEmail());
                emailTv.setSelection(personDetailEntity.getEmail().length());
                // The invitation-code row is hidden when the server sends no code.
                if(!TextUtils.isEmpty(personDetailEntity.getXtyggh())){
                    mTvInvitationCode.setText(personDetailEntity.getXtyggh());
                }else{
                    mRvInvitationCode.setVisibility(View.GONE);
                }
                headImg = personDetailEntity.getHeadImg();
                // Saves the head image URL to shared preferences as well as to headImg.
                SharedPreferencesUtils.init().saveUserHeadImg(headImg);


                // default_head is shown if the URL fails to load.
                Glide.with(PersonInfoActivity.this).load(headImg).apply(new RequestOptions().error(R.mipmap.default_head)).into(ivHead);
            }
        });
    }


    /**
     * Returns null until an image has been picked; after that, it compresses the file at
     * cropImagePath on every call.
     */
    public CompressImageResult compressBmp(){
        if(cropImagePath!=null){
            return BitmapUtil.compressBitmap(cropImagePath,this);
        }

        return null;

    }

    /**
     * Uploads the file with the parameter type=headImg. On success the local compressed file is
     * deleted, and the URL from the response becomes the head image in the profile update. On
     * error a snackbar is shown and no update is sent.
     */
    private void postImage(final File file) {
        new OkHttpRequest.Builder().url("http://api.example/files").addRequestParams("type","headImg")
                .files(file)
                .upload(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String data) {
                HeadImageEntity.Data headImageData = new Gson().fromJson(data, HeadImageEntity.Data.class);
                FileUtils.deleteFile(file.getAbsolutePath());
                PersonInfoUpdateEntity personInfoUpdateEntity = new PersonInfoUpdateEntity();
                personInfoUpdateEntity.setEmail(email);
                personInfoUpdateEntity.setPhoneNum(phone);
                personInfoUpdateEntity.setHeadImg(headImageData.getUrl());
                updateUserInfo(personInfoUpdateEntity);
            }

            @Override
            public void onError(Call call, String data){
                Snackbar.make(submitBtn,R.string.person_info_head_up_fail,Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    private void updateUserInfo(PersonInfoUpdateEntity personInfoUpdateEntity){
        // The {username} path segment is filled from the user name stored in shared preferences,
        // and the entity is sent as the JSON body of a PUT.
        new OkHttpRequest.Builder().url("http://api.example/sysUsers/{username}/userInfo")
                .setPathVariable("username", SharedPreferencesUtils.init().getUserName())
                .jsonContent(personInfoUpdateEntity).put(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String data) {
                Snackbar.make(submitBtn, R.string.person_info_success, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The first tap only creates the popup and passes it to PopupWidowHelper.InitPopWindow. Later
     * taps toggle it: they dismiss it if it is showing, otherwise they dim the window and show it
     * at the bottom of llRoot.
     */
    private void ChooseImg() {
        if (popupWindow == null){
            LayoutInflater inflater = LayoutInflater.from(this);
            View v = inflater.inflate(R.layout.layout_popimgwindow, null);
            TextView btnCamera = (TextView) v.findViewById(R.id.btn_camera);
            TextView btnPhoto = (TextView) v.findViewById(R.id.btn_photo);
            TextView btnCancel = (TextView) v.findViewById(R.id.btn_cancel);
            popupWindow = new PopupWindow(v, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            PopupWidowHelper.InitPopWindow(this, popupWindow, llRoot);
            btnCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera and gallery results come back through onActivityResult, and the
                    // popup is dismissed right after either one is launched.
                    TakePhotoHelper.byCameraWithActivity(PersonInfoActivity.this);
                    popupWindow.dismiss();
                }
            });
            btnPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TakePhotoHelper.byGallyWithActivity(PersonInfoActivity.this);
                    popupWindow.dismiss();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                final WindowManager.LayoutParams wl = getWindow().getAttributes();
                // Dims the activity window to half opacity while the popup is open.
                wl.alpha = 0.5f;
                getWindow().setAttributes(wl);

                popupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
            }
        }
    }
    private void startImageZoom(Uri uri){
        Intent in = new Intent("com.android.camera.action.CROP");
        in.setDataAndType(uri,"image/*");
    }
}
