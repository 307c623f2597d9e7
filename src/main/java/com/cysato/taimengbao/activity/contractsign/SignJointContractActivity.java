/*
 * Shows a joint-sign contract as a PDF and lets the user sign it with an SMS verification code. On
 * start, init wires the clicks and builds the document popup and the code dialog. It then fetches
 * the contract entity by applyNum and streams its contract PDF into pdfview; the loading dialog
 * opened there stays up until loadComplete, onError or a download failure closes it. The popup
 * reloads either the contract or the repayment-plan PDF. The floating button opens the dialog: its
 * send button requests a code and starts a 60-second countdown kept in isSend, timer and
 * timeHandler, and its confirm button posts the code and moves on to the signed-contract screen.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.contractsign.OriginContractEntity;
import com.cysato.taimengbao.ui.ListViewAdaptWidth;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Fields marked ViewById are filled in before init runs, so init and everything it starts can use
 * them directly.
 */
@EActivity(R.layout.activity_sign_sign)
public class SignJointContractActivity extends BaseActivity implements View.OnClickListener,
        OnLoadCompleteListener, OnErrorListener ,AdapterView.OnItemClickListener{

    @ViewById
    PDFView pdfview;
    @ViewById
    ImageView ivBack;
    @ViewById
    ImageView ivContract;
    @ViewById
    FloatingActionButton fab;

    /**
     * Read from the launching Intent's extras; it keys the contract fetch, the code request and
     * the sign call alike.
     */
    private String applyNum;

    /**
     * Assigned only in getData's success callback; onItemClick reads its PDF URLs, so picking a
     * document relies on that fetch having finished.
     */
    private OriginContractEntity contract;
    private PopupWindow popupWindow;
    /**
     * Row order here fixes the positions that onItemClick switches on.
     */
    private ArrayList<HashMap<String, Object>> stateList;

    private Dialog dialog;
    private EditText et_info;
    private AppCompatButton tvSend;

    private Timer timer;
    private TimerTask timerTask;
    /**
     * True while the send button may request a new code; the first tap clears it and timeHandler
     * restores it when the countdown reaches zero, so taps during the countdown do nothing.
     */
    private boolean isSend;



    /**
     * initView runs first so the popup and dialog exist before getData's response can arrive.
     */
    @AfterViews
    void init() {
        initView();
        initData();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        ivContract.setOnClickListener(this);
        fab.setOnClickListener(this);
        initPopWindow();
        initDialog();
    }

    private void initData() {
        isSend = true;
        // Assumes the Intent carries extras with an "applyNum" string.
        applyNum = getIntent().getExtras().getString("applyNum");
        getData(applyNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivContract:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(ivContract);
                }
                break;
            case R.id.fab:
                dialog.show();
                break;
            case R.id.tvSend:
                // The guard keeps a second tap from starting another timer. A fresh Timer is built
                // per send, and the zero delay makes the first tick fire at once, so the label
                // shows 59 straight away.
                if(isSend) {
                    isSend = false;
                    initTime();
                    timer.schedule(timerTask, 0, 1000);
                    doSend();
                }
                break;
            case R.id.tv_cancel_dialog:
                dialog.dismiss();
                break;
            case R.id.tv_confirm_dialog:
                doSign();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popupWindow.dismiss();
        // Position 0 is the lease contract and 1 the repayment plan, matching getStateData.
        // Passing true opens a loading dialog, because none is showing at this point.
        switch (position) {
            case 0:
                downAsynFile(contract.getContactPdfUrl(), true);
                break;
            case 1:
                downAsynFile(contract.getRepaymentPlanPdfUrl(), true);
                break;
        }
    }

    /**
     * Ends the loading dialog opened by getData or downAsynFile once the PDF has rendered.
     */
    @Override
    public void loadComplete(int nbPages) {
        hideLoadView();
    }

    @Override
    public void onError(Throwable t) {
        showMsg("加载合同失败,请重试！");
        hideLoadView();
    }

    /**
     * Downloads on OkHttp's background thread and hands the body stream to the main thread, where
     * showPDF feeds it to pdfview. isSwitch is false when called from getData, since that call has
     * already opened the loading dialog.
     */
    private void downAsynFile(String url, final boolean isSwitch) {
        if (isSwitch) {
            LoadingUtils.init(this).startLoadingDialog();
        }

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs off the main thread; hideLoadView and showMsg post their work to the main
                // thread.
                hideLoadView();
                showMsg("加载合同失败,请重试！");
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = response.body().byteStream();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPDF(is);
                    }
                });
            }
        });
    }

    /**
     * Fetches the contract entity. Any error closes the loading dialog and finishes the activity,
     * since there is nothing to show without it.
     */
    private void getData(String applyNum) {
        LoadingUtils.init(this).startLoadingDialog();
        String url = "http://wx.lender.example/jointSign/getOriginContract";
        new OkHttpRequest.Builder()
                .url(url)
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String json) {
                        super.onSuccess(call, json);
                        contract = new Gson().fromJson(json, OriginContractEntity.class);
                        // The loading dialog stays open across this chained download and is closed
                        // only by the PDF callbacks.
                        downAsynFile(contract.getContactPdfUrl(), false);
                    }

                    @Override
                    public void onError(Call call, String json) {
                        super.onError(call, json);
                        LoadingUtils.init(SignJointContractActivity.this).stopLoadingDialog();
                        showMsg("获取合同信息失败，请重试！");
                        finish();
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        LoadingUtils.init(SignJointContractActivity.this).stopLoadingDialog();
                        showMsg("获取合同信息失败，请重试！");
                        finish();
                    }
                });
    }

    /**
     * This activity is registered as both load and error listener, so either outcome ends the
     * loading state.
     */
    private void showPDF(InputStream is) {
        pdfview.fromStream(is)
                .defaultPage(0)
                .onLoad(this)
                .onError(this)
                .enableAnnotationRendering(true)
                .load();
    }

    /**
     * Marked UiThread so the subclass posts it to the main thread, which lets network callbacks
     * call it.
     */
    @UiThread
    void hideLoadView() {
        LoadingUtils.init(SignJointContractActivity.this).stopLoadingDialog();
    }

    @UiThread
    void showMsg(String msg) {
        ToastUtil.showLongToast(this, msg);
    }

    /**
     * The popup lists the two documents. Being focusable and outside-touchable with a background
     * drawable, it is dismissed by a tap outside it. The interceptor returns false, so it never
     * consumes touches.
     */
    private void initPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.contract_state_select, null);
        ListViewAdaptWidth listView = (ListViewAdaptWidth) contentView.findViewById(R.id.lv_listview);
        stateList = getStateData();
        SimpleAdapter adapter = new SimpleAdapter(this, stateList, R.layout.contract_info_item,
                new String[]{"stateName"}, new int[]{R.id.tv_state});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);


        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Builds the two rows shown through the "stateName" key; their order defines the item
     * positions.
     */
    private ArrayList<HashMap<String, Object>> getStateData() {
        ArrayList<HashMap<String, Object>> stateList = new ArrayList<>();
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("stateName", "租赁合同");
        stateList.add(map1);
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("stateName", "还款计划表");
        stateList.add(map2);
        return stateList;
    }

    /**
     * Builds the code dialog once. Cancel, confirm and send all route to onClick, and touches
     * outside are ignored, so only cancel or a successful confirm closes it.
     */
    private void initDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(this).inflate(R.layout.view_edit_msg_dialog, null);
        AppCompatButton btnCancel = (AppCompatButton) view.findViewById(R.id.tv_cancel_dialog);
        AppCompatButton btnComfirm = (AppCompatButton) view.findViewById(R.id.tv_confirm_dialog);
        tvSend = (AppCompatButton) view.findViewById(R.id.tvSend);
        et_info = (EditText) view.findViewById(R.id.et_info);

        btnCancel.setOnClickListener(this);
        btnComfirm.setOnClickListener(this);
        tvSend.setOnClickListener(this);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Blank input returns without a request and leaves the dialog open. Otherwise the code is
     * URL-encoded as UTF-8 and passed with applyNum in the query string of a POST with an empty
     * JSON body. On success the response becomes an OriginContractEntity, handed with type 1 to
     * the signed-contract screen, and this activity finishes.
     */
    private void doSign() {
        String validation = et_info.getText().toString().trim();
        if (TextUtils.isEmpty(validation)) {
            return;
        } else {
            dialog.dismiss();
        }
        LoadingUtils.init(this).startLoadingDialog();
        String code;
        try {
            // For example, "12 34" is encoded as "12+34". If UTF-8 were unavailable, the raw text
            // is used.
            code = URLEncoder.encode(validation, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            code = validation;
        }
        String url = MessageFormat.format("https://wx.lender.example/jointSign/sign?applyNum={0}&code={1}",
                applyNum, code);
        new OkHttpRequest.Builder()
                .url(url)
                .jsonContent("")
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String json) {
                        super.onSuccess(call, json);
                        OriginContractEntity contract = new Gson().fromJson(json, OriginContractEntity.class);
                        ToastUtil.showLongToast(SignJointContractActivity.this, "签署成功！");
                        Intent intent = new Intent(SignJointContractActivity.this, ApplyContractSignedActivity_.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("contract",contract);
                        bundle.putInt("type",1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Asks the server to text a code for applyNum. The result is ignored, and the countdown
     * started in onClick runs whether or not this succeeds.
     */
    private void doSend(){
        new OkHttpRequest.Builder()
                .url("http://wx.lender.example/jointSign/sendMessage")
                .addRequestParams("applyNum",applyNum)
                .get(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String json) {
                        super.onSuccess(call, json);
                    }
                });
    }

    // Counts the resend button down once per second, then re-enables it
    Handler timeHandler = new Handler(){
        // Decremented before display on each tick, so the label reads 59 down to 1. At zero the
        // counter returns to 60 for the next send.
        int time = 60;
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                time -- ;
                isSend = false;
                tvSend.setText( time + "秒后重试");
                if (time == 0){
                    time = 60;
                    isSend = true;
                    tvSend.setText("获取验证码");
                    // Both timer and task are cancelled and cleared, so the next send builds new
                    // ones in initTime.
                    timer.cancel();
                    timer = null;
                    timerTask.cancel();
                    timerTask = null;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds a new Timer and task each time, since a cancelled java.util.Timer cannot schedule
     * again.
     */
    private void initTime(){
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, so it only posts message 1;
                // timeHandler, created with the activity, updates tvSend on the main thread.
                Message message = new Message();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks and drops queued ones, so the handler does not touch views after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        timeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
