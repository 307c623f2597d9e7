/*
 * Collects and checks the signer's identity card details before contract signing. On start it
 * reads applyNum from the extras and fetches the applicant's name and ID number, and the screen
 * closes if that fetch fails. Tapping a card area sets direction, then the user picks OCR scan,
 * camera or gallery. Gallery images are routed through the camera activity, and each front or back
 * capture result both runs ID-card recognition to fill the form and uploads the image. Next
 * validates and submits the form, and the reply's needLiveTest chooses between the liveness check,
 * which first compares the form with the fetched applicant, and the confirmation screen.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseAppActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.ContractListActivity;
import com.cysato.taimengbao.activity.newonline.MyLivenessActivity;
import com.cysato.taimengbao.control.livingidentify.IPostImg;
import com.cysato.taimengbao.control.livingidentify.ISubmitSignIdcardInfo;
import com.cysato.taimengbao.control.livingidentify.LivingIdentifyControl;
import com.cysato.taimengbao.entity.contractsign.FaceIDCardEntity;
import com.cysato.taimengbao.entity.contractsign.SignStatusEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.KeyboardUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;
import com.megvii.idcardlib.util.Util;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks and receives both the submission reply and image uploads. The IPostImg
 * methods on the class pick the card side from direction when the reply arrives, while the
 * postImgFor wrappers fix the side when the capture result is handled.
 */
public class IDCardCheckActivity2 extends BaseAppActivity implements View.OnClickListener, ISubmitSignIdcardInfo, IPostImg {
    /**
     * Request codes shared by the startActivityForResult calls below and the branches of
     * onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 3;
    private static final int REQUEST_CODE_PICK_BACK = 4;
    private static final int REQUESTCODE = 201;
    /**
     * OCR_FRONT and OCR_BACK are not request codes. They are the two values onViewClicked stores
     * in direction.
     */
    private static final int OCR_FRONT = 17;
    private static final int OCR_BACK = 18;
    String uuid;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivIdCard)
    ImageView ivIdCard;
    @BindView(R.id.btnNext)
    Button btnNext;
    /**
     * Set by showView from the photo legality score. startLive launches the liveness check only
     * while this is true, and it starts false.
     */
    boolean isIDCard;
    @BindView(R.id.show)
    TextView show;
    String applyNum;
    String productType;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etSex)
    EditText etSex;
    @BindView(R.id.etNation)
    EditText etNation;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.etIdCardNum)
    EditText etIdCardNum;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.iv_idcard_front)
    ImageView ivIdcardFront;
    @BindView(R.id.iv_idcard_back)
    ImageView ivIdcardBack;
    @BindView(R.id.ll_idcard_front)
    LinearLayout llIdcardFront;
    @BindView(R.id.ll_idcard_back)
    LinearLayout llIdcardBack;
    /**
     * Filled by checkPut from the form each time Next is pressed. idCardNum and name are what gets
     * submitted.
     */
    private String birthday;
    private String sex;
    private String nation;
    private String idCardNum;
    private String name;
    private static final int PERMISSIONS_EXTERNAL_STORAGE = 801;
    private static final int REQUEST_CODE_TAKE_PICTRUE = 2;
    private static final int REQUEST_CODE_OCR = 1;
    /**
     * Holds OCR_FRONT or OCR_BACK. It is 0 until a card area is tapped, and every check here
     * compares it with OCR_FRONT, so 0 behaves like the back side.
     */
    private int direction;
    /**
     * Values from the latest front-side recognition. Any field the OCR result lacks becomes an
     * empty string, and setUI skips empty ones.
     */
    private String sOCRnumber;
    private String sOCRname;
    private String sOCRBirthday;
    private String sOCRGender;
    private String sOCREthnic;
    /**
     * Upload results for each side. Each one is also loaded into that side's preview image.
     */
    private String frontImg;
    private String behandImg;
    /**
     * These start empty, so until the sign-status reply arrives no non-empty form value can match
     * them and startLive stops at the mismatch check.
     */
    private String applyUserIDCardNum = "";
    private String applyUserIDName = "";

    @Override
    protected void initBaseData() {
        // Without extras, applyNum and productType stay null. getSignPeopleInfo in initView reads
        // applyNum, so it depends on this having run first.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            applyNum = bundle.getString("applyNum");
            productType = bundle.getString("productType");
        }
    }


    @Override
    protected void initModelImpl() {
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_sign_idcard_check;
    }

    @Override
    protected void initView() {
        // ivIdCard opens the same chooser but does not set direction, so its captures go to
        // whichever side was last tapped, or to the back if none was.
        ivBack.setOnClickListener(this);
        ivIdCard.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        show.setOnClickListener(this);

        // Starts the applicant fetch behind a loading dialog. Its result fills the values
        // startLive compares against.
        uuid = Util.getUUIDString(IDCardCheckActivity2.this);
        getSignPeopleInfo(applyNum);

    }


    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                IDCardCheckActivity2.this.finish();
                break;

            case R.id.btnNext:
                // checkPut requires all five fields. Only the ID number and the name are
                // submitted: the screen has no validity or address field, so those go empty. The
                // server's reply arrives in SubmitSignIdcardInfoSuccess.
                if (checkPut()) {
                    LivingIdentifyControl.submitSignIdcardInfo(this, applyNum, idCardNum, "", "", name, this);
                }
                break;
            case R.id.show:
                Intent intent = new Intent();
                intent.setClass(IDCardCheckActivity2.this, ContractListActivity.class);
                intent.putExtra("applyNum", applyNum);
                startActivity(intent);
                break;
            case R.id.ivIdCard:
                chooseImg();
                break;
        }
    }

    /**
     * Copies all five fields into the member fields before testing any of them, so they are
     * refreshed even when it returns false. It stops at the first empty one with a toast; for
     * example, a name with an empty sex field shows the sex message and returns false.
     */
    private boolean checkPut() {
        name = etName.getText().toString().trim();
        sex = etSex.getText().toString().trim();
        nation = etNation.getText().toString().trim();
        birthday = tvBirthday.getText().toString().trim();
        idCardNum = etIdCardNum.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(this, "姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(sex)) {
            ToastUtil.showShortToast(this, "性别不能为空");
            return false;
        }
        if (TextUtils.isEmpty(nation)) {
            ToastUtil.showShortToast(this, "民族不能为空");
            return false;
        }
        // The birthday label starts out showing the prompt text, which counts as no date chosen.
        if (TextUtils.isEmpty(birthday) || birthday.equals("请选择出生日期")) {
            ToastUtil.showShortToast(this, "请选择出生日期");
            return false;
        }
        if (TextUtils.isEmpty(idCardNum)) {
            ToastUtil.showShortToast(this, "身份证号不能为空");
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three separate checks follow, and the request code decides which of them apply to a
        // given result.
        super.onActivityResult(requestCode, resultCode, data);
        //活检结果
        if (requestCode == REQUESTCODE) {
            switch (resultCode) {
                case MyLivenessActivity.RESULT_VERIFY_SUCCESS:
                    ToastUtil.showShortToast(IDCardCheckActivity2.this, data.getStringExtra("toast"));
                    //查看合同
                    goSign(ConfirmSignInfoActivity.class);

                    break;
                case MyLivenessActivity.RESULT_VERIFY_FAILED:
                    ToastUtil.showShortToast(IDCardCheckActivity2.this, data.getStringExtra("toast"));

                    break;
                case MyLivenessActivity.RESULT_VERIFY_ERROR:
                    ToastUtil.showShortToast(IDCardCheckActivity2.this, data.getStringExtra("toast"));

                    break;
            }
        }
        // OCR results and gallery-crop results are accepted whatever their result code, camera
        // photos only with RESULT_OK, and all three need a non-null intent.
        if ((requestCode == REQUEST_CODE_OCR ||
                requestCode == REQUEST_CODE_PICK_BACK ||
                (requestCode == REQUEST_CODE_TAKE_PICTRUE && Activity.RESULT_OK == resultCode))
                && data != null) {
            // The side comes from the returned content type, not from direction. The file path is
            // built by the same FileUtils.getSaveFile call that gave the camera its output path,
            // so it names the file the camera wrote.
            String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
            if (!TextUtils.isEmpty(contentType)) {
                if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                    String filePath = FileUtils.getSaveFile(this, true).getAbsolutePath();
                    // Only the front side sets imgPath. startLive requires that file to exist and
                    // passes it to the liveness screen.
                    imgPath = filePath;
                    recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                    // Recognition and upload start together and finish independently. The upload
                    // result is stored against the side captured here.
                    LivingIdentifyControl.postImage(this, new File(filePath), postImgFor(true));
                } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                    String filePath = FileUtils.getSaveFile(this, false).getAbsolutePath();
                    recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                    LivingIdentifyControl.postImage(this, new File(filePath), postImgFor(false));
                }
            }
        }
        // The selected gallery image's Uri is handed to the camera activity with a pick flag and
        // the side's output path. Its result returns under REQUEST_CODE_PICK_BACK and is handled
        // by the content-type block above.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            Intent intent = new Intent(this, CameraActivity.class);
            if (direction == OCR_FRONT) {
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtils.getSaveFile(this, true).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
            } else {
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtils.getSaveFile(this, false).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
            }
            intent.putExtra("pick", "pick_id");
            intent.putExtra("imageUri", uri.toString());
            startActivityForResult(intent, REQUEST_CODE_PICK_BACK);
        }
    }

    /**
     * Recognition runs asynchronously with direction detection on and image quality 20. A non-null
     * result goes to upDataUI with the same side and path, a null result is ignored, and an error
     * shows the SDK message.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        param.setImageQuality(20);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    upDataUI(result, idCardSide, filePath);
                }
            }

            @Override
            public void onError(OCRError error) {
                ToastUtil.showShortToast(IDCardCheckActivity2.this, error.getMessage());
            }
        });
    }

    /**
     * The stored OCR values are replaced only while direction is OCR_FRONT. For a back-side result
     * they keep their earlier values, and setUI then writes nothing because the side is not front.
     */
    private void upDataUI(IDCardResult result, String idCardSide, String filePath) {
        if (direction == OCR_FRONT) {
            LogUtils.e("result =" + result);
            Word idNumber = result.getIdNumber();
            Word name = result.getName();
            Word address = result.getAddress();
            Word birthday = result.getBirthday();
            Word gender = result.getGender();
            Word ethnic = result.getEthnic();//民族
            if (idNumber == null) {
                sOCRnumber = "";
            } else {
                sOCRnumber = idNumber.toString();
            }
            if (name == null) {
                sOCRname = "";
            } else {
                sOCRname = name.toString();
            }

            if (birthday == null) {
                sOCRBirthday = "";
            } else {
                sOCRBirthday = birthday.toString();
            }
            if (gender == null) {
                sOCRGender = "";
            } else {
                sOCRGender = gender.toString();
            }
            if (ethnic == null) {
                sOCREthnic = "";
            } else {
                sOCREthnic = ethnic.toString();
            }
        }

        setUI(idCardSide, filePath);
    }

    /**
     * Form fields are written only for a front-side result and only with non-empty values, so a
     * field the OCR missed keeps what the user typed. The birthday is passed through
     * DateUtils.birthdayAddGang before display.
     */
    private void setUI(String idCardSide, String filePath) {
        LogUtils.e(" filePath  = " + filePath);
        BitmapFactory.decodeFile(filePath);
        //判断是身份证正面还是反面
        String tempBirthday = DateUtils.birthdayAddGang(sOCRBirthday);
        if (!TextUtils.isEmpty(idCardSide) && idCardSide.equals(IDCardParams.ID_CARD_SIDE_FRONT)) {
            if (GeneralUtils.isNotNullOrZeroLength(sOCRname)) {
                etName.setText(sOCRname);
            }
            if (GeneralUtils.isNotNullOrZeroLength(sOCRGender)) {
                etSex.setText(sOCRGender);
            }
            if (GeneralUtils.isNotNullOrZeroLength(sOCREthnic)) {
                etNation.setText(sOCREthnic);
            }

            if (GeneralUtils.isNotNullOrZeroLength(tempBirthday)) {
                tvBirthday.setText(tempBirthday);
            }
            if (GeneralUtils.isNotNullOrZeroLength(sOCRnumber)) {
                etIdCardNum.setText(sOCRnumber);
            }
        }
    }

    /**
     * Positions map to the labels: 0 is OCR scan, 1 is the camera and 2 is the gallery. The sheet
     * is dismissed after any choice.
     */
    private void chooseImg() {
        final String[] stringItems = {"OCR扫描", "拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(IDCardCheckActivity2.this, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.itemTextColor(getResources().getColor(R.color.colorPrimary));
        dialog.cancelText(getResources().getColor(R.color.colorPrimary));
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        goOCR();
                        break;
                    case 1:
                        goTakePictrue();
                        break;
                    case 2:
                        //从相册选择
                        goPickPictrue();
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * On JELLY_BEAN and later, a missing read permission is requested and the method returns
     * without opening the gallery. The pick starts only on a later call once the permission is
     * granted.
     */
    private void goPickPictrue() {
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSIONS_EXTERNAL_STORAGE);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Opens the camera with the chosen side's save file as output. The result arrives under
     * REQUEST_CODE_TAKE_PICTRUE and is accepted only with RESULT_OK.
     */
    private void goTakePictrue() {
        Intent intent = new Intent(IDCardCheckActivity2.this, CameraActivity.class);
        if (direction == OCR_FRONT) {

            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                    FileUtils.getSaveFile(this, true).getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        } else {
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                    FileUtils.getSaveFile(this, false).getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        }

        startActivityForResult(intent, REQUEST_CODE_TAKE_PICTRUE);

    }

    /**
     * Same setup as goTakePictrue, plus the OCR license token and native recognition turned on.
     * The result arrives under REQUEST_CODE_OCR.
     */
    private void goOCR() {
        Intent intent = new Intent(IDCardCheckActivity2.this, CameraActivity.class);
        if (direction == OCR_FRONT) {

            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                    FileUtils.getSaveFile(this, true).getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        } else {
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                    FileUtils.getSaveFile(this, false).getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        }
        // 设置本地识别的参数 nativeToken 和 nativeEnable
        intent.putExtra(CameraActivity.KEY_NATIVE_TOKEN, OCR.getInstance(this).getLicense());
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true);
        startActivityForResult(intent, REQUEST_CODE_OCR);
    }

    /**
     * 人脸
     * 显示人脸识别页面ui信息
     *
     * @param result
     * @param faceFile
     */
    void showUiValue(FaceIDCardEntity result, File faceFile) {
        // Without an ID number the form is left untouched.
        if (TextUtils.isEmpty(result.getId_card_number())) {
            return;
        }

        //设置人脸
        int year = Integer.parseInt((result.getBirthday().getYear()));
        int month = Integer.parseInt(result.getBirthday().getMonth());
        int dat = Integer.parseInt(result.getBirthday().getDay());
        Glide.with(this)
                .load(faceFile)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(ivIdCard);
        etName.setText(result.getName());
        // Date(int, int, int) counts years from 1900 and months from 0
        tvBirthday.setText(DateUtils.getTime(new Date(year - 1900, month - 1, dat)));
        etIdCardNum.setText(result.getId_card_number());
        etNation.setText(result.getRace());
        etSex.setText(result.getGender());
    }

    /**
     * On success it parses the reply and stores the applicant's ID number and name for startLive.
     * On error it shows a toast and closes the screen, since signing cannot be checked without
     * them.
     */
    private void getSignPeopleInfo(String applyNum) {
        LoadingUtils.init(IDCardCheckActivity2.this).startLoadingDialog();
        new OkHttpRequest.Builder().url("https://sign.example/onApplySign/getSignStatus")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(IDCardCheckActivity2.this) {
                    @Override
                    public void onSuccess(Call call, String s) {
                        super.onSuccess(call, s);
                        SignStatusEntity signStatusEntity = new Gson().fromJson(s, SignStatusEntity.class);
                        SignStatusEntity.ApplicantInfo applicantInfo = signStatusEntity.getApplicantInfo();
                        applyUserIDCardNum = applicantInfo.getIdCard();
                        applyUserIDName = applicantInfo.getName();
                    }

                    @Override
                    public void onError(Call call, String e) {
                        super.onError(call, e);
                        ToastUtil.showShortToast(IDCardCheckActivity2.this, "获取签约人信息失败");
                        IDCardCheckActivity2.this.finish();
                    }
                });
    }

    /**
     * 隐藏加载dialog
     */
    void hideDialog(String warnning) {
        // Stops the loading dialog and shows the given message as a long toast.
        LoadingUtils.init(IDCardCheckActivity2.this).stopLoadingDialog();
        ToastUtil.showLongToast(this, (warnning));
    }

    /**
     * 请求成功加载视图
     *
     * @param result 返回参数
     */
    void showView(String result, File faceFile) {
        // Stops the loading dialog, fills the form from the parsed reply, then reads legality."ID
        // Photo". A score of 0.95 sets isIDCard to true and 0.85 sets it to false; if the key is
        // missing, the exception is caught and isIDCard keeps its previous value.
        LoadingUtils.init(IDCardCheckActivity2.this).stopLoadingDialog();
        FaceIDCardEntity IDCard = new Gson().fromJson(result, FaceIDCardEntity.class);
        //配置信息
        showUiValue(IDCard, faceFile);

        // 验证身份证是否可信
        try {
            JSONObject jsonObject = new JSONObject(result);
            //身份证可信度
            double idPhotoLegality = jsonObject.getJSONObject("legality").getDouble("ID Photo");
            isIDCard = !(0.9 > idPhotoLegality);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取创建请求时的mimeType
     *
     * @param path
     */
    private String guessMimeType(String path) {
        // The type is looked up from the file name through the JDK's name map, for example "a.jpg"
        // gives "image/jpeg". Unknown names fall back to application/octet-stream.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * 请求成功跳转返回
     */
    private void goSign(Class<?> cls) {
        // Every screen opened from here receives applyNum.
        Intent intent = new Intent(this, cls);
        intent.putExtra("applyNum", applyNum);
        startActivity(intent);
    }

    /**
     * 活体检测
     */
    private void startLive() {
        // These read the raw, untrimmed text, unlike checkPut, so a trailing space in the name
        // makes the exact comparison with applyUserIDName fail.
        String name = etName.getText().toString();
        String number = etIdCardNum.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showLongToast(this, "姓名没有填写！");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showLongToast(this, "身份证没有填写！");
            return;
        }
        // imgPath is only set by a front-side capture, so a back photo alone does not pass this
        // check.
        if (!FileUtils.isFile(imgPath)) {
            ToastUtil.showLongToast(this, "身份证照片不能为空！");
            return;
        }
        if (!applyUserIDName.equals(name)) {
            ToastUtil.showLongToast(this, "与订单个人信息不匹配,请核对信息");
            return;
        }
        if (!applyUserIDCardNum.equals(number)) {
            ToastUtil.showLongToast(this, "与订单个人信息不匹配,请核对信息");
            return;
        }
        // Passes the form values, the front photo path and applyNum to the liveness screen. Its
        // result comes back to onActivityResult under REQUESTCODE.
        if (isIDCard) {
            Intent intent = new Intent(this, MyLivenessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("idcard_name", etName.getText().toString());
            bundle.putString("idcard_number", etIdCardNum.getText().toString());
            bundle.putString("imgPath", imgPath);
            bundle.putString("applyNum", applyNum);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUESTCODE);
        } else {
            ToastUtil.showLongToast(this, "身份证可信度过低，请使用正式身份证照片");
        }
    }

    /**
     * Path of the latest front-side capture, read by startLive.
     */
    String imgPath;

    @OnClick({R.id.ll_idcard_front, R.id.ll_idcard_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_idcard_front:
                // direction is read when capture and OCR results arrive, not when they start.
                // Uploads keep the side they were captured for.
                direction = OCR_FRONT;
                chooseImg();
                break;
            case R.id.ll_idcard_back:
                direction = OCR_BACK;
                chooseImg();
                break;
        }
    }

    @Override
    public void SubmitSignIdcardInfoSuccess(String s) {
        // The reply must be JSON with a needLiveTest key: "1" starts the liveness flow and "0"
        // opens the confirmation screen. Any other value does nothing, and a missing key or
        // invalid JSON throws and is caught here.
        Log.e("johh", "result === : " + s);
        try {
            JSONObject jsonObject = new JSONObject(s);

            String needLiveTest = jsonObject.getString("needLiveTest");
            if (!TextUtils.isEmpty(needLiveTest)) {
                //需要活体检测
                if (needLiveTest.equals("1")) {
                    startLive();
                } else if (needLiveTest.equals("0")) {
                    goSign(ConfirmSignInfoActivity.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void SubmitSignIdcardInfoFailed(String s) {
        ToastUtil.showShortToast(this, s);
    }

    @Override
    public void postImgSuccess(String imgPath) {
        // The side is taken from direction at the moment the reply arrives.
        postImgSuccess(direction == OCR_FRONT, imgPath);
    }

    /**
     * Stores the returned path for that side and shows it with Glide's disk cache disabled, so
     * each load fetches the image again.
     */
    private void postImgSuccess(boolean front, String imgPath) {
        if (front) {
            frontImg = imgPath;
            Glide.with(IDCardCheckActivity2.this).load(frontImg).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivIdcardFront);
        } else {
            behandImg = imgPath;
            Glide.with(IDCardCheckActivity2.this).load(behandImg).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivIdcardBack);
        }
    }

    @Override
    public void postImgFailed(String s) {
        ToastUtil.showShortToast(this, s);
    }

    /**
     * The side is fixed here when the capture result is handled, so a later tap on the other card
     * area does not change where this upload lands.
     */
    private IPostImg postImgFor(final boolean front) {
        return new IPostImg() {
            @Override
            public void postImgSuccess(String path) {
                IDCardCheckActivity2.this.postImgSuccess(front, path);
            }

            @Override
            public void postImgFailed(String s) {
                IDCardCheckActivity2.this.postImgFailed(s);
            }
        };
    }

    @OnClick(R.id.rl_birthday)
    public void onViewClicked() {
        // Hides the keyboard raised by the ID number field, so it does not cover the date picker.
        KeyboardUtils.hideKeyboard(etIdCardNum);
        showTimeDialog(tvBirthday);
    }


    /**
     * The picker opens on today, with today as both its start and end time and the end field
     * hidden. The chosen text is written to the label, where checkPut later reads it as the
     * birthday.
     */
    private void showTimeDialog(final TextView textView) {
        final TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //设置当前时间
        final Date date = new Date();
        pvTime.setTime(date);
        pvTime.setStartTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
        pvTime.setEndTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
        pvTime.hideEndTime();
        //设置滚动条
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //选择回调
        pvTime.setOnTimeSelectListener((time, endTime) -> {
            textView.setText(time);
            pvTime.dismiss();
        });
        if (!pvTime.isShowing()) {
            pvTime.show();
        }
    }


}
