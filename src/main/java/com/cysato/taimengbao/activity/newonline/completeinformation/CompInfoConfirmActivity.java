/*
 * Shows the confirmation screen for one application, identified by the applyNumber extra. The
 * screen holds a pager with a customer-info fragment and an attachment fragment, filled from a
 * validation request, and a submit button. Submit first asks for a status; only when that status
 * is not "1" is the stored supplementary data sent. A SUCCESS reply to the send opens the waiting
 * list and closes this screen.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.base.BaseActivity;
import com.cysato.base.BaseEntity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.completeinformation.CompConfirmInfoAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IInformationValidation;
import com.cysato.taimengbao.control.CompleteInfo.ISubmitImproveInfo;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoBean;
import com.cysato.taimengbao.entity.completeinformation.CompInfoConfirmBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteInfoSubmitBean;
import com.cysato.taimengbao.fragment.completeinformation.ConfirmAttachFragment;
import com.cysato.taimengbao.fragment.completeinformation.ConfirmInfoFragment;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastMsgUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善资料确认界面
 */
public class CompInfoConfirmActivity extends BaseActivity implements IInformationValidation, ISubmitImproveInfo{

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tl_comfirm_info)
    TabLayout tlComfirmInfo;
    @BindView(R.id.vp_comfirm_info)
    ViewPager vpComfirmInfo;
    @BindView(R.id.tv_comfirm_info_submit)
    TextView tvComfirmInfoSubmit;
    /**
     * A raw list of the two fragments, in the same order as mTitles; the adapter pairs them by
     * index.
     */
    private List mFragments;
    private List<String> mTitles;
    private CompConfirmInfoAdapter compConfirmInfoAdapter;
    private ConfirmInfoFragment infoFragment;
    private ConfirmAttachFragment attachFragment;
    private ArrayList<CompInfoConfirmBean.DataBean.客户信息Bean> khList;
    private ArrayList<String> fuList;
    private String applyNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comp_info_confirm);
        ButterKnife.bind(this);

        // initData must run before initView, which hands mFragments and mTitles to the adapter.
        initData();
        initView();
    }

    private void initView() {
        compConfirmInfoAdapter = new CompConfirmInfoAdapter(getSupportFragmentManager(), mFragments, mTitles);
        vpComfirmInfo.setAdapter(compConfirmInfoAdapter);
        // Passing true keeps the tabs in step with the adapter's titles when its data changes.
        tlComfirmInfo.setupWithViewPager(vpComfirmInfo, true);
    }

    private void initData() {
        // 获得单据的applyNumber
        applyNumber = getIntent().getExtras().getString("applyNumber");
        // 请求数据
        CompleteInfoControl.getInstance().appInformationValidation(this, applyNumber, this);

        // The fragments are built inside initData, so they exist before initView passes them to
        // the adapter.
        initFragments();
    }

    private void initFragments() {
        infoFragment = ConfirmInfoFragment.getInstance();
        attachFragment = ConfirmAttachFragment.getInstance();
        mTitles = new ArrayList<>();
        mTitles.add("融资信息");
        mTitles.add("附件信息");
        mFragments = new ArrayList<>();
        mFragments.add(infoFragment);
        mFragments.add(attachFragment);
    }

    /**
     * 信息验证
     * @param s 返回正确的json串
     */
    @Override
    public void validationSuccess(String s) {
        LogUtils.eLong("", "result = " + s);
        if (!TextUtils.isEmpty(s)){
            showUI(s);
        }
    }

    /**
     * 解析 更新ui
     * @param s json串
     */
    private void showUI(String s) {
        Gson gson = new Gson();
        CompInfoConfirmBean dataFromJson = gson.fromJson(s, CompInfoConfirmBean.class);
        // Only a SUCCESS status fills the fragments; any other parsed status shows the server's
        // error text, and a null parse does nothing.
        if (dataFromJson != null && "SUCCESS".equals(dataFromJson.getStatus())) {
            khList = (ArrayList<CompInfoConfirmBean.DataBean.客户信息Bean>) dataFromJson.getData().get客户信息();
            fuList = (ArrayList<String>) dataFromJson.getData().get附件信息();
            // The first branch needs both the fragment and a non-null list; if the fragment is
            // null, a new instance is fetched and given the list.
            if (infoFragment != null && khList != null && khList.size() >= 0){
                infoFragment.upDateUI(khList);
            }else if (khList != null) {
                infoFragment = ConfirmInfoFragment.getInstance();
                infoFragment.upDateUI(khList);
            }
            if (attachFragment != null && fuList != null && fuList.size() >= 0){
                attachFragment.upDateUI(fuList);
            }else if (fuList != null) {
                attachFragment = ConfirmAttachFragment.getInstance();
                attachFragment.upDateUI(fuList);
            }
        }else if (dataFromJson != null) {
            ToastMsgUtils.showShort(this, dataFromJson.getError());
        }
    }

    @OnClick({R.id.back, R.id.tv_comfirm_info_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_comfirm_info_submit:
                // Submit does not send at once: the status check answers in getTianStatusSuccess,
                // which decides whether to send.
                CompleteInfoControl.getInstance().getTianQiStatus(this, applyNumber, this);
                break;
        }
    }

    /**
     * 提交资料成功回调
     * @param s 提交资料成功的json串
     */
    @Override
    public void submitImproveInfoSuccess(String s) {
        Gson gson = new Gson();
        BaseEntity baseEntity = gson.fromJson(s, BaseEntity.class);
        // Only a SUCCESS status moves on; any other reply leaves the screen open and shows
        // nothing.
        if (baseEntity != null && baseEntity.getStatus().equals("SUCCESS")) {
            Intent intent = new Intent(this, CompInfoWaitingListActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 获取天启状态成功回调
     * @param status "1" 表示已提交，正在等待天启结果
     */
    @Override
    public void getTianStatusSuccess(String status) {
        // A status of "1" only tells the user; any other value, null included, sends the data
        // gathered in the CompleteInfoSubmitBean singleton.
        if ("1".equals(status)) {
            ToastUtil.showShortToast(this, "已提交正在等待天启结果");
        } else {
            // 获取提交补充的资料的数据
            AddImproveInfoBean submitData = CompleteInfoSubmitBean.getInstance().getSubmitData();
            CompleteInfoControl.getInstance().submitImproveInfo(this, applyNumber, submitData, this);
        }
    }
}
