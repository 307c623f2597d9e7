/*
 * Collects the details of a used car, sends them for a valuation and opens the returned report.
 * Field values come from bottom-sheet tag pickers, a year-month date picker, a city screen and an
 * attachment screen. A photo from the camera or gallery is compressed and posted to read the VIN,
 * and a second lookup on that VIN fills the model name and id. All values sit in activity fields
 * and are read together on the price click, which submits only when OldCarControl.validate accepts
 * them. A send-code click starts a countdown on a Timer that is cancelled when it ends or in
 * onDestroy.
 */
package com.cysato.taimengbao.activity.oldcar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.CommonTagAdapter;
import com.cysato.taimengbao.control.oldcar.OldCarControl;
import com.cysato.taimengbao.control.oldcar.ResultCallBack;
import com.cysato.taimengbao.entity.CompressImageResult;
import com.cysato.taimengbao.entity.oldcar.CarAnalysisInfo;
import com.cysato.taimengbao.entity.oldcar.Evaluation;
import com.cysato.taimengbao.entity.oldcar.EvaluationResult;
import com.cysato.taimengbao.entity.oldcar.GetVinMsg;
import com.cysato.taimengbao.entity.oldcar.UsedCarFileDto;
import com.cysato.taimengbao.ui.SingleTimePickerView;
import com.cysato.taimengbao.ui.tag.FlowTagLayout;
import com.cysato.taimengbao.ui.tag.OnTagSelectListener;
import com.cysato.taimengbao.utils.BitmapUtil;
import com.cysato.taimengbao.utils.RegExpTools;
import com.cysato.taimengbao.utils.TakePhotoHelper;
import com.cysato.taimengbao.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Views are bound by ButterKnife in onCreate, so the bound fields are usable only after that call.
 */
public class UsedCarEvaluationActivity extends BaseActivity {

    @BindView(R.id.cityinfo)
    TextView mCityInfo_tv;
    @BindView(R.id.shangpaiinfo)
    TextView mShangPaiInfo_tv;
    @BindView(R.id.chuchangriqiinfo)
    TextView mChuChangRiQi_tv;
    @BindView(R.id.ghcsinfo)
    TextView mGhcsInfo_tv;
    @BindView(R.id.gkzkinfo)
    TextView mGkzkInfo_tv;
    @BindView(R.id.carcolorinfo)
    TextView mCarColorInfo_tv;
    @BindView(R.id.ismust)
    TextView mIsMust_tv;
    @BindView(R.id.yzm_info)
    EditText mYanZhengMa_et;

    @BindView(R.id.cardecorationinfo)
    TextView mCarDecorationInfo_tv;
    @BindView(R.id.carappearanceinfo)
    TextView mCarAppearanceInfo_tv;

    @BindView(R.id.cartypeinfo)
    TextView mCarTypeInfo_tv;
    @BindView(R.id.mile)
    EditText mMile_et;
    @BindView(R.id.phone)
    EditText mPhone_et;
    @BindView(R.id.price)
    TextView mPrice_tv;
    @BindView(R.id.CarOperator)
    EditText mCarOperator_et;
    private Uri mUri;

    private String mCityName;//城市名称
    private String mCityId;//城市id
    private String mModelId;//车型id
    private String mModelName;//车型名称
    private String mShouCiShangPai;
    private String mChuChangDate;
    private String mTransferTimes;
    private String mColor;
    /**
     * These three quality fields start from the same preset value, so validate and Evaluation get
     * a non-null value even if the user never opens their picker.
     */
    private String mGkzk = "差";
    private String mCarDecoration = "差";
    private String mCarAppearance = "差";
    /**
     * Empty until a VIN photo is recognised, and passed as it stands to validate and Evaluation.
     */
    private String mVin = "";

    /**
     * Selector values for getTime, telling its callback which date field to fill.
     */
    public static final int FIRSTSHANGPAI = 0;//首次上牌
    public static final int CHUCHANGDATE = 1;//出厂日期

    private OldCarControl mOldCarControl;

    private SingleTimePickerView pvTime;
    /**
     * Set only by the getEnclosureStatus callback and forwarded to validate; it stays false until
     * that callback runs.
     */
    private boolean isMustEnclosure;
    /**
     * Null until the attachment screen returns with result code 1025.
     */
    private UsedCarFileDto mUsedCarFileDto;

    @BindView(R.id.checkCodeBtn)
    TextView checkCodeBtn;
    @BindView(R.id.timeTv)
    TextView timeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_evaluation);
        ButterKnife.bind(this);
        mOldCarControl = new OldCarControl();
        // The attachment screen's label shows whether an attachment is required or optional, as
        // the result of this call decides.
        mOldCarControl.getEnclosureStatus(UsedCarEvaluationActivity.this, new ResultCallBack() {
            @Override
            public void callback(String result) {
                // Only the exact string true makes the attachment required; any other result, null
                // included, makes it optional.
                if ("true".equals(result)) {
                    isMustEnclosure = true;
                    mIsMust_tv.setText("必传");
                } else {
                    isMustEnclosure = false;
                    mIsMust_tv.setText("选传");
                }
            }
        });
    }

    @OnClick({R.id.area_rl, R.id.back_btn, R.id.shangpai_rl, R.id.chuchangriqi_rl, R.id.ghcs_rl,
            R.id.carcolor_rl, R.id.evhistory, R.id.ivScan, R.id.price, R.id.gkzk_rl, R.id.cardecoration_rl,
            R.id.carappearance_rl, R.id.enclosure_rl, R.id.checkCodeBtn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.area_rl: {
                // The area list is fetched first and handed to ProvinceActivity as a string extra.
                // The chosen city comes back in onActivityResult, matched on result code 1024 and
                // not on the 1022 request code.
                mOldCarControl.getAreaData(UsedCarEvaluationActivity.this, new ResultCallBack() {
                    @Override
                    public void callback(String result) {
                        Intent intent = new Intent(UsedCarEvaluationActivity.this, ProvinceActivity.class);
                        intent.putExtra("data", result);
                        startActivityForResult(intent, 1022);
                    }
                });
                break;
            }
            case R.id.gkzk_rl: {
                getProductQualityDialog(this, 0);
                break;
            }
            case R.id.cardecoration_rl: {
                getProductQualityDialog(this, 1);
                break;
            }
            case R.id.enclosure_rl:
                // The returned attachment is matched in onActivityResult on result code 1025.
                startActivityForResult(new Intent(this, AssessmentEnclosureActivity.class), 1025);
                break;
            case R.id.carappearance_rl: {
                getProductQualityDialog(this, 2);
                break;
            }
            case R.id.price: {
                // Operator and phone are trimmed, while mileage and code are passed exactly as
                // typed.
                String carOperator = mCarOperator_et.getText().toString().trim();
                String phone = mPhone_et.getText().toString().trim();
                String mile = mMile_et.getText().toString();
                String yzm = mYanZhengMa_et.getText().toString();

                // Nothing is sent unless validate returns true. The same values, in the same
                // order, then build the Evaluation.
                if (mOldCarControl.validate(UsedCarEvaluationActivity.this, mVin, mModelId, mShouCiShangPai,
                        mCityId, mColor, carOperator, phone, mile, mModelName, mCarAppearance, mGkzk,
                        mChuChangDate, mCarDecoration, mTransferTimes, yzm, mUsedCarFileDto, isMustEnclosure)) {
                    Evaluation evaluation = new Evaluation(mVin, mModelId, mShouCiShangPai, mCityId, mColor, carOperator, phone, mile,
                            mModelName, mCarAppearance, mGkzk, mChuChangDate, mCarDecoration, mTransferTimes, yzm, mUsedCarFileDto);

                    mOldCarControl.postEvaluation(UsedCarEvaluationActivity.this, evaluation, new ResultCallBack() {
                        @Override
                        public void callback(String result) {
                            // The reply is parsed into EvaluationResult, and only its report URL
                            // is passed on to the details screen.
                            EvaluationResult evaluationResult = new Gson().fromJson(result, EvaluationResult.class);
                            Intent intent = new Intent(UsedCarEvaluationActivity.this, EvaluationDetailsActivity.class);
                            intent.putExtra("url", evaluationResult.getReport_url());
                            startActivity(intent);
                        }
                    });

                }
                break;
            }
            case R.id.back_btn: {
                finish();
                break;
            }
            case R.id.shangpai_rl: {
                getTime(FIRSTSHANGPAI);
                break;
            }
            case R.id.chuchangriqi_rl: {
                getTime(CHUCHANGDATE);
                break;
            }
            case R.id.ghcs_rl: {
                // Picker for the transfer count, built the same way as the colour and quality
                // pickers.
                final BottomSheetDialog ghcs_mBottomSheetDialog = new BottomSheetDialog(UsedCarEvaluationActivity.this);
                View dialogView = LayoutInflater.from(UsedCarEvaluationActivity.this).inflate(R.layout.layout_bottomtag, null);
                FlowTagLayout ghcs_flowTagLayout = dialogView.findViewById(R.id.flowtaglayout);

                CommonTagAdapter ghcs_flowTagAdapter = new CommonTagAdapter(UsedCarEvaluationActivity.this, mOldCarControl.getTransferCountData());
                ghcs_flowTagLayout.setAdapter(ghcs_flowTagAdapter);
                // 单选模式
                ghcs_flowTagLayout.setTagCheckedMode(1);
                ghcs_flowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
                    @Override
                    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                        // An empty selection list changes nothing and leaves the sheet open.
                        if (selectedList.size() > 0) {
                            // The selected position indexes a new call to getTransferCountData, so
                            // that call must return the list in the order the adapter was built
                            // from.
                            mTransferTimes = mOldCarControl.getTransferCountData().get(selectedList.get(0)).getValue();
                            mGhcsInfo_tv.setText(mTransferTimes);
                            ghcs_mBottomSheetDialog.dismiss();
                        }
                    }
                });
                ghcs_flowTagAdapter.notifyDataSetChanged();
                ghcs_mBottomSheetDialog.setContentView(dialogView);
                ghcs_mBottomSheetDialog.show();
                break;
            }
            case R.id.carcolor_rl: {
                // Colour picker; the chosen value is stored in mColor and shown in its text view.
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(UsedCarEvaluationActivity.this);
                View dialogView = LayoutInflater.from(UsedCarEvaluationActivity.this).inflate(R.layout.layout_bottomtag, null);
                FlowTagLayout flowTagLayout = dialogView.findViewById(R.id.flowtaglayout);

                CommonTagAdapter flowTagAdapter = new CommonTagAdapter(UsedCarEvaluationActivity.this, mOldCarControl.getColorData());
                flowTagLayout.setAdapter(flowTagAdapter);
                // 单选模式
                flowTagLayout.setTagCheckedMode(1);
                flowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
                    @Override
                    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                        if (selectedList.size() > 0) {
                            // The selected position indexes a new call to getColorData, so that
                            // list must keep the adapter's order.
                            mColor = mOldCarControl.getColorData().get(selectedList.get(0)).getValue();
                            mCarColorInfo_tv.setText(mColor);
                            mBottomSheetDialog.dismiss();
                        }
                    }
                });
                flowTagAdapter.notifyDataSetChanged();
                mBottomSheetDialog.setContentView(dialogView);
                mBottomSheetDialog.show();
                break;
            }
            case R.id.evhistory: {
                startActivity(new Intent(UsedCarEvaluationActivity.this, EvaluationHistoryActivity.class));
                break;
            }
            case R.id.ivScan: {
                chooseImg(UsedCarEvaluationActivity.this);
                break;
            }
            case R.id.checkCodeBtn: {
                String phone = mPhone_et.getText().toString().trim();

                // A code is requested only for a number RegExpTools.isMobileNO accepts; otherwise
                // a toast asks for a correct number and nothing is sent.
                if (!RegExpTools.isMobileNO(phone)) {
                    ToastUtil.showShortToast(UsedCarEvaluationActivity.this, "请填写正确的手机号");
                    return;
                }
                mOldCarControl.sendMsg(UsedCarEvaluationActivity.this, phone, new ResultCallBack() {
                    @Override
                    public void callback(String result) {
                        ToastUtil.showShortToast(UsedCarEvaluationActivity.this, "验证码已发送到手机，请注意查收！");
                        // The countdown starts only once the send callback has run.
                        startTimerTask();
                    }
                });
                break;
            }

            default:
                break;
        }
    }

    /**
     * Holds the most recent countdown timer so timerFinish and onDestroy can cancel it.
     */
    Timer timer;
    private void startTimerTask() {
        // The button stays hidden during the countdown, so no second code can be requested until
        // timerFinish shows it again.
        timeTv.setText("60秒后重新发送");
        checkCodeBtn.setVisibility(View.GONE);
        timeTv.setVisibility(View.VISIBLE);
        // A daemon timer whose task runs on a background thread, so each view update goes through
        // runOnUiThread.
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // With time at 60, the first tick after one second shows 59 and the sixtieth shows
                // 0. The sixty-first takes it to -1, which resets time to 60 for the next send and
                // ends the countdown.
                time--;
                if (time < 0) {
                    time = 60;
                    timerFinish();
                    return;
                }
                changeText();
            }
        }, 1000, 1000);
    }
    /**
     * Seconds left in the countdown. Both the timer thread and the UI text read it, and it is back
     * at 60 between countdowns.
     */
    int time = 60;

    void changeText() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timeTv.setText(time + "秒后重新发送");
            }
        });
    }

    void timerFinish() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkCodeBtn.setVisibility(View.VISIBLE);
                timeTv.setVisibility(View.GONE);
                // Cancelling stops further ticks; it runs on the UI thread after the views are
                // restored.
                if(timer != null)
                        timer.cancel();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its task no longer posts text updates for this activity
        // once it is destroyed.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }


    /**
     * One quality picker serves three fields: type 0 sets mGkzk, 1 sets mCarDecoration and any
     * other number sets mCarAppearance, each with its own text view. The dialog is already showing
     * when it is returned, and the click handler ignores the return value.
     */
    public BottomSheetDialog getProductQualityDialog(Context context, int type) {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_bottomtag, null);
        FlowTagLayout flowTagLayout = dialogView.findViewById(R.id.flowtaglayout);

        CommonTagAdapter flowTagAdapter = new CommonTagAdapter(context, mOldCarControl.getProductQualityData());
        flowTagLayout.setAdapter(flowTagAdapter);
        // 单选模式
        flowTagLayout.setTagCheckedMode(1);
        flowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList.size() > 0) {
                    // The position indexes a new call to getProductQualityData, so that list must
                    // keep the adapter's order.
                    String value = mOldCarControl.getProductQualityData().get(selectedList.get(0)).getValue();
                    if (type == 0) {
                        mGkzk = value;
                        mGkzkInfo_tv.setText(mGkzk);
                    } else if (type == 1) {
                        mCarDecoration = value;
                        mCarDecorationInfo_tv.setText(mCarDecoration);
                    } else {
                        mCarAppearance = value;
                        mCarAppearanceInfo_tv.setText(mCarAppearance);
                    }
                    // The sheet closes only after a real selection.
                    mBottomSheetDialog.dismiss();
                }
            }
        });
        flowTagAdapter.notifyDataSetChanged();
        mBottomSheetDialog.setContentView(dialogView);
        mBottomSheetDialog.show();
        return mBottomSheetDialog;
    }

    /**
     * 获取时间
     */
    private void getTime(final int whitch) {
        // A new picker is built on each call and kept in pvTime so the listener can dismiss it.
        pvTime = new SingleTimePickerView(this, SingleTimePickerView.Type.YEAR_MONTH_DAY);
        //控制时间范围
        pvTime.setRange(1980, 2100);
        // The picker opens on today's date, inside the 1980 to 2100 range set above.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new SingleTimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {

                // Only year and month are kept: a pick of 20 March 2015 becomes 2015-03, stored
                // and shown for the field chosen by whitch. Any other whitch value stores nothing
                // but still closes the picker.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String currentTime = sdf.format(date);
                if (whitch == FIRSTSHANGPAI) {
                    mShouCiShangPai = currentTime;
                    mShangPaiInfo_tv.setText(currentTime);
                } else if (whitch == CHUCHANGDATE) {
                    mChuChangDate = currentTime;
                    mChuChangRiQi_tv.setText(currentTime);
                }
                pvTime.dismiss();
            }
        });

        pvTime.show();
    }

    public void chooseImg(Context context) {
        // Position 0 takes a photo and position 1 opens the gallery; the picture is handled in
        // onActivityResult under PictureConfig.REQUEST_CAMERA or CHOOSE_REQUEST.
        String titles[] = new String[]{"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(context, titles, null);
        // The sheet is shown first and styled afterwards, with the same colour for items and the
        // cancel text.
        dialog.isTitleShow(false).show();
        dialog.itemTextColor(Color.parseColor("#EF7C21"));
        dialog.cancelText(Color.parseColor("#EF7C21"));
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        TakePhotoHelper.byCameraWithActivity(UsedCarEvaluationActivity.this);
                        break;
                    case 1:
                        TakePhotoHelper.byGallyWithActivity(UsedCarEvaluationActivity.this);
                        break;
                }
                // The sheet closes after any item, including positions the switch does not handle.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The city and attachment screens are matched on result codes, not request codes, and
        // handled before the RESULT_OK check. Because RESULT_OK is -1, these two results never
        // reach the picture switch below.
        if (resultCode == 1024) {
            // The returning intent is read without a null check, so it must carry the cityname and
            // cityid extras.
            mCityName = data.getStringExtra("cityname");
            mCityId = data.getStringExtra("cityid");
            mCityInfo_tv.setText(mCityName);
        }

        if (resultCode == 1025) {
            // The extra is cast to UsedCarFileDto, which validate later checks against
            // isMustEnclosure.
            mUsedCarFileDto = (UsedCarFileDto) data.getSerializableExtra("usercarfiledto");
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results that are not RESULT_OK stop here.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.REQUEST_CAMERA:
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                // Only the first picked item is used, and the list is read without a size check.
                String imgPath = images.get(0).getPath();

                // The image is compressed with the argument 600 before upload. If that fails, a
                // toast warns about an oversized image and nothing is sent.
                CompressImageResult compressImageResult = BitmapUtil.compressBitmap(imgPath + "", 600, UsedCarEvaluationActivity.this);
                if (compressImageResult.isSuccess()) {
                    /**
                     * 图片转换为base64
                     */
                    String imgdata = BitmapUtil.GetImageStr(compressImageResult.getFile().getAbsolutePath());
                    // Two calls are chained: the image yields a VIN, stored in mVin, and that VIN
                    // is then looked up to fill the model name and id that validate and Evaluation
                    // need.
                    mOldCarControl.postImgForVin(UsedCarEvaluationActivity.this, imgdata, new ResultCallBack() {
                        @Override
                        public void callback(String result) {

                            GetVinMsg vin = new Gson().fromJson(result, GetVinMsg.class);
                            mVin = vin.getVin();

                            mOldCarControl.getCarInfoByVin(UsedCarEvaluationActivity.this, mVin, new ResultCallBack() {
                                @Override
                                public void callback(String result) {
                                    CarAnalysisInfo carAnalysisInfo = new Gson().fromJson(result, CarAnalysisInfo.class);
                                    // Brand and model names are joined with no separator for
                                    // display; only the model name and id are stored.
                                    mCarTypeInfo_tv.setText(carAnalysisInfo.getBrand_name() + carAnalysisInfo.getModel_name());
                                    mModelName = carAnalysisInfo.getModel_name();
                                    mModelId = carAnalysisInfo.getModel_id();
                                }
                            });
                        }
                    });
                } else {
                    ToastUtil.showShortToast(UsedCarEvaluationActivity.this, "请勿传超大图片");
                }
                break;
            // Same flow as the camera branch, for a picture picked from the gallery.
            case PictureConfig.CHOOSE_REQUEST:
                //拿到选中的图片
                List<LocalMedia> images1 = PictureSelector
                        .obtainMultipleResult(data);
                String imgPath1 = images1.get(0).getPath();
                // Same compression argument and failure toast as the camera branch.
                CompressImageResult compressImageResult1 = BitmapUtil.compressBitmap(imgPath1 + "", 600, UsedCarEvaluationActivity.this);
                if (compressImageResult1.isSuccess()) {
                    /**
                     * 图片转换为base64
                     */
                    String imgdata = BitmapUtil.GetImageStr(compressImageResult1.getFile().getAbsolutePath());

                    mOldCarControl.postImgForVin(UsedCarEvaluationActivity.this, imgdata, new ResultCallBack() {
                        @Override
                        public void callback(String result) {

                            GetVinMsg vin = new Gson().fromJson(result, GetVinMsg.class);
                            // The recognised VIN replaces any earlier one before the model lookup
                            // runs.
                            mVin = vin.getVin();

                            mOldCarControl.getCarInfoByVin(UsedCarEvaluationActivity.this, mVin, new ResultCallBack() {
                                @Override
                                public void callback(String result) {
                                    CarAnalysisInfo carAnalysisInfo = new Gson().fromJson(result, CarAnalysisInfo.class);
                                    // As in the camera branch, a later photo overwrites the model
                                    // name and id from an earlier one.
                                    mCarTypeInfo_tv.setText(carAnalysisInfo.getBrand_name() + carAnalysisInfo.getModel_name());
                                    mModelName = carAnalysisInfo.getModel_name();
                                    mModelId = carAnalysisInfo.getModel_id();
                                }
                            });
                        }
                    });
                } else {
                    ToastUtil.showShortToast(UsedCarEvaluationActivity.this, "请勿传超大图片");
                }

                break;
        }
    }
}
