/*
 * Collects a credit applicant's detailed customer information and submits it: education, marital
 * status, housing, residence type, driving province and city, the actual car user's name and
 * phone, and two letter-of-credit photos. On start it reads identifiers from the launching intent
 * and loads saved details from the server into the form. It keeps a baseline copy with defaults
 * applied, and calls a second endpoint for initial values when marital status or the driver's name
 * or phone is missing. Submitting copies the form into newInfo, checks three required fields,
 * uploads any chosen photos in a chain and then posts the entity. Province and city arrive through
 * a "GET_CITY" broadcast that is registered in initView and unregistered in onDestroy.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.HeadImageEntity;
import com.cysato.taimengbao.entity.newonline.CustomerInfoEntity;
import com.cysato.taimengbao.entity.newonline.InitCustomerInfoEntity;
import com.cysato.taimengbao.ui.tag.BottomWheelDialog;
import com.cysato.taimengbao.ui.wheelview.adapter.BaseWheelAdapter;
import com.cysato.taimengbao.ui.wheelview.common.WheelData;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.DomainEquals;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.TakePhotoHelper;
import com.cysato.taimengbao.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 授信申请 客户详细信息
 */
@EActivity(R.layout.activity_customer_info)
public class CustomerInfoActivity extends BaseActivity implements View.OnClickListener {
    @ViewById ImageView ivBack;
    @ViewById TextView tvTitle;
    @ViewById TextView tvInput;
    @ViewById LinearLayout llRoot;
    //学历
    @ViewById TextView tvEducation;
    //婚姻状态
    @ViewById TextView tvMaritalStatus;
    //是否有房
    @ViewById TextView tvHouse;
    //户口所在城市
    @ViewById TextView tvResidence;
    @ViewById RelativeLayout rlAddress;
    //授信函
    @ViewById LinearLayout llCI;
    //手持授信函
    @ViewById LinearLayout llHCI;
    @ViewById TextView tvCompanyProvince;
    @ViewById TextView tvCompanyCity;
    @ViewById TextView tvCI;
    @ViewById TextView tvHCI;
    @ViewById ImageView ivCI;
    @ViewById ImageView ivHCI;
    @ViewById EditText etUseCarName;
    @ViewById EditText etUseCarTelNum;
    /**
     * Option lists for the bottom wheel dialog; the chosen option's text, not its index, is what
     * ends up in the entity.
     */
    private String[] educationOptions;
    private String[] maritalStatusOptions;
    private String[] houseOptions;
    private String[] residenceOptions;
    /**
     * Registered in initView and unregistered in onDestroy; it writes the picked province and city
     * straight into the form.
     */
    private CityBroadcastReceiver receiver;

    /**
     * Creates empty entities so that submit and back work before getData's response arrives;
     * getData's success callback replaces both.
     */
    private void initData() {
        educationOptions = new String[]{"本科以上", "本科", "大专", "(高中、中专、技校)", "高中以下"};
        maritalStatusOptions = new String[]{"已婚有子女", "已婚无子女", "未婚", "离异"};
        houseOptions = new String[]{"有", "没有"};
        residenceOptions = new String[]{"本地", "非本地", "外省"};
        newInfo = new CustomerInfoEntity();
        oldInfo = new CustomerInfoEntity();
    }

    /**
     * Wires every clickable view to onClick and starts listening for city results from
     * ProvinceActivity_.
     */
    private void initView() {
        tvTitle.setText("客户详细信息-" + name);
        ivBack.setOnClickListener(this);
        tvInput.setOnClickListener(this);
        tvEducation.setOnClickListener(this);
        tvMaritalStatus.setOnClickListener(this);
        tvHouse.setOnClickListener(this);
        tvResidence.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        llCI.setOnClickListener(this);
        llHCI.setOnClickListener(this);

        receiver = new CityBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("GET_CITY");
        // Registration is paired with unregisterReceiver in onDestroy, so the receiver lives
        // exactly as long as this activity.
        registerReceiver(receiver, filter);
    }

    /**
     * Intent extras are read first because initView puts name into the title, and initData creates
     * the entities before getData's asynchronous response overwrites them.
     */
    @AfterViews void init() {
        uniqueMark = getIntent().getStringExtra("uniqueMark");
        applyNum = getIntent().getStringExtra("applyNum");
        name = getIntent().getStringExtra("name");
        initView();
        initData();
        getData(uniqueMark);
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            // 返回键
            case R.id.ivBack:
                goBack();
                break;
            //学历
            case R.id.tvEducation:
                showBottomWheelDialog(this, tvEducation, educationOptions);
                break;
            //婚姻状态
            case R.id.tvMaritalStatus:
                showBottomWheelDialog(this, tvMaritalStatus, maritalStatusOptions);
                break;
            //是否有房
            case R.id.tvHouse:
                showBottomWheelDialog(this, tvHouse, houseOptions);
                break;
            //户口所在城市
            case R.id.tvResidence:
                showBottomWheelDialog(this, tvResidence, residenceOptions);
                break;
            //公司地址
            case R.id.rlAddress:
                // The picked province and city come back through the GET_CITY broadcast, not
                // through an activity result.
                startActivity(new Intent(this, ProvinceActivity_.class));
                break;
            //拍摄授信函
            case R.id.llCI:
                // Both photo slots share one picker popup, so imgType records which slot the
                // returned image fills in onActivityResult: 0 for the letter of credit, 1 for the
                // hand-held one.
                imgType = 0;
                chooseImg();
                break;
            //拍摄手持授信函
            case R.id.llHCI:
                imgType = 1;
                chooseImg();
                break;
            //录入
            case R.id.tvInput:
                //设置要提交的数据
                setInfo(newInfo);
                if (TextUtils.isEmpty(newInfo.getMarriage())) {
                    ToastUtil.showLongToast(this, "请您选择婚姻状况");
                    break;
                }
                if (TextUtils.isEmpty(newInfo.getRealDriverName())) {
                    ToastUtil.showLongToast(this, "请您输入实际用车人");
                    break;
                }
                if (TextUtils.isEmpty(newInfo.getRealDriverMobile())) {
                    ToastUtil.showLongToast(this, "请您输入实际用车人手机");
                    break;
                }
                // Upload order: if the letter photo exists it goes first and its callback chains
                // the hand-held photo when there is one; otherwise a lone hand-held photo is
                // uploaded; with neither, the data is posted directly. Example: both photos chosen
                // gives three requests in a row, letterOfCredit, then handHoldLetterOfCredit, then
                // addDetailedInfo.
                if (!TextUtils.isEmpty(CPath)) {
                    postImage(CPath, 0);
                } else if (!TextUtils.isEmpty(HPath)) {
                    postImage(HPath, 1);
                } else {
                    postData(newInfo);
                }
                break;
            default:
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here and leaves both stored paths unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        //选择相册返回结果
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Camera and gallery results are handled the same way: the first selection's
            // compressed path goes to the slot chosen by imgType.
            String path = "" + PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
            showTypeImage(imgType, path);
            //选择相机返回结果
        } else if (requestCode == PictureConfig.REQUEST_CAMERA) {
            String path = "" + PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
            showTypeImage(imgType, path);
        }
    }

    //添加照片
    private PopupWindow popupWindow = null;
    /**
     * Local paths of newly picked photos; a non-empty value means an upload is still pending,
     * which both submit and goBack test.
     */
    private String CPath;
    private String HPath;
    private int imgType = 0;

    /**
     * Builds the popup lazily on the first call and shows it; later calls dismiss it if it is
     * showing and show it again otherwise, dimming the window to alpha 0.5 each time.
     */
    @SuppressWarnings("deprecation") private void chooseImg() {
        TextView btnCamera;//相机
        TextView btnPhoto;//相册
        TextView btnCancel;//取消
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popimgwindow, null);
            btnCamera = (TextView) contentView.findViewById(R.id.btn_camera);
            btnPhoto = (TextView) contentView.findViewById(R.id.btn_photo);
            btnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setTouchable(true);
            // Outside-touchable together with a background drawable lets a tap outside the popup
            // dismiss it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false passes every touch on to the popup's normal handling.
                    return false;
                }
            });
            final WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.5f;//设置透明度
            getWindow().setAttributes(params);
            popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
            popupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
            // Restores full window opacity whenever the popup closes, whether by a button or an
            // outside tap.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                }
            });
            btnCamera.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    TakePhotoHelper.byCameraWithActivity(CustomerInfoActivity.this, true);
                    // Dismissing here also runs the dismiss listener, which undoes the dimming
                    // before the picker opens.
                    popupWindow.dismiss();
                }
            });
            btnPhoto.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    TakePhotoHelper.byGallyWithActivity(CustomerInfoActivity.this, true);
                    popupWindow.dismiss();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                final WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.5f;
                getWindow().setAttributes(params);
                popupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Builds a crop intent whose output is a new JPEG in Config.IMGPATH, named from
     * DateUtils.pictureName() plus "img.jpg", and returns that output Uri.
     */
    private Uri startImageZoom(Uri uri) {
        Uri fileUri = Uri.fromFile(new File(FileUtils.checkDirPath(Config.IMGPATH), DateUtils.pictureName() + "img.jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配安卓7.0裁剪
            // From Android 7.0 the crop app needs explicit read permission on the source Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // A 3:4 aspect ratio matches the 2400x3200 output size, since 2400/3200 = 3/4.
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 4);
        intent.putExtra("outputX", 2400);
        intent.putExtra("outputY", 3200);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("output", fileUri);
        intent.putExtra("return-data", false);
        return fileUri;
    }

    /**
     * Type 0 fills the letter-of-credit slot and any other value the hand-held slot; the
     * placeholder text is swapped for the image, and the path is stored for upload.
     */
    private void showTypeImage(int type, String path) {
        if (type == 0) {
            ivCI.setVisibility(View.VISIBLE);
            tvCI.setVisibility(View.GONE);
            showImage(ivCI, path);
            CPath = path;
        } else {
            tvHCI.setVisibility(View.GONE);
            ivHCI.setVisibility(View.VISIBLE);
            showImage(ivHCI, path);
            HPath = path;
        }
    }

    private void showImage(ImageView view, String path) {
        // Glide's disk cache is skipped, so each load reads the file itself.
        Glide.with(this).load(new File(path)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(view);
    }

    //底部弹出框
    private void showBottomWheelDialog(final Context context, final TextView textView, String[] options) {
        // Each wheel item carries its option index as id and the option text as name; only the
        // name is written back to the TextView.
        final BottomWheelDialog<WheelData> bottomWheelDialog = new BottomWheelDialog<>(context);
        final List<WheelData> list = new ArrayList<>();
        for (int i = 0; i < options.length; i++) {
            list.add(new WheelData(i, options[i]));
        }
        bottomWheelDialog.setWheelData(list);
        // Three rows of the wheel are visible at a time.
        bottomWheelDialog.setWheelSize(3);
        bottomWheelDialog.setWheelAdaper(new BaseWheelAdapter<WheelData>() {
            @Override protected View bindView(int i, View view, ViewGroup viewGroup) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_wheelview, null);
                TextView tvName = (TextView) inflate.findViewById(R.id.tvName);
                tvName.setText(list.get(i).getName());
                return inflate;
            }
        });
        bottomWheelDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<WheelData>() {
            @Override public void onConfirmClick(WheelData data) {
                textView.setText(data.getName());
                bottomWheelDialog.dismiss();
            }
        });
        bottomWheelDialog.show();
    }

    /**
     * Posts the entity as JSON, with uniqueMark in the query string. On success it opens the
     * job-info screen with uniqueMark and name and finishes this screen, so going back does not
     * return here.
     */
    private void postData(CustomerInfoEntity info) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://api.example/onLineApply/addDetailedInfo?uniqueMark=" + uniqueMark).jsonContent(info).post(new BaseNetCallBack(this) {
            @Override public void onSuccess(Call call, String response) {
                ToastUtil.showLongToast(CustomerInfoActivity.this, "提交客户信息成功！");
                //下一步（工作信息）
                Intent intent = new Intent(CustomerInfoActivity.this, CustomerJobInfoActivity_.class);
                intent.putExtra("uniqueMark", uniqueMark);
                intent.putExtra("name", name);
                startActivity(intent);
                finish();
            }
        });
    }

    //拼接参数
    private void setInfo(CustomerInfoEntity info) {
        // Copies view text verbatim, so untouched fields become empty strings; the photo URL
        // fields are left alone because only postImage sets them.
        info.setDiploma(tvEducation.getText().toString());
        info.setMarriage(tvMaritalStatus.getText().toString());
        info.setHouseOwnership(tvHouse.getText().toString());
        info.setRealDriverName(etUseCarName.getText().toString());
        info.setRealDriverMobile(etUseCarTelNum.getText().toString());
        info.setRealDrivingCity(tvCompanyCity.getText().toString());
        info.setRealDrivingProv(tvCompanyProvince.getText().toString());
        info.setAccountType(tvResidence.getText().toString());
    }

    /**
     * newInfo is the working copy filled from the views for submission; oldInfo is the loaded
     * baseline, with defaults and prefills applied, that goBack compares against.
     */
    private CustomerInfoEntity newInfo;
    private CustomerInfoEntity oldInfo;
    private String uniqueMark;
    private String applyNum;
    private String name;

    private void getData(String uniqueMark) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://api.example/onLineApply/getDetailedInfo").addRequestParams("uniqueMark", uniqueMark).get(new BaseNetCallBack(this) {
            @Override public void onSuccess(Call call, String response) {
                // The response is parsed twice so that the two entities are separate objects;
                // defaults later written into oldInfo do not leak into newInfo.
                oldInfo = new Gson().fromJson(response, CustomerInfoEntity.class);
                newInfo = new Gson().fromJson(response, CustomerInfoEntity.class);
                if (oldInfo == null) oldInfo = new CustomerInfoEntity();
                if (newInfo == null) newInfo = new CustomerInfoEntity();
                // showUi runs before doDefult, so the defaults change only the baseline entity,
                // not what the views display. Example: an empty diploma from the server leaves
                // tvEducation as it was but sets oldInfo's diploma to "本科".
                showUi(oldInfo);
                doDefult(oldInfo);
                // The fallback fetch runs when any one of the three required fields is still empty
                // after loading.
                if (TextUtils.isEmpty(oldInfo.getMarriage()) || TextUtils.isEmpty(oldInfo.getRealDriverName()) || TextUtils.isEmpty(oldInfo.getRealDriverMobile())) {
                    getInitData(applyNum);
                }
            }
        });
    }

    /**
     * Fills only form fields that are still blank and copies the same values into oldInfo, so the
     * prefill by itself is not treated as an edit when leaving.
     */
    private void getInitData(String applyNum) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://api.example/approval/initCustomerInfo").addRequestParams("applyNum", applyNum).get(new BaseNetCallBack(this) {
            @Override public void onSuccess(Call call, String response) {
                InitCustomerInfoEntity entity = new Gson().fromJson(response, InitCustomerInfoEntity.class);
                if (TextUtils.isEmpty(etUseCarName.getText().toString())) {
                    etUseCarName.setText(entity.getRealDriverName());
                    oldInfo.setRealDriverName(entity.getRealDriverName());
                }
                if (TextUtils.isEmpty(etUseCarTelNum.getText().toString())) {
                    etUseCarTelNum.setText(entity.getRealDriverMobile());
                    oldInfo.setRealDriverMobile(entity.getRealDriverMobile());
                }
                if (TextUtils.isEmpty(tvMaritalStatus.getText().toString())) {
                    // Marital code "1" maps to "已婚有子女"; any other value, including null, maps to
                    // "未婚". Example: "2" shows "未婚".
                    tvMaritalStatus.setText("1".equals(entity.getMarriage()) ? "已婚有子女" : "未婚");
                    oldInfo.setMarriage("1".equals(entity.getMarriage()) ? "已婚有子女" : "未婚");
                }
            }
        });
    }

    //上传照片接口
    private void postImage(final String imgPath, final int index) {
        File file = new File(imgPath);
        String type = index == 0 ? "letterOfCredit" : "handHoldLetterOfCredit";
        new OkHttpRequest.Builder().url("http://api.example/files").addRequestParams("type", type).files(file).upload(new BaseNetCallBack() {
            @Override public void onSuccess(Call call, String response) {
                HeadImageEntity.Data data = new Gson().fromJson(response, HeadImageEntity.Data.class);
                // Index 0 with no hand-held photo stores the letter URL and posts; index 0 with a
                // hand-held photo stores the URL and uploads that photo next; index 1 stores the
                // hand-held URL and posts.
                if (index == 0 && TextUtils.isEmpty(HPath)) {
                    newInfo.setLetterOfCredit(data.getUrl());
                    postData(newInfo);
                } else if (index == 0 && !TextUtils.isEmpty(HPath)) {
                    //授信函上传后继续上传手持授信函
                    newInfo.setLetterOfCredit(data.getUrl());
                    postImage(HPath, 1);
                } else {
                    newInfo.setHandHoldLetterOfCredit(data.getUrl());
                    postData(newInfo);
                }
            }

            // An upload error stops the chain, so no post is made; a URL already stored from an
            // earlier upload stays in newInfo.
            @Override public void onError(Call call, String msg) {
                ToastUtil.showShortToast(CustomerInfoActivity.this, msg);
                LoadingUtils.init(CustomerInfoActivity.this).stopLoadingDialog();
            }

            @Override public void onFailure(Call call, Exception e) {
                // Base failure handling runs first, then the loading dialog is closed.
                super.onFailure(call, e);
                LoadingUtils.init(CustomerInfoActivity.this).stopLoadingDialog();
            }
        });
    }

    //首次进入页面显示传过来的数据
    private void showUi(CustomerInfoEntity info) {
        if (info == null) {
            info = new CustomerInfoEntity();
        }
        if (!TextUtils.isEmpty(info.getDiploma())) {
            tvEducation.setText(info.getDiploma());
        }
        if (!TextUtils.isEmpty(info.getMarriage())) {
            tvMaritalStatus.setText(info.getMarriage());
        }
        if (!TextUtils.isEmpty(info.getHouseOwnership())) {
            tvHouse.setText(info.getHouseOwnership());
        }
        etUseCarName.setText(info.getRealDriverName());
        etUseCarTelNum.setText(info.getRealDriverMobile());
        if (!TextUtils.isEmpty(info.getRealDrivingCity())) {
            tvCompanyCity.setText(info.getRealDrivingCity());
        }
        if (!TextUtils.isEmpty(info.getRealDrivingProv())) {
            tvCompanyProvince.setText(info.getRealDrivingProv());
        }
        if (!TextUtils.isEmpty(info.getAccountType())) {
            tvResidence.setText(info.getAccountType());
        }
        // Server photos are loaded by URL into the slots, but the local paths stay empty, so
        // already-uploaded photos are not uploaded again on submit.
        if (!TextUtils.isEmpty(info.getHandHoldLetterOfCredit())) {
            tvHCI.setVisibility(View.GONE);
            ivHCI.setVisibility(View.VISIBLE);
            Glide.with(this).load(info.getHandHoldLetterOfCredit()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivHCI);
        }
        if (!TextUtils.isEmpty(info.getLetterOfCredit())) {
            tvCI.setVisibility(View.GONE);
            ivCI.setVisibility(View.VISIBLE);
            Glide.with(this).load(info.getLetterOfCredit()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivCI);
        }
    }

    //选择省市后返回数据
    private class CityBroadcastReceiver extends BroadcastReceiver {
        /**
         * Missing extras give null, and setText(null) shows an empty field.
         */
        @Override public void onReceive(Context context, Intent intent) {
            tvCompanyProvince.setText(intent.getStringExtra("province"));
            tvCompanyCity.setText(intent.getStringExtra("city"));
        }
    }

    private Uri mUri;

    // 适配Android7.0 FileProvider
    private Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.cysato.taimengbao.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    //未修改之前 设置默认信息
    private void doDefult(CustomerInfoEntity info) {
        if (isNull(info.getDiploma())) {
            info.setDiploma("本科");
        }
        if (isNull(info.getHouseOwnership())) {
            info.setHouseOwnership("有");
        }
        if (isNull(info.getRealDrivingProv())) {
            info.setRealDrivingProv("上海");
        }
        if (isNull(info.getRealDrivingCity())) {
            info.setRealDrivingCity("上海市");
        }
        if (isNull(info.getAccountType())) {
            info.setAccountType("本地");
        }
    }

    /**
     * True for both null and the empty string, via TextUtils.isEmpty.
     */
    private boolean isNull(String value) {
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        return false;
    }

    /**
     * The form is copied into newInfo again so the comparison sees current edits. The screen
     * closes at once only when no new photo is pending and DomainEquals reports the entities
     * equal; otherwise a dialog asks first, and its button closes the dialog and finishes.
     */
    private void goBack() {
        setInfo(newInfo);
        //资料无修改
        if (TextUtils.isEmpty(CPath) && TextUtils.isEmpty(HPath) && DomainEquals.domainEquals(oldInfo, newInfo)) {
            finish();
        } else {
            CommonUtils.showCommonDialog(this, R.string.common_dialog_msg, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    CommonUtils.closeCommonDialog();
                    finish();
                }
            });
        }
    }

    /**
     * The back key goes through goBack; super is not called for it, so the default back handling
     * does not also close the screen.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView.
        unregisterReceiver(receiver);
    }
}
