/*
 * Collects credit-check material for up to four people (applicant, spouse, co-applicant and
 * guarantor) on one screen, keeps it as a local draft and submits it to the server. A radio group
 * sets personType, which routes the shared name, ID-number and image views to one of four draft
 * entities. imgType records which image slot was tapped, so a picked photo lands in the right
 * field. Leaving the screen writes the draft to the local database through CreaditDao, updating
 * the row when a stored record was passed in and inserting otherwise. Submitting validates the
 * applicant, clones the drafts into four input entities, uploads their images one at a time
 * through a callback chain driven by inputImageType, and finally posts all four as JSON.
 */
package com.cysato.taimengbao.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.MyApplication;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.db.CreaditDao;
import com.cysato.taimengbao.entity.CreditDetailEntity;
import com.cysato.taimengbao.entity.CreditDetailInputEntity;
import com.cysato.taimengbao.entity.ImageUrlEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.TakePhotoHelper;
import com.cysato.taimengbao.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 征信录入
 */
@EActivity(R.layout.activity_credit_investigation_add)
public class CreditInvestigationAddActivity extends BaseActivity implements View.OnClickListener {
    //标题头
    @ViewById(R.id.tv_head_right)
    TextView tv_head_right;
    /**
     * Replaced by the applicant's stored name when an existing draft is opened, see
     * setDefaultShow.
     */
    @ViewById(R.id.tv_head_title)
    TextView tv_head_title;
    @ViewById(R.id.img_head_left)
    ImageView img_head_back;
    @ViewById(R.id.img_head_right)
    ImageView img_head_right;
    //相关图片
    @ViewById(R.id.img_id_front_photo)
    ImageView ivIDCardFront;
    @ViewById(R.id.img_id_back_photo)
    ImageView ivIDCardBack;
    /**
     * Hand-held authorization slot; tapping it sets imgType 14.
     */
    @ViewById(R.id.img_id_hold_credit_photo)
    ImageView ivCreditWithHold;
    /**
     * Face photo slot; tapping it sets imgType 12, which is also the upload type code used for the
     * face.
     */
    @ViewById(R.id.img_purikura)
    ImageView ivDaTouTie;
    /**
     * Authorization letter slot; tapping it sets imgType 13.
     */
    @ViewById(R.id.img_id_credit_photo)
    ImageView img_id_credit_photo;
    //录入信息相关
    @ViewById(R.id.linearLayout_credit_add)
    LinearLayout linearLayout_credit_add;//弹框

    /**
     * Its listener sets personType and redraws the shared views for the chosen person.
     */
    @ViewById(R.id.radioGroup_people)
    RadioGroup radioGroup;
    //根据不同身份显示图片
    @ViewById(R.id.img_spouse)
    ImageView ivSpouse;

    /**
     * Marker images: the radio listener makes exactly one of ivApplicant, ivSpouse,
     * img_together_applicant and img_together_security visible for the checked person.
     */
    @ViewById(R.id.img_applicant)
    ImageView ivApplicant;
    @ViewById(R.id.img_together_applicant)
    ImageView img_together_applicant;
    @ViewById(R.id.img_together_security)
    ImageView img_together_security;
    @ViewById(R.id.radiobnt_applicant)
    RadioButton rbApplicant;//借款人信息

    @ViewById(R.id.radiobnt_spouse)
    RadioButton radiobnt_spouse;//配偶信息
    @ViewById(R.id.radiobnt_together_applicant)
    RadioButton rbApplicantTogether;//共同借款人信息
    @ViewById(R.id.radiobnt_security)
    RadioButton radiobnt_security;//担保人信息
    @ViewById(R.id.edit_id_number)
    EditText etIDCardNumber;
    @ViewById(R.id.edit_name)
    EditText edit_name;
    /**
     * Visible only while the applicant is selected, matching checkApplication, which validates
     * only the applicant before submit.
     */
    @ViewById(R.id.tv_must_fill_tip)
    TextView tv_must_fill_tip;

    /**
     * Built on the first image tap and reused afterwards, so its button listeners are attached
     * once.
     */
    private PopupWindow popupWindow = null;
    private Uri mUri;
    //各个人员的人员类型
    private int personType = 1;
    //当前选择图片类型
    private int imgType = 10;
    //当前上传的人员序号
    private int inputImageType = 1;
    //判断是否可以入下一个人员信息
    private boolean isNext = false;
    //判断产是否是更新或者插入本地数据库
    private boolean isUpate = false;
    //传递过来的id
    private String id = "";
    /**
     * The plain entities are the editable drafts bound to the UI and saved locally. The Input
     * twins are filled by assemblyInputData just before a submit, and the upload chain rewrites
     * their image fields with server URLs.
     */
    private CreditDetailInputEntity applicant;//申请人信息
    private CreditDetailInputEntity applicantInput;//申请人提交信息
    private CreditDetailInputEntity spouse;//配偶信息
    private CreditDetailInputEntity spouseInput;//配偶提交信息
    private CreditDetailInputEntity togetherApplicant;//共同申请人信息
    private CreditDetailInputEntity togetherInput;//共同申请人提交信息
    private CreditDetailInputEntity security; //担保人信息
    private CreditDetailInputEntity securityInput; //担保人提交信息

    /**
     * Runs once the injected views are bound. initView must come first because setDefaultShow and
     * the text watchers write into the entities it allocates. When a stored draft is passed in,
     * its id is kept so a later save updates that row and a successful submit deletes it, and
     * isUpate switches saveAndFinish from insert to update.
     */
    @AfterViews
    void init() {
        initView();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null && bundle.containsKey("creditDetail")) {
            CreditDetailEntity creditDetail = (CreditDetailEntity) bundle.getSerializable("creditDetail");
            this.id = creditDetail.getId();
            this.setDefaultShow(creditDetail);
            // personType is still 1 here, so the applicant's data is shown; the setText calls
            // inside echo through the text watchers back into applicant, which already holds that
            // text.
            showData(personType);
            isUpate = true;
        }
    }

    @Override
    public void onClick(View v) {
        // Image slots only record the target field code in imgType and open the picker popup. The
        // picked file is applied later in onActivityResult, combined with whatever personType is
        // selected at that moment.
        switch (v.getId()) {
            case R.id.img_id_front_photo:
                imgType = 10;
                uploadHeadImage();
                break;
            case R.id.img_id_back_photo:
                imgType = 11;
                uploadHeadImage();
                break;
            case R.id.img_id_hold_credit_photo:
                imgType = 14;
                uploadHeadImage();
                break;
            case R.id.img_purikura:
                imgType = 12;
                uploadHeadImage();
                break;
            case R.id.img_id_credit_photo:
                imgType = 13;
                uploadHeadImage();
                break;
            case R.id.img_head_left:
                // A draft is kept locally only when the applicant has a name; otherwise leaving
                // discards everything entered. The save runs in the background and finishes the
                // activity when done.
                if (!TextUtils.isEmpty(applicant.getName())) {
                    saveAndFinish();
                } else {
                    finish();
                }
                break;
            case R.id.tv_head_right:
                // Only the applicant is validated; the other three people may stay empty, and the
                // upload chain skips empty ones. inputImageType 1 marks the applicant as the
                // person in progress, and the chain starts at type 9, the composed ID image.
                if (checkApplication(applicant)) {
                    LoadingUtils.init(this).startLoadingDialog();
                    assemblyInputData();
                    inputImageType = 1;
                    postCreditPeople(applicantInput, 9);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both the slot and the draft unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        String name = "";
        // Gallery and camera results are read the same way: the first selected item's compressed
        // path is shown in the slot chosen by imgType and stored on the current person's draft,
        // replacing the earlier path for that field.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                name = name + selectList.get(0).getCompressPath();
                showPicture(imgType, name);
                saveCreditImagePath(personType, imgType, name);
                break;
            case PictureConfig.REQUEST_CAMERA:
                selectList = PictureSelector.obtainMultipleResult(data);
                name = name + selectList.get(0).getCompressPath();
                showPicture(imgType, name);
                saveCreditImagePath(personType, imgType, name);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the header back button: it saves the draft if the applicant has a
        // name, otherwise it just finishes. The key is not passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(applicant.getName())) {
                saveAndFinish();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 功能描述：校验申请人必填信息
     */
    private boolean checkApplication(CreditDetailInputEntity applicant) {
        // Checks run in a fixed order and stop at the first failure, showing a single toast.
        // Required are an ID number in a valid format, a name, both ID sides and a face photo; the
        // two authorization images are optional. The empty check comes before verForm, so the
        // regex never sees an empty or null number.
        if (TextUtils.isEmpty(applicant.getIdCardNum())) {
            toast("申请人身份证不能为空！");
            return false;
        }
        if (!verForm(applicant.getIdCardNum())) {
            toast("申请人身份证格式不对！");
            return false;
        }
        if (TextUtils.isEmpty(applicant.getName())) {
            toast("申请人姓名不能为空！");
            return false;
        }

        if (TextUtils.isEmpty(applicant.getIdCardPostiveImg())) {
            toast("申请人身份证正面不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(applicant.getIdCardOppositeImg())) {
            toast("申请人身份证反面不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(applicant.getFaceImg())) {
            toast("申请人大头照不能为空！");
            return false;
        }
        return true;
    }

    /**
     * 功能描述：使用正则表达式判断证件格式是否正确
     */
    private boolean verForm(String str) {
        // Accepts either exactly 15 digits, or 17 digits followed by a digit or X/x, matched
        // against the whole string. Example: 17 digits then X passes, while 16 digits, or 18
        // digits with a trailing space, fail.
        Pattern pattern = Pattern.compile("^\\d{15}$|^\\d{17}[0-9Xx]$");
        Matcher m = pattern.matcher(str);
        return m.matches();
    }

    /**
     * 功能描述：提示信息
     */
    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Final step of the chain, reached when inputImageType becomes 5. It posts all four input
     * entities as one JSON list in the order applicant, spouse, co-applicant, guarantor, each
     * tagged with its type from assemblyInputData; people left empty are included in the list too.
     */
    public void postCreditInfo() {
        LoadingUtils.init(this).startLoadingDialog();
        List<CreditDetailInputEntity> creditDetailEntityInputs = new ArrayList<CreditDetailInputEntity>();
        creditDetailEntityInputs.add(applicantInput);
        creditDetailEntityInputs.add(spouseInput);
        creditDetailEntityInputs.add(togetherInput);
        creditDetailEntityInputs.add(securityInput);
        new OkHttpRequest.Builder().url("https://app.example/sysUsers/uploadCreditMsg").jsonContent(creditDetailEntityInputs).post(new BaseNetCallBack(this) {

            @Override
            public void onSuccess(Call call, String response) {
                // On success the local images and draft row are removed and the screen closes.
                deleteAndFinish();
            }

            @Override
            public void onError(Call call, String errorMsg) {
                // On failure the composed-image entries of all four inputs are passed to
                // deleteFile and an error toast is shown; the draft entities themselves are left
                // untouched.
                FileUtils.deleteFile(applicantInput.getIdCardComposeImg());
                FileUtils.deleteFile(spouseInput.getIdCardComposeImg());
                FileUtils.deleteFile(securityInput.getIdCardComposeImg());
                FileUtils.deleteFile(togetherInput.getIdCardComposeImg());
                ToastUtil.showShortToast(CreditInvestigationAddActivity.this, R.string.credit_investion_input_error);
            }
        });
    }

    /**
     * Uploads one image file with the form parameter type=creditImg. On success the returned URL
     * replaces the local path in the matching field of the input entity, and the chain continues
     * with imageType + 1. On error only a toast appears: the chain stops there and the final JSON
     * post is not made.
     */
    private void postCreditImageInfo(final CreditDetailInputEntity creditDetailEntityInput, final int imageType, final String fliePath) {
        LoadingUtils.init(this).startLoadingDialog();
        File file = new File(fliePath);
        new OkHttpRequest.Builder()
                .url("https://app.example/files")
                .addRequestParams("type", "creditImg")
                .files(file)
                .upload(new BaseNetCallBack(this) {

                    @Override
                    public void onSuccess(Call call, String response) {
                        // The response body is parsed with Gson into ImageUrlEntity; only its url
                        // is used.
                        ImageUrlEntity imageUrlEntity = new Gson().fromJson(response, ImageUrlEntity.class);
                        saveInputImageUrl(creditDetailEntityInput, imageType, imageUrlEntity.getUrl());
                        postCreditPeople(creditDetailEntityInput, imageType + 1);
                        // The composed ID image is a temporary file made by
                        // pictureSynthesisAndPost, so it is deleted once uploaded; the user's
                        // picked files are left in place here.
                        if (imageType == 9) {
                            FileUtils.deleteFile(fliePath);//删除已经上传的合成图片
                        }
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        ToastUtil.showShortToast(CreditInvestigationAddActivity.this, errorMsg);
                    }
                });
    }

    /**
     * 功能描述：传入的不同类型的图片
     */
    private void postCreditPeople(CreditDetailInputEntity creditDetailEntityInput, int imageType) {
        // Walks one person through the upload chain and then moves on. imageType 9 is the composed
        // ID image, 10 starts the face, authorization and hand-held authorization uploads (12, 13,
        // 14), and 15 means this person is done. Each upload
        // callback re-enters with imageType + 1, so the steps run strictly one after another,
        // never in parallel.
        isNext = false;
        // The composed image is made only when both ID sides are present. With one side missing,
        // no ID image is uploaded for that person and the chain goes straight to the face step at
        // 10.
        if (imageType == 9 && !TextUtils.isEmpty(creditDetailEntityInput.getIdCardPostiveImg()) && !TextUtils.isEmpty(creditDetailEntityInput.getIdCardOppositeImg())) {
            pictureSynthesisAndPost(creditDetailEntityInput, imageType);
            return;
        } else if (imageType == 9) {
            imageType = imageType + 1;
        }
        // Missing images are skipped. Once nothing is left to upload, inputImageType advances.
        // Example: an applicant with both ID sides and a face only runs 9, upload, 10,
        // upload as 12, 13, then moves to the spouse.
        if (imageType == 10 && !TextUtils.isEmpty(creditDetailEntityInput.getFaceImg())) {
            // Each branch uploads the first remaining image whose step has not yet been passed.
            // Because imageType only grows, an uploaded image is not chosen again: after the face
            // upload the callback re-enters at 13, and the face test only matches at 10.
            postCreditImageInfo(creditDetailEntityInput, 12, creditDetailEntityInput.getFaceImg());
        } else if (imageType <= 13 && !TextUtils.isEmpty(creditDetailEntityInput.getAuthBookImg())) {
            postCreditImageInfo(creditDetailEntityInput, 13, creditDetailEntityInput.getAuthBookImg());
        } else if (imageType <= 14 && !TextUtils.isEmpty(creditDetailEntityInput.getHoldAuthBookImg())) {
            postCreditImageInfo(creditDetailEntityInput, 14, creditDetailEntityInput.getHoldAuthBookImg());
        } else {
            // No image is left for this person, so the chain moves on to the next one. An entirely
            // empty person falls through to here straight away, so they are skipped within the
            // same call.
            inputImageType++;
            isNext = true;
        }
        if (isNext) {
            // Values 2 to 4 start the next person at type 9, and 5 submits the whole form once all
            // four people are done.
            switch (inputImageType) {
                case 1:
                    postCreditPeople(applicantInput, 9);
                    break;
                case 2:
                    postCreditPeople(spouseInput, 9);
                    break;
                case 3:
                    postCreditPeople(togetherInput, 9);
                    break;
                case 4:
                    postCreditPeople(securityInput, 9);
                    break;
                case 5:
                    postCreditInfo();
                    break;
            }
        }
    }

    /**
     * 功能描述：对于上传的图片进行保存
     */
    private void saveInputImageUrl(CreditDetailInputEntity creditDetailEntity, int type, String url) {
        // Maps an upload type code to the input entity field that receives the server URL,
        // overwriting the local path. Codes 10 and 11 are never produced by the upload chain,
        // which sends the ID sides only as the composed image with code 9.
        switch (type) {
            case 9: //组合图片
                creditDetailEntity.setIdCardComposeImg(url);
                break;
            case 10://身份证正面
                creditDetailEntity.setIdCardPostiveImg(url);
                break;
            case 11://身份证反面
                creditDetailEntity.setIdCardOppositeImg(url);
                break;
            case 12://大头照
                creditDetailEntity.setFaceImg(url);
                break;
            case 13://授权书
                creditDetailEntity.setAuthBookImg(url);
                break;
            case 14://手持授权书
                creditDetailEntity.setHoldAuthBookImg(url);
                break;
        }
    }

    /**
     * description:显示图片
     */
    private void showPicture(int type, String imageName) {
        // Shows a freshly picked file in the slot for imgType, with the matching placeholder if
        // loading fails. It updates only the view; saveCreditImagePath stores the path on the
        // draft.
        switch (type) {
            case 10://身份证正面
                glideLoader(ivIDCardFront, imageName, R.mipmap.id_front_default_image);
                break;
            case 11://身份证反面
                glideLoader(ivIDCardBack, imageName, R.mipmap.id_back_default_image);
                break;
            case 12://大头照
                glideLoader(ivDaTouTie, imageName, R.mipmap.header_default_image);
                break;
            case 13://授权书
                glideLoader(img_id_credit_photo, imageName, R.mipmap.credit_info_default_image);
                break;
            case 14://手持授权书
                glideLoader(ivCreditWithHold, imageName, R.mipmap.hold_credit_info_default_image);
                break;
        }
    }

    /**
     * description:显示对应人员的录入信息
     */
    private void showData(int personType) {
        // Redraws the shared views for one of the four people; any other value changes nothing.
        switch (personType) {
            case 1:
                shwoEntering(applicant);
                break;
            case 2:
                shwoEntering(spouse);
                break;
            case 3:
                shwoEntering(togetherApplicant);
                break;
            case 4:
                shwoEntering(security);
                break;
        }
    }

    /**
     * Refreshes the front, back and face slots and the two text fields from the entity, falling
     * back to placeholders and empty text. The setText calls fire the text watchers, which write
     * the same text back into the entity for the current personType, so callers must set
     * personType before calling this.
     */
    private void shwoEntering(CreditDetailInputEntity entity) {
        if (!TextUtils.isEmpty(entity.getIdCardPostiveImg())) {
            glideLoader(ivIDCardFront, entity.getIdCardPostiveImg(), R.mipmap.id_front_default_image);
        } else {
            ivIDCardFront.setImageResource(R.mipmap.id_front_default_image);
        }
        if (!TextUtils.isEmpty(entity.getIdCardOppositeImg())) {
            glideLoader(ivIDCardBack, entity.getIdCardOppositeImg(), R.mipmap.id_back_default_image);
        } else {
            ivIDCardBack.setImageResource(R.mipmap.id_back_default_image);
        }
        if (!TextUtils.isEmpty(entity.getFaceImg())) {
            glideLoader(ivDaTouTie, entity.getFaceImg(), R.mipmap.header_default_image);
        } else {
            ivDaTouTie.setImageResource(R.mipmap.header_default_image);
        }
        if (TextUtils.isEmpty(entity.getName())) {
            edit_name.setText("");
        } else {
            edit_name.setText(entity.getName());
        }
        if (TextUtils.isEmpty(entity.getIdCardNum())) {
            etIDCardNumber.setText("");
        } else {
            etIDCardNumber.setText(entity.getIdCardNum());
        }
    }

    /**
     * 功能描述：征信详情图片的存储地址
     */
    private void saveCreditImagePath(int personType, int type, String name) {
        // Routes the picked path to the draft for personType as it stands when the result arrives.
        switch (personType) {
            case 1:
                saveImagePath(type, name, applicant);
                break;
            case 2:
                saveImagePath(type, name, spouse);
                break;
            case 3:
                saveImagePath(type, name, togetherApplicant);
                break;
            case 4:
                saveImagePath(type, name, security);
                break;
        }
    }

    //根据不同状态进行判断保存
    private void saveImagePath(int type, String name, CreditDetailInputEntity entity) {
        // For the ID sides and the face, the previously picked file is deleted before its path is
        // replaced, so repeated picks do not leave old copies behind. The two authorization images
        // only have their path replaced.
        switch (type) {
            case 10://身份证正面
                if (!TextUtils.isEmpty(entity.getIdCardPostiveImg())) {
                    FileUtils.deleteFile(entity.getIdCardPostiveImg());
                }
                entity.setIdCardPostiveImg(name);
                break;
            case 11://身份证反面
                if (!TextUtils.isEmpty(entity.getIdCardOppositeImg())) {
                    FileUtils.deleteFile(entity.getIdCardOppositeImg());
                }
                entity.setIdCardOppositeImg(name);
                break;
            case 12://大头照
                if (!TextUtils.isEmpty(entity.getFaceImg())) {
                    FileUtils.deleteFile(entity.getFaceImg());
                }
                entity.setFaceImg(name);
                break;
            case 13://授权书
                entity.setAuthBookImg(name);
                break;
            case 14://手持授权书
                entity.setHoldAuthBookImg(name);
                break;
        }
    }

    /**
     * description:更新系统图库（使图库有资源）
     */
    private void updateSystemPicture(File file) {
        // Asks the media scanner to index the file so it shows up in the gallery.
        Uri data = Uri.fromFile(file);
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
    }

    /**
     * Scales both bitmaps to a fixed width of 600 pixels, keeping their aspect ratio, and stacks
     * the first above the second on a new ARGB_8888 bitmap. Example: an 800x500 front gives factor
     * 0.75 and height 375, and a 400x250 back gives factor 1.5 and height 375, so the result is
     * 600x750 with the back drawn from y = 375.
     */
    private Bitmap add2Bitmap(Bitmap bitmap, Bitmap otherBitmap) {
        int width = 600;
        // Float.parseFloat(String.valueOf(...)) only turns the int width into a float, so the
        // division is not integer division.
        float firstMultiple = 600 / Float.parseFloat(String.valueOf(bitmap.getWidth()));//以宽600为基准
        float otherMultiple = 600 / Float.parseFloat(String.valueOf(otherBitmap.getWidth()));
        int mHeight1 = (int) (bitmap.getHeight() * firstMultiple);//按照宽比例同比缩放高
        int mHeight2 = (int) (otherBitmap.getHeight() * otherMultiple);
        Bitmap first = CommonUtils.zoomBitmap(bitmap, firstMultiple);//缩放
        Bitmap second = CommonUtils.zoomBitmap(otherBitmap, otherMultiple);
        Bitmap newBitmap = Bitmap.createBitmap(width, mHeight2 + mHeight1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, mHeight1, null);
        // Only the scaled copies are recycled, after both have been drawn; the input bitmaps are
        // not recycled here.
        if (first != null && !first.isRecycled()) {
            first.recycle();
        }
        if (second != null && !second.isRecycled()) {
            second.recycle();
        }
        System.gc();//通知系统回收
        return newBitmap;
    }

    /**
     * Wires the header and image-slot clicks to onClick and allocates the eight entities. The text
     * watchers are attached last, after the entities they write into exist.
     */
    private void initView() {
        tv_head_right.setVisibility(View.VISIBLE);
        img_head_right.setVisibility(View.GONE);
        tv_head_title.setText(R.string.credit_investion_add_title);
        img_head_back.setOnClickListener(this);
        ivIDCardFront.setOnClickListener(this);
        ivIDCardBack.setOnClickListener(this);
        ivDaTouTie.setOnClickListener(this);
        ivCreditWithHold.setOnClickListener(this);
        img_id_credit_photo.setOnClickListener(this);
        tv_head_right.setOnClickListener(this);
        initRadioGroupListener();
        //初始化各个人员身份
        applicant = new CreditDetailInputEntity();
        applicantInput = new CreditDetailInputEntity();
        spouse = new CreditDetailInputEntity();
        spouseInput = new CreditDetailInputEntity();
        togetherApplicant = new CreditDetailInputEntity();
        togetherInput = new CreditDetailInputEntity();
        security = new CreditDetailInputEntity();
        securityInput = new CreditDetailInputEntity();
        etIDCardNumber.addTextChangedListener(new TextWatcherListener(etIDCardNumber));
        edit_name.addTextChangedListener(new TextWatcherListener(edit_name));
    }

    private void initRadioGroupListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            //这个方法会在每次单选按钮的选择状态发生改变时调用，其中group参数表示按钮所属的RadioGroup,checkedId参数表示新被选中的按钮的id。
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case follows the same pattern: it shows only the matching marker image,
                // shows the must-fill tip only for the applicant, and sets personType.
                switch (checkedId) {
                    case R.id.radiobnt_applicant://申请人
                        if (rbApplicant.isChecked()) {
                            ivApplicant.setVisibility(View.VISIBLE);
                            ivSpouse.setVisibility(View.GONE);
                            img_together_applicant.setVisibility(View.GONE);
                            img_together_security.setVisibility(View.GONE);
                            tv_must_fill_tip.setVisibility(View.VISIBLE);
                            personType = 1;
                        }
                        break;
                    case R.id.radiobnt_spouse://配偶
                        if (radiobnt_spouse.isChecked()) {
                            ivApplicant.setVisibility(View.GONE);
                            ivSpouse.setVisibility(View.VISIBLE);
                            img_together_applicant.setVisibility(View.GONE);
                            img_together_security.setVisibility(View.GONE);
                            tv_must_fill_tip.setVisibility(View.INVISIBLE);
                            personType = 2;
                        }
                        break;

                    case R.id.radiobnt_together_applicant://共同申请人
                        if (rbApplicantTogether.isChecked()) {
                            ivApplicant.setVisibility(View.GONE);
                            ivSpouse.setVisibility(View.GONE);
                            img_together_applicant.setVisibility(View.VISIBLE);
                            img_together_security.setVisibility(View.GONE);
                            tv_must_fill_tip.setVisibility(View.INVISIBLE);
                            personType = 3;
                        }
                        break;
                    case R.id.radiobnt_security://担保人
                        if (radiobnt_security.isChecked()) {
                            ivApplicant.setVisibility(View.GONE);
                            ivSpouse.setVisibility(View.GONE);
                            img_together_applicant.setVisibility(View.GONE);
                            img_together_security.setVisibility(View.VISIBLE);
                            tv_must_fill_tip.setVisibility(View.INVISIBLE);
                            personType = 4;
                        }
                        break;
                }
                // Runs after personType has changed, so the text watchers fired by the setText
                // calls in showData write into the newly selected person rather than the previous
                // one.
                showData(personType);
            }
        });
    }

    /**
     * 上传头像
     */
    private void uploadHeadImage() {
        // The popup is built and shown on the first call; later calls toggle it, dimming the
        // window again whenever it is reopened.
        if (popupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_popimgwindow, null);
            TextView btnCarema = (TextView) view.findViewById(R.id.btn_camera);// 拍照
            TextView btnPhoto = (TextView) view.findViewById(R.id.btn_photo);// 相册
            TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);// 取消
            // The popup spans the full width and wraps its content height; the final true makes it
            // focusable.
            popupWindow = new PopupWindow(view, ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
            // The transparent background set here is replaced by the empty BitmapDrawable set
            // below.
            popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // 设置点击窗口外边窗口消失
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // 这里如果返回true的话，touch事件将被拦截
                    // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                    return false;
                }
            });
            // 设置背景层透明度
            final WindowManager.LayoutParams params = getWindow().getAttributes();
            // Dims the activity window to half opacity while the popup is up; the dismiss listener
            // below restores full opacity through the same params object.
            params.alpha = 0.5f;
            getWindow().setAttributes(params);
            // 控制popupwindow消失的时候屏幕亮度自动恢复
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                }
            });
            // 设置动画
            popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
            // 在底部显示
            popupWindow.showAtLocation(linearLayout_credit_add, Gravity.BOTTOM, 0, 0);
            // 拍照
            btnCarema.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TakePhotoHelper starts the camera or gallery picker. onActivityResult
                    // handles both PictureConfig request codes, using the imgType set when the
                    // slot was tapped.
                    TakePhotoHelper.byCameraWithActivity(CreditInvestigationAddActivity.this, true);
                    popupWindow.dismiss();
                }
            });
            // 从相册中选取
            btnPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TakePhotoHelper.byGallyWithActivity(CreditInvestigationAddActivity.this, true);
                    popupWindow.dismiss();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // Reopening repeats the dimming, which the dismiss listener attached at first
                // build undoes.
                final WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.5f;
                getWindow().setAttributes(params);
                popupWindow.showAtLocation(linearLayout_credit_add, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * 功能描述：绑定数据
     */
    private void setIDandName(int id, CreditDetailInputEntity entity, String content) {
        // Writes the text to the ID number or the name depending on which EditText fired; other
        // view ids are ignored.
        switch (id) {
            case R.id.edit_id_number:
                entity.setIdCardNum(content);
                break;
            case R.id.edit_name:
                entity.setName(content);
                break;
        }
    }

    /**
     * 功能描述：
     * <p>保存数据并结束</p>
     */
    private void saveAndFinish() {
        // The database write runs on a background thread, and the activity finishes on the main
        // thread only after it returns, so finish never comes before the save. update is used when
        // the screen was opened with a stored draft, insert otherwise.
        new AsyncTask<Void, Integer, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                if (isUpate) {
                    update();
                } else {
                    insert();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                finish();
            }
        }.execute();
    }

    /**
     * 功能描述：
     * <p>删除数据并结束</p>
     */
    private void deleteAndFinish() {
        // Runs after a successful submit. It deletes the picked local images of all eight entities
        // and, if the screen was opened from a stored draft, removes that row. It then stops the
        // loading dialog, shows a success toast through the application context and closes.
        new AsyncTask<Void, Integer, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                deleteAllSDimg();
                if (!"".equals(id)) {
                    delete(id);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                LoadingUtils.init(CreditInvestigationAddActivity.this).stopLoadingDialog();
                Toast.makeText(MyApplication.getInstance(), getString(R.string.credit_investion_input_success), Toast.LENGTH_LONG).show();
                finish();
            }
        }.execute();
    }

    /**
     * 功能描述：
     * <p>合成身份证正反面图片并上传</p>
     */
    private void pictureSynthesisAndPost(final CreditDetailInputEntity creditDetailEntity, final int imageType) {
        // Both ID sides are decoded and combined off the main thread, saved as a JPEG named by the
        // current time in milliseconds under Config.IMGPATH, and that path is recorded as the
        // composed image. The upload then starts from onPostExecute on the main thread with type
        // 9, which keeps the chain going.
        new AsyncTask<Void, Integer, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                Bitmap first = CommonUtils.ratio(creditDetailEntity.getIdCardPostiveImg(), 400, 800);
                Bitmap second = CommonUtils.ratio(creditDetailEntity.getIdCardOppositeImg(), 400, 800);
                Bitmap synthetic = add2Bitmap(first, second);
                String fileName = System.currentTimeMillis() + ".jpg";
                FileUtils.saveBitmap(synthetic, Config.IMGPATH, fileName);
                creditDetailEntity.setIdCardComposeImg(Config.IMGPATH + fileName);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                postCreditImageInfo(creditDetailEntity, imageType, creditDetailEntity.getIdCardComposeImg());
            }
        }.execute();
    }

    /**
     * 删除各个人员在本地保存的图片
     */
    private void deleteAllSDimg() {
        // The input entities are included because the composed image path is set only on them;
        // this screen never sets it on the drafts.
        deleteSDimg(applicant);
        deleteSDimg(applicantInput);
        deleteSDimg(spouse);
        deleteSDimg(spouseInput);
        deleteSDimg(security);
        deleteSDimg(securityInput);
        deleteSDimg(togetherApplicant);
        deleteSDimg(togetherInput);
    }

    /**
     * Removes the face, composed and both ID-side files of one entity; the authorization images
     * are not included.
     */
    private void deleteSDimg(CreditDetailInputEntity entity) {
        FileUtils.deleteFile(entity.getFaceImg());
        FileUtils.deleteFile(entity.getIdCardComposeImg());
        FileUtils.deleteFile(entity.getIdCardOppositeImg());
        FileUtils.deleteFile(entity.getIdCardPostiveImg());
    }

    /**
     * Flattens the four drafts into one row-shaped entity: the applicant's fields directly, and
     * the guarantor, spouse and co-applicant under prefixed fields, stamped with the current time.
     * setDefaultShow performs the reverse mapping, so a field added here must be added there too.
     */
    private CreditDetailEntity assemblyData() {
        CreditDetailEntity entity = new CreditDetailEntity();
        entity.setIdCardNum(applicant.getIdCardNum());
        entity.setName(applicant.getName());
        entity.setIdCardPostiveImg(applicant.getIdCardPostiveImg());
        entity.setIdCardOppositeImg(applicant.getIdCardOppositeImg());
        entity.setFaceImg(applicant.getFaceImg());
        entity.setAuthBookImg(applicant.getAuthBookImg());
        entity.setHoldAuthBookImg(applicant.getHoldAuthBookImg());

        entity.setGuarantorName(security.getName());
        entity.setGuarantorIdCardNum(security.getIdCardNum());
        entity.setGuarantorFaceImg(security.getFaceImg());
        entity.setGuarantorIdCardOppositeImg(security.getIdCardOppositeImg());
        entity.setGuarantorIdCardPostiveImg(security.getIdCardPostiveImg());
        entity.setGuarantorAuthBookImg(security.getAuthBookImg());
        entity.setGuarantorHoldAuthBookImg(security.getHoldAuthBookImg());

        entity.setSpouseName(spouse.getName());
        entity.setSpouseIdCardNum(spouse.getIdCardNum());
        entity.setSpouseFaceImg(spouse.getFaceImg());
        entity.setSpouseIdCardOppositeImg(spouse.getIdCardOppositeImg());
        entity.setSpouseIdCardPostiveImg(spouse.getIdCardPostiveImg());
        entity.setSpouseAuthBookImg(spouse.getAuthBookImg());
        entity.setSpouseHoldAuthBookImg(spouse.getHoldAuthBookImg());

        entity.setTogetherName(togetherApplicant.getName());
        entity.setTogetherIdCardNum(togetherApplicant.getIdCardNum());
        entity.setTogetherFaceImg(togetherApplicant.getFaceImg());
        entity.setTogetherIdCardOppositeImg(togetherApplicant.getIdCardOppositeImg());
        entity.setTogetherIdCardPostiveImg(togetherApplicant.getIdCardPostiveImg());
        entity.setTogetherAuthBookImg(togetherApplicant.getAuthBookImg());
        entity.setTogetherHoldAuthBookImg(togetherApplicant.getHoldAuthBookImg());
        entity.setUpdateTime(CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss"));
        return entity;
    }

    /**
     * description：入库
     */
    private void insert() {
        // Each DAO use opens its own instance and closes it at once. insert, update and delete are
        // called only from the AsyncTasks, off the main thread.
        CreaditDao creaditDao = new CreaditDao(this);
        CreditDetailEntity entity = assemblyData();
        creaditDao.addCredit(entity);
        creaditDao.close();
    }

    /**
     * description：更新
     */
    private void update() {
        CreaditDao creaditDao = new CreaditDao(this);
        CreditDetailEntity entity = assemblyData();
        // The id kept from the incoming draft selects the row to overwrite.
        entity.setId(id);
        creaditDao.updateCredit(entity);
        creaditDao.close();
    }

    /**
     * description：删除
     */
    private void delete(String id) {
        CreaditDao creaditDao = new CreaditDao(this);
        creaditDao.deleteCrediteById(id);
        creaditDao.close();
    }

    /**
     * description：获取上一个页面的数据并显示
     */
    private void setDefaultShow(CreditDetailEntity entity) {
        // Copies a stored row back into the four drafts, mirroring assemblyData, and shows the
        // applicant's name as the title.
        tv_head_title.setText(entity.getName());
        applicant.setName(entity.getName());
        applicant.setFaceImg(entity.getFaceImg());
        applicant.setIdCardPostiveImg(entity.getIdCardPostiveImg());
        applicant.setIdCardOppositeImg(entity.getIdCardOppositeImg());
        applicant.setIdCardNum(entity.getIdCardNum());
        applicant.setAuthBookImg(entity.getAuthBookImg());
        applicant.setHoldAuthBookImg(entity.getHoldAuthBookImg());

        security.setName(entity.getGuarantorName());
        security.setIdCardNum(entity.getGuarantorIdCardNum());
        security.setIdCardOppositeImg(entity.getGuarantorIdCardOppositeImg());
        security.setIdCardPostiveImg(entity.getGuarantorIdCardPostiveImg());
        security.setFaceImg(entity.getGuarantorFaceImg());
        security.setAuthBookImg(entity.getGuarantorAuthBookImg());
        security.setHoldAuthBookImg(entity.getGuarantorHoldAuthBookImg());

        spouse.setFaceImg(entity.getSpouseFaceImg());
        spouse.setIdCardNum(entity.getSpouseIdCardNum());
        spouse.setName(entity.getSpouseName());
        spouse.setIdCardPostiveImg(entity.getSpouseIdCardPostiveImg());
        spouse.setIdCardOppositeImg(entity.getSpouseIdCardOppositeImg());
        spouse.setAuthBookImg(entity.getSpouseAuthBookImg());
        spouse.setHoldAuthBookImg(entity.getSpouseHoldAuthBookImg());

        togetherApplicant.setIdCardNum(entity.getTogetherIdCardNum());
        togetherApplicant.setIdCardOppositeImg(entity.getTogetherIdCardOppositeImg());
        togetherApplicant.setIdCardPostiveImg(entity.getTogetherIdCardPostiveImg());
        togetherApplicant.setName(entity.getTogetherName());
        togetherApplicant.setFaceImg(entity.getTogetherFaceImg());
        togetherApplicant.setAuthBookImg(entity.getTogetherAuthBookImg());
        togetherApplicant.setHoldAuthBookImg(entity.getTogetherHoldAuthBookImg());
    }

    /**
     * description：传入数据
     */
    private void assemblyInputData() {
        // Snapshots the drafts right before submit; types 1 to 4 follow the same numbering as
        // personType. The upload chain then rewrites image fields on these copies with server
        // URLs, while the drafts keep the paths used by saveAndFinish and deleteAllSDimg.
        applicantInput = (CreditDetailInputEntity) applicant.clone();
        applicantInput.setType(1);
        spouseInput = (CreditDetailInputEntity) spouse.clone();
        spouseInput.setType(2);
        togetherInput = (CreditDetailInputEntity) togetherApplicant.clone();
        togetherInput.setType(3);
        securityInput = (CreditDetailInputEntity) security.clone();
        securityInput.setType(4);
    }

    /**
     * description：显示图片
     */
    private void glideLoader(ImageView imageView, String path, int defaultImageId) {
        // Loads a local file into the slot with both disk and memory caches off, so a new file at
        // a reused path is not served from cache; defaultImageId is shown only when loading fails.
        Glide.with(this)//
                .load(new File(path))//
                .apply(new RequestOptions()//
                        .error(defaultImageId)//
                        .diskCacheStrategy(DiskCacheStrategy.NONE)//
                        .skipMemoryCache(true)//
                ).into(imageView);
    }

    /**
     * One watcher per EditText; it remembers its view so setIDandName can tell the name field from
     * the ID number field.
     */
    class TextWatcherListener implements TextWatcher {
        private EditText editText;

        public TextWatcherListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // 文字改变后同步到当前人员的姓名或身份证号
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Routes every change, trimmed, to the draft of the currently selected person, so the
            // two text fields always feed the entity for personType.
            switch (personType) {
                case 1:
                    setIDandName(editText.getId(), applicant, editText.getText().toString().trim());
                    break;
                case 2:
                    setIDandName(editText.getId(), spouse, editText.getText().toString().trim());
                    break;
                case 3:
                    setIDandName(editText.getId(), togetherApplicant, editText.getText().toString().trim());
                    break;
                case 4:
                    setIDandName(editText.getId(), security, editText.getText().toString().trim());
                    break;
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }
}
