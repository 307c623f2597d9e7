/*
 * Shows a guarantee contract PDF for an application number and lets the user sign it with an SMS
 * verification code. After the views are bound, init wires the click listeners and builds the
 * document-choice popup and the code-entry dialog. It then reads applyNum from the launching
 * Intent and fetches the contract record, and the record's contract PDF is downloaded with OkHttp
 * and streamed into the PDF viewer, whose load and error callbacks close the loading dialog. The
 * dialog's send button requests a code and starts a 60-second countdown in which a Timer posts
 * ticks to timeHandler. Confirm posts applyNum and the code to the sign endpoint, then opens the
 * signed-contract screen.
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

/**
 * Handles its own button clicks, the PDF viewer's load and error events, and taps in the popup
 * list, so all of those callbacks dispatch through this one instance.
 */
@EActivity(R.layout.activity_sign_sign)
public class SignGuaranteeContractActivity extends BaseActivity
        implements View.OnClickListener, OnLoadCompleteListener, OnErrorListener, AdapterView.OnItemClickListener {
    @ViewById
    PDFView pdfview;
    @ViewById
    ImageView ivBack;
    @ViewById
    FloatingActionButton fab;
    @ViewById
    ImageView ivContract;

    private PopupWindow popupWindow;
    /**
     * One map per popup row, keyed by "stateName", which SimpleAdapter binds to the row's text
     * view.
     */
    private ArrayList<HashMap<String, Object>> stateList;

    private Dialog dialog;
    private EditText et_info;
    private AppCompatButton tvSend;
    /**
     * Read once from the Intent extras and sent with the contract, code and sign requests.
     */
    private String applyNum;

    private TimerTask timerTask;
    private Timer timer;
    /**
     * True when a new code may be requested; it is false while a countdown runs, and onClick,
     * initData and timeHandler all write it.
     */
    private boolean isSend;
    /**
     * Stays null until getData succeeds; the popup choices read their PDF URLs from it.
     */
    private OriginContractEntity contract;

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
        Bundle bundle = getIntent().getExtras();
        // The launcher must put the application number into the extras as a String under the key
        // "applyNum".
        applyNum = bundle.getString("applyNum");
        getData(applyNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                dialog.show();
                break;
            case R.id.ivContract:
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(ivContract);
                } else {
                    popupWindow.dismiss();
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            // These ids belong to the dialog's buttons, which initDialog points at this same
            // listener.
            case R.id.tv_cancel_dialog:
                dialog.dismiss();
                break;
            case R.id.tv_confirm_dialog:
                doSign();
                break;
            case R.id.tvSend:
                // Runs only when no countdown is active. It builds a fresh Timer and task because
                // a cancelled java.util.Timer cannot schedule again, ticks every 1000 ms starting
                // at once, and asks the server for a new code.
                if (isSend) {
                    isSend = false;
                    initTime();
                    timer.schedule(timerTask, 0, 1000);
                    doSend();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popupWindow.dismiss();
        // Position 0 is the contract and 1 is the repayment plan, which matches the order in which
        // getStateData adds the rows.
        switch (position) {
            case 0:
                downAsynFile(contract.getContactPdfUrl(), true);
                break;
            case 1:
                downAsynFile(contract.getRepaymentPlanPdfUrl(), true);
                break;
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
     * With isShow true a loading dialog is started. The first load passes false because getData
     * has already opened one.
     */
    private void downAsynFile(String url, boolean isShow) {
        if (isShow) {
            LoadingUtils.init(this).startLoadingDialog();
            // 显示下载对话框
        }

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread; hideLoadView and showMsg are
                // @UiThread, so the subclass posts them to the main thread.
                hideLoadView();
                showMsg("加载合同失败,请重试！");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body stream is handed to the main thread because the PDF view must be driven
                // there; PDFView reads the stream when load runs.
                InputStream inputS = response.body().byteStream();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPDF(inputS);
                    }
                });
            }
        });

    }

    /**
     * Fetches the contract record for applyNum. On success it parses it and loads the contract PDF
     * under the dialog that is already showing; on failure or error it closes the dialog, shows a
     * toast and finishes, since there is nothing to display.
     */
    private void getData(String applyNum) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://wx.signservice.example/guaranteeSign/getOriginContract")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        // Gson maps the whole response body onto OriginContractEntity.
                        contract = new Gson().fromJson(result, OriginContractEntity.class);
                        downAsynFile(contract.getContactPdfUrl(), false);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        LoadingUtils.init(SignGuaranteeContractActivity.this).stopLoadingDialog();
                        showMsg("获取合同信息失败，请重试！");
                        finish();
                    }

                    @Override
                    public void onError(Call call, String errorMessage) {
                        super.onError(call, errorMessage);
                        LoadingUtils.init(SignGuaranteeContractActivity.this).stopLoadingDialog();
                        showMsg("获取合同信息失败，请重试！");
                        finish();
                    }
                });
    }

    private void showPDF(InputStream is) {
        // Opens at the first page with annotations rendered, and reports to this activity's
        // loadComplete or onError.
        pdfview.fromStream(is)
                .defaultPage(0)
                .onLoad(this)
                .onError(this)
                .enableAnnotationRendering(true)
                .load();
    }

    @UiThread
    void hideLoadView() {
        LoadingUtils.init(this).stopLoadingDialog();
    }

    @UiThread
    void showMsg(String msg) {
        ToastUtil.showLongToast(this, msg);
    }

    /**
     * Builds the dropdown anchored under ivContract that offers the two documents, with this
     * activity handling item taps.
     */
    private void initPopWindow() {
        View contentView;
        LayoutInflater lInflater = LayoutInflater.from(this);
        contentView = lInflater.inflate(R.layout.contract_state_select, null);
        ListViewAdaptWidth listView = (ListViewAdaptWidth) contentView.findViewById(R.id.lv_listview);
        stateList = getStateData();

        SimpleAdapter simpleAdapter = new SimpleAdapter(
                this,
                stateList,
                R.layout.contract_info_item,
                new String[]{"stateName"},
                new int[]{R.id.tv_state});
        listView.setAdapter(simpleAdapter);
        listView.setOnItemClickListener(this);
        // The fourth argument makes the popup focusable from the start.
        popupWindow = new PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        // 设置点击窗口外边窗口消失
        popupWindow.setTouchable(true);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Returning false consumes no touches, so they go through the popup's normal handling,
        // including dismissal on outside touches.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Builds two rows whose order fixes the positions that onItemClick switches on.
     */
    private ArrayList<HashMap<String, Object>> getStateData() {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("stateName", "租赁合同");
        list.add(map);
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("stateName", "还款计划表");
        list.add(map2);
        return list;


    }
    /**
     * Builds the code-entry dialog with no title bar. Touches outside it are ignored, so the
     * dialog closes only through cancel or a successful confirm.
     */
    private void initDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(R.layout.view_edit_msg_dialog, null);
        AppCompatButton cancelTv = (AppCompatButton) view.findViewById(R.id.tv_cancel_dialog);
        AppCompatButton confirmTv = (AppCompatButton) view.findViewById(R.id.tv_confirm_dialog);
        tvSend = (AppCompatButton) view.findViewById(R.id.tvSend);
        et_info = (EditText) view.findViewById(R.id.et_info);

        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        tvSend.setOnClickListener(this);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
    }

    //提交签名
    private void doSign() {
        String code = et_info.getText().toString().trim();
        // An empty or blank code returns silently and the dialog stays open.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        dialog.dismiss();
        LoadingUtils.init(this).startLoadingDialog();
        // Both values are Uri.encode'd before MessageFormat puts them into the query, so a code of
        // "12 34" becomes "12%2034" and cannot break the URL.
        String url = MessageFormat.format("https://wx.signservice.example/guaranteeSign/sign?applyNum={0}&code={1}", Uri.encode(applyNum), Uri.encode(code));
        new OkHttpRequest.Builder()
                .url(url)
                .jsonContent("")
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        // This local shadows the field. The parsed result goes to the
                        // signed-contract screen as a Serializable under "contract" with type 2,
                        // and finish removes this screen from the back stack.
                        OriginContractEntity contract = new Gson().fromJson(result, OriginContractEntity.class);
                        ToastUtil.showLongToast(SignGuaranteeContractActivity.this, "签署成功！");
                        Intent intent = new Intent(SignGuaranteeContractActivity.this, ApplyContractSignedActivity_.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("contract", contract);
                        bundle.putInt("type",2);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();

                    }
                });
    }

    //重新发送验证码
    private void doSend() {
        // Asks the server to send a code for applyNum. The success body is ignored, and the
        // countdown runs whatever the outcome.
        new OkHttpRequest.Builder()
                .url("http://wx.signservice.example/onApplySign/sendMessage")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);

                    }
                });
    }

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * can update tvSend.
     */
    Handler timeHandler = new Handler() {
        // Persists across countdowns and is put back to 60 when it reaches 0.
        int time = 60;

        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                // The first tick arrives at 0 ms and shows 59; the 60th, about 59 s later, reaches
                // 0. That tick restores the label, allows sending again, and cancels and nulls the
                // timer and task so the next press builds new ones.
                time -= 1;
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

    private void initTime() {
        timer = new Timer();
        // Each run posts a what=1 message from the Timer's thread to timeHandler.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer stops further ticks, and clearing the handler drops ticks already
        // queued, so none of them touch views after destruction.
        if (timer != null) {
            timer.cancel();
        }
        timeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
