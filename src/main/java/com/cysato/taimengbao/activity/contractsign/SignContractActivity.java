/*
 * Lets the user view and sign a set of contract documents for one application number. Once views
 * are injected, init builds the document picker popup and the signing dialog, then requests the
 * contract record for applyNum. The record's first PDF is shown without starting a second dialog,
 * because getData already started one. The popup's five entries map by position to five URLs on
 * that record, all loaded into the same PDFView. The floating button opens a dialog where a code
 * can be requested, limited by a 60-second countdown, and then submitted to sign.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_sign_sign)
public class SignContractActivity extends BaseActivity implements View.OnClickListener, OnLoadCompleteListener, OnErrorListener, AdapterView.OnItemClickListener {

    @ViewById
    ImageView ivBack, ivContract;
    @ViewById
    FloatingActionButton fab;
    @ViewById
    PDFView pdfview;

    private String applyNum;
    private PopupWindow popupWindow;
    private OriginContractEntity contract;
    /**
     * Rows of the document popup, each holding one "stateName" entry; the row order fixes the
     * positions onItemClick switches on.
     */
    private ArrayList<HashMap<String, Object>> stateList;
    private Dialog dialog;
    private AppCompatButton tvSend;
    /**
     * True when a new code request is allowed; it is cleared on each send and set again only when
     * the countdown reaches zero.
     */
    private boolean isSend;
    /**
     * A new timer and task are created for every countdown, and both are nulled when it ends.
     */
    private Timer timer;
    private TimerTask timerTask;
    private EditText et_info;

    @AfterViews
    void init() {
        initView();
        initData();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        ivContract.setOnClickListener(this);
        fab.setOnClickListener(this);
        // onClick uses popupWindow and dialog directly, so both are built here before any click
        // can arrive.
        initPopWindow();
        initDialog();
    }

    private void initData() {
        isSend = true;
        Bundle bundle = getIntent().getExtras();
        // applyNum is kept because getData, doSign and doSend all send it to the server.
        applyNum = bundle.getString("applyNum");
        getData(applyNum);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the screen's views and the dialog's three buttons; they are told
        // apart only by view id.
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
            case R.id.tv_confirm_dialog:
                doSign();
                break;
            case R.id.tv_cancel_dialog:
                dialog.dismiss();
                break;
            case R.id.tvSend:
                // Taps during a running countdown are ignored because isSend stays false until it
                // ends.
                if (isSend) {
                    isSend = false;
                    initTime();
                    // A delay of 0 with a period of 1000 ms makes the first tick immediate, so the
                    // label changes to 59 at once and then drops once a second.
                    timer.schedule(timerTask, 0, 1000);
                    doSend();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popupWindow.dismiss();
        // Positions 0 to 4 follow the order of getStateData, and any other position does nothing.
        // Each URL is downloaded with a fresh loading dialog.
        switch (position) {
            case 0: { //租赁合同
                downAsynFile(contract.getContactPdfUrl(), true);
                break;
            }
            case 1: { //抵押合同
                downAsynFile(contract.getMortgageContractPdfUrl(), true);
                break;
            }
            case 2: { //风险告知书
                downAsynFile(contract.getRiskNotificationPdfUrl(), true);

                break;
            }
            case 3: {  //还款计划表
                downAsynFile(contract.getRepaymentPlanPdfUrl(), true);
                break;
            }
            case 4: { //交接单
                downAsynFile(contract.getDeliveryReceitp(), true);
                break;
            }
        }
    }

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
     * Same download path as the viewer screen: an empty URL only stops the dialog, and otherwise
     * the body stream is handed to showPDF on the UI thread.
     */
    private void downAsynFile(String url, boolean isShowProgress) {
        if (TextUtils.isEmpty(url)) {
            LoadingUtils.init(this).stopLoadingDialog();
            return;
        }

        if (isShowProgress) LoadingUtils.init(this).startLoadingDialog();
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(url)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This runs on OkHttp's background thread, which is safe here because hideLoadView
                // and showMsg are @UiThread and posted to the main thread.
                hideLoadView();
                showMsg("加载合同失败,请重试！");
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream inputStream = response.body().byteStream();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPDF(inputStream);
                    }
                });
            }
        });
    }

    /**
     * Starts the loading dialog before fetching the contract record, so the first PDF can be
     * loaded without opening a second dialog.
     */
    private void getData(String applyNum) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("https://sign.example/onApplySign/getOriginContract")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        // The parsed record is kept in the field so later popup choices can read
                        // their URLs from it.
                        contract = new Gson().fromJson(result, OriginContractEntity.class);
                        // false because a dialog is already running from the start of getData. It
                        // is closed by loadComplete or onError, or at once by downAsynFile if the
                        // lease URL is empty.
                        downAsynFile(contract.getContactPdfUrl(), false);
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        LoadingUtils.init(SignContractActivity.this).stopLoadingDialog();
                        showMsg("获取合同信息失败，请重试！");
                        // Without the record no document can be shown, so the screen closes after
                        // a server error or a failed request alike.
                        finish();
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        LoadingUtils.init(SignContractActivity.this).stopLoadingDialog();
                        showMsg("获取合同信息失败，请重试！");
                        finish();
                    }
                });
    }

    private void showPDF(InputStream inputStream) {
        pdfview.fromStream(inputStream)
                .defaultPage(0)
                .onLoad(this)
                .onError(this)
                .enableAnnotationRendering(true)
                .load();
    }

    /**
     * Network callbacks call this from background threads, and the annotation makes the subclass
     * post the body to the main thread.
     */
    @UiThread
    void hideLoadView() {
        LoadingUtils.init(this).stopLoadingDialog();
    }

    @UiThread
    void showMsg(String msg) {
        ToastUtil.showLongToast(this, msg);
    }

    /**
     * The adapter maps each row's "stateName" value into R.id.tv_state of contract_info_item,
     * giving one text row per document.
     */
    private void initPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.contract_state_select, null);
        ListViewAdaptWidth listViewAdaptWidth = (ListViewAdaptWidth) contentView.findViewById(R.id.lv_listview);
        stateList = getStateData();
        SimpleAdapter adapter = new SimpleAdapter(this, stateList, R.layout.contract_info_item, new String[]{"stateName"}, new int[]{R.id.tv_state});
        listViewAdaptWidth.setAdapter(adapter);
        listViewAdaptWidth.setOnItemClickListener(this);
        // The final true makes the popup focusable from the start. Outside touches with a
        // background drawable set let a tap outside dismiss it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Returning false lets every touch continue to the popup's normal handling, so list item
        // clicks still work.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * The five rows must stay in this order, because onItemClick maps position 0 to the lease
     * contract, 1 to the mortgage contract, and so on through the handover note at 4.
     */
    private ArrayList<HashMap<String, Object>> getStateData() {
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("stateName", "租赁合同");
        list.add(map);

        HashMap<String, Object> map2 = new HashMap<String, Object>();
        map2.put("stateName", "抵押合同");
        list.add(map2);
        HashMap<String, Object> map3 = new HashMap<String, Object>();
        map3.put("stateName", "风险告知书");
        list.add(map3);
        HashMap<String, Object> map4 = new HashMap<String, Object>();
        map4.put("stateName", "还款计划表");
        list.add(map4);
        HashMap<String, Object> map5 = new HashMap<String, Object>();
        map5.put("stateName", "交接单");
        list.add(map5);

        return list;
    }

    /**
     * The dialog has no title bar and ignores outside touches, so it closes only through cancel or
     * a successful sign call. Its three buttons share the activity's onClick.
     */
    private void initDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(this).inflate(R.layout.view_edit_msg_dialog, null);
        AppCompatButton cancel = (AppCompatButton) view.findViewById(R.id.tv_cancel_dialog);
        AppCompatButton confirm = (AppCompatButton) view.findViewById(R.id.tv_confirm_dialog);
        tvSend = (AppCompatButton) view.findViewById(R.id.tvSend);
        et_info = (EditText) view.findViewById(R.id.et_info);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * An empty or whitespace-only code returns with the dialog still open and sends nothing.
     */
    private void doSign() {
        String code = et_info.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        dialog.dismiss();
        LoadingUtils.init(this).startLoadingDialog();
        // query values are encoded so typed input cannot add parameters
        String url = MessageFormat.format("https://sign.example/onApplySign/sign?applyNum={0}&code={1}", Uri.encode(applyNum), Uri.encode(code));
        // Both parameters travel in the query string, and the JSON body sent with the POST is
        // empty.
        new OkHttpRequest.Builder().url(url).jsonContent("")
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        // This local record shadows the field and is the one passed to the signed
                        // screen as "contract", with type 0; this screen then closes.
                        OriginContractEntity contract = new Gson().fromJson(result, OriginContractEntity.class);
                        ToastUtil.showLongToast(SignContractActivity.this, "签署成功！");
                        Intent intent = new Intent(SignContractActivity.this, ApplyContractSignedActivity_.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("contract", contract);
                        bundle.putInt("type", 0);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Asks the server to send a message for applyNum. The countdown was already started by the
     * caller, whatever this request returns.
     */
    private void doSend() {
        new OkHttpRequest.Builder().url("https://sign.example/onApplySign/sendMessage")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack() {

                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                    }
                });
    }

    /**
     * A cancelled java.util.Timer and an already scheduled TimerTask cannot be scheduled again, so
     * each countdown needs fresh instances.
     */
    private void initTime() {
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                // TimerTask runs on the timer's own thread, so each tick goes through timeHandler
                // to update tvSend on the main thread.
                timeHandler.sendMessage(message);
            }
        };
    }

    /**
     * The no-argument Handler binds to the thread that creates the activity, which is the main
     * thread. time survives between countdowns and is reset to 60 when one ends.
     */
    Handler timeHandler = new Handler() {
        int time = 60;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // For example, the first tick takes 60 to 59 and shows "59秒后重试"; the sixtieth tick
                // reaches 0, restores the button label, allows sending and stops the timer.
                time--;
                isSend = false;
                tvSend.setText(time + "秒后重试");
                if (time == 0) {
                    time = 60;
                    isSend = true;
                    tvSend.setText("获取验证码");
                    timer.cancel();

                    timer = null;
                    timerTask.cancel();
                    timerTask = null;
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // timer is non-null only while a countdown runs. Removing queued messages keeps pending
        // ticks from touching tvSend after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        timeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
