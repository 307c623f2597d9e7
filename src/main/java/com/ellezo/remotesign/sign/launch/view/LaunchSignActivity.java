/*
 * Collects a client's ID-card photos, personal and loan details, optional material photos, a
 * camera choice and the device location, then hands them to the sign presenter to start a remote
 * signing session. Launch-intent extras decide which form groups appear, through a comma-separated
 * list of indices "1" to "5". Every input change reruns checkButtonStatus, which enables the start
 * button only when each listed group is complete and a location is known. Start leads to face
 * capture, whose result triggers updateSignParameter and doSDKLogin. The presenter then drives the
 * loading dialog, liveness checks and the video or auto sign screens, and a SignSuccessMessage
 * deletes the local photos and closes the screen.
 */
package com.ellezo.remotesign.sign.launch.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.detect.ui.AliveActivity;
import com.ellezo.opencvface.opencv.FdActivity;
import com.ellezo.remotesign.R;
import com.ellezo.remotesign.bean.parameter.LaunchSignParameter;
import com.ellezo.remotesign.bean.parameter.ParameterUtils;
import com.ellezo.remotesign.bean.result.BankListResult;
import com.ellezo.remotesign.common.view.BaseActivity;
import com.ellezo.remotesign.config.Settings;
import com.ellezo.remotesign.liveness.liveness.LivenessActivity;
import com.ellezo.remotesign.location.LocationResultCallback;
import com.ellezo.remotesign.message.SignSuccessMessage;
import com.ellezo.remotesign.sign.autosign.AutoSignActivity;
import com.ellezo.remotesign.sign.cars.SelectCarActivity;
import com.ellezo.remotesign.sign.cars.view.OnAdapterClickListener;
import com.ellezo.remotesign.sign.launch.multiple.ICBC.ICBCCheckPicActivity;
import com.ellezo.remotesign.sign.launch.multiple.ICBC.ICBCTakePicAvtivity;
import com.ellezo.remotesign.sign.launch.presenter.ILaunchSignPresenter;
import com.ellezo.remotesign.sign.launch.presenter.LaunchSignPresenterImpl;
import com.ellezo.remotesign.sign.photo.BigPhotoActivity;
import com.ellezo.remotesign.sign.photo.TakePhotoAvtivity;
import com.ellezo.remotesign.sign.videosign.VideoSignActivity;
import com.ellezo.remotesign.utils.Commons;
import com.netease.nim.avchatkit.common.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 认证发起界面
 */

public class LaunchSignActivity extends BaseActivity implements ILaunchSignView, LocationResultCallback {


    //图片拍照
    private RelativeLayout mTakeFrontPhotoRl, mTakeBackPhotoRl;
    /**
     * Each ID-card side has a "take" layout and a "show" layout, and updateShowPhotoInfo keeps
     * only one of each pair visible.
     */
    private RelativeLayout mShowFrontPhotoRl, mShowBackPhotoRl;
    private ImageView mFrontPicIv, mBackPicIv;
    /**
     * Request codes route each child activity's result in onActivityResult; the liveness code is
     * declared further down, beside the detection launchers.
     */
    private final int REQUEST_CODE_PHOTO = 100;
    private final int REQUEST_CODE_PREVIEW = 101;
    private final int REQUEST_CODE_PHOTO_ICBC = 1000;
    private final int REQUEST_CODE_PREVIEW_ICBC = 1011;
    private final int REQUEST_CODE_CAR = 103;
    private final int REQUEST_CODE_FACE = 107;
    /**
     * A side's flag is set when its photo result arrives and cleared when its preview returns
     * RESULT_OK; group "1" needs both flags true.
     */
    private boolean isFrontPicDone = false, isBackPicDone = false;


    /**
     * Material slots 1 and 2 use the same take/show pattern as the ID sides, but
     * handleStatusByIndex never checks them, because group "5" always counts as complete.
     */
    private RelativeLayout mTakeFirstDataPhotoRl, mTakeSecDataPhotoRl;
    private RelativeLayout mShowFirstDataPhotoRl, mShowSecDataPhotoRl;
    private ImageView mFirstDataPicIv, mSecDataPicIv;

    //贷款信息输入
    private EditText mClientNameEt, mClientIdEt, mIntentAmountEt, mLoanAmountEt;

    //车型选择
    private TextView mSelectCarTv;

    /**
     * isCarSelected is set only by a car result, and isInstallmentSelected by a list pick or a
     * manual confirm; nothing here sets either back to false.
     */
    private boolean isCarSelected = false, isInstallmentSelected = false;

    //分期选择
    private TextView mInstallmentTv;
    /**
     * Built on first use by initSelectInstallmentPop and then reused for every later show.
     */
    private PopupWindow mSelectInstallmentPop;
    private RecyclerView mInstallmentRv;
    private InstallmentAdapter mInstallmentAdapter;
    /**
     * Filled from ParameterUtils.getInstallmentList when the popup is first built; item clicks
     * read from it by adapter position.
     */
    private List<Integer> mInstallmentList;

    //认证相关
    private Button mSignLaunchBtn;
    /**
     * Created once in showSignLoadingDialog; mLoadingInfoTv is its message view and stays null
     * until then, so updateSignLoadingDialog checks the dialog before touching it.
     */
    private Dialog mSignDialog;
    private TextView mLoadingInfoTv;


    //认证所需参数
    private LaunchSignParameter mSignParameter;
    /**
     * Comma-separated group indices from the launch intent, such as "1,3,4"; updateSignParameter
     * and handleInputStatus read it again, and a null or empty value keeps the start button
     * disabled.
     */
    private String mSignFieldStr;
    /**
     * Local file paths used for previews and deleted on sign success; the matching upload URLs go
     * into mSignParameter for the ID sides and into mDataPicUrlList for the materials.
     */
    private String mFrontPicPath, mBackPicPath;
    private String mSecDataPicPath, mFirstDataPicPath;
    private String mSecDataPicUrl, mFirstDataPicUrl;

    //发起前置摄像头偶参数
    private RelativeLayout mSelectCameraRl;
    private TextView mSelectCameraTv;
    /**
     * Built on first use by initSelectCameraPop.
     */
    private PopupWindow mSelectCameraPop;

    //地址定位
    private TextView mLocationTv;

    /**
     * Created in initPresenter with this activity acting as both its view and its location
     * callback.
     */
    private ILaunchSignPresenter mLaunchSignPresenter;

    /**
     * URLs of the material photos currently shown: added on capture, removed when a preview
     * returns RESULT_OK, and copied into mSignParameter only if the list is non-empty.
     */
    private List<String> mDataPicUrlList;

    //分组显示
    private TextView accountPhotoTitle;
    /**
     * Group containers start GONE in initView and are shown by showSignModule according to the
     * sign field.
     */
    private LinearLayout accountPhotoLl;
    private TextView accountInfoTitle;
    private LinearLayout accountNameLl;
    private LinearLayout accountIDLl;
    private TextView intentTitle;
    private RelativeLayout intentCarRl;
    private RelativeLayout intentAmountRl;
    private RelativeLayout loanAmountRl;
    private RelativeLayout installmentRl;
    private TextView otherTitle;
    private LinearLayout otherLl;

    /**
     * Null until the first successful fix and empty after a failure; either state disables the
     * start button. It is also passed to doSDKLogin.
     */
    private String locationStr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_launch);
        // initView must run before initData, because updateSignModule changes the visibility of
        // the group views it looks up.
        initView();
        initPresenter();
        // initData has to precede initEvent, whose last step calls checkButtonStatus and reads
        // mSignFieldStr.
        initData();
        initEvent();
        // Registration lets reSetSignInfo receive SignSuccessMessage; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Placeholder text that onLocationSuccess or onLocationFailed later replaces.
        mLocationTv.setText(getResources().getString(R.string.sign_loccation_locating));
        mLaunchSignPresenter.startLocation();
    }


    /**
     * 入口相关
     */
    private void initView() {//拍照
        mTakeFrontPhotoRl = (RelativeLayout) findViewById(R.id.rl_signlaunch_takephoto_front);
        mShowFrontPhotoRl = (RelativeLayout) findViewById(R.id.rl_signlaunch_showphoto_front);
        mFrontPicIv = (ImageView) findViewById(R.id.iv_showphoto_front);
        mTakeBackPhotoRl = (RelativeLayout) findViewById(R.id.rl_signlaunch_takephoto_back);
        mShowBackPhotoRl = (RelativeLayout) findViewById(R.id.rl_signlaunch_showphoto_back);
        mBackPicIv = (ImageView) findViewById(R.id.iv_showphoto_back);


        mTakeFirstDataPhotoRl = (RelativeLayout) findViewById(R.id.rl_signlaunch_material_one);
        mShowFirstDataPhotoRl = (RelativeLayout) findViewById(R.id.rl_signlaunch_show_material_one);
        mFirstDataPicIv = (ImageView) findViewById(R.id.iv_show_material_one);
        mTakeSecDataPhotoRl = (RelativeLayout) findViewById(R.id.rl_signlaunch_material_two);
        mShowSecDataPhotoRl = (RelativeLayout) findViewById(R.id.rl_signlaunch_show_material_two);
        mSecDataPicIv = (ImageView) findViewById(R.id.iv_show_material_two);

        // Both ID sides start in the "take" state with empty image views.
        updateShowPhotoInfo(true, false);
        updateShowPhotoInfo(false, false);

        //信息输入
        mSelectCarTv = (TextView) findViewById(R.id.tv_signlaunch_cartype_select);
        mClientNameEt = (EditText) findViewById(R.id.et_signlaunch_name);
        mClientIdEt = (EditText) findViewById(R.id.et_signlaunch_idno);
        mIntentAmountEt = (EditText) findViewById(R.id.et_signlaunch_caramount);
        mLoanAmountEt = (EditText) findViewById(R.id.et_signlaunch_loanmount);

        //分期选择
        mInstallmentTv = (TextView) findViewById(R.id.tv_signlaunch_installment_select);

        //认证相关
        mSignLaunchBtn = (Button) findViewById(R.id.btn_launchsign_start);

        mLocationTv = (TextView) findViewById(R.id.tv_launchsign_location);

        //摄像头选择
        mSelectCameraRl = (RelativeLayout) findViewById(R.id.rl_signlaunch_seleccamera);
        mSelectCameraTv = (TextView) findViewById(R.id.tv_signlaunch_selectcamera);

        accountPhotoTitle = (TextView) findViewById(R.id.tv_title_account_photo);
        accountPhotoLl = (LinearLayout) findViewById(R.id.ll_moudle_account_photo);
        accountInfoTitle = (TextView) findViewById(R.id.tv_title_account_info);
        accountNameLl = (LinearLayout) findViewById(R.id.ll_moudle_account_name);
        accountIDLl = (LinearLayout) findViewById(R.id.ll_moudle_account_idno);

        intentTitle = (TextView) findViewById(R.id.tv_title_intent);
        intentCarRl = (RelativeLayout) findViewById(R.id.rl_moudle_intent_car);
        intentAmountRl = (RelativeLayout) findViewById(R.id.rl_moudle_intent_amount);
        loanAmountRl = (RelativeLayout) findViewById(R.id.rl_moudle_loan_amount);
        installmentRl = (RelativeLayout) findViewById(R.id.rl_moudle_intent_installment);

        otherTitle = (TextView) findViewById(R.id.tv_title_others);
        otherLl = (LinearLayout) findViewById(R.id.ll_moudle_others);

        // Every group starts hidden; initData then shows only the groups listed in the launch sign
        // field.
        accountPhotoTitle.setVisibility(View.GONE);
        accountPhotoLl.setVisibility(View.GONE);

        accountInfoTitle.setVisibility(View.GONE);
        accountNameLl.setVisibility(View.GONE);
        accountIDLl.setVisibility(View.GONE);

        intentTitle.setVisibility(View.GONE);
        intentCarRl.setVisibility(View.GONE);
        intentAmountRl.setVisibility(View.GONE);
        loanAmountRl.setVisibility(View.GONE);
        installmentRl.setVisibility(View.GONE);

        otherTitle.setVisibility(View.GONE);
        otherLl.setVisibility(View.GONE);
    }

    /**
     * 获取入口必要参数
     */
    private void initData() {
        //获取入口参数
        String assurerBankNo = getIntent().getStringExtra("assurerNo");
        String bankCode = getIntent().getStringExtra("launch_bank");
        String orderNo = getIntent().getStringExtra("launch_orderno");
        String regFrom = getIntent().getStringExtra("launch_regfrom");
        // A missing int extra defaults to 0 for both business type and user type.
        int businessType = getIntent().getIntExtra("launch_businesstype", 0);
        int userType = getIntent().getIntExtra("launch_usertype", 0);
        mSignFieldStr = getIntent().getStringExtra("launch_sign_field");
        // Accumulates everything sent at login: these intent values now, then photo URLs, car,
        // instalments and site from later callbacks, and the text fields in updateSignParameter.
        mSignParameter = new LaunchSignParameter();
        mDataPicUrlList = new ArrayList<>();

        mSignParameter.setAssurerBankNo(assurerBankNo);
        mSignParameter.setBankCode(bankCode);
        mSignParameter.setOrderNo(orderNo);
        mSignParameter.setRegFrom(regFrom);
        mSignParameter.setBusinessType(businessType);
        mSignParameter.setUserType(userType);

        // Entries are split on commas only, so an entry that contains spaces matches no group
        // index.
        if (!TextUtils.isEmpty(mSignFieldStr)) {
            updateSignModule(Arrays.asList(mSignFieldStr.split(",")));
        }
    }

    private void initPresenter() {
        mLaunchSignPresenter = new LaunchSignPresenterImpl();
        // This activity is passed twice, once as the view and once as the LocationResultCallback,
        // so location answers arrive in onLocationSuccess and onLocationFailed.
        mLaunchSignPresenter.init(this, this);
    }

    /**
     * 初始化各View事件
     */
    private void initEvent() {

        // Shared by the name and ID fields; it only re-evaluates the start button, and it also
        // fires when a front-photo result fills both fields.
        TextWatcher clientInfoWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkButtonStatus();
            }
        };

        TextWatcher loanAmountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A leading dot clears the whole field, so an amount always starts with a digit.
                if (charSequence.toString().length() > 0 && charSequence.toString().startsWith(".")) {
                    mLoanAmountEt.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // With no dot, or with a dot at index 0 (which onTextChanged already clears), no
                // trimming is needed.
                if (posDot <= 0) {
                    checkButtonStatus();
                    return;
                }
                // Keeps at most six decimals by deleting the character right after the sixth. For
                // example, "12.1234567" has posDot 2 and 10-2-1=7 decimals, so delete(9,10) leaves
                // "12.123456".
                if (temp.length() - posDot - 1 > 6) {
                    s.delete(posDot + 7, posDot + 8);
                }
                checkButtonStatus();
            }

        };

        // Applies the same leading-dot and six-decimal rules as the loan amount watcher, this time
        // to the intended amount field.
        TextWatcher intentAmountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() > 0 && charSequence.toString().startsWith(".")) {
                    mIntentAmountEt.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    checkButtonStatus();
                    return;
                }
                if (temp.length() - posDot - 1 > 6) {
                    s.delete(posDot + 7, posDot + 8);
                }
                checkButtonStatus();
            }
        };

        // One watcher serves two fields because both only affect the group "1" completeness check.
        mClientNameEt.addTextChangedListener(clientInfoWatcher);
        mClientIdEt.addTextChangedListener(clientInfoWatcher);
        mLoanAmountEt.addTextChangedListener(loanAmountWatcher);
        mIntentAmountEt.addTextChangedListener(intentAmountWatcher);

        // The back icon closes the screen without sending anything.
        findViewById(R.id.fl_icbc_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //拍照
        mTakeFrontPhotoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTakePhoto(true);
            }
        });

        mTakeBackPhotoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTakePhoto(false);
            }
        });

        //选择车型
        mSelectCarTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(LaunchSignActivity.this, SelectCarActivity.class);
                // The car result comes back under REQUEST_CODE_CAR with a car_name extra.
                startActivityForResult(intent, REQUEST_CODE_CAR);
            }
        });

        //选择分期
        mInstallmentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectInstallmentPop();
            }
        });

        //选择摄像头
        mSelectCameraRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectCameraPop();
            }
        });

        //开始认证
        mSignLaunchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start button opens face capture first; the sign login happens only after
                // that result.
                startFaceRecognition();
            }
        });

        // Sets the button's initial state before any user input.
        checkButtonStatus();

        //地址定位
        mLocationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the location text retries the fix; the presenter answers through
                // onLocationSuccess or onLocationFailed.
                mLaunchSignPresenter.startLocation();
            }
        });

        //查看、重拍照片
        mShowFrontPhotoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a preview of the stored path; if the preview returns RESULT_OK, that side
                // goes back to the "take" state.
                startPreviewPhoto(true, mFrontPicPath);
            }
        });

        mShowBackPhotoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPreviewPhoto(false, mBackPicPath);
            }
        });

        mTakeFirstDataPhotoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indices 1 and 2 pick the material slot, and the same index comes back in the
                // result extras.
                startTakePhoto(1);
            }
        });

        mTakeSecDataPhotoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTakePhoto(2);
            }
        });

        mShowFirstDataPhotoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPreviewPhoto(1, mFirstDataPicPath);
            }
        });

        mShowSecDataPhotoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPreviewPhoto(2, mSecDataPicPath);
            }
        });
    }


    /**
     * 摄像头选择
     */
    private boolean isFrontCamera = false;//默认后置

    /**
     * isFrontCamera is set by the two popup rows and read by startFaceRecognition, the doSDKLogin
     * call and beginAutoSign.
     */
    private void showSelectCameraPop() {

        if (mSelectCameraPop == null) {
            initSelectCameraPop();
        }
        // Hides the keyboard from the amount field so it doesn't cover the bottom-anchored popup.
        hideInput(mIntentAmountEt);
        mSelectCameraPop.showAtLocation((View) findViewById(R.id.rl_sign_launch_main), Gravity.BOTTOM, 0, 0);
        // Dims this window to alpha 0.4 while the popup shows; the popup's dismiss listener
        // restores 1.
        darkenBackground(0.4f);
    }

    private void initSelectCameraPop() {
        View cameraFacesView = LayoutInflater.from(this).inflate(R.layout.pop_camera, null);
        cameraFacesView.findViewById(R.id.rl_camera_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectCameraPop.dismiss();
                isFrontCamera = false;
                mSelectCameraTv.setText(getResources().getString(R.string.sign_launch_camera_back));
            }
        });
        cameraFacesView.findViewById(R.id.rl_camera_front).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectCameraTv.setText(getResources().getString(R.string.sign_launch_camera_front));
                mSelectCameraPop.dismiss();
                isFrontCamera = true;
            }
        });

        // Unlike the installment popup, this one isn't set focusable, and onBackPressed only
        // checks the installment popup.
        mSelectCameraPop = new PopupWindow(cameraFacesView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSelectCameraPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
    }

    /**
     * 分期选择
     */

    private void showSelectInstallmentPop() {

        if (mSelectInstallmentPop == null) {
            initSelectInstallmentPop();
        }
        hideInput(mLoanAmountEt);
        mSelectInstallmentPop.showAtLocation((View) findViewById(R.id.rl_sign_launch_main), Gravity.BOTTOM, 0, 0);
        darkenBackground(0.4f);
    }


    /**
     * 背景变暗
     *
     * @param bgAlpha 透明度
     */
    private void darkenBackground(Float bgAlpha) {
        // Changes the alpha of the whole activity window, accepting values from 0.0 for
        // transparent to 1.0 for opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //  0.0-1.0
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private void initSelectInstallmentPop() {
        View installmentssView = LayoutInflater.from(this).inflate(R.layout.pop_installments, null);
        // Full-screen and focusable, so the manual entry field inside it can receive keyboard
        // input.
        mSelectInstallmentPop = new PopupWindow(installmentssView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSelectInstallmentPop.setFocusable(true);
        mSelectInstallmentPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });

        mInstallmentRv = (RecyclerView) installmentssView.findViewById(R.id.rv_selectInstallment);

        final EditText et = (EditText) installmentssView.findViewById(R.id.et_installments_input);
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInput(view);
            }
        });
        TextView confirmBtn = (TextView) installmentssView.findViewById(R.id.tv_installment_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Blank manual input is ignored and the popup stays open; otherwise the trimmed
                // text is parsed, so "36" sets instalment number 36 and closes the popup.
                if (!TextUtils.isEmpty(et.getText().toString().trim())) {
                    mInstallmentTv.setText(et.getText().toString().trim());
                    mSignParameter.setInstalmentNum(Integer.parseInt(et.getText().toString().trim()));
                    isInstallmentSelected = true;
                    checkButtonStatus();
                    hideInput(et);
                    mSelectInstallmentPop.dismiss();
                }
            }
        });

        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mInstallmentRv.setLayoutManager(layout);

        mInstallmentList = ParameterUtils.getInstallmentList();

        mInstallmentAdapter = new InstallmentAdapter(mInstallmentList, this);
        mInstallmentAdapter.setOnItemClickListener(new OnAdapterClickListener() {
            @Override
            public void onItemClick(int position) {

                // A list pick has the same effect as a manual confirm, except that no keyboard
                // needs hiding.
                mInstallmentTv.setText(mInstallmentList.get(position) + "");
                mSignParameter.setInstalmentNum(mInstallmentList.get(position));
                isInstallmentSelected = true;
                checkButtonStatus();
                mSelectInstallmentPop.dismiss();

            }
        });

        mInstallmentRv.setAdapter(mInstallmentAdapter);
        mInstallmentRv.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * 拍照
     */
    private void startTakePhoto(boolean isFront) {
        Intent intent = new Intent();
        intent.setClass(this, TakePhotoAvtivity.class);
        // The side travels out as photo_direction and comes back in the result, which tells
        // onActivityResult which side arrived.
        intent.putExtra("photo_direction", isFront);
        startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    private void startPreviewPhoto(boolean isFront, String picPath) {
        Intent intent = new Intent();
        intent.setClass(this, BigPhotoActivity.class);
        intent.putExtra("big_pic_direction", isFront);
        intent.putExtra("big_pic_path", picPath);
        // BigPhotoActivity gets the side and path; RESULT_OK from it is treated as removing that
        // photo.
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    /**
     * Overload taking an int index, used for the material slots and their separate capture
     * activity and request code.
     */
    private void startTakePhoto(int index) {
        Intent intent = new Intent();
        intent.setClass(this, ICBCTakePicAvtivity.class);
        intent.putExtra("icbc_pic_index", index);
        startActivityForResult(intent, REQUEST_CODE_PHOTO_ICBC);
    }

    private void startPreviewPhoto(int index, String picPath) {
        Intent intent = new Intent();
        intent.setClass(this, ICBCCheckPicActivity.class);
        intent.putExtra("icbc_pic_index", index);
        intent.putExtra("big_pic_path", picPath);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW_ICBC);
    }


    /**
     * Both liveness launchers share this code, so the result handling is the same whichever
     * detector ran.
     */
    private final int REQUESTCODE_LIVINGDETECTION = 110;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_CODE_PHOTO://拍照
                // Cancelled results, or results without data, are ignored and leave the current
                // state unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    boolean isFront = data.getBooleanExtra("photo_direction", true);
                    String localPath = data.getStringExtra("photo_path");
                    String url = data.getStringExtra("photo_url");
                    if (isFront) {//正面
                        String clientName = data.getStringExtra("photo_name");
                        String clientIdNo = data.getStringExtra("photo_id");
                        // Filling the fields fires clientInfoWatcher before isFrontPicDone is set,
                        // so the checkButtonStatus call below is what counts the new photo.
                        updateClientinfo(clientName, clientIdNo);
                        mFrontPicPath = localPath;
                        mSignParameter.setIdCardFront(url);

                        isFrontPicDone = true;

                    } else {//反面
                        mBackPicPath = localPath;
                        mSignParameter.setIdCardVerso(url);
                        isBackPicDone = true;
                    }
                    updateClientCardPic(isFront, localPath);
                    updateShowPhotoInfo(isFront, true);

                    checkButtonStatus();
                }
                break;
            case REQUEST_CODE_PREVIEW:
                if (resultCode == RESULT_OK && data != null) {
                    // If the extra is missing it defaults to false, which means the back side.
                    boolean isFront = data.getBooleanExtra("big_pic_direction", false);
                    // Only the display and the done flag are reset; mFrontPicPath or mBackPicPath
                    // and the URL in mSignParameter stay until the side is retaken.
                    updateShowPhotoInfo(isFront, false);
                    if (isFront) {
                        isFrontPicDone = false;
                    } else {
                        isBackPicDone = false;
                    }
                    checkButtonStatus();
                }
                break;
            case REQUEST_CODE_PHOTO_ICBC://工行拍照
                if (resultCode == RESULT_OK && data != null) {
                    // The default index 0 matches neither slot, so such a result changes nothing.
                    int index = data.getIntExtra("icbc_pic_index", 0);
                    String localPath = data.getStringExtra("photo_path");
                    String url = data.getStringExtra("photo_url");
                    updateDataCardPic(index, localPath, url);
                    updateShowDataInfo(index, true);
                }
                break;
            case REQUEST_CODE_PREVIEW_ICBC:
                if (resultCode == RESULT_OK && data != null) {
                    int index = data.getIntExtra("icbc_pic_index", 0);
                    updateShowDataInfo(index, false);

                }
                break;
            case REQUEST_CODE_CAR:
                if (resultCode == RESULT_OK && data != null) {
                    String carName = data.getStringExtra("car_name");
                    mSelectCarTv.setText(carName);
                    mSignParameter.setCarType(carName);
                    isCarSelected = true;
                    checkButtonStatus();
                }
                break;
            case REQUEST_CODE_FACE:

                // Only result code 157 with a non-empty facepath continues; any other outcome is
                // dropped without a message.
                if (resultCode == 157) {
                    if (data != null) {
                        final String fullPicPath = data.getStringExtra("facepath");
                        if (!TextUtils.isEmpty(fullPicPath)) {
                            // The text fields are copied into mSignParameter here, just before
                            // login, so their values at this moment are the ones sent.
                            updateSignParameter();

                            // The presenter also receives the location text, the face picture path
                            // and the camera choice.
                            mLaunchSignPresenter.doSDKLogin(mSignParameter, locationStr, fullPicPath, isFrontCamera);
                        }
                    }
                }
                break;
            case REQUESTCODE_LIVINGDETECTION://活体检测
                // RESULT_OK from either detector continues to auto sign; any other result closes
                // the loading dialog and shows alive_failed.
                if (resultCode == RESULT_OK) {
                    mLaunchSignPresenter.beginAutoSign();
                } else {
                    dismissSignLoadingDialog();
                    showErrorDialog(getResources().getString(R.string.alive_failed));
                }
                break;
        }


    }

    /**
     * The intended amount goes to loanAmount and the loan field goes to actualLoanAmount, both
     * passed through Commons.formatInput.
     */
    private void updateSignParameter() {
        mSignParameter.setClientName(mClientNameEt.getText().toString().trim());
        mSignParameter.setClientIdCard(mClientIdEt.getText().toString().trim());
        mSignParameter.setLoanAmount(Commons.formatInput(mIntentAmountEt.getText().toString().trim()));//成交金额
        mSignParameter.setActualLoanAmount(Commons.formatInput(mLoanAmountEt.getText().toString().trim()));//贷款金额
        if (mSignFieldStr != null && !TextUtils.isEmpty(mSignFieldStr)) {
            List<String> fieldList = Arrays.asList(mSignFieldStr.split(","));
            // Without group "2" the intended amount row is hidden, so loanAmount reuses the actual
            // loan amount. For example, with fields "1,3", both values equal the formatted loan
            // field.
            if (!fieldList.contains("2")) {
                mSignParameter.setLoanAmount(mSignParameter.getActualLoanAmount());
            }
        }
        // An empty list is not written, so mSignParameter keeps whatever file list it held before.
        if (!mDataPicUrlList.isEmpty()) {
            mSignParameter.setFileListUrl(mDataPicUrlList);
        }
    }

    private void updateClientinfo(String clientName, String clientIdNo) {
        mClientNameEt.setText(clientName);
        mClientIdEt.setText(clientIdNo);
    }

    /**
     * isShow true shows the photo layout; false returns the side to "take" and clears its bitmap.
     */
    private void updateShowPhotoInfo(boolean isFront, boolean isShow) {
        if (isFront) {//正面
            mTakeFrontPhotoRl.setVisibility(isShow ? View.GONE : View.VISIBLE);
            mShowFrontPhotoRl.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (!isShow) {
                mFrontPicIv.setImageBitmap(null);
            }
        } else {//反面
            mTakeBackPhotoRl.setVisibility(isShow ? View.GONE : View.VISIBLE);
            mShowBackPhotoRl.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (!isShow) {
                mBackPicIv.setImageBitmap(null);
            }
        }
    }

    /**
     * An index other than 1 or 2 is ignored; hiding a slot also drops its URL from
     * mDataPicUrlList.
     */
    private void updateShowDataInfo(int index, boolean isShow) {
        switch (index) {
            case 1:
                mTakeFirstDataPhotoRl.setVisibility(isShow ? View.GONE : View.VISIBLE);
                mShowFirstDataPhotoRl.setVisibility(isShow ? View.VISIBLE : View.GONE);
                if (!isShow) {
                    mFirstDataPicIv.setImageBitmap(null);
                    // remove deletes only the first matching entry.
                    if (!TextUtils.isEmpty(mFirstDataPicUrl) && mDataPicUrlList.contains(mFirstDataPicUrl)) {
                        mDataPicUrlList.remove(mFirstDataPicUrl);
                    }
                }
                break;
            case 2:
                mTakeSecDataPhotoRl.setVisibility(isShow ? View.GONE : View.VISIBLE);
                mShowSecDataPhotoRl.setVisibility(isShow ? View.VISIBLE : View.GONE);
                if (!isShow) {
                    mSecDataPicIv.setImageBitmap(null);

                    if (!TextUtils.isEmpty(mSecDataPicUrl) && mDataPicUrlList.contains(mSecDataPicUrl)) {
                        mDataPicUrlList.remove(mSecDataPicUrl);
                    }
                }
                break;
        }
    }

    private void updateClientCardPic(boolean isFront, String picPath) {
        if (!TextUtils.isEmpty(picPath)) {
            // If decodeFile returns null the image view keeps its old content, while the caller
            // still marks the side as done and shown.
            Bitmap bitmap = BitmapFactory.decodeFile(picPath);
            if (bitmap != null) {
                if (isFront) {
                    mFrontPicIv.setImageBitmap(bitmap);
                } else {
                    mBackPicIv.setImageBitmap(bitmap);
                }
            }
        }
    }

    private void updateDataCardPic(int index, String localPath, String url) {
        if (!TextUtils.isEmpty(localPath)) {
            // A material slot's path and URL are recorded only after a successful decode, yet the
            // caller shows the slot either way.
            Bitmap bitmap = BitmapFactory.decodeFile(localPath);
            if (bitmap != null) {
                switch (index) {
                    case 1:
                        mFirstDataPicIv.setImageBitmap(bitmap);
                        mFirstDataPicPath = localPath;
                        mFirstDataPicUrl = url;
                        mDataPicUrlList.add(mFirstDataPicUrl);
                        break;
                    case 2:
                        mSecDataPicIv.setImageBitmap(bitmap);
                        mSecDataPicPath = localPath;
                        mSecDataPicUrl = url;
                        mDataPicUrlList.add(mSecDataPicUrl);
                        break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key first closes an open installment popup, and only otherwise leaves the
        // screen.
        if (mSelectInstallmentPop != null && mSelectInstallmentPop.isShowing()) {
            mSelectInstallmentPop.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void showErrorDialog(String errorInfo) {
        // Every error also closes the sign loading dialog before showing the message.
        dismissSignLoadingDialog();
        showErrorInfo(errorInfo);
    }

    @Override
    public void showSignLoadingDialog() {
        // The dialog and its view are built once; later calls reuse them and only re-attach the
        // key listener.
        if (mSignDialog == null) {
            mSignDialog = new Dialog(this);
            mSignDialog.setCanceledOnTouchOutside(false);
            mSignDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (mSignDialog.getWindow() != null) {
                mSignDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            @SuppressLint("InflateParams") View loadingView = View.inflate(
                    this, R.layout.dialog_sigin_begin, null);

            mLoadingInfoTv = (TextView) loadingView.findViewById(R.id.tv_signlaunch_dialog_info);
            mSignDialog.setContentView(loadingView);

        }
        mSignDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // The first back press, not its repeats, cancels the pending request, stops the
                // wait polling, hangs up and closes the dialog; returning true stops the dialog's
                // own back handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    mLaunchSignPresenter.cancleCurrentRequeest();
                    mLaunchSignPresenter.stopGetWaitMsg();
                    mLaunchSignPresenter.hangUP(true);
                    dismissSignLoadingDialog();
                    return true;
                }
                return false;
            }
        });
        mSignDialog.show();
        // Size is applied after show(): 300 by 150 dp, converted to pixels.
        if (mSignDialog.getWindow() != null) {
            WindowManager.LayoutParams p = mSignDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.height = ScreenUtil.dip2px(150);
            p.width = ScreenUtil.dip2px(300);
            mSignDialog.getWindow().setAttributes(p);     //设置生效
        }
    }

    @Override
    public void updateSignLoadingDialog(String info) {
        // Text updates are dropped while the dialog is hidden.
        if (mSignDialog != null && mSignDialog.isShowing()) {
            mLoadingInfoTv.setText(info);
        }
    }

    @Override
    public void dismissSignLoadingDialog() {
        if (mSignDialog != null && mSignDialog.isShowing()) {
            mSignDialog.dismiss();
        }
    }


    @Override
    public void beginVideoSign(String accid, String sessionID) {

        Intent intent = new Intent();
        intent.setClass(this, VideoSignActivity.class);
        intent.putExtra("call_account", accid);
        intent.putExtra("autosign_signon", sessionID);
        // The video sign screen gets the call account and session ID and is started without
        // expecting a result.
        startActivity(intent);
    }

    @Override
    public void beginAutoSign(String sessionID, String bankCode) {
        Intent intent = new Intent();
        intent.setClass(this, AutoSignActivity.class);
        intent.putExtra("autosign_signon", sessionID);
        intent.putExtra("autosign_bankcode", bankCode);
        // The camera choice made here is forwarded to the auto sign screen.
        intent.putExtra("autosign_camera", isFrontCamera);
        startActivity(intent);
    }

    @Override
    public void updatePopList(List<BankListResult.BankInfo> tempList) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void beginLivingDetection(String checkType) {
        // "2" uses AliveActivity; "1" and any other value use LivenessActivity.
        switch (checkType) {
            case "1":
                doLivingDetectionByThird();
                break;
            case "2":
                doLivingDetectionByICBC();
                break;
            default:
                doLivingDetectionByThird();
                break;
        }
    }

    @Override
    public void updateSignModule(List<String> checkIndexStrings) {
        // A null or empty list shows nothing, so every group stays hidden as set in initView.
        if (checkIndexStrings != null && !checkIndexStrings.isEmpty()) {
            for (String indexString : checkIndexStrings) {
                showSignModule(indexString, true);
            }
            // The intent title appears when any of groups 2, 3 or 4 is listed; for example, "1,4"
            // shows it above just the installment row.
            intentTitle.setVisibility(checkIndexStrings.contains("2") ||
                    checkIndexStrings.contains("3") ||
                    checkIndexStrings.contains("4") ? View.VISIBLE : View.GONE);
        }


    }

    private void showSignModule(String checkIndexString, boolean isShow) {
        // An unknown index matches no case and changes nothing.
        switch (checkIndexString) {
            case "1":
                accountPhotoTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
                accountPhotoLl.setVisibility(isShow ? View.VISIBLE : View.GONE);

                accountInfoTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
                accountNameLl.setVisibility(isShow ? View.VISIBLE : View.GONE);
                accountIDLl.setVisibility(isShow ? View.VISIBLE : View.GONE);
                break;
            case "2":
                intentCarRl.setVisibility(isShow ? View.VISIBLE : View.GONE);
                intentAmountRl.setVisibility(isShow ? View.VISIBLE : View.GONE);
                break;
            case "3":
                loanAmountRl.setVisibility(isShow ? View.VISIBLE : View.GONE);
                break;
            case "4":
                installmentRl.setVisibility(isShow ? View.VISIBLE : View.GONE);
                break;
            case "5":
                otherTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
                otherLl.setVisibility(isShow ? View.VISIBLE : View.GONE);
                break;
        }


    }

    /**
     * 三方平台活体检测
     */
    private void doLivingDetectionByThird() {
        Intent intent = new Intent();
        intent.setClass(this, LivenessActivity.class);
        startActivityForResult(intent, REQUESTCODE_LIVINGDETECTION);
    }

    /**
     * 工行识别平台活体检测
     */
    private void doLivingDetectionByICBC() {
        Intent i = new Intent(this, AliveActivity.class);
        // The sequence setting comes from Settings; the motion timeout of 10 is passed unchanged.
        i.putExtra("extra_sequences", Settings.INSTANCE.getSequencesInt(getApplicationContext()));
        i.putExtra("extra_motion_timeout", 10);
        startActivityForResult(i, REQUESTCODE_LIVINGDETECTION);
    }

    /**
     * 检查输入状态
     */

    private boolean checkButtonStatus() {

        boolean isPass = false;

        // For example, fields "1,3" with both photos, name, ID and loan amount filled but no
        // location still leave the button disabled.
        isPass = handleInputStatus(mSignFieldStr) && !TextUtils.isEmpty(locationStr);
        mSignLaunchBtn.setEnabled(isPass);

        return isPass;
    }

    /**
     * 处理输入情况
     */
    private boolean handleInputStatus(String fieldstr) {
        // A null or empty field string returns false, so the button can't be enabled.
        if (fieldstr != null && !TextUtils.isEmpty(fieldstr)) {
            List<String> moduleIndexList = Arrays.asList(fieldstr.split(","));
            for (String s : moduleIndexList) {
                if (!handleStatusByIndex(s)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 判断各项信息输入情况
     */
    private boolean handleStatusByIndex(String s) {
        // Any index outside "1" to "5" returns false, which keeps the button disabled for that
        // field list; group "5" is always complete.
        if (s != null && !TextUtils.isEmpty(s)) {
            switch (s) {
                case "1":
                    return isFrontPicDone && isBackPicDone && mClientNameEt.getText().toString().trim().length() > 0 && mClientIdEt.getText().toString().trim().length() > 0;

                case "2":
                    return isCarSelected && mIntentAmountEt.getText().toString().trim().length() > 0;

                case "3":
                    return mLoanAmountEt.getText().toString().trim().length() > 0;

                case "4":
                    return isInstallmentSelected;

                case "5":
                    return true;


            }


        }
        return false;
    }

    /**
     * 检查身份证是否合法
     */
    private boolean checkInputIdNumber() {
        // Only the length is checked: the trimmed ID must have at least 15 characters.
        if (mClientIdEt.getText().toString().trim().length() < 15) {
            showErrorInfo(getResources().getString(R.string.sign_launch_id_invalid));
            return false;
        }
        return true;
    }

    private void startFaceRecognition() {
        if (checkInputIdNumber()) {
            Intent intent = new Intent();
            intent.setClass(this, FdActivity.class);
            // The face activity is given 98 when the front camera was chosen and 99 otherwise.
            intent.putExtra("FDCameraIndex", isFrontCamera ? 98 : 99);
            startActivityForResult(intent, REQUEST_CODE_FACE);
        }
    }

    @Override
    public void onLocationSuccess(String loc) {
        // Location stops after the first answer, so later fixes need a tap on the location text.
        mLaunchSignPresenter.stopLocation();
        // An empty result is ignored, leaving the placeholder and the previous locationStr in
        // place.
        if (!TextUtils.isEmpty(loc)) {
            locationStr = loc;
            mLocationTv.setText(loc);
            mSignParameter.setSite(loc);
            checkButtonStatus();
        }
    }

    @Override
    public void onLocationFailed() {
        mLaunchSignPresenter.stopLocation();
        mLocationTv.setText(getResources().getString(R.string.sign_location_failed));
        locationStr = "";
        checkButtonStatus();
    }

    /**
     * 接受认证成功消息，重置界面
     */
    @Subscribe
    public void reSetSignInfo(SignSuccessMessage message) {
        // Deletes all four local photo files before closing the screen.
        Commons.deletePic(mFrontPicPath);
        Commons.deletePic(mBackPicPath);
        Commons.deletePic(mFirstDataPicPath);
        Commons.deletePic(mSecDataPicPath);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 隐藏软件盘
     */
    public void hideInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The token comes from the given view, so the view must be attached to a window.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void showInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(v, 0);
        }
    }

}
