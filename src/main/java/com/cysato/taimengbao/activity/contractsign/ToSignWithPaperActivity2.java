/*
 * Runs the contract-signing screen for one application: it reads applyNum and productType from the
 * launching intent, then shows or hides agreement rows for the product type. It asks
 * SignWithPaperModelImpl for the client IP and the sign info, and the model answers through the
 * SignWithPaperContract.SignCallBack methods this class implements. The sign info fills the
 * borrower and financing fields and decides whether an agreement web page covers the form. The SMS
 * button starts a 60-second countdown: a Timer posts ticks to a Handler on the main thread.
 * Signing builds a WxSingSubmit from the stored phone, IMEI, IP and typed code, posts it to one of
 * two endpoints chosen by product type, and on success opens the sign list.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.base.BaseAppActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.CalculaterStateCashBackActivity;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.contractsign.WxSign;
import com.cysato.taimengbao.entity.newonline.WxSingSubmit;
import com.cysato.taimengbao.entity.sign.GetWzProtocolEntity;
import com.cysato.taimengbao.model.sign.SignWithPaperContract;
import com.cysato.taimengbao.model.sign.SignWithPaperModelImpl;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.PhoneUtils;
import com.cysato.taimengbao.utils.ToastUtil;
import com.cysato.taimengbao.utils.WebviewUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ToSignWithPaperActivity2 extends BaseAppActivity implements SignWithPaperContract.SignCallBack {

    @BindView(R.id.checkbox01)
    AppCompatCheckBox checkbox01;
    @BindView(R.id.checkbox02)
    AppCompatCheckBox checkbox02;
    @BindView(R.id.relative01)
    RelativeLayout relative01;
    @BindView(R.id.checkbox03)
    AppCompatCheckBox checkbox03;
    @BindView(R.id.relative02)
    RelativeLayout relative02;
    @BindView(R.id.relative03)
    RelativeLayout relative03;
    @BindView(R.id.relative04)
    RelativeLayout relative04;
    @BindView(R.id.BackBtn)
    ImageView BackBtn;
    @BindView(R.id.loamname)
    TextView loamname;
    @BindView(R.id.loamidcard)
    TextView loamidcard;
    @BindView(R.id.carname)
    TextView carname;
    @BindView(R.id.creditname)
    TextView creditname;
    @BindView(R.id.credittotal)
    TextView credittotal;
    @BindView(R.id.yearnum)
    TextView yearnum;
    @BindView(R.id.monthnum)
    TextView monthnum;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.etInfoCode)
    EditText etInfoCode;
    @BindView(R.id.btnSendInfo)
    Button btnSendInfo;
    @BindView(R.id.tilInfoCode)
    TextInputLayout tilInfoCode;
    @BindView(R.id.signbtn)
    TextView signbtn;
    @BindView(R.id.pdfshow)
    TextView pdfshow;
    @BindView(R.id.pdfshow2)
    TextView pdfshow2;
    @BindView(R.id.relativeplan)
    RelativeLayout relativeplan;
    @BindView(R.id.totalmoney)
    RelativeLayout totalmoney;
    @BindView(R.id.texthint)
    TextView texthint;
    @BindView(R.id.wv_to_sign)
    WebView wvToSign;
    @BindView(R.id.pb_to_sign)
    ProgressBar pbToSign;
    @BindView(R.id.fl_to_sign)
    FrameLayout flToSign;
    @BindView(R.id.sv_to_sign)
    ScrollView svToSign;

    @BindView(R.id.tv_to_sign_back)
    TextView tvToSignBack;
    @BindView(R.id.tv_to_sign_go)
    TextView tvToSignGo;
    @BindView(R.id.rl_time_interval)
    RelativeLayout rlTimeInterval;
    @BindView(R.id.tv_time_interval)
    TextView tvTimeInterval;

    /**
     * Gates the SMS button. It is cleared when a countdown starts and set again only when
     * timeHandler counts down to zero.
     */
    boolean isSend = true;
    private SignWithPaperModelImpl model;
    private WxSingSubmit wxsign;
    private WxSign.DataBean sign;
    /**
     * Stays empty when READ_PHONE_STATE is not granted; setParam sends it as the appId.
     */
    private String imei = "";
    /**
     * Filled in by onIPSuccess. If signing happens before that reply arrives, the empty string is
     * submitted.
     */
    String ip = "";
    String applyNum;
    /**
     * Set only in onSignInfoSuccess when the server returns a non-empty phone number; otherwise
     * setParam submits an empty string.
     */
    private String phonenum = "";
    /**
     * Recreated by initTime for each countdown and set back to null when the countdown ends or the
     * activity is destroyed.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * 产品类型
     */
    private String productType;

    @Override
    protected int getResLayoutId() {
        return R.layout.signlayout;
    }

    @Override
    protected void initModelImpl() {
        model = new SignWithPaperModelImpl(this);
    }

    @Override
    protected void initBaseData() {
        // Later steps call equals on productType, so the launching intent is expected to supply
        // both extras.
        applyNum = getIntent().getStringExtra("applyNum");
        productType = getIntent().getStringExtra("productType");
    }

    @Override
    protected void initView() {
        // Any exception in layout setup or in the model calls is only printed, so the screen still
        // opens.
        try {

            //混批量不显示 ePDF
            if (productType.equals(Config.SELECT_PRODUCT_HPL)) {
                // For the HPL product, the time row, all four agreement rows, the hint and the
                // plan row are hidden. Because relative02 and relative03 are then GONE, the sign
                // button needs no ticked checkboxes. Product types not matched here keep the
                // layout defaults.
                rlTimeInterval.setVisibility(View.GONE);
                relative01.setVisibility(View.GONE);
                relative02.setVisibility(View.GONE);
                relative03.setVisibility(View.GONE);
                relative04.setVisibility(View.GONE);
                texthint.setVisibility(View.GONE);
                relativeplan.setVisibility(View.GONE);
            } else if (productType.equals(Config.SELECT_PRODUCT_CMD_JNC)) {//消费金融不显示ppdf3
                // For CMD_JNC the two visible rows are relabelled to show two different contract
                // titles.
                rlTimeInterval.setVisibility(View.GONE);
                pdfshow.setText("《个人汽车融资合同》");
                pdfshow2.setText("《消费客户合同》");
                relative01.setVisibility(View.GONE);
                relative02.setVisibility(View.VISIBLE);
                relative03.setVisibility(View.VISIBLE);
                relative04.setVisibility(View.GONE);
                texthint.setVisibility(View.GONE);
                relativeplan.setVisibility(View.GONE);
            } else if (productType.equals(Config.SELECT_PRODUCT_BMR)) {
                // For BMR only relative02 stays visible, relabelled as the credit authorisation
                // document.
                rlTimeInterval.setVisibility(View.GONE);
                pdfshow.setText("《个人征信授权书》");
                relative01.setVisibility(View.GONE);
                relative02.setVisibility(View.VISIBLE);
                relative03.setVisibility(View.GONE);
                relative04.setVisibility(View.GONE);
                texthint.setVisibility(View.GONE);
                relativeplan.setVisibility(View.GONE);
            }

            //校验授权
            if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                // The IMEI is read only when the phone-state permission is already granted; no
                // permission is requested here.
                imei = PhoneUtils.getIMEI(this);
            }
            // Both requests are asynchronous. Their results arrive later in onIPSuccess and in
            // onSignInfoSuccess or onSignInfoError.
            model.getIp(this);
            model.getSignInfo(applyNum, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("webtrace", "是否有上一个页面:" + wvToSign.canGoBack());
        // When the agreement page has history, the back key steps back inside the WebView and the
        // key is consumed. Otherwise the default back handling runs.
        if ((wvToSign.canGoBack()) && (keyCode == KeyEvent.KEYCODE_BACK)) {//点返回键退回网页的上一页
            if (wvToSign.canGoBack()) {
                wvToSign.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.BackBtn, R.id.tv_to_sign_back, R.id.signbtn, R.id.pdfshow, R.id.pdfshow2, R.id.relativeplan, R.id.btnSendInfo, R.id.tv_to_sign_go, R.id.credittotal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BackBtn:// 返回按钮
                finish();
                break;
            case R.id.tv_to_sign_back:// 返回按钮
                finish();
                break;
            case R.id.signbtn:// 签署按钮
                // Signing proceeds if all three boxes are ticked, or if relative02 and relative03
                // are both hidden. For example, CMD_JNC shows both rows, so all three boxes are
                // needed; HPL hides both, so no box is needed.
                if ((checkbox01.isChecked() && checkbox02.isChecked() && checkbox03.isChecked()) || (relative02.getVisibility() == View.GONE && relative03.getVisibility() == View.GONE)) {
                    // setParam takes the typed code and the stored phone, IMEI and IP as they are
                    // at this click. Both branches then go on to submitSign.
                    setParam();
                    if (!productType.equals("在线助力融") && !Config.SELECT_PRODUCT_WZ.equals(productType)) {
                        setParam();
                        submitSign();
                    } else {
                        submitSign();
                    }
                } else {
                    ToastUtil.showShortToast(this, "请先仔细阅读协议并确认!");
                }
                break;
            case R.id.credittotal:
                // sign stays null until onSignInfoSuccess runs, so taps before that are ignored.
                if (sign == null) {
                    break;
                }
                Intent intent = new Intent();
                intent.setClass(ToSignWithPaperActivity2.this, TotalInvestmentActivity.class);
                intent.putExtra("carvalue", sign.getFinanceAmount());
                intent.putExtra("idvalue", sign.getCreditFinanceAmount());
                intent.putExtra("applyNum", applyNum);
                startActivity(intent);
                break;
            case R.id.pdfshow:// 查看合同
                Intent intent3 = new Intent();
                intent3.setClass(ToSignWithPaperActivity2.this, DownLoadActivity_.class);
                // The "type" extra tells DownLoadActivity_ which document to open. CMD_JNC uses
                // its own value and every other product uses the default.
                if (productType.equals(Config.SELECT_PRODUCT_CMD_JNC)) {
                    intent3.putExtra("type", 13);
                } else {
                    intent3.putExtra("type", 3);
                }
                startActivity(intent3);
                break;
            case R.id.pdfshow2:// 查看合同
                Intent intent4 = new Intent();
                intent4.setClass(ToSignWithPaperActivity2.this, DownLoadActivity_.class);
                if (productType.equals(Config.SELECT_PRODUCT_CMD_JNC)) {
                    intent4.putExtra("type", 14);
                } else if (productType.equals(Config.SELECT_PRODUCT_BMR)) {
                    intent4.putExtra("type", 15);
                } else {
                    intent4.putExtra("type", 6);
                }
                startActivity(intent4);
                break;
            case R.id.relativeplan:// 还款计划查看还款计划表
                Intent intentplan = new Intent();
                intentplan.setClass(ToSignWithPaperActivity2.this, CalculaterStateCashBackActivity.class);
                // The repayment plan screen receives the application number under the key
                // "condition".
                intentplan.putExtra("condition", applyNum);
                startActivity(intentplan);
                break;
            case R.id.btnSendInfo:// 发送验证码
                // A code is sent only when sign info has loaded with a non-blank phone number and
                // no countdown is running. The model receives the trimmed number.
                if (sign != null) {
                    if (sign.getPhoneNum() != null) {
                        if (!sign.getPhoneNum().trim().equals("")) {
                            if (isSend) {
                                isSend = false;
                                initTime();
                                // The zero delay makes the first tick fire at once, so the button
                                // shows "59秒后重试" immediately, then counts down once per second.
                                timer.schedule(timerTask, 0, 1000);
                                model.sendYzm(sign.getPhoneNum().trim());
                            }
                        }
                    }
                }
                break;
            case R.id.tv_to_sign_go:// 签章操作
                // The server's answer comes back in showWzProtocolResult, which decides whether
                // the web overlay closes.
                model.getWzProtocol(applyNum, this);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new WxSingSubmit on each call. Fields not loaded yet (phone, IMEI, IP) go out as
     * empty strings.
     */
    private void setParam() {
        wxsign = new WxSingSubmit();
        wxsign.setApplyNum(applyNum);
        wxsign.setPhoneNum(phonenum);
        wxsign.setAppId(imei);
        wxsign.setIp(ip);
        wxsign.setMsgCode(etInfoCode.getText().toString().trim());
    }


    /**
     * The task runs on the Timer's background thread and only posts message 1, so all view updates
     * happen in timeHandler on the main thread. The null check covers onDestroy having already
     * cleared the handler.
     */
    private void initTime() {
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                try {
                    Message message;
                    if (timeHandler != null) {
                        message = new Message();
                        message.what = 1;
                        timeHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

    }

    @SuppressLint("HandlerLeak")
    Handler timeHandler = new Handler() {
        int time = 60;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    time--;
                    isSend = false;
                    btnSendInfo.setText(time + "秒后重试");
                    if (time == 0) {
                        time = 60;
                        isSend = true;
                        btnSendInfo.setText("获取验证码");
                        timer.cancel();
                        timer = null;
                        timerTask.cancel();
                        timerTask = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 去签章
     */
    private void submitSign() {
        // The loading dialog starts before validation. On an empty code it is stopped before
        // returning. Otherwise this method leaves it running after handing off to the model.
        LoadingUtils.init(this).startLoadingDialog();
        if (etInfoCode.getText().toString().trim().trim().equals("")) {
            ToastUtil.showShortToast(this, "验证码不能为空");
            LoadingUtils.init(this).stopLoadingDialog();
            return;
        }
        // The HPL submit endpoint is the default. Product "在线助力融" and Config.SELECT_PRODUCT_WZ
        // switch to the weBank submit endpoint.
        String url = "https://api.example/onApplySign/hplSignSubmit";
        if (productType.equals("在线助力融") || Config.SELECT_PRODUCT_WZ.equals(productType)) {
            url = "https://api.example/onApplySign/weBankSignSubmit";
        }
        // Sends the wxsign built by setParam, which onViewClicked always calls before this method.
        // The model reports success through onSubmitSuccess.
        model.toSubmitSign(url, wxsign, this);//提交去签章
    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed, and pending handler messages are dropped so a late countdown
        // tick cannot touch views. The timer is then cancelled; timer and timerTask are set and
        // cleared together, so a non-null timer comes with a non-null task.
        super.onDestroy();
        if (wvToSign != null) {
            wvToSign.destroy();
            wvToSign = null;
        }

        try {
            if (timeHandler != null) {
                timeHandler.removeCallbacksAndMessages(null);
                timeHandler = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
                timerTask.cancel();
                timerTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors are ignored here. The screen keeps its empty fields, and sign stays null, so the SMS
     * and total buttons do nothing.
     */
    @Override
    public void onSignInfoError(String msg) {
    }

    @Override
    public void onSignInfoSuccess(WxSign.DataBean sign) {
        // A null result changes nothing, leaving sign as it was.
        if (sign != null) {
            try {
                this.sign = sign;
                String agreementH5Url = sign.getAgreementH5Url();
                LogUtils.e("agreementH5Url == " + agreementH5Url);
                // An empty agreement URL hides the web overlay and its two buttons and shows the
                // plain back button. Otherwise the page is loaded and the overlay covers the form
                // until showWzProtocolResult closes it.
                if (TextUtils.isEmpty(agreementH5Url)) {
                    flToSign.setVisibility(View.GONE);
                    tvToSignBack.setVisibility(View.GONE);
                    tvToSignGo.setVisibility(View.GONE);
                    BackBtn.setVisibility(View.VISIBLE);
                } else {
                    initVebView(agreementH5Url);
                    flToSign.setVisibility(View.VISIBLE);
                    tvToSignBack.setVisibility(View.VISIBLE);
                    tvToSignGo.setVisibility(View.VISIBLE);
                    BackBtn.setVisibility(View.GONE);
                }


                //短信验证码
                if (sign.getPhoneNum() == null || sign.getPhoneNum().length() <= 0) {
                    phone.setText("短信验证码将以短信的方式发送至手机尾号为--的手机");
                } else {
                    phonenum = sign.getPhoneNum();
                    // Only the last four characters are shown, e.g. "13800001234" gives "1234".
                    String phoneSuffix = phonenum.substring(phonenum.length() - 4);
                    phone.setText("短信验证码将以短信的方式发送至手机尾号为" + phoneSuffix + "的手机");
                }

                //借款人信息
                loamname.setText(sign.getName());
                loamidcard.setText(sign.getIdCardNum());
                carname.setText(sign.getCarName());

                //融资信息
                creditname.setText(sign.getGrantBank());
                credittotal.setText(sign.getTotalInvestment());
                yearnum.setText(sign.getFinanceTerm());
                monthnum.setText(sign.getMonthPay());
                // The text is set for every product, although initView hides this row for HPL,
                // CMD_JNC and BMR.
                tvTimeInterval.setText(sign.getStartEndTime());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @SuppressLint("JavascriptInterface")
    private void initVebView(String url) {
        // WebviewUtil sets up the WebView with the URL and uses pbToSign to show loading progress.
        WebviewUtil.initWebView(this, wvToSign, url, pbToSign);
    }

    @Override
    public void onIPSuccess(String ip) {
        // The IP is stored for the next setParam call; a value received after a submission only
        // affects later submissions.
        this.ip = ip;
    }

    @Override
    public void showWzProtocolResult(String result) {
        Gson gson = new Gson();
        GetWzProtocolEntity entity = gson.fromJson(result, GetWzProtocolEntity.class);
        GetWzProtocolEntity.DataBean data = entity.getData();
        String isShow = data.getIsShow();
        if (!TextUtils.isEmpty(isShow)) {

            if (isShow.equals("0")) {
                flToSign.setVisibility(View.GONE);
                tvToSignBack.setVisibility(View.GONE);
                tvToSignGo.setVisibility(View.GONE);
                BackBtn.setVisibility(View.VISIBLE);
            } else if (isShow.equals("1")) {
                ToastUtil.showShortToast(ToSignWithPaperActivity2.this, "请先完成此界面信息，如已完成，请稍后再试");
            } else {
                ToastUtil.showShortToast(ToSignWithPaperActivity2.this, "服务器返回状态错误，请退出重试" + isShow);
            }

        } else {
            // An empty or missing isShow gets the same error toast without a value.
            ToastUtil.showShortToast(ToSignWithPaperActivity2.this, "服务器返回状态错误，请退出重试");
        }
    }

    @Override
    public void onSubmitSuccess() {
        // The screen finishes after opening the sign list, so back does not return to this signing
        // screen.
        Intent intent = new Intent();
        intent.setClass(this, SignListActivity_.class);
        startActivity(intent);
        finish();
    }


}
