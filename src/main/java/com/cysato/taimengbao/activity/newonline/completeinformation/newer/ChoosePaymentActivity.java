/*
 * Lets the user pick one payment channel for an application and submits it in two network steps.
 * Entry extras give the application id, and initView asks CompleteInfoControl for the channel
 * list, which getPaymenttSuccess parses into the adapter. Picking a row stores its channel name
 * and first submits the shared AddImproveInfoBean; only when that reply has status SUCCESS does
 * addImproveInfoSuccess send the chosen channel. A SUCCESS reply to that second call posts a
 * refresh event and closes the screen, and any other parsed reply shows its error text.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.base.BaseAppActivity;
import com.cysato.base.BaseEntity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.completeinformation.CompInfoPaymentInformationAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IAddImproveInfoCallBack;
import com.cysato.taimengbao.control.CompleteInfo.IGetPaymentInformation;
import com.cysato.taimengbao.control.CompleteInfo.ISubmitPaymentInformation;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoBean;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean1;
import com.cysato.taimengbao.entity.completeinformation.CompInfoPaymentInformationBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteInfoSubmitBean;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChoosePaymentActivity extends BaseAppActivity implements IAddImproveInfoCallBack, IGetPaymentInformation, ISubmitPaymentInformation {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.compinfo_choise_payment)
    RecyclerView compinfoChoisePayment;

    /**
     * Caller tag from the extras; every other entry extra is read only when it equals
     * "CompleteInfoAdapter".
     */
    private String from;
    /**
     * Application id sent with all three requests; it stays null when the caller tag does not
     * match.
     */
    private String applyId;
    private String title;
    private int newlistposition;
    private int parentposition;
    private int sonPosition;
    private int tabPosition;
    private int mPosition;

    private ArrayList<CompInfoPaymentInformationBean.DataBean> mData;
    private CompInfoPaymentInformationAdapter adapter;
    /**
     * Set by the row listener before the first request goes out, so it already holds the picked
     * channel when addImproveInfoSuccess sends it. Starts empty.
     */
    private String mChannelName ="";
    private CompInfoBean1 mCompInfoBean;


    @Override
    protected void initBaseData() {

        // getExtras() returns null when the intent has no extras, so a caller must supply at least
        // "from".
        Bundle bundle = getIntent().getExtras();
        from = bundle.getString("from", "");
        if ("CompleteInfoAdapter".equals(from)) {
            applyId = bundle.getString("applyNum", "");
            mPosition = bundle.getInt("position");
            tabPosition = bundle.getInt("tab");
            title = bundle.getString("title", "");
        }

    }

    @Override
    protected void initModelImpl() {

    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        compinfoChoisePayment.setLayoutManager(layoutManager);
        // mData has not been loaded yet; rows appear only after showUI passes the parsed list to
        // setDataChanged.
        adapter = new CompInfoPaymentInformationAdapter(this, mData);
        compinfoChoisePayment.setAdapter(adapter);
        adapter.setOnItemSelectedListener(new CompInfoPaymentInformationAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String channelName) {
                // Stored rather than passed along, because the channel is sent one callback later,
                // in addImproveInfoSuccess.
                mChannelName = channelName;

                // The shared submit bean goes out before the channel, since the channel request is
                // chained behind its success.
                AddImproveInfoBean submitData = CompleteInfoSubmitBean.getInstance().getSubmitData();
                CompleteInfoControl.getInstance().addImproveInfo(ChoosePaymentActivity.this, applyId, submitData, ChoosePaymentActivity.this);
            }
        });
        // Starts the list request; the reply arrives in getPaymenttSuccess on this activity.
        CompleteInfoControl.getInstance().appPaymentInformation(this, applyId, this);
    }


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_chiose_payment;
    }

    /**
     * 获取回款银行
     */

    @Override
    public void getPaymenttSuccess(String result) {
        // An empty reply leaves the list as it is and shows nothing.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        showUI(result);
    }

    private void showUI(String result) {

        CompInfoPaymentInformationBean paymentInformationBean = new Gson().fromJson(result, CompInfoPaymentInformationBean.class);
        // Any status other than "SUCCESS" leaves the current rows in place without telling the
        // user.
        if (paymentInformationBean != null && paymentInformationBean.getStatus().equals("SUCCESS")) {
            // The list from getData is cast to ArrayList, so the parsed list must be an ArrayList
            // instance.
            mData = (ArrayList<CompInfoPaymentInformationBean.DataBean>) paymentInformationBean.getData();
            adapter.setDataChanged(mData);
        }

    }

    /**
     * 提交回款银行
     */
    @Override
    public void addImproveInfoSuccess(String result) {

        BaseEntity baseEntity = new Gson().fromJson(result, BaseEntity.class);
        // If this status is not "SUCCESS" the chain stops here and the channel is never sent, with
        // no message shown.
        if (baseEntity != null && baseEntity.getStatus().equals("SUCCESS")) {
            CompleteInfoControl.getInstance().appPaymentStoreSubmission(this, applyId, mChannelName, this);
        }

    }

    /**
     * 提交回款银行
     */

    @Override
    public void SubmitPaymenttSuccess(String result) {
        LogUtils.e("SubmitPaymenttSuccess result == " + result);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        BaseEntity baseEntity = new Gson().fromJson(result, BaseEntity.class);
        // The refresh event lets other screens reload the completed information before this one
        // closes.
        if (baseEntity != null && baseEntity.getStatus().equals("SUCCESS")) {
            EventBus.getDefault().post(new NoticeEvent<>("TAG_REFRESH_COMPLETE_INFO"));
            finish();
        } else {
            // A reply that parses to null ends quietly, without a toast.
            if (baseEntity == null) {
                return;
            }
            ToastUtil.showShortToast(this, baseEntity.getError());
        }
    }



    @OnClick(R.id.back)
    public void onViewClicked() {

        // Leaving drops any pick that has not yet gone through both requests.
        finish();

    }
}
