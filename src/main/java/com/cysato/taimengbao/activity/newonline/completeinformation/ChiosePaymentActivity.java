/*
 * Lets the user pick a payment store for an application and records the choice through a chain of
 * server calls, each started only from the previous call's success callback. On start it reads the
 * positions and applyNum from the intent extras and posts all five shared beans held as static
 * fields on CompInfoActivity. When that save succeeds it requests the store list and shows it in
 * the RecyclerView. Picking a store submits its channel name. A successful submission reloads the
 * info, overwrites the five static beans from the response and closes the screen.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.cysato.base.BaseActivity;
import com.cysato.base.BaseEntity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.completeinformation.CompInfoPaymentInformationAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IAddImproveInfoCallBack;
import com.cysato.taimengbao.control.CompleteInfo.ICompInfoCallback;
import com.cysato.taimengbao.control.CompleteInfo.IGetPaymentInformation;
import com.cysato.taimengbao.control.CompleteInfo.ISubmitPaymentInformation;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoBean;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean1;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean2;
import com.cysato.taimengbao.entity.completeinformation.CompInfoPaymentInformationBean;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChiosePaymentActivity extends BaseActivity implements IAddImproveInfoCallBack, IGetPaymentInformation, ISubmitPaymentInformation, ICompInfoCallback {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.compinfo_choise_payment)
    RecyclerView compinfoChoisePayment;


    private int mPosition;//外层RV的position
    private int parentposition;//parentRV的position
    private int newlistposition;//内层RV的position
    private int sonPosition;//内层RV的位置(一组一组算)
    private CompInfoBean1 mCompInfoBean;

    private CompInfoPaymentInformationAdapter adapter;
    /**
     * Stays null until a successful store-list response arrives in showUI.
     */
    private ArrayList<CompInfoPaymentInformationBean.DataBean> mData;
    private String applyNum;
    /**
     * Starts empty and is replaced by the channel name of each selection just before it is
     * submitted.
     */
    private String mChannelName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chiose_payment);
        ButterKnife.bind(this);

        initData();
        initView();

    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        compinfoChoisePayment.setLayoutManager(manager);
    }

    /**
     * Missing int extras read as 0, so a bare intent selects selfBean with parentposition 0.
     */
    private void initData() {
        Bundle extras = getIntent().getExtras();
        mPosition = extras.getInt("position");
        parentposition = extras.getInt("parentposition");
        newlistposition = extras.getInt("newlistposition");

        applyNum = extras.getString("applyNum");


        // Positions 1, 2 and 3 map to the spouse, cars and finance beans; any other value,
        // including 0, falls back to selfBean.
        if (mPosition == 1) {
            mCompInfoBean = CompInfoActivity.spouseBean;
        } else if (mPosition == 2) {
            mCompInfoBean = CompInfoActivity.carsBean;
        } else if (mPosition == 3) {
            mCompInfoBean = CompInfoActivity.financeBean;
        } else {
            mCompInfoBean = CompInfoActivity.selfBean;
        }
        LogUtils.e("\n" + "mPosition = " + mPosition + "\n" + "parentposition = " +
                parentposition + "\n" + "newlistposition = " + newlistposition);
        List<CompInfoBean1.DataBeanX> data = mCompInfoBean.getData();

        // The formula treats newlistposition as an index into a flattened list where each group
        // has one header row before its children. For example, with group sizes 3 and 4 and
        // parentposition 2, size is 7, and newlistposition 10 gives sonPosition 10 - 2 - 1 - 7 =
        // 0, the first child of the third group. With parentposition 0, newlistposition 1 gives 0.
        if (parentposition > 0) {
            int size = 0;
            for (int i = 0; i < parentposition; i++) {
                List<CompInfoBean1.DataBeanX.DataBean> d = data.get(i).getData();
                size = size + d.size();
            }
            sonPosition = newlistposition - parentposition - 1 - size;
        } else {
            sonPosition = newlistposition - 1;
        }
        LogUtils.e("parentPosition === " + parentposition + "sonPosition  ===  " + sonPosition);

        LogUtils.e("applyNum = ----- - - - - - == " + applyNum);

        // Saving starts here, so the store list is only requested once addImproveInfoSuccess sees
        // a SUCCESS status.
        goSaveDsta();
    }

    /**
     * The beans are added in the order self, spouse, cars, finance, attachment, which is the order
     * getCompInfoSuccess reads them back at indices 0 to 4. Reordering one side needs the same
     * change on the other.
     */
    private void goSaveDsta() {
        List<Object> list = new ArrayList<>();
        list.add(CompInfoActivity.selfBean);
        list.add(CompInfoActivity.spouseBean);
        list.add(CompInfoActivity.carsBean);
        list.add(CompInfoActivity.financeBean);
        list.add(CompInfoActivity.attachmentBean);

        AddImproveInfoBean addImproveInfoBean = new AddImproveInfoBean();
        addImproveInfoBean.setStatus("SUCCESS");
        addImproveInfoBean.setError("");
        addImproveInfoBean.setData(list);

        // This activity is passed both as the context and as the callback that receives
        // addImproveInfoSuccess.
        CompleteInfoControl.getInstance().addImproveInfo(this, applyNum, addImproveInfoBean, this);
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void getPaymenttSuccess(String result) {
        LogUtils.e("result == " + result);
        // An empty response is ignored, which leaves the RecyclerView without an adapter.
        if (TextUtils.isEmpty(result)) return;
        showUI(result);
    }

    private void showUI(String result) {
        CompInfoPaymentInformationBean bean = new Gson().fromJson(result, CompInfoPaymentInformationBean.class);
        // Any status other than SUCCESS leaves the list unshown without a message.
        if (bean == null || !bean.getStatus().equals("SUCCESS")) {
            return;
        }

        mData = (ArrayList<CompInfoPaymentInformationBean.DataBean>) bean.getData();

        // A new adapter is built for every list response, replacing any earlier one.
        adapter = new CompInfoPaymentInformationAdapter(this, mData);
        compinfoChoisePayment.setAdapter(adapter);
        // A selection is submitted straight away, with no confirmation step, so each tap sends its
        // own submission.
        adapter.setOnItemSelectedListener(new CompInfoPaymentInformationAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String channelName) {
                mChannelName = channelName;
                CompleteInfoControl.getInstance().appPaymentStoreSubmission(ChiosePaymentActivity.this, applyNum, mChannelName, ChiosePaymentActivity.this);
            }
        });
    }

    @Override
    public void SubmitPaymenttSuccess(String result) {
        LogUtils.e("SubmitPaymenttSuccess result == " + result);
        if (TextUtils.isEmpty(result)) return;
        BaseEntity baseEntity = new Gson().fromJson(result, BaseEntity.class);

        if (baseEntity == null || !baseEntity.getStatus().equals("SUCCESS")) {
            if (baseEntity != null) {
                ToastUtil.showShortToast(this, baseEntity.getError());
            }
            return;
        }
        CompleteInfoControl.getInstance().getImproveInfo(this, applyNum, this);
    }

    @Override
    public void addImproveInfoSuccess(String result) {
        BaseEntity baseEntity = new Gson().fromJson(result, BaseEntity.class);
        if (baseEntity == null || !baseEntity.getStatus().equals("SUCCESS")) {
            return;
        }
        //填充支付信息   ---- 选择门店列表
        CompleteInfoControl.getInstance().appPaymentInformation(this, applyNum, this);
    }

    @Override
    public void getCompInfoSuccess(String result) {
        try {
            JSONObject root = JSONObject.parseObject(result);
            JSONArray data = (JSONArray) root.get("data");
            String status = (String) root.get("status");
            if (status.equals("SUCCESS")) {
                JSONObject dataBean1 = (JSONObject) data.get(0);
                JSONObject dataBean2 = (JSONObject) data.get(1);
                JSONObject dataBean3 = (JSONObject) data.get(2);
                JSONObject dataBean4 = (JSONObject) data.get(3);
                JSONObject dataBean5 = (JSONObject) data.get(4);

                String string1 = new Gson().toJson(dataBean1);
                String string2 = new Gson().toJson(dataBean2);
                String string3 = new Gson().toJson(dataBean3);
                String string4 = new Gson().toJson(dataBean4);
                String string5 = new Gson().toJson(dataBean5);

                // These assignments replace the static beans that other screens read, so the
                // refreshed data is what CompInfoActivity sees after this screen closes.
                CompInfoActivity.selfBean = new Gson().fromJson(string1, CompInfoBean1.class);
                CompInfoActivity.spouseBean = new Gson().fromJson(string2, CompInfoBean1.class);
                CompInfoActivity.carsBean = new Gson().fromJson(string3, CompInfoBean1.class);
                CompInfoActivity.financeBean = new Gson().fromJson(string4, CompInfoBean1.class);
                CompInfoActivity.attachmentBean = new Gson().fromJson(string5, CompInfoBean2.class);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            finish();
        }
    }
}
