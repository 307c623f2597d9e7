/*
 * Lets a user review, edit and submit identity-card details with front and back photos. At start
 * it either loads the saved record for userId from the server (state 0) or shows a card passed in
 * the IDCard extra, and a new intent delivered to the running activity is applied in onResume.
 * oldIdCard keeps the server copy while newIdCard collects picked photo paths and form values, and
 * goBack compares the two before leaving. Submitting validates the form; then check, postImage and
 * putAndGoNext upload local photos one at a time, and postIDCard posts the entity once both images
 * are server URLs. isFront carries the chosen side from the image clicks to onActivityResult.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.HeadImageEntity;
import com.cysato.taimengbao.entity.newonline.IDCardEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DomainEquals;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.IdentityUtil;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.TakePhotoHelper;
import com.cysato.taimengbao.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_newonline_idcard)
public class IDCardActivity extends BaseActivity implements
    View.OnClickListener {

    @ViewById
    LinearLayout llRoot;
    @ViewById
    ImageView ivBack;

    @ViewById
    ImageView ivFrontIDCard;//正面身份证
    @ViewById
    ImageView ivBackIDCard;//背面身份证
    @ViewById
    TextView tvLimiteStart;//有效期开始
    @ViewById
    EditText etName;//姓名
    /**
     * Checked means female: setIdCard writes 女 when checked and 男 otherwise, and setUiValue checks
     * it for any non-empty sex other than 男.
     */
    @ViewById
    CheckBox cbGender;// 状态0, 为男性,状态1为女性
    /**
     * Holds the text setIdCard stores as the issuing authority; submit refuses it when empty.
     */
    @ViewById
    EditText etQFJG;
    /**
     * Shows the birth date as yyyy-MM-dd; it is edited by its own single-date picker from
     * showTimeDialog, and setIdCard strips the dashes.
     */
    @ViewById
    TextView tvBirthday;
    @ViewById
    TextView tvLimiteEnd;//有效期结束
    @ViewById
    EditText etCertificateNum;//证照号码
    @ViewById
    EditText etNation;//民族
    @ViewById
    EditText etAddress;//地址
    /**
     * Submit control: its click validates the form and starts the upload chain in check.
     */
    @ViewById
    TextView tvInput;
    /**
     * Opens IDCameraActivity, passing on the identifiers this screen holds.
     */
    @ViewById
    ImageView ivCamera;
    @ViewById
    TextView tvTitle;
    private String mProductType;//其他产品品种

    /**
     * Range picker for the validity period, built once in showLimiteTimeDialog and reused by both
     * validity text views.
     */
    TimePickerView pvTime;

    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    private Context context;//上下文
    Uri mUri;
    private PopupWindow popupWindow = null;//弹窗
    /**
     * Which side the next picked photo fills; the image clicks set it before chooseImg, and
     * onActivityResult reads it.
     */
    boolean isFront = true;
    public static int NEW_ACTION = 1;
    /**
     * A state equal to GET_ACTION means no card is read from the extras.
     */
    public static int GET_ACTION = 2;
    /**
     * Launch extras, kept so the getIDCard callback can later look for a scanned IDCard.
     */
    Bundle bundle;
    String userId;
    /**
     * Copy of the record as fetched from the server; goBack compares it with newIdCard, and only
     * the state 0 path sets it.
     */
    IDCardEntity oldIdCard;
    /**
     * Entity being edited: it takes photo paths or URLs, then view values from setIdCard, and
     * finally becomes the request body in postIDCard. It must be non-null before any photo is
     * picked, which initView ensures.
     */
    IDCardEntity newIdCard;
    /**
     * These three start from the extras, are replaced by the server values in getIDCard, are
     * forwarded to the camera screen and are written into the entity in postIDCard.
     */
    private String userType;
    private String carType;
    private String carModel;

    @AfterViews
    void init() {
        // initView must run first: it creates an empty newIdCard and puts today in both validity
        // views, which later steps may overwrite.
        initView();
        // Builds the shared validity picker now so the validity clicks can show it.
        showLimiteTimeDialog();
        bundle = getIntent().getExtras();
        userId = bundle.getString("userId");
        mProductType = bundle.getString("type");//其他产品种类
        userType = bundle.getString("userType");
        carType = bundle.getString("carType");
        carModel = bundle.getString("carModel");
        context = IDCardActivity.this;
        LogUtils.e("11111userType = " + userType + "\n" +
            "111carType = " + carType + "\n" +
            "111carModel = " + carModel);
        // A missing state reads as 0, so the server fetch is the default path.
        int state = bundle.getInt("state");
        LogUtils.e("johh", "state =  " + state);
        if (state == 0) // 走带参数的接口
        {
            // The server record fills the form; a scanned IDCard in the extras is applied inside
            // the callback, after it.
            getIDCard(userId);
        } else {
            try {
                isUpdate = false;
                Bundle bundle = getIntent().getExtras();
                // For any state other than 0 and GET_ACTION, the card from the IDCard extra is
                // shown; a missing extra throws inside the try, is only printed, and leaves the
                // blank form.
                if (state != GET_ACTION) {
                    newIdCard = (IDCardEntity) bundle.getSerializable("IDCard");
                    doCheck(newIdCard.getName(), newIdCard.getIdCardNum(), newIdCard);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set by onNewIntent and consumed once by the next onResume.
     */
    boolean isUpdate = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in onResume return the new extras instead of the launch ones.
        setIntent(intent);
        isUpdate = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onResume after onNewIntent, so a fresh intent is applied here once;
        // ordinary resumes skip this block.
        if (isUpdate) {
            try {
                isUpdate = false;
                Bundle bundle = getIntent().getExtras();
                int state = bundle.getInt("state");
                // Unlike init, a state of 0 also shows the IDCard extra here; only GET_ACTION
                // leaves the form as it is.
                if (state != GET_ACTION) {
                    newIdCard = (IDCardEntity) bundle.getSerializable("IDCard");
                    doCheck(newIdCard.getName(), newIdCard.getIdCardNum(), newIdCard);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                goBack();
                break;
            // Each image click records the side before opening the chooser, because the chosen
            // picture arrives later through onActivityResult.
            case R.id.ivBackIDCard:
                isFront = false;
                chooseImg();
                break;

            case R.id.ivCamera:
                // Forwards the identifiers held now, so userType, carType and carModel carry the
                // server values once getIDCard has replaced them.
                Intent intent1 = new Intent(IDCardActivity.this, IDCameraActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                bundle.putString("type", mProductType);
                bundle.putString("userType", userType);
                bundle.putString("carType", carType);
                bundle.putString("carModel", carModel);
                intent1.putExtras(bundle);
                startActivity(intent1);

                break;
            case R.id.ivFrontIDCard:
                isFront = true;
                chooseImg();
                break;
            case R.id.tvBirthday:
                showTimeDialog((TextView) v);
                break;
            case R.id.tvInput:
                // Validation order: the name must be non-empty; then a typed ID number must pass
                // IdentityUtil.checkIDCard, while an empty one is allowed; then the issuing
                // authority must be non-empty. The first failure shows a toast and stops.
                String certificateName = etQFJG.getText().toString().trim();
                String certificateNum = etCertificateNum.getText().toString().trim();
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtil.showShortToast(this, "姓名不能为空！");
                } else if (!TextUtils.isEmpty(certificateNum) &&
                    !IdentityUtil.checkIDCard(certificateNum)) {
                    ToastUtil.showShortToast(IDCardActivity.this, "身份证号码输入有误！");
                } else if (TextUtils.isEmpty(certificateName)) {
                    ToastUtil.showShortToast(this, "签发机关不能为空！");
                } else {
                    // The loading dialog stays up through the upload chain; postImage,
                    // putAndGoNext and postIDCard close it on their error paths.
                    LoadingUtils.init(IDCardActivity.this).startLoadingDialog();
                    check(newIdCard);
                }
                break;

            case R.id.tvLimiteStart:
                // Both validity clicks seed the shared picker with the range now shown, so a
                // selection writes both ends back through the listener set in
                // showLimiteTimeDialog.
                pvTime.setStartTime(tvLimiteStart.getText().toString());
                pvTime.setEndTime(tvLimiteEnd.getText().toString());
                pvTime.selectStart();
                pvTime.show();
                break;
            case R.id.tvLimiteEnd:
                pvTime.setEndTime(tvLimiteEnd.getText().toString());
                pvTime.setStartTime(tvLimiteStart.getText().toString());
                pvTime.selectEnd();
                pvTime.show();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 从拍照或相册返回后显示所选图片
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than the picture library's camera and gallery codes are ignored.
        switch (requestCode) {
            case PictureConfig.REQUEST_CAMERA:
                // Only the first returned item counts, and its compressed path, not the original,
                // becomes the local image path for the side chosen by isFront.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    Log.i("IDCardActivity", selectList.size() + "-----" + selectList.get(0).getCompressPath());
                    String path = "" + selectList.get(0).getCompressPath();
                    if (isFront) {
                        newIdCard.setFrontImg(path);
                        Log.e("--->本地正面", path);
                        Log.e("--->本地正面", newIdCard.getFrontImg());
                        // Disk caching is off for these previews, so Glide reads the file itself
                        // each time.
                        Glide.with(IDCardActivity.this).load(new File(newIdCard.getFrontImg()))
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(ivFrontIDCard);
                    } else {
                        newIdCard.setBehindImg(path);
                        Log.e("--->本地反面", newIdCard.getBehindImg());
                        Glide.with(IDCardActivity.this).load(new File(newIdCard.getBehindImg()))
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(ivBackIDCard);
                    }
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // Gallery results go through the same steps as camera results; the original path
                // is logged, but only the compressed path is stored.
                List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                if (selectList2.size() > 0) {
                    Log.i("IDCardActivity", selectList2.size() + "----path-" + selectList2.get(0).getPath());
                    Log.i("IDCardActivity", selectList2.size() + "----cath-" + selectList2.get(0).getCompressPath());
                    String path = "" + selectList2.get(0).getCompressPath();
                    if (isFront) {
                        newIdCard.setFrontImg(path);
                        LogUtils.d("--->本地正面", newIdCard.getFrontImg());
                        Glide.with(IDCardActivity.this).load(new File(newIdCard.getFrontImg()))
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(ivFrontIDCard);
                    } else {
                        newIdCard.setBehindImg(path);
                        LogUtils.d("--->本地反面", newIdCard.getBehindImg());
                        Glide.with(IDCardActivity.this).load(new File(newIdCard.getBehindImg()))
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(ivBackIDCard);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 1.判断两张照片是否上传
     * 2.未上传即上传，上传即准备提交
     */
    private void check(IDCardEntity idCardEntity) {
        // The front goes first. A local front file is uploaded, and postImage then chains on to
        // the back. If only the back is a local file, it is uploaded alone. With neither, the
        // entity goes straight to putAndGoNext with code 201. Example: the front is a local file
        // and the back still holds a server URL from getIDCard; the front uploads, the back is not
        // a file, and putAndGoNext gets 202 with both fields now URLs.
        if (!FileUtils.isFile(idCardEntity.getFrontImg())) {
            if (!FileUtils.isFile(idCardEntity.getBehindImg())) {
                putAndGoNext(idCardEntity, "201");
            } else {
                postImage(new File(idCardEntity.getBehindImg()), false);
            }
        } else {
            postImage(new File(idCardEntity.getFrontImg()), true);
        }
    }

    /**
     * Wires the click handler and resets the editable entity; it runs once from init, so later
     * data replaces the empty newIdCard it creates.
     */
    private void initView() {
        newIdCard = new IDCardEntity();
        ivBack.setOnClickListener(this);
        tvBirthday.setOnClickListener(this);
        tvLimiteEnd.setOnClickListener(this);
        tvLimiteStart.setOnClickListener(this);
        tvInput.setOnClickListener(this);//提交
        ivFrontIDCard.setOnClickListener(this);//身份证图片
        ivBackIDCard.setOnClickListener(this);//身份证图片
        ivCamera.setOnClickListener(this);
        tvLimiteStart.setText(CommonUtils.getTime(new Date(), "yyyy-MM-dd"));
        tvLimiteEnd.setText(CommonUtils.getTime(new Date(), "yyyy-MM-dd"));

    }

    /**
     * Builds a fresh single-date picker on each call, starting at today; hideEndTime leaves one
     * value, and the chosen start text goes into the given view. The local pvTime hides the shared
     * field.
     */
    private void showTimeDialog(final TextView textView) {
        final TimePickerView pvTime = new TimePickerView(IDCardActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
        Date date = new Date();
        pvTime.setTime(date);
        pvTime.setStartTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
        pvTime.setEndTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
        pvTime.hideEndTime();
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {//时间选择
            @Override
            public void onTimeSelect(String startTime, String endTime) {
                textView.setText(startTime);
            }
        });
        if (!pvTime.isShowing()) {
            pvTime.show();
        }
    }

    /**
     * Creates the shared range picker without showing it; the validity clicks show it after
     * seeding the current range, and its listener writes both chosen ends back.
     */
    private void showLimiteTimeDialog() {
        pvTime = new TimePickerView(IDCardActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);

        Date date = new Date();
        pvTime.setTime(date);
        pvTime.setStartTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
        pvTime.setEndTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
        pvTime.setCyclic(false);//循环滚动
        pvTime.setCancelable(true);//可否取消
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {//时间选择
            @Override
            public void onTimeSelect(String startTime, String endTime) {
                tvLimiteStart.setText(startTime);
                tvLimiteEnd.setText(endTime);

            }
        });
    }

    /**
     * Sends the entity as JSON, with the userId passed by putAndGoNext added as uniqueMark on the
     * query when non-empty. The application type and car fields are written into the entity just
     * before sending. On success it shows the approval tip and closes the screen; on error it
     * closes the loading dialog and shows the message.
     */
    private void postIDCard(IDCardEntity idCardEntity, String uniqueMark) {
        final String url = TextUtils.isEmpty(uniqueMark) ? "https://api.lender.example/approval/addIdentityInfo" :
            "https://api.lender.example/approval/addIdentityInfo?uniqueMark=" + uniqueMark;
        String frontImg = idCardEntity.getFrontImg();
        String behindImg = idCardEntity.getBehindImg();
        String productSource = idCardEntity.getProductSource();
        LogUtils.e("3333userType = = " + userType + "\n" +
            "333carType = = " + carType + "\n" +
            "333carModel = = " + carModel);
        idCardEntity.setApplyType(userType);
        idCardEntity.setCarType(carType);
        idCardEntity.setCarModel(carModel);
        LogUtils.d("frontImg = = " + frontImg + "\n" +
            "behindImg = = " + behindImg + "\n" +
            "productSource = = " + productSource);

        new OkHttpRequest
            .Builder()
                .url(url)
                .jsonContent(idCardEntity)
            .post(new BaseNetCallBack(IDCardActivity.this) {

                @Override
                public void onSuccess(Call call, String response) {
                    super.onSuccess(call, response);
                    ToastUtil.showShortToast(IDCardActivity.this, IDCardActivity.this.getString(R.string.new_line_approval_tip, "身份证信息"));
                    IDCardActivity.this.finish();
                }

                @Override
                public void onError(Call call, String errMsg) {
                    super.onError(call, errMsg);
                    LoadingUtils.init(IDCardActivity.this).stopLoadingDialog();
                    ToastUtil.showShortToast(IDCardActivity.this, errMsg);
                }
            });

    }

    /**
     * Fetches the saved record for the given uniqueMark and fills the form from it.
     */
    private void getIDCard(String userId) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest
            .Builder()
                .url("https://api.lender.example/approval/getIdCardInfo")
                .addRequestParams("uniqueMark", userId)
            .get(new BaseNetCallBack(IDCardActivity.this) {
                @Override
                public void onSuccess(Call call, String response) {
                    super.onSuccess(call, response);
                    if (response != null) {
                        Gson gson = new Gson();
                        // Parsing twice gives two separate objects, so edits to newIdCard do not
                        // touch the oldIdCard that goBack compares against.
                        oldIdCard = gson.fromJson(response, IDCardEntity.class);
                        newIdCard = gson.fromJson(response, IDCardEntity.class);
                        // A null parse result, which Gson returns for an empty body, leaves both
                        // as blank entities.
                        if (oldIdCard == null) {
                            oldIdCard = new IDCardEntity();
                            newIdCard = new IDCardEntity();
                        }
                        // The server values replace the ones from the launch extras.
                        userType = oldIdCard.getApplyType();
                        carType = oldIdCard.getCarType();
                        carModel = oldIdCard.getCarModel();
                        LogUtils.e("222userType = " + userType + "\n" +
                            "222carType = " + carType + "\n" +
                            "2222carModel = " + carModel);
                        // setUiValue also changes oldIdCard: sex becomes 男 or 女, and missing image
                        // fields become empty strings.
                        setUiValue(oldIdCard);
                        // A scanned card in the launch extras takes over newIdCard and the form,
                        // while oldIdCard keeps the server copy.
                        if (bundle.containsKey("IDCard")) {
                            LogUtils.d("扫描进来的数据");
                            newIdCard = (IDCardEntity) bundle.getSerializable("IDCard");

                            doCheck(newIdCard.getName(), newIdCard.getIdCardNum(), newIdCard);
                        }
                            // Runs on both paths and fills blanks in oldIdCard only, using the
                            // same defaults the form shows: 男, and today's date for the birth date
                            // and for both validity ends.
                            doDefult(oldIdCard);

                    }
                }

                @Override
                public void onError(Call call, String errMsg) {
                    super.onError(call, errMsg);
                    ToastUtil.showShortToast(IDCardActivity.this, errMsg);
                }
            });
    }

    /**
     * Uploads one local file with type idCard, then deletes the local file and stores the returned
     * URL on newIdCard. A front upload continues with the back when the back field still names a
     * local file, and otherwise hands over with 202; a back upload always hands over with 203. The
     * chain therefore makes at most two uploads, one after the other.
     */
    private void postImage(File file, final boolean front) {// 图片上传函数
        new OkHttpRequest
            .Builder()
                .url("https://api.lender.example/files")
                .addRequestParams("type", "idCard")//字段  文件类型
                .files(file)// 上传的图片列表参数
            .upload(new BaseNetCallBack() {

                @Override
                public void onResponse(Call call, String response) {
                    super.onResponse(call, response);
                    LogUtils.e("postImage  response = " + response);
                }

                @Override
                public void onSuccess(Call call, String response) {// 上传成功
                    LogUtils.e("postImage  result = " + response);
                    // The response body is read directly as the Data object whose URL replaces the
                    // local path.
                    HeadImageEntity.Data data = new Gson().fromJson(response, HeadImageEntity.Data.class);

                    FileUtils.deleteFile(file.getAbsolutePath());// 删除文件
                    // 身份证两张图片，下面会进行判断
                    if (front) {
                        newIdCard.setFrontImg(data.getUrl());
                        if (FileUtils.isFile(newIdCard.getBehindImg()))// 上传反面照片，已生成文件
                        {
                            postImage(new File(newIdCard.getBehindImg()), false);
                        } else {
                            putAndGoNext(newIdCard, "202");
                        }
                    } else {
                        newIdCard.setBehindImg(data.getUrl());
                        putAndGoNext(newIdCard, "203");
                    }
                }

                @Override
                public void onError(Call call, String errMsg) {
                    ToastUtil.showShortToast(IDCardActivity.this, errMsg);
                    LoadingUtils.init(IDCardActivity.this).stopLoadingDialog();
                }
            });

    }

    /**
     * Last check before submission: both images must be server URLs. The code names the step that
     * led here only in the failure toast: 201 when check found no local files, 202 after a front
     * upload with no local back, and 203 after a back upload.
     */
    public void putAndGoNext(final IDCardEntity idCardEntity, String code) {//放置并且执行下一步
        String behindImg = idCardEntity.getBehindImg();//反面身份证照片
        String frontImg = idCardEntity.getFrontImg();//正面身份证照片
        LogUtils.e("behindImg == " + behindImg);
        LogUtils.e("frontImg == " + frontImg);
        // Either image field may still be null here when no picture was chosen. Submission needs
        // both to start with "http", meaning each was uploaded now or already held a server URL.
        boolean isFHttp = frontImg != null && frontImg.startsWith("http");
        boolean isBHttp = behindImg != null && behindImg.startsWith("http");
        LogUtils.e("isFHttp = " + isFHttp + "\n" +
            "isBHttp = " + isBHttp);


        if (isFHttp && isBHttp) {// 两张照片都已上传，提交身份证信息
            // setIdCard copies the form into newIdCard; when called from check and postImage the
            // argument is that same object, so the form values reach the request.
            setIdCard();
            postIDCard(idCardEntity, userId);
        } else {
            // runOnUiThread keeps the dialog and toast calls on the main thread, whichever thread
            // the caller is on.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingUtils.init(IDCardActivity.this).stopLoadingDialog();
                    ToastUtil.showLongToast(IDCardActivity.this, "身份证照片上传失败:code = " + code);
                }
            });
        }
    }

    /**
     * Copies every form view into newIdCard and overwrites earlier values; photos are left as they
     * are, except that null becomes an empty string. Dates lose their dashes, so yyyy-MM-dd text
     * is stored as yyyyMMdd, and the term becomes start and end joined by one dash,
     * yyyyMMdd-yyyyMMdd. Called before submit and by goBack.
     */
    private void setIdCard() {
        newIdCard.setProductSource(mProductType);//其他产品品种
        newIdCard.setName(etName.getText().toString().trim());//姓名
        newIdCard.setSex(cbGender.isChecked() ? "女" : "男");// 状态0, 为男性,状态1为女性
        newIdCard.setIdCardNum(etCertificateNum.getText().toString().trim());//证照号码
        newIdCard.setNation(etNation.getText().toString().trim());//民族
        newIdCard.setAddress(etAddress.getText().toString().trim());//地址
        newIdCard.setIssuingAuthority(etQFJG.getText().toString().trim());//签发机关
        String birthday = tvBirthday.getText().toString().replaceAll("-", "");
        newIdCard.setDateOfBirth(birthday);//出生年月日
        String limiteStart = tvLimiteStart.getText().toString().replaceAll("-", "");
        String limiteEnd = tvLimiteEnd.getText().toString().replaceAll("-", "");
        newIdCard.setEffectiveTerm(limiteStart + "-" + limiteEnd);//有效期限
        if (TextUtils.isEmpty(newIdCard.getFrontImg())) {
            newIdCard.setFrontImg("");//正面身份证图片
        }
        if (TextUtils.isEmpty(newIdCard.getBehindImg())) {
            newIdCard.setBehindImg("");//反面身份证图片
        }
    }

    /**
     * Writes an entity into the form and also changes the entity: any non-empty sex other than 男
     * becomes 女, an empty sex becomes 男, and null image fields become empty strings.
     */
    private void setUiValue(IDCardEntity idCard) {
        boolean isGirl = false;
        if (!TextUtils.isEmpty(idCard.getSex()) && !"男".equals(idCard.getSex())) {//性别
            isGirl = true;
            idCard.setSex("女");
        } else {
            idCard.setSex("男");
        }
        cbGender.setChecked(isGirl);
        etNation.setText(idCard.getNation());//民族
        etAddress.setText(idCard.getAddress());//住址

        Date date;
        if (TextUtils.isEmpty(idCard.getDateOfBirth())) {
            date = new Date();
        } else {
            // Stored dates use yyyyMMdd; an empty birth date shows today.
            date = CommonUtils.ConverToDate(idCard.getDateOfBirth(), "yyyyMMdd");
        }

        tvBirthday.setText(CommonUtils.getTime(date, "yyyy-MM-dd"));

        if (!TextUtils.isEmpty(idCard.getEffectiveTerm())) {
            // The term is split on the dash and is expected to have two parts, start and end, each
            // yyyyMMdd, matching what setIdCard writes.
            String strings[] = idCard.getEffectiveTerm().split("-");
            tvLimiteStart.setText(CommonUtils.getTime(CommonUtils.ConverToDate(strings[0], "yyyyMMdd"), "yyyy-MM-dd"));
            tvLimiteEnd.setText(CommonUtils.getTime(CommonUtils.ConverToDate(strings[1], "yyyyMMdd"), "yyyy-MM-dd"));
        }
        LogUtils.d("idCard.getFrontImg() = " + idCard.getFrontImg());
        LogUtils.d("idCard.getBehindImg() = " + idCard.getBehindImg());

        // A missing or failing image URL shows the default picture; both sides use the front
        // default.
        Glide.with(this).load(idCard.getFrontImg())
            .apply(new RequestOptions().error(R.drawable.id_front_default_image)
                .diskCacheStrategy(DiskCacheStrategy.NONE))//填充无数据图片
            .into((ivFrontIDCard));//正面身份证图片
        Glide.with(this).load(idCard.getBehindImg())
            .apply(new RequestOptions().error(R.drawable.id_front_default_image)
                .diskCacheStrategy(DiskCacheStrategy.NONE))//填充无数据图片
            .into((ivBackIDCard)); //背面身份证图片
        if (TextUtils.isEmpty(idCard.getFrontImg())) {
            idCard.setFrontImg("");//设置正面身份证图片路径为空
        }
        if (TextUtils.isEmpty(idCard.getBehindImg())) {
            idCard.setBehindImg("");//设置反面身份证图片路径为空
        }
        etName.setText(idCard.getName()); //姓名
        etCertificateNum.setText(idCard.getIdCardNum());//证件编号
        etQFJG.setText(idCard.getIssuingAuthority());// 签发机关
    }

    /**
     * Makes the name and number fields read-only by turning off both kinds of focus.
     */
    private void noEdit() {
        etName.setFocusable(false);
        etName.setFocusableInTouchMode(false);
        etCertificateNum.setFocusable(false);
        etCertificateNum.setFocusableInTouchMode(false);
    }

    /**
     * True when either argument differs from the trimmed text in its field; both arguments must be
     * non-null.
     */
    private boolean isChange(String name, String idCardNum) {
        return !name.equals(etName.getText().toString().trim()) ||
            !idCardNum.equals(etCertificateNum.getText().toString().trim());
    }

    /**
     * Only refreshes the form from the entity; the name and number arguments are not read.
     */
    private void doCheck(String name, String idCardNum, IDCardEntity idCardEntity) {
        setUiValue(idCardEntity);
    }

    /**
     * The popup is built on the first call, which also shows it, and is reused after that; later
     * calls toggle it. While it shows, the window is dimmed to alpha 0.5, and the dismiss listener
     * restores 1.0.
     */
    private void chooseImg() {//选择图片
        if (popupWindow == null) {
            View view = LayoutInflater.from(this)
                .inflate(R.layout.layout_popimgwindow, null);
            TextView btnCamera = (TextView) view.findViewById(R.id.btn_camera);// 相机
            TextView btnPhoto = (TextView) view.findViewById(R.id.btn_photo);// 相册
            TextView cancle = (TextView) view.findViewById(R.id.btn_cancel);// 取消

            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(
                android.R.color.transparent));
            popupWindow
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // This second background call replaces the transparent one set above.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Returning false leaves touches to the popup's normal handling.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            final WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.5f;
            getWindow().setAttributes(params);
            popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
            popupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                }
            });

            btnCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each choice dismisses the popup after starting the picker; the image click
                    // has already set isFront.
                    TakePhotoHelper.byCameraWithActivity(IDCardActivity.this);
                    popupWindow.dismiss();
                }
            });

            btnPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TakePhotoHelper.byGallyWithActivity(IDCardActivity.this);
                    popupWindow.dismiss();
                }
            });

            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.5f;
                getWindow().setAttributes(params);
                popupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /*
    空字段填入默认值：性别为男，日期为当天
     */
    private void doDefult(IDCardEntity idCardEntity) {
        if (isNull(idCardEntity.getSex())) {//性别
            idCardEntity.setSex("男");
        }

        if (isNull(idCardEntity.getDateOfBirth())) {//出生年月日
            idCardEntity.setDateOfBirth(CommonUtils.getTime(new Date(), "yyyyMMdd"));
        }

        // The default term runs from today to today, in the yyyyMMdd-yyyyMMdd form that setUiValue
        // splits.
        if (isNull(idCardEntity.getEffectiveTerm())) {
            idCardEntity.setEffectiveTerm(CommonUtils.getTime(new Date(), "yyyyMMdd") + "-"
                + CommonUtils.getTime(new Date(), "yyyyMMdd"));
        }
    }

    private boolean isNull(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * setIdCard runs first, so newIdCard reflects the form before DomainEquals compares it with
     * oldIdCard. Any difference asks for confirmation, and the dialog's button closes the dialog
     * and finishes. The form values stay written into newIdCard even if the user stays.
     */
    private void goBack() {
        setIdCard();
        if (!DomainEquals.domainEquals(oldIdCard, newIdCard)) {
            CommonUtils.showCommonDialog(IDCardActivity.this, R.string.common_dialog_msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.closeCommonDialog();
                    IDCardActivity.this.finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * The back key goes through goBack, which decides whether to finish; super is not called for
     * this key, so the default back handling is not started here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
