/*
 * Shows the request-payment form for one application. The launching intent's extras supply the
 * application number, status code and name. Every onResume fetches the item list from the server,
 * parses it with Gson and hands it to a RecyclerView adapter. Values typed into the list come back
 * through SaveEdit and removeEdit into hashMap, keyed by item position, while the last item of the
 * list is edited through the separate remarks field. The confirm button checks the items, copies
 * their values into the fetched entity and posts it back, so it depends on a fetch having
 * completed.
 */
package com.cysato.taimengbao.activity.gettingmoney;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.requestfunds.FileAttachListActivity;
import com.cysato.taimengbao.adapter.online.ContractMoneyAdapter;
import com.cysato.taimengbao.entity.SubmitRequestPaymentEntity;
import com.cysato.taimengbao.entity.newonline.RequestPaymentInfoEntity;
import com.cysato.taimengbao.interfaces.SaveEditListener;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 *  请款
 */
public class ContractMoneyActivity extends BaseActivity implements SaveEditListener {

    /**
     * Log tag used by the remarks watcher when the length limit is hit.
     */
    private static final String TAG = "ContractMoneyActivity";


    @BindView(R.id.iv_contract_money_back)
    ImageView ivContractMoneyBack;
    @BindView(R.id.rv_contract_money)
    RecyclerView rvContractMoney;
    @BindView(R.id.et_contract_money_dis)
    EditText etContractMoneyDis;
    @BindView(R.id.tv_contract_money_count)
    TextView tvContractMoneyCount;
    @BindView(R.id.ll_attachment)
    LinearLayout llAttachment;
    @BindView(R.id.btn_contract_confirm)
    Button btnContractConfirm;
    @BindView(R.id.ll_car_information)
    LinearLayout llCarInformation;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.tv_contract_money_remarks)
    TextView tvContractMoneyRemarks;
    @BindView(R.id.tv_contract_money_remarks_x)
    TextView tvContractMoneyRemarksX;

    /**
     * Hint strings, one per fetched item ("请输入" plus the item name); its size also sets how many
     * items the confirm check walks.
     */
    private ArrayList<String> strList;
    private ContractMoneyAdapter adapter;
    /**
     * Read once from the intent extras in initData; code chooses what the attachment row does, and
     * name is sent with the submit.
     */
    private String applyNum, carType;
    private String reason, code, name, applyResult;
    /**
     * Entered values keyed by item position from 0; seeded from the server values in showUi and
     * then updated by SaveEdit and removeEdit.
     */
    HashMap<Integer, String> hashMap;
    /**
     * Last fetched server data; replaced on every onResume and modified in place just before a
     * submit.
     */
    RequestPaymentInfoEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_money);
        // Binding has to come before initView, which registers the watcher on a bound view.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * Creates strList before the onResume fetch fills it and gives the list a vertical layout; the
     * adapter is set only once data arrives.
     */
    private void initView() {
        strList = new ArrayList<>();
        etContractMoneyDis.addTextChangedListener(watcher);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContractMoney.setLayoutManager(linearLayoutManager);
    }

    /**
     * Expects the launching intent to carry an extras bundle; each value is kept as a string, null
     * when its key is absent.
     */
    private void initData() {
        hashMap = new HashMap<>();
        Bundle bundle = getIntent().getExtras();
        applyNum = bundle.getString("applyNum");       //申请单号
        reason = bundle.getString("reason"); //退回原因
        carType = bundle.getString("carType"); // 车品牌
        code = bundle.getString("code"); // 审核状态
        name = bundle.getString("name");
        applyResult = bundle.getString("applyResult");   // 吸金结果
    }

    @OnClick({R.id.iv_contract_money_back, R.id.ll_attachment, R.id.btn_contract_confirm, R.id.ll_car_information})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_contract_money_back:
                //返回
                finish();
                break;
            case R.id.ll_car_information:
                //车辆信息
                Intent intent = new Intent(this, ContractCarInformationActivity.class);
                intent.putExtra("applyNum", applyNum);
                startActivity(intent);
                break;
            case R.id.ll_attachment:

                //附件
                switch (code) {
                    case "51001":
                        goIntent(applyNum, carType, name, FileAttachListActivity.class);
                        break;
                    case "5100":
                        //文件审核中
                        showToast("文件审核中");
                        break;
                    case "52000":
                        goIntent(applyNum, carType, name, FileAttachListActivity.class);
                        break;
                    case "51000":
                        goIntent(applyNum, carType, name, FileAttachListActivity.class);
                        break;
                    case "61000":
                        //文件审核通过待保单上传
                        showToast("文件审核通过待保单上传");
                        break;
                    case "6100":
                        showToast("文件审核已通过");
                        break;
                    case "6200":
                        showToast("文件审核已通过");
                        break;
                }
                break;
            case R.id.btn_contract_confirm:
                /**
                 * 先判断所有必填字段是否有值，
                 * 有值则提交服务器
                 */
                LogUtils.e("hashMap = " + hashMap.size());
                LogUtils.e("hashMap = " + hashMap.get(1));
                // One flag per item; the loop returns at the first empty value, so positions it
                // never reaches, and the last one, stay null.
                Boolean[] booleen = new Boolean[strList.size()];

                if (strList.size() > 0) {
                    // Stops at size - 1 because the last item is the remarks, which come from
                    // etContractMoneyDis and are checked below; with three items only positions 0
                    // and 1 are checked here.
                    for (int i = 0; i < strList.size() - 1; i++) {
                        // A missing key, left by removeEdit, counts as empty too.
                        if (TextUtils.isEmpty(hashMap.get(i)) || hashMap.get(i) == null) {
                            ToastUtil.showShortToast(this, entity.getItemList().get(i).getName() + "不能为空");
                            booleen[i] = false;
                            return;
                        } else {
                            booleen[i] = true;
                        }
                    }
                } else {
                    showToast("服务器返回数据有误");
                }

                if (isAllTure(booleen)) {
                    String remarks = etContractMoneyDis.getText().toString().trim();
                    if (TextUtils.isEmpty(remarks)) {
                        remarks = "";
                    }
                    // The remarks are compulsory only when the last item's required flag is the
                    // string "1".
                    if (strList.size() > 0 && "1".equals(entity.getItemList().get(strList.size() - 1).getRequired()) && TextUtils.isEmpty(remarks)) {
                        ToastUtil.showShortToast(this, entity.getItemList().get(strList.size() - 1).getName() + "不能为空");
                        return;
                    }
                    if (hashMap.size() > 0) {
                        // Reads keys 0 to size - 1 as seeded by showUi; with three items, values
                        // 0, 1 and 2 are copied, then item 2 is overwritten with the remarks text.
                        for (int i = 0; i < hashMap.size(); i++) {
                            LogUtils.i(" hashMap.get(i)  = " + hashMap.get(i));
                            entity.getItemList().get(i).setValue(hashMap.get(i));
                        }
                        entity.getItemList().get(hashMap.size() - 1).setValue(remarks);

                        for (RequestPaymentInfoEntity.ItemListBean b : entity.getItemList()) {
                            LogUtils.i("\n value  = " + b.getValue());
                        }

                        submitRequestPaymentInfo(applyNum, entity.getItemList(), name);
                    } else {
                        showToast("服务器返回数据有误");
                    }
                }
                break;
        }
    }

    /**
     * True when no element is Boolean.FALSE; null elements and an empty array both pass, so an
     * empty item list goes on to the hashMap size check.
     */
    public boolean isAllTure(Boolean[] array) {
        return !Arrays.asList(array).contains(false);
    }

    /**
     * 提交数据
     *
     * @param applyNum
     * @param itemList
     * @param name
     */
    private void submitRequestPaymentInfo(String applyNum, List<RequestPaymentInfoEntity.ItemListBean> itemList, String name) {
        LoadingUtils.init(this).startLoadingDialog();
        // Wraps applyNum, the edited items and name in one entity, sent as a JSON body by POST.
        SubmitRequestPaymentEntity submitRequestPaymentEntity = new SubmitRequestPaymentEntity();
        submitRequestPaymentEntity.setApplyNum(applyNum);
        submitRequestPaymentEntity.setItemListJsonStr(itemList);
        submitRequestPaymentEntity.setName(name);

        new OkHttpRequest
                .Builder()
                .url("http://api.example/requestPayment/submitRequestPaymentInfoN")
                .jsonContent(submitRequestPaymentEntity)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        // Only success closes the screen; on error or failure it stays open with
                        // the message shown, so the same values can be submitted again.
                        ToastUtil.showShortToast(ContractMoneyActivity.this, "提交成功");
                        ContractMoneyActivity.this.finish();
                    }

                    @Override
                    public void onError(Call call, String errMsg) {
                        super.onError(call, errMsg);
                        ToastUtil.showShortToast(ContractMoneyActivity.this, errMsg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(ContractMoneyActivity.this, e.getMessage());
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         *  根据applyNum 发起请求
         *  返回请款信息
         */
        getSN(applyNum);
    }

    /**
     * 根据吸金号,获取请款信息
     *
     * @param applyNum
     */
    private void getSN(String applyNum) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest
                .Builder()
                .url("http://api.example/requestPayment/getRequestPaymentInfo")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(this) {

                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        LogUtils.i("result 11111= " + result);
                        // Replaces entity; the hints, adapter and hashMap below are all rebuilt
                        // from this new object.
                        entity = new Gson().fromJson(result, RequestPaymentInfoEntity.class);

                        // Boolean.parseBoolean gives true only for "true" in any letter case; null
                        // or any other text hides the return reason.
                        boolean isReturn = Boolean.parseBoolean(entity.getIsReturn());

                        List<RequestPaymentInfoEntity.ItemListBean> itemList = entity.getItemList();
                        if (isReturn) {
                            tv_reason.setText("退回原因：" + entity.getReturnReason());
                            tv_reason.setVisibility(View.VISIBLE);
                        } else {
                            tv_reason.setVisibility(View.GONE);
                        }

                        // 每次回到页面都会重新请求，提示文字需与当前条目一一对应
                        strList.clear();
                        for (int i = 0; i < itemList.size(); i++) {
                            strList.add("请输入" + entity.getItemList().get(i).getName());
                        }

                        // A fresh adapter gets the same itemList and hint list, so row positions,
                        // strList indexes and hashMap keys line up.
                        adapter = new ContractMoneyAdapter(ContractMoneyActivity.this, itemList, strList);
                        rvContractMoney.setAdapter(adapter);
                        showUi();

                    }

                    @Override
                    public void onError(Call call, String errMsg) {
                        super.onError(call, errMsg);
                        ToastUtil.showShortToast(ContractMoneyActivity.this, errMsg);
                        // Both error paths close the screen, so the form is never left open
                        // without item data.
                        ContractMoneyActivity.this.finish();
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(ContractMoneyActivity.this, e.getMessage());
                        ContractMoneyActivity.this.finish();
                    }
                });

    }

    /**
     * Runs after each fetch: sets the upload status dot, fills the remarks row from the last item
     * and reseeds hashMap.
     */
    private void showUi() {
        // "1" gives the green dot; anything else, null included, gives red.
        if ("1".equals(entity.getIsAllFileUpload())) {
            iv_one.setBackground(getResources().getDrawable(R.drawable.shape_point_green));
        } else {
            iv_one.setBackground(getResources().getDrawable(R.drawable.shape_point_red));
        }

        List<RequestPaymentInfoEntity.ItemListBean> itemList = entity.getItemList();
        if (itemList.size() > 0) {
            String bname = itemList.get(itemList.size() - 1).getName();
            String bvalue = itemList.get(itemList.size() - 1).getValue();

            /**
             * 备注是否显示星号
             */
            String required = itemList.get(itemList.size() - 1).getRequired();
            // The required marker is shown only for a non-empty flag equal to "1".
            if(!TextUtils.isEmpty(required)){
                if(required.equals("1")){
                    tvContractMoneyRemarksX.setVisibility(View.VISIBLE);
                }else{
                    tvContractMoneyRemarksX.setVisibility(View.GONE);
                }
            }else{
                tvContractMoneyRemarksX.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(bname)){
                tvContractMoneyRemarks.setText(bname);
            }

            // Server values for the remarks are shown only when non-empty, so an empty value keeps
            // whatever text is already in the field.
            if (!TextUtils.isEmpty(bvalue)) {
                etContractMoneyDis.setText(bvalue);
            }

            /**
             * 处理item数据
             */
            for (int i = 0; i < itemList.size(); i++) {
                String s = itemList.get(i).getValue();
                if (TextUtils.isEmpty(s)) s = "";
                hashMap.put(i, s);
            }
        } else {
            // With no items, hashMap keeps its earlier contents and strList stays empty, so
            // confirm shows the data-error toast.
            showToast("服务器返回数据错误");
        }
    }

    private void showToast(String m) {
        ToastUtil.showShortToast(this, m);
    }

    private void goIntent(String applyNum, String carType, String name, Class<FileAttachListActivity> fileAttachListActivityClass) {
        Intent intent = new Intent(this, fileAttachListActivityClass);
        intent.putExtra("applyNum", applyNum);
        intent.putExtra("name", name);
        startActivity(intent);
    }


    /**
     * Empty text is ignored, so clearing a field keeps its previous value in hashMap; only
     * removeEdit drops a position.
     */
    @Override
    public void SaveEdit(int position, String data) {
        if (!TextUtils.isEmpty(data)) {
            hashMap.put(position, data);
        }
    }

    /**
     * 监听总剩余字数
     */
    protected TextWatcher watcher = new TextWatcher() {
        // Remarks length limit; the counter shows num minus the current length.
        int num = 100;
        private CharSequence temp;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {

            int number = num - s.length();
            tvContractMoneyCount.setText("" + number);
            selectionStart = etContractMoneyDis.getSelectionStart();
            selectionEnd = etContractMoneyDis.getSelectionEnd();

            // Example: a 101st character typed at the end puts both selection ends at 101, so
            // delete(100, 101) removes it; the nested watcher calls that the deletion triggers see
            // 100 characters and reset the counter from -1 to 0.
            if (temp.length() > num) {
                s.delete(selectionStart - 1, selectionEnd);
                if (s.length() >= num) {
                    ToastUtil.showShortToast(ContractMoneyActivity.this, "不能再输入了");
                    Log.i(TAG, "不能再输入了 ");
                }
                int tempSelection = selectionStart;
                etContractMoneyDis.setText(s);
                etContractMoneyDis.setSelection(tempSelection);
            }
        }
    };

    @Override
    public void removeEdit(int position) {
        // Dropping the key makes the next confirm treat that position as empty and stop with its
        // toast.
        hashMap.remove(position);
    }
}
