/*
 * Shows a lease-contract PDF preview for the application number passed in the launching intent.
 * onCreate builds the document drop-down and a code dialog, then getData fetches the contract
 * record and downAsynFile downloads the lease PDF on an OkHttp worker thread, saves it to a new
 * local file and hands a stream of that file to showPDF on the UI thread, whose load and error
 * callbacks close the loading dialog. The fields contract, file and applyNum set along this path
 * are read later by document switching, sharing and signing. The dialog's send button starts a
 * 60-second countdown, driven by a Timer posting to a Handler, while it requests a code. Its
 * confirm button posts that code to sign and, on success, opens the signed-contract screen.
 */
package com.cysato.taimengbao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.contractsign.ApplyContractSignedActivity_;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.contractsign.OriginContractEntity;
import com.cysato.taimengbao.ui.ListViewAdaptWidth;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.FileTools;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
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

/**
 * 类说明 合同预览
 */
public class ContractListActivity extends BaseActivity implements OnLoadCompleteListener, OnErrorListener,AdapterView.OnItemClickListener{

    /**
     * Filled in by ButterKnife.bind in onCreate through the generated binding class, so these are
     * null before that call.
     */
    @BindView(R.id.ivBack) ImageView ivBack;//返回
    @BindView(R.id.tvTitle) TextView tvTitle;//标题
    @BindView(R.id.ivContract) ImageView ivContract;//合同
    @BindView(R.id.pdfview) PDFView pdfview;
    @BindView(R.id.fab) TextView fab;

    private String fileurl;
    /**
     * isShare holds the result of FileTools.writeToSD for the latest download; file is the latest
     * saved PDF, stays null until a download succeeds, and is what the share button sends.
     */
    boolean isShare=false;
    File file;

    private PopupWindow popupWindow;

    private OriginContractEntity contract;
    /**
     * Row order here is the position order onItemClick switches on.
     */
    private ArrayList<HashMap<String, Object>> stateList;
    private AppCompatButton tvSend;
    /**
     * Gate for the send-code button: false while the countdown runs, so taps during it do nothing.
     */
    private boolean isSend;
    private String applyNum;
    private Dialog dialog;
    private InputStream inputStream;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_list);
        // Binding must come before initView, which writes to tvTitle.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText("预览融资租赁合同");
        initPopWindow();
        initDialog();
    }


    private void initData() {
        try {
            isSend = true;
            // If the intent has no extras, the exception is caught and logged below and no request
            // is sent, leaving an empty preview.
            applyNum = getIntent().getExtras().getString("applyNum");
            getData(applyNum);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 4 follow the row order built in getStateData; each passes isShow true
        // because no loading dialog is running at this point.
        popupWindow.dismiss();
        switch (position) {
            case 0://租赁合同
                downAsynFile(contract.getContactPdfUrl(),true);
                break;

            case 1://抵押合同
                downAsynFile(contract.getMortgageContractPdfUrl(),true);
                break;

            case 2://风险告知书
                downAsynFile(contract.getRiskNotificationPdfUrl(),true);
                break;

            case 3://还款计划
                downAsynFile(contract.getRepaymentPlanPdfUrl(),true);
                break;

            case 4://交接单
                downAsynFile(contract.getDeliveryReceitp(),true);
                break;
        }

    }



    @Override
    public void loadComplete(int nbPages) {
        // Closes the loading dialog opened by either getData or downAsynFile once the PDF has
        // rendered.
        hideLoadView();
    }

    @Override
    public void onError(Throwable t) {
       showMsg("加载合同失败,请重试！");
        hideLoadView();
        // Hides the share button after a render failure.
        fab.setVisibility(View.GONE);
    }

    private void downAsynFile(String fileUrl,boolean isShow) {

        // With no URL the document is skipped: the dialog getData may have opened is closed and
        // the current PDF stays shown.
        if(TextUtils.isEmpty(fileUrl)){
            LoadingUtils.init(this).stopLoadingDialog();
            return;
        }

        // getData passes false because it has already opened the loading dialog, so only one is
        // started.
        if (isShow){
            LoadingUtils.init(this).startLoadingDialog();
        }

        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder().url(fileUrl).build();

        Call call = client.newCall(request);

        // Callbacks run on an OkHttp worker thread, so every UI step below is posted with
        // runOnUiThread.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideLoadView();
                            showMsg("加载合同失败,请重试！");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    inputStream = response.body().byteStream();

                    // Each download gets a fresh name from DateUtils.pictureName plus a suffix, in
                    // the directory that FileUtils.checkDirPath returns for Config.IMGPATH.
                    file = new File(FileUtils.checkDirPath(Config.IMGPATH), DateUtils.pictureName()+"img.pdf");
                    isShare = FileTools.writeToSD(file, inputStream);

                    // The response stream has been consumed by writing, so the viewer reads the
                    // saved copy instead; the file is opened here, off the UI thread.
                    FileInputStream pdfStream = new FileInputStream(file);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPDF(pdfStream);
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadView();
                            showMsg("加载合同失败,请重试！");
                        }
                    });
                }

            }
        });
    }

    /**
     * The loading dialog opened here stays up through the first PDF download and closes in
     * loadComplete, onError or a failure path.
     */
    private void getData(String applyNum) {
        LoadingUtils.init(this).startLoadingDialog();

        new OkHttpRequest.Builder()
                .url("http://sign.service.example/onApplySign/getOriginContract")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(){
                    @Override
                    public void onSuccess(Call call, String json) {
                        super.onSuccess(call, json);
                        // Sets contract, which the document list and onItemClick read later; the
                        // first document shown is always the lease contract.
                        contract = new Gson().fromJson(json, OriginContractEntity.class);
                        downAsynFile(contract.getContactPdfUrl(),false);
                    }

                    @Override
                    public void onError(Call call, String errMsg) {
                        super.onError(call, errMsg);
                        LoadingUtils.init(ContractListActivity.this).stopLoadingDialog();
                        showMsg(errMsg);
                        // With no contract record there is nothing to preview, so the screen
                        // closes on both server errors and transport failures.
                        finish();
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        LoadingUtils.init(ContractListActivity.this).stopLoadingDialog();
                        showMsg("获取合同信息失败，请重试！");
                        finish();
                    }
                });
    }

    /**
     * Creates the fixed directory and any missing parents if needed, and returns its absolute
     * path.
     */
    private String createFile(){
        File dirs = new File("/mnt/sdcard/taimengbao/attach");
        if(!dirs.exists()) dirs.mkdirs();
        return dirs.getAbsolutePath();
    }

    private void showPDF(InputStream pdfStream) {
        // Registers this activity for both load and error callbacks, which close the loading
        // dialog either way.
        pdfview.fromStream(pdfStream).defaultPage(0)
                .onLoad(this)
                .onError(this)
                .enableAnnotationRendering(true)
                .load();
    }


    void hideLoadView() {
        LoadingUtils.init(this).stopLoadingDialog();
    }

    void showMsg(String msg) {
        ToastUtil.showLongToast(this, msg);
    }



    /**
     * The popup is built once and reused; ivContract toggles it. Focusable plus outside-touchable
     * lets a tap outside dismiss it.
     */
    private void initPopWindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.contract_state_select, null);
        ListViewAdaptWidth listView = (ListViewAdaptWidth) popupView.findViewById(R.id.lv_listview);

        stateList = getStateData();

        SimpleAdapter listViewAdapter = new SimpleAdapter(this, stateList,
                R.layout.contract_info_item, new String[]{"stateName"},
                new int[]{R.id.tv_state});
        listView.setAdapter(listViewAdapter); //为ListView绑定适配器
        listView.setOnItemClickListener(this);//为ListView绑定监听器
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // On older Android versions a PopupWindow only dismisses on outside touches when it has a
        // background, hence the empty ColorDrawable.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch reach the popup normally.
                return false;
            }
        });
    }

    /**
     * Five entries under the key "stateName", which the SimpleAdapter maps to tv_state; reordering
     * them changes which URL each row opens.
     */
    private ArrayList<HashMap<String, Object>> getStateData() {
        ArrayList<HashMap<String, Object>> stateList = new ArrayList<HashMap<String, Object>>();

        HashMap<String, Object> state1 = new HashMap<String, Object>();
        state1.put("stateName", "租赁合同");
        stateList.add(state1);

        HashMap<String, Object> state2 = new HashMap<String, Object>();
        state2.put("stateName", "抵押合同");
        stateList.add(state2);

        HashMap<String, Object> state3 = new HashMap<String, Object>();
        state3.put("stateName", "风险告知书");
        stateList.add(state3);

        HashMap<String, Object> state4 = new HashMap<String, Object>();
        state4.put("stateName", "还款计划表");
        stateList.add(state4);

        HashMap<String, Object> state5 = new HashMap<String, Object>();
        state5.put("stateName", "交接单");
        stateList.add(state5);


        return stateList;
    }

    /**
     * Assigns tvSend and et_info, which timeHandler and doSign use, so it must run before either.
     */
    private void initDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View confirmDialogView = LayoutInflater.from(this).inflate(R.layout.view_edit_msg_dialog, null);
        final AppCompatButton btnCancel = (AppCompatButton) confirmDialogView.findViewById(R.id.tv_cancel_dialog);
        final AppCompatButton btnConfirm = (AppCompatButton) confirmDialogView.findViewById(R.id.tv_confirm_dialog);
        tvSend = (AppCompatButton) confirmDialogView.findViewById(R.id.tvSend);
        et_info = (EditText) confirmDialogView.findViewById(R.id.et_info);
        dialog.setContentView(confirmDialogView);
        // Only the cancel and confirm buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isSend){
                    // A new Timer and task are made on each start because the handler cancels and
                    // nulls them when the countdown ends, and a cancelled Timer cannot be
                    // scheduled again.
                    initTime();
                    // Ticks every second starting at once: the first tick shows "59秒后重试" and the
                    // sixtieth, about 59 seconds later, resets the button.
                    timer.schedule(timerTask, 0, 1000);
                    doSend();
                }


            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSign();
            }
        });
    }

    private void doSign() {
        // An empty code returns early and leaves the dialog open for another try.
        String code = et_info.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        dialog.dismiss();
        LoadingUtils.init(ContractListActivity.this).startLoadingDialog();
        String signUrl = MessageFormat.format("http://sign.service.example/onApplySign/sign?applyNum={0}&code={1}", applyNum,code);

        new OkHttpRequest.Builder()
                .url(signUrl)
                .jsonContent("")
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String json) {
                        super.onSuccess(call, json);
                        // The sign response is passed on as a Serializable "contract" with type 0,
                        // and this screen finishes so Back does not return to the unsigned
                        // preview.
                        OriginContractEntity entity = new Gson().fromJson(json, OriginContractEntity.class);
                        ToastUtil.showLongToast(ContractListActivity.this, "签署成功！");
                        Intent intent = new Intent(ContractListActivity.this, ApplyContractSignedActivity_.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("contract", entity);
                        bundle.putInt("type", 0);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        ContractListActivity.this.finish();
                    }

                });
    }

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Created while the activity is constructed on the main thread, so messages from the Timer's
     * background thread are handled there and tvSend can be updated safely.
     */
    Handler timeHandler = new Handler() {
        // Seconds left; kept on the handler so it survives between ticks and is reset to 60 when
        // the countdown ends.
        int time = 60;

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    time--;
                    isSend = false;
                    tvSend.setText(time + "秒后重试");
                    // At zero the button is re-enabled and the timer and task are cancelled and
                    // cleared, so the next tap must go through initTime again.
                    if (time == 0) {
                        time = 60;
                        isSend = true;
                        tvSend.setText("获取验证码");
                        timer.cancel();
                        timer = null;
                        timerTask.cancel();
                        timerTask = null;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private EditText et_info;


    /**
     * Asks the server to send a code for applyNum; the reply body is not used here.
     */
    private void doSend() {
        new OkHttpRequest.Builder()
                .url("http://sign.service.example/onApplySign/sendMessage")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String json) {
                        super.onSuccess(call, json);

                    }

                });
    }


    /**
     * Each message carries what = 1, the only case handleMessage acts on.
     */
    private void initTime() {
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };
    }


    @OnClick({R.id.ivBack, R.id.ivContract, R.id.fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
                // Shares whichever PDF was downloaded last, which may differ from the document
                // currently selected if a later download failed.
                share(file);
                break;
        }
    }

    private void share(File file){
        // nothing downloaded yet
        if (file == null) {
            return;
        }
        String nonPublicFilePath=file.getAbsolutePath();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//重点

        Uri uri;
        // From API 23 a content Uri from FileProvider is used, whose authority string must match
        // the provider declared for the app; older versions fall back to a plain file Uri.
        if ( Build.VERSION.SDK_INT >= 23) {
            //通过FileProvider类，我们能够将一个文件共享给其他应用程序来使用（注意：是公共程序），它也能够将一个共享文件的返回给其他应用程序！
            uri = FileProvider.getUriForFile(this, "com.cysato.taimengbao.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        // Without the read grant the receiving app could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//重点
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("application/pdf");
        // Exceptions from starting the chooser are caught and logged, so a failed share leaves the
        // screen as it is.
        try{
            startActivity(Intent.createChooser(intent, "多文件分享"));
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
