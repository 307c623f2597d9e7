/*
 * Shows contract-signing applications for a date range and an optional search condition, fetched
 * from the server and listed in a RecyclerView through SignAdapter. After the views are bound,
 * init wires the clicks, the date picker and the adapter's row callbacks, then fills both date
 * labels. Every onResume reads those labels, strips the dashes and requests the list again, and
 * picker selection, pull-to-refresh and a search result do the same. The condition field is the
 * shared state: a search result sets it and onResume reuses it, while refresh and picker selection
 * send an empty condition without clearing the field.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.completeinformation.SignQrcodeActivity;
import com.cysato.taimengbao.adapter.sign.SignAdapter;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.contractsign.SignError;
import com.cysato.taimengbao.entity.contractsign.SignInfoEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.TimePickerUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/***
 * 合同签约 列表页面
 */
@EActivity(R.layout.activity_sign_signlist)
public class SignListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {

    /**
     * These fields stay null until SignListActivity_.onViewChanged assigns them from the layout
     * ids of the same names, so nothing may touch them before init runs.
     */
    @ViewById
    ImageView ivBack;
    @ViewById
    ImageView ivSearch;
    @ViewById
    LinearLayout llStartTime;
    @ViewById
    TextView tvStartTime;
    @ViewById
    LinearLayout llEndTime;
    @ViewById
    TextView tvEndTime;
    @ViewById
    RecyclerView swipe_target;
    @ViewById
    SwipeToLoadLayout swipeToLoadLayout;
    @ViewById
    TextView tvHistory;
    /**
     * The adapter keeps this same list instance, so the list is always changed in place and never
     * reassigned after initView.
     */
    private SignAdapter adapter;
    private ArrayList<SignInfoEntity> list;
    private TimePickerView pvTime;
    /**
     * Holds the last condition returned by the search screen and starts empty; onResume sends it
     * with each reload.
     */
    private String condition = "";

    /**
     * Runs from onViewChanged during onCreate, so the date labels already hold text by the time
     * onResume reads them.
     */
    @AfterViews
    void init() {
        initView();
        initData();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        llStartTime.setOnClickListener(this);
        llEndTime.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        // One picker serves both date rows and reports the start and end together; a selection
        // reloads with an empty condition but leaves the stored field as it is.
        pvTime = TimePickerUtils.getInstance().initTimePicker(this, TimePickerView.Type.YEAR_MONTH_DAY, false);
        pvTime.setOnTimeSelectListener((start, end) -> {
            tvStartTime.setText(start);
            tvEndTime.setText(end);
            doData(start, end, "");
        });
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        adapter = new SignAdapter(this, list);
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        //签约列表进入签约
        adapter.setSignOnClick((applyNum, contractNum, signType, productCode, itemPic) -> {
            if (Config.SELECT_PRODUCT_ICBC_CODE.equals(productCode)) {
                ToastUtil.showShortToast(SignListActivity.this, "工盟融签约正在开发中，请先去pc端处理");
                return;
            }
            if (contractNum == null || contractNum.equals("") || contractNum.equals("0")) {
                ToastUtil.showShortToast(SignListActivity.this, "合同未生成，不能进入签约页面");
                return;
            }
            getSignState(applyNum, productCode, itemPic);
        });
        //签约列表生成合同
        adapter.setCreateContractOnClick((applyNum, contractStatus) -> {
            if (contractStatus != null && contractStatus.equals("1")) {
                ToastUtil.showShortToast(SignListActivity.this, "合同已经生成，如需合同签约请点击【03签约】");
            } else {
                createContract(applyNum, contractStatus);
            }
        });
    }

    /**
     * 获取签约状态
     */
    private void getSignState(final String applyNum, final String productCode, final String itemPic) {
        LoadingUtils.init(SignListActivity.this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://app.example/onApplySign/isAllowSign")  //获取签约状态
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        try {
                            //CMR 产品进入扫码签约页面，其余产品弹出签约提示
                            if (Config.SELECT_PRODUCT_CMR_CODE.equals(productCode)) {
                                Intent intent = new Intent(SignListActivity.this, SignQrcodeActivity.class);
                                intent.putExtra("applyNum", applyNum);
                                startActivity(intent);
                            } else {
                                showSignTipsDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        Log.i("onError", "error == " + message);
                    }
                });
    }

    /**
     * 签约提示
     */
    private void showSignTipsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SignListActivity.this);
        builder.setTitle("特别提示");
        builder.setMessage("远航签约：\n请关注“远航租赁官方服务”微信公众号完成电子签。\n\n兴邦签约:\n生成合同后签约链接已发送主贷人手机，请查收进行签约。\n\n苏盟签约:\n请关注“苏乐租”微信公众号完成电子签约。\n\n新网签约:\n请搜索“新网银行汽车金融”小程序完成电子签约。\n");
        builder.setCancelable(true);
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 生成合同
     */
    private void createContract(String applyNum, String contractStatus) {
        Intent intent = new Intent(SignListActivity.this, ToSignWithPhoneActivity.class);
        intent.putExtra("applyNum", applyNum);
        startActivity(intent);
    }

    /**
     * Both labels start from the current moment: the start label uses CommonUtils.getTime with
     * pattern yyyy-MM-dd and offset 0, and the end label uses DateUtils.getTime.
     */
    private void initData() {
        Date date = new Date();
        Date date2 = new Date();
        tvStartTime.setText(CommonUtils.getTime(date, "yyyy-MM-dd", 0));
        tvEndTime.setText(DateUtils.getTime(date2));
    }


    @Override
    public void onClick(View view) {
        // The start and end rows open the same picker after telling it which end is being edited.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llStartTime:
                pvTime.selectStart();
                pvTime.show();
                break;
            case R.id.llEndTime:
                pvTime.selectEnd();
                pvTime.show();
                break;
            case R.id.ivSearch:
                goSearch();
                break;
            case R.id.tvHistory:
                goHistory();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 100 matches goSearch; the returned condition is stored in the field so that
        // later reloads keep filtering by it.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String start = tvStartTime.getText().toString();
            String end = tvEndTime.getText().toString();
            condition = intent.getStringExtra("condition");
            doData(start, end, condition);
        }
    }

    private void goSearch() {
        Intent i = new Intent(SignListActivity.this, SearchActivity.class);
        startActivityForResult(i, 100);
    }

    /**
     * Every dash is removed before sending, so a label in yyyy-MM-dd form is sent as yyyyMMdd; the
     * dash has no special meaning in the regex passed to replaceAll.
     */
    private void doData(String start, String end, String condition) {
        String pattern = "-";
        start = start.replaceAll(pattern, "");
        end = end.replaceAll(pattern, "");
        getData(start, end, condition);
    }

    /**
     * Shows the loading dialog and sends the two dates and the condition. In onSuccess an array
     * body replaces the list. In onResponse an object whose status is ERROR empties it. onFinish
     * stops the refresh spinner whatever the outcome.
     */
    private void getData(String start, String end, String condition) {
        LoadingUtils.init(SignListActivity.this).startLoadingDialog();
        Log.i("111", "condition111 ====== = " + condition);
        new OkHttpRequest.Builder()
                .url("https://app.example/onApplySign/getLocalInfo")//签约URL
                .addRequestParams("beginTime", start)
                .addRequestParams("endTime", end)
                .addRequestParams("condition", condition)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        try {
                            Log.i("result", response);
                            // This local list shadows the field. An empty body makes Gson return
                            // null, so addAll in updateData throws, the exception is caught, and
                            // the old rows stay.
                            ArrayList<SignInfoEntity> list = new Gson().fromJson(response, new TypeToken<ArrayList<SignInfoEntity>>() {
                            }.getType());
                            updateData(list);
                            swipeToLoadLayout.setRefreshing(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        try {
                            // The same body is read as a SignError. A JSON array, or a null
                            // status, throws and is swallowed. Only an "ERROR" status empties the
                            // list.
                            SignError signError = new Gson().fromJson(response, new TypeToken<SignError>() {
                            }.getType());
                            String status = signError.getStatus();
                            if (status.equals("ERROR")) {
                                swipeToLoadLayout.setRefreshing(false);
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the spinner here as well, so a failed request does not leave the
                        // pull-to-refresh indicator running.
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * Clears and refills the instance the adapter holds, then notifies it, because assigning a new
     * list would leave the adapter showing the old one.
     */
    private void updateData(ArrayList<SignInfoEntity> listTask) {
        list.clear();
        list.addAll(listTask);
        adapter.notifyDataSetChanged();
    }

    private void goHistory() {
        Intent i = new Intent();
        i.setClass(SignListActivity.this, HistoryActivity_.class);
        SignListActivity.this.startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the front, so changes made in the signing or
        // contract screens appear, and the stored search condition still applies.
        doData(tvStartTime.getText().toString().trim(), tvEndTime.getText().toString().trim(), condition);
    }

    @Override
    public void onRefresh() {
        // Refresh sends an empty condition but does not clear the field, so the next onResume
        // filters by the stored search condition again.
        swipeToLoadLayout.setRefreshing(true);
        doData(tvStartTime.getText().toString(), tvEndTime.getText().toString(), "");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // TextUtils.isEmpty is also true for null, so a search result with no condition extra is
        // turned into an empty string here before later reloads send it.
        if (TextUtils.isEmpty(condition)) {
            condition = "";
        }
        Log.i("condition === 222 ==", condition);
    }

}
