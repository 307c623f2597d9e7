/*
 * Lets the user view, edit and submit a driving licence record. After AndroidAnnotations injects
 * the views, init fills the form in one of two ways: from a DriveEntity passed in the intent, with
 * its licence number cleared, or from the server record, which is parsed into both oldDrive and
 * newDrive. Dates are picked through two TimePickerView dialogs, and the licence photo comes from
 * a bottom popup or from a separate camera screen. Submitting checks the file number, uploads a
 * local photo first if there is one, then copies the form into newDrive through setDrive and posts
 * it as JSON. Leaving runs setDrive too and asks for confirmation when newDrive no longer matches
 * oldDrive.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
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
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.HeadImageEntity;
import com.cysato.taimengbao.entity.newonline.DriveEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.DomainEquals;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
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

/**
 * 驾驶证信息
 */
@EActivity(R.layout.activity_newonline_drivinglicence)
public class DrivingLicenceActivity extends BaseActivity implements View.OnClickListener {

    @ViewById
    LinearLayout llRoot;
    @ViewById
    ImageView ivBack;

    @ViewById
    TextView tvTitle;
    @ViewById
    EditText etName;
    @ViewById
    CheckBox cbGender;

    @ViewById
    EditText etNationality;
    @ViewById
    TextView tvBirthday;

    @ViewById
    TextView tvFristTime;
    @ViewById
    EditText etAddress;

    @ViewById
    EditText etCarModel;
    @ViewById
    EditText etDrivingLicenseNum;

    @ViewById
    TextView tvLimiteStart;
    @ViewById
    TextView tvLimiteEnd;
    @ViewById
    TextView tvInput;
    @ViewById
    ImageView ivDrivie;
    @ViewById
    ImageView ivCamera;
    Uri mUri;
    /**
     * Built lazily on the first chooseImg call and reused afterwards; null only means it has not
     * been built yet.
     */
    private PopupWindow popupWindow = null;

    /**
     * Taken from the userId intent extra; sent as uniqueMark on every request and handed on to the
     * camera screen.
     */
    String userId;
    /**
     * Working copy that setDrive fills from the form and that submission posts; its licenceImg
     * holds either a local photo path or the uploaded URL.
     */
    DriveEntity newDrive;
    /**
     * Baseline for goBack's change check; set from the server response in getDrive, otherwise left
     * as the empty entity created in initView.
     */
    DriveEntity oldDrive;
    /**
     * Raised by onNewIntent so that the next onResume reloads the intent data exactly once.
     */
    boolean isUpdate = false;

    /**
     * Shared range picker for the validity term, built once in showLimiteTimeDialog; its listener
     * writes both term text views.
     */
    TimePickerView pvTime;

    @AfterViews
    void init() {
        // initView must run first because it creates the empty entities and default date texts
        // that setUiValue may overwrite; the range picker is built here so later term clicks find
        // pvTime non-null.
        initView();
        showLimiteTimeDialog();

        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("userId");

        if (bundle.containsKey("driveData")) {
            newDrive = (DriveEntity) bundle.getSerializable("driveData");
            // Passed-in data has its licence number blanked, so the file number must be typed
            // again before the 12-character check in onClick can pass.
            newDrive.setLicenceNum("");
            setUiValue(newDrive);
        } else {
            getDrive(userId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so getIntent in onResume sees the new extras; the
        // flag defers the form refresh to onResume.
        setIntent(intent);
        isUpdate = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isUpdate) {
            isUpdate = false;
            Bundle bundle = getIntent().getExtras();
            // Only a driveData extra refreshes the form; a new intent without it leaves the
            // current field values untouched.
            if (bundle.containsKey("driveData")) {
                newDrive = (DriveEntity) bundle.getSerializable("driveData");
                newDrive.setLicenceNum("");
                setUiValue(newDrive);
            }
        }
    }

    /**
     * Every clickable view routes to this activity's onClick. All four date texts start at today's
     * date in yyyy-MM-dd, the display format from which setDrive later strips the dashes.
     */
    private void initView() {
        ivBack.setOnClickListener(this);
        tvBirthday.setOnClickListener(this);
        tvLimiteStart.setOnClickListener(this);
        tvLimiteEnd.setOnClickListener(this);
        tvFristTime.setOnClickListener(this);
        tvInput.setOnClickListener(this);
        ivDrivie.setOnClickListener(this);

        ivCamera.setOnClickListener(this);

        tvLimiteStart.setText(CommonUtils.getTime(new Date(), "yyyy-MM-dd"));
        tvLimiteEnd.setText(CommonUtils.getTime(new Date(), "yyyy-MM-dd"));
        tvBirthday.setText(CommonUtils.getTime(new Date(), "yyyy-MM-dd"));
        tvFristTime.setText(CommonUtils.getTime(new Date(), "yyyy-MM-dd"));

        oldDrive = new DriveEntity();
        newDrive = new DriveEntity();
    }

    /**
     * Builds a fresh single-date picker on every call for the birthday or first-issue field. The
     * listener writes the picked string straight into the tapped TextView, so that view's text is
     * the only place the value is kept until setDrive reads it.
     */
    private void showTimeDialog(TextView textView) {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);//年月日
        Date date = new Date();//当前时间
        pvTime.setTime(date);//设置当前日期
        pvTime.setStartTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
        pvTime.setEndTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
        pvTime.hideEndTime();

        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener((date1, date2) -> textView.setText(date1));
        if (!pvTime.isShowing()) {
            pvTime.show();
        }
    }

    /**
     * Unlike showTimeDialog, this picker keeps its end field and is not shown here; onClick
     * reseeds and shows it.
     */
    private void showLimiteTimeDialog() {
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);//年月日
        Date date = new Date();//当前时间
        pvTime.setTime(date);//设置当前日期
        pvTime.setStartTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
        pvTime.setEndTime(CommonUtils.getTime(date, "yyyy-MM-dd"));

        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener((date1, date2) -> {
            tvLimiteStart.setText(date1);
            tvLimiteEnd.setText(date2);
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                goBack();
                break;
            // Both single-date fields share one handler; the clicked view is cast to TextView and
            // receives the picked date.
            case R.id.tvFristTime:
            case R.id.tvBirthday:
                showTimeDialog((TextView) v);
                break;
            case R.id.tvLimiteStart:
                // The picker is reseeded from both term texts before showing, so it opens on the
                // range currently displayed; selectStart or selectEnd chooses which end is active.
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
            case R.id.ivDrivie:
                chooseImg();
                break;
            case R.id.ivCamera:
                Intent intent = new Intent(this, DrivieCameraActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            case R.id.tvInput:
                // Appending an empty string turns the Editable into a String. Only the untrimmed
                // length is checked, and it must be exactly 12 characters; setDrive trims the
                // value later.
                String no = etDrivingLicenseNum.getText() + "";
                if (TextUtils.isEmpty(no) || no.length() != 12) {
                    ToastUtil.showLongToast(this, "请正确输入驾驶证档案号");
                    return;
                }
                LoadingUtils.init(this).startLoadingDialog();
                // When FileUtils reports licenceImg as a local file, a new photo was chosen, so it
                // is uploaded first and postImage's success callback runs setDrive and postDrive.
                // Otherwise the record is posted straight away with whatever licenceImg already
                // holds.
                if (FileUtils.isFile(newDrive.getLicenceImg())) {
                    postImage(new File(newDrive.getLicenceImg()));
                } else {
                    setDrive();
                    postDrive(newDrive, userId);
                }
                break;


            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and newDrive keeps its previous image path.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // Gallery and camera results are handled the same way. The first item's compressed
                // path becomes licenceImg and is previewed with disk caching off. Because of the
                // empty-string prefix, a null path is stored as the text null rather than as null.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                String pic = "" + list.get(0).getCompressPath();
                newDrive.setLicenceImg(pic);
                Glide.with(DrivingLicenceActivity.this).load(new File(newDrive.getLicenceImg()))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivDrivie);
                break;
            case PictureConfig.REQUEST_CAMERA:
                List<LocalMedia> list2 = PictureSelector.obtainMultipleResult(data);
                String pic2 = "" + list2.get(0).getCompressPath();
                newDrive.setLicenceImg(pic2);
                Glide.with(DrivingLicenceActivity.this).load(new File(newDrive.getLicenceImg()))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivDrivie);
                break;
        }
    }

    /**
     * Posts the whole entity as JSON, with userId as the uniqueMark query parameter. On success it
     * shows the approval tip naming the driving licence info and finishes the screen. On error it
     * only shows the message and leaves the form open.
     */
    private void postDrive(DriveEntity drive, String userId) {
        String url = "http://app.example/approval/addDriveInfo?uniqueMark=" + userId;
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url(url)
                .jsonContent(drive)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        ToastUtil.showShortToast(DrivingLicenceActivity.this, getString(R.string.new_line_approval_tip, "驾驶证信息"));
                        finish();
                    }

                    @Override
                    public void onError(Call call, String errorMessage) {
                        super.onError(call, errorMessage);
                        ToastUtil.showShortToast(DrivingLicenceActivity.this, errorMessage);
                    }
                });
    }

    /**
     * Loads the stored record for userId. The response is parsed twice so that oldDrive and
     * newDrive are separate objects and edits to newDrive never alter the baseline. Gson returns
     * null for an empty body, and in that case both fall back to empty entities.
     */
    private void getDrive(String userId) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/approval/getDriveInfo").addRequestParams("uniqueMark", userId)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        oldDrive = new Gson().fromJson(response, DriveEntity.class);
                        newDrive = new Gson().fromJson(response, DriveEntity.class);
                        if (oldDrive == null) {
                            oldDrive = new DriveEntity();
                            newDrive = new DriveEntity();
                        }
                        // setUiValue fills the form, and doDefult then gives oldDrive's blank
                        // fields the values an untouched form will produce. For example, a blank
                        // birth date is shown as today in yyyy-MM-dd, setDrive strips the dashes
                        // to yyyyMMdd, and doDefult stored today in yyyyMMdd, so the two still
                        // compare equal.
                        setUiValue(oldDrive);
                        doDefult(oldDrive);
                    }

                    @Override
                    public void onError(Call call, String errorMessage) {
                        super.onError(call, errorMessage);
                        ToastUtil.showShortToast(DrivingLicenceActivity.this, errorMessage);
                    }
                });
    }

    /**
     * Uploads the photo as a multipart file with type drivingLicence and parses the response as
     * HeadImageEntity.Data. On success the returned url replaces the local path, the local file is
     * deleted, and the normal setDrive then postDrive sequence runs. On error the loading dialog
     * is stopped here and the local path is kept, so a retry uploads it again.
     */
    private void postImage(File file) {
        new OkHttpRequest.Builder()
                .url("http://app.example/files")
                .addRequestParams("type", "drivingLicence")
                .files(file)
                .upload(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String response) {
                        HeadImageEntity.Data bean = new Gson().fromJson(response, HeadImageEntity.Data.class);
                        FileUtils.deleteFile(file.getAbsolutePath());
                        newDrive.setLicenceImg(bean.getUrl());

                        setDrive();
                        postDrive(newDrive, userId);
                    }

                    @Override
                    public void onError(Call call, String errorMessage) {
                        LoadingUtils.init(DrivingLicenceActivity.this).stopLoadingDialog();
                        ToastUtil.showShortToast(DrivingLicenceActivity.this, errorMessage);
                    }
                });


    }


    /**
     * Fills the form from bean and normalises bean along the way. A blank or 男 sex becomes 男 with
     * the box unchecked; any other value becomes 女 with it checked. A checked box therefore means
     * 女, which is the mapping setDrive reads back.
     */
    private void setUiValue(DriveEntity bean) {
        boolean gender = true;
        if (TextUtils.isEmpty(bean.getSex()) || "男".equals(bean.getSex())) {
            gender = false;
            bean.setSex("男");
        } else {
            bean.setSex("女");
        }

        cbGender.setChecked(gender);
        etName.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        etNationality.setText(TextUtils.isEmpty(bean.getNationality()) ? "" : bean.getNationality());
        etAddress.setText(TextUtils.isEmpty(bean.getAddress()) ? "" : bean.getAddress());
        etCarModel.setText(
                TextUtils.isEmpty(bean.getQuasiDriveType()) ? "" : bean.getQuasiDriveType());
        etDrivingLicenseNum.setText(
                TextUtils.isEmpty(bean.getLicenceNum()) ? "" : bean.getLicenceNum());

        // Stored dates are yyyyMMdd text; a blank one falls back to today. The text is parsed and
        // re-rendered as yyyy-MM-dd for display.
        String birthDay = TextUtils.isEmpty(bean.getDateOfBirth()) ? CommonUtils.getTime(
                new Date(), "yyyyMMdd") : bean.getDateOfBirth();
        tvBirthday.setText(
                CommonUtils.getTime(CommonUtils.ConverToDate(birthDay, "yyyyMMdd"), "yyyy-MM-dd"));

        String fristTime = TextUtils.isEmpty(bean.getFirstIssueDate()) ? CommonUtils.getTime(
                new Date(), "yyyyMMdd") : bean.getFirstIssueDate();
        tvFristTime.setText(
                CommonUtils.getTime(CommonUtils.ConverToDate(fristTime, "yyyyMMdd"), "yyyy-MM-dd"));

        // effectiveTerm is start and end joined by a single dash. If splitting gives anything
        // other than two parts, the term texts keep their earlier values, which are today from
        // initView.
        if (!TextUtils.isEmpty(bean.getEffectiveTerm())) {
            String[] termDates = bean.getEffectiveTerm().split("-");
            if (termDates.length == 2) {
                tvLimiteStart.setText(CommonUtils.getTime(
                        CommonUtils.ConverToDate(termDates[0], "yyyyMMdd"), "yyyy-MM-dd"));
                tvLimiteEnd.setText(CommonUtils.getTime(
                        CommonUtils.ConverToDate(termDates[1], "yyyyMMdd"), "yyyy-MM-dd"));
            }
        }

        // A null or failing load shows the add-image placeholder. Afterwards a null licenceImg
        // becomes an empty string, the same normalisation setDrive applies to newDrive.
        Glide.with(this).load(bean.getLicenceImg())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.btn_addimage)).into(ivDrivie);

        if (bean.getLicenceImg() == null) {
            bean.setLicenceImg("");
        }
    }

    /**
     * Called only on oldDrive. Blank fields get male sex, today for both dates, and a term of
     * today-today in yyyyMMdd, so the baseline lines up with what setDrive reads from an untouched
     * form.
     */
    private void doDefult(DriveEntity bean) {

        if (isNull(bean.getSex())) {
            bean.setSex("男");
        }
        if (isNull(bean.getDateOfBirth())) {
            bean.setDateOfBirth(CommonUtils.getTime(new Date(), "yyyyMMdd"));
        }
        if (isNull(bean.getFirstIssueDate())) {
            bean.setFirstIssueDate(CommonUtils.getTime(new Date(), "yyyyMMdd"));
        }
        if (isNull(bean.getEffectiveTerm())) {
            String currentTime =
                    CommonUtils.getTime(new Date(), "yyyyMMdd") + "-" + CommonUtils.getTime(new Date(),
                            "yyyyMMdd");
            bean.setEffectiveTerm(currentTime);
        }
    }

    private boolean isNull(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Reverses setUiValue. It copies every field into newDrive, turns displayed yyyy-MM-dd dates
     * back into yyyyMMdd by removing dashes, and rebuilds effectiveTerm as start-dash-end, the
     * single separator that setUiValue's split expects. It must run before posting and before
     * goBack compares the two records.
     */
    private void setDrive() {
        newDrive.setName(etName.getText().toString().trim());
        newDrive.setSex(cbGender.isChecked() ? "女" : "男");
        newDrive.setNationality(etNationality.getText().toString().trim());
        newDrive.setDateOfBirth(tvBirthday.getText().toString().replaceAll("-", ""));
        newDrive.setFirstIssueDate(tvFristTime.getText().toString().replaceAll("-", ""));
        newDrive.setAddress(etAddress.getText().toString().trim());
        newDrive.setQuasiDriveType(etCarModel.getText().toString().trim());
        newDrive.setLicenceNum(etDrivingLicenseNum.getText().toString().trim());

        String startTime = tvLimiteStart.getText().toString().replaceAll("-", "");
        String endTime = tvLimiteEnd.getText().toString().replaceAll("-", "");
        String effectiveTerm = startTime + "-" + endTime;
        newDrive.setEffectiveTerm(effectiveTerm);

        if (newDrive.getLicenceImg() == null) {
            newDrive.setLicenceImg("");
        }
    }


    /**
     * The first call inflates the popup, dims the window to half alpha and shows it at the bottom
     * of llRoot. Later calls toggle it: a visible popup is dismissed, and a hidden one is
     * re-dimmed and shown again.
     */
    private void chooseImg() {
        if (popupWindow == null) {
            //设置PopWindow布局
            View popView = LayoutInflater.from(DrivingLicenceActivity.this)
                    .inflate(R.layout.layout_popimgwindow, null);
            //这里第三个参数需要注意：需要注意之前设置的getWidth()、getWidth()，都是0或负数
            //需要显示，设置成WRAP_CONTENT就行
            TextView btnCamera = popView.findViewById(R.id.btn_camera);
            TextView btnPhoto = popView.findViewById(R.id.btn_photo);
            TextView btnCancel = popView.findViewById(R.id.btn_cancel);

            popupWindow =
                    new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
            //设置软件盘模式
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setTouchable(true);
            //点击外部 消失
            popupWindow.setOutsideTouchable(true);
            // This background replaces the transparent drawable set above; a non-null background
            // is what lets outside touches dismiss a PopupWindow on older platforms.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Returning false means touches are not consumed here and reach the popup as usual.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            //添加透明背景
            WindowManager.LayoutParams params = DrivingLicenceActivity.this.getWindow().getAttributes();
            params.alpha = 0.5f;
            DrivingLicenceActivity.this.getWindow().setAttributes(params);
            //设置动画
            popupWindow.setAnimationStyle(R.style.popwindow_anim_style);

            //控制位置可以在代码里面控制，也可以在setAnimationStyle()里面指定，
            //其中START，TOP,CENTER,BOTTOM,END控制相对左右上下的位置，如果需要再细化位置，如右下，右上，可以加上偏移量来确定。偏移量有正负之分
            popupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
            //弹框消失监听
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1.0f;
                    DrivingLicenceActivity.this.getWindow().setAttributes(params);
                }
            });

            //初始化控件open
            btnCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TakePhotoHelper.byCameraWithActivity(DrivingLicenceActivity.this);
                    popupWindow.dismiss();
                }
            });

            btnPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TakePhotoHelper.byGallyWithActivity(DrivingLicenceActivity.this);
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
                //添加透明背景
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.5f;
                getWindow().setAttributes(params);
                //其中START，TOP,CENTER,BOTTOM,END控制相对左右上下的位置，如果需要再细化位置，如右下，右上，可以加上偏移量来确定。偏移量有正负之分
                popupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
            }
        }
    }



    /**
     * Assembles a crop intent for the given image and returns the output Uri of a new JPEG in
     * Config.IMGPATH, named from DateUtils.pictureName. The 3:4 aspect matches the 1200 by 1600
     * output size, since 1200/3 equals 1600/4 equals 400. return-data false asks the cropper to
     * write to EXTRA_OUTPUT instead of returning a bitmap.
     */
    private Uri startImageZoom(Uri uri) {
        Uri output = null;

        File destDir = new File(FileUtils.checkDirPath(Config.IMGPATH));
        output = Uri.fromFile(new File(destDir, DateUtils.pictureName() + "img.jpg"));

        Intent intent = new Intent("com.android.camera.action.CROP");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Grants read access so the cropping app can open a content Uri on Android N and
            // later.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 4);
        intent.putExtra("outputX", 1200);
        intent.putExtra("outputY", 1600);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("return-data", false);
        return output;
    }

    /**
     * A null context or file fails fast with NullPointerException. Android N and later use a
     * FileProvider content Uri under the app's provider authority, because file Uris cannot be
     * shared across apps there; older versions get a plain file Uri.
     */
    private Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }

        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(),
                    "com.cysato.taimengbao.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }


    private void goBack() {
        // setDrive runs first so that newDrive reflects the current form when DomainEquals
        // compares it with oldDrive. If they differ, the dialog's button closes the dialog and
        // finishes without saving; if they are equal, the screen finishes at once.
        setDrive();
        boolean isSame = DomainEquals.domainEquals(oldDrive, newDrive);
        if (!isSame) {
            CommonUtils.showCommonDialog(this, R.string.common_dialog_msg,
                    new View.OnClickListener() {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
