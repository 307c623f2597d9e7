/*
 * Lets a user fill in an application's details across five tabbed fragments (customer, spouse,
 * vehicle, financing, attachments) and then save or submit them. Data arrives from the shared
 * control either through getCompInfoSuccess or as an Observer update; both go through
 * dataProcessAndSave. That method splits a five-element JSON array into static beans, which
 * validation and saving read and the visible fragment receives. Submitting checks all required
 * fields, saves all five beans and opens the confirmation screen on success. Leaving offers
 * save-and-finish or discard, and onDestroy unregisters the observer and clears the static state.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.cysato.base.BaseActivity;
import com.cysato.base.BaseEntity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IAddImproveInfoCallBack;
import com.cysato.taimengbao.control.CompleteInfo.ICompInfoCallback;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoBean;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean1;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean1.DataBeanX;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean2;
import com.cysato.taimengbao.fragment.completeinformation.CompInfoAttachmentFragment;
import com.cysato.taimengbao.fragment.completeinformation.CompInfoCarinfoFragment;
import com.cysato.taimengbao.fragment.completeinformation.CompInfoFinanceFragment;
import com.cysato.taimengbao.fragment.completeinformation.CompInfoSelfFragment;
import com.cysato.taimengbao.fragment.completeinformation.CompInfoSpouseFragment;
import com.cysato.taimengbao.ui.AlertDialog;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class CompInfoActivity extends BaseActivity implements ICompInfoCallback, IAddImproveInfoCallBack, Observer {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.fab_comp_info)
    FloatingActionButton fabCompInfo;
    @BindView(R.id.rb_compinfo1)
    RadioButton rbCompinfo1;
    @BindView(R.id.rb_compinfo2)
    RadioButton rbCompinfo2;
    @BindView(R.id.rb_compinfo3)
    RadioButton rbCompinfo3;
    @BindView(R.id.rb_compinfo4)
    RadioButton rbCompinfo4;
    @BindView(R.id.rb_compinfo5)
    RadioButton rbCompinfo5;
    @BindView(R.id.fl_compinfo)
    FrameLayout flCompinfo;
    @BindView(R.id.tv_comp_info_submit)
    TextView tvCompInfoSubmit;


    private CompInfoSelfFragment fSelf;                                     //客户信息
    private CompInfoSpouseFragment fSpouse;                                 //配偶信息
    private CompInfoCarinfoFragment fCars;                                  //车辆信息
    private CompInfoFinanceFragment fFinance;                               //融资信息
    private CompInfoAttachmentFragment fAttachment;                         //附件上传

    /**
     * Each tab constant equals the index of its section in the fetched data array.
     */
    private final int TAB_SELF = 0;
    private final int TAB_SPOUSE = 1;
    private final int TAB_CARINFO = 2;
    private final int TAB_FINANCE = 3;
    private final int TAB_ATTACHMENT = 4;
    /**
     * Updated on each tab click; only the fragment of the tab selected when data arrives is given
     * upDateUI.
     */
    private int selectTab = TAB_SELF;                       //默认选中Tab

    private FragmentTransaction transaction;

    /**
     * Static and public, so every instance shares this value until onDestroy clears it.
     */
    public static String applyNumber;

    /**
     * Set only by dataProcessAndSave; while any bean is null, isChecked returns false with no
     * message.
     */
    public static CompInfoBean1 selfBean;
    public static CompInfoBean1 spouseBean;
    public static CompInfoBean1 carsBean;
    public static CompInfoBean1 financeBean;
    public static CompInfoBean2 attachmentBean;
    /**
     * Reason text from the intent, shown in the floating button's dialog.
     */
    private String describe = "";
    /**
     * Decides what a successful save does: true opens the confirmation screen, false finishes this
     * activity.
     */
    private boolean goSubmit = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comp_info);
        // The control keeps a reference to this activity until onDestroy removes it with
        // deleteObserver.
        CompleteInfoControl.getInstance().addObserver(this);
        ButterKnife.bind(this);
        // initData issues the data request before initFragment adds the first fragment.
        initData();
        initFragment();
    }

    private void initFragment() {
        initFragment1();
    }

    private void initData() {
        // Checks the first tab so the radio state matches the default selectTab.
        rbCompinfo1.setChecked(true);
        String sendback = getIntent().getExtras().getString("sendback");
        describe = getIntent().getExtras().getString("describe");
        // The reason button shows only when sendback is exactly "sendback" and describe is
        // non-empty. For example, sendback "sendback" with a reason shows it, while any other
        // sendback value hides it.
        if (!TextUtils.isEmpty(sendback) && sendback.equals("sendback") && !describe.isEmpty()) {
            fabCompInfo.setVisibility(View.VISIBLE);
        } else {
            fabCompInfo.setVisibility(View.GONE);
        }
        applyNumber = getIntent().getExtras().getString("applyNumber");
        LogUtils.e("applyNumber == " + applyNumber);
        CompleteInfoControl.getInstance().getImproveInfo(CompInfoActivity.this, applyNumber, this);
    }


    /**
     * Tab buttons record the tab and switch the visible fragment; submit goes ahead only after
     * isChecked passes.
     */
    @OnClick({R.id.fab_comp_info, R.id.ivBack, R.id.rb_compinfo1, R.id.rb_compinfo2, R.id.rb_compinfo3, R.id.rb_compinfo4, R.id.rb_compinfo5, R.id.tv_comp_info_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_compinfo1:
                selectTab = TAB_SELF;
                initFragment1();
                break;
            case R.id.rb_compinfo2:
                selectTab = TAB_SPOUSE;
                initFragment2();
                break;
            case R.id.rb_compinfo3:
                selectTab = TAB_CARINFO;
                initFragment3();
                break;
            case R.id.rb_compinfo4:
                selectTab = TAB_FINANCE;
                initFragment4();
                break;
            case R.id.rb_compinfo5:
                selectTab = TAB_ATTACHMENT;
                initFragment5();
                break;
            case R.id.tv_comp_info_submit://提交
                if (isChecked()) {
                    // Set before saving so addImproveInfoSuccess moves on to confirmation instead
                    // of finishing.
                    goSubmit = true;
                    goSaveData();
                }
                break;
            case R.id.fab_comp_info:
                showResonDialog();
                break;
            case R.id.ivBack:
                showBackDialog();
                break;
        }
    }

    private void showResonDialog() {
        // Returns early when CommonUtils reports a repeat tap, so quick taps do not stack dialogs.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        AlertDialog dialog = new AlertDialog(this).builder();
        dialog.setTitle("提示");
        dialog.setMsg(describe);
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }

    /**
     * Walks the four form sections in tab order, then the attachments, and returns false at the
     * first gap. The toast names the section, group and field, for example "客户信息-->group-->field"
     * for an empty customer field.
     */
    private boolean isChecked() {
        // Any section not yet loaded fails the check without a toast.
        if (selfBean == null || spouseBean == null || carsBean == null || financeBean == null || attachmentBean == null) {
            return false;
        }
        for (DataBeanX dataBeanX : selfBean.getData()) {
            String titlePa = dataBeanX.getTitle();
            for (DataBeanX.DataBean dataBean : dataBeanX.getData()) {
                // Only isMust exactly "1" makes a field required; null, empty or other values
                // leave it optional. A required field fails when its value is null or empty.
                if (!TextUtils.isEmpty(dataBean.getIsMust()) && dataBean.getIsMust().equals("1")) {
                    String value = dataBean.getValue();
                    String title = dataBean.getTitle();
                    if (TextUtils.isEmpty(value)) {
                        ToastUtil.showLongToast(this, "必填项 *客户信息-->" + titlePa + "-->" + title + "* 不能为空");
                        return false;
                    }
                }
            }
        }
        for (DataBeanX dataBeanX : spouseBean.getData()) {
            String titlePa = dataBeanX.getTitle();
            for (DataBeanX.DataBean dataBean : dataBeanX.getData()) {
                if (!TextUtils.isEmpty(dataBean.getIsMust()) && dataBean.getIsMust().equals("1")) {
                    String value = dataBean.getValue();
                    String title = dataBean.getTitle();
                    if (TextUtils.isEmpty(value)) {
                        ToastUtil.showLongToast(this, "必填项 *配偶联系人-->" + titlePa + "-->" + title + "* 不能为空");
                        return false;
                    }
                }
            }
        }
        for (DataBeanX dataBeanX : carsBean.getData()) {
            String titlePa = dataBeanX.getTitle();
            for (DataBeanX.DataBean dataBean : dataBeanX.getData()) {
                if (!TextUtils.isEmpty(dataBean.getIsMust()) && dataBean.getIsMust().equals("1")) {
                    String value = dataBean.getValue();
                    String title = dataBean.getTitle();
                    if (TextUtils.isEmpty(value)) {
                        ToastUtil.showLongToast(this, "必填项 *车辆信息-->" + titlePa + "-->" + title + "* 不能为空");
                        return false;
                    }
                }
            }
        }
        for (DataBeanX dataBeanX : financeBean.getData()) {
            String titlePa = dataBeanX.getTitle();
            for (DataBeanX.DataBean dataBean : dataBeanX.getData()) {
                if (!TextUtils.isEmpty(dataBean.getIsMust()) && dataBean.getIsMust().equals("1")) {
                    String value = dataBean.getValue();
                    String title = dataBean.getTitle();
                    if (TextUtils.isEmpty(value)) {
                        ToastUtil.showLongToast(this, "必填项 *融资信息-->" + titlePa + "-->" + title + "* 不能为空");
                        return false;
                    }
                }
            }
        }

        // Attachment entries have no group level; a required entry passes once its inner list
        // holds at least one item.
        for (CompInfoBean2.DataBean dataBean : attachmentBean.getData()) {
            if (!TextUtils.isEmpty(dataBean.getIsMust()) && dataBean.getIsMust().equals("1")) {
                String title = dataBean.getTitle();
                int size = dataBean.getData().size();
                if (size == 0) {
                    ToastUtil.showLongToast(this, "请先上传 *上传附件-->" + title);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Creates the customer fragment on first use and adds it to the container. It then hides every
     * created fragment and shows this one, all in one transaction, so fragments are reused across
     * tab switches instead of being rebuilt. The other initFragment methods follow the same steps
     * for their sections.
     */
    private void initFragment1() {
        transaction = getSupportFragmentManager().beginTransaction();
        if (fSelf == null) {
            fSelf = CompInfoSelfFragment.getInstance();
            transaction.add(R.id.fl_compinfo, fSelf);
        }
        // Hiding runs after the add, so a newly added fragment is hidden too and then shown by the
        // next call, which leaves exactly one visible.
        hideFragment(transaction);
        transaction.show(fSelf);
        transaction.commit();
    }

    private void initFragment2() {
        transaction = getSupportFragmentManager().beginTransaction();
        if (fSpouse == null) {
            fSpouse = CompInfoSpouseFragment.getInstance();
            transaction.add(R.id.fl_compinfo, fSpouse);
        }
        hideFragment(transaction);
        transaction.show(fSpouse);
        transaction.commit();
    }

    private void initFragment3() {
        transaction = getSupportFragmentManager().beginTransaction();
        if (fCars == null) {
            fCars = CompInfoCarinfoFragment.getInstance();
            transaction.add(R.id.fl_compinfo, fCars);
        }
        hideFragment(transaction);
        transaction.show(fCars);
        transaction.commit();
    }

    private void initFragment4() {
        transaction = getSupportFragmentManager().beginTransaction();
        if (fFinance == null) {
            fFinance = CompInfoFinanceFragment.getInstance();
            transaction.add(R.id.fl_compinfo, fFinance);
        }
        hideFragment(transaction);
        transaction.show(fFinance);
        transaction.commit();
    }

    private void initFragment5() {
        transaction = getSupportFragmentManager().beginTransaction();
        if (fAttachment == null) {
            fAttachment = CompInfoAttachmentFragment.getInstance();
            transaction.add(R.id.fl_compinfo, fAttachment);
        }
        hideFragment(transaction);
        transaction.show(fAttachment);
        transaction.commit();
    }

    /**
     * Only fragments already created are hidden; null ones are skipped.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (fSelf != null) {
            transaction.hide(fSelf);
        }
        if (fSpouse != null) {
            transaction.hide(fSpouse);
        }
        if (fCars != null) {
            transaction.hide(fCars);
        }
        if (fFinance != null) {
            transaction.hide(fFinance);
        }
        if (fAttachment != null) {
            transaction.hide(fAttachment);
        }
    }


    @Override
    public void addImproveInfoSuccess(String data) {
        // Only status "SUCCESS" counts; any other or missing status shows nothing and keeps the
        // screen open.
        BaseEntity baseEntity = new Gson().fromJson(data, BaseEntity.class);
        String status = baseEntity.getStatus();
        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {
            ToastUtil.showShortToast(CompInfoActivity.this, "暂存成功");
            // On submit, the confirmation screen gets the application number and this activity
            // stays underneath it. On a back-dialog save, the activity finishes.
            if (goSubmit) {
                Intent intent1 = new Intent(CompInfoActivity.this, CompInfoConfirmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("applyNumber", applyNumber);
                intent1.putExtras(bundle);
                startActivity(intent1);
            } else {
                finish();
            }
        }
    }

    @Override
    public void getCompInfoSuccess(String data) {
        LogUtils.e("getCompInfoSuccess = " + data);
        // Empty replies are ignored, leaving the beans unchanged.
        if (!TextUtils.isEmpty(data)) {
            dataProcessAndSave(data);
        }
    }

    /**
     * 暂存客户资料信息
     */
    private void goSaveData() {
        // Order self, spouse, cars, finance, attachments matches the indexes dataProcessAndSave
        // reads back.
        List<Object> list = new ArrayList<>();
        list.add(selfBean);
        list.add(spouseBean);
        list.add(carsBean);
        list.add(financeBean);
        list.add(attachmentBean);
        AddImproveInfoBean bean = new AddImproveInfoBean();
        // The payload is wrapped in the same status/error/data shape that dataProcessAndSave
        // parses.
        bean.setStatus("SUCCESS");
        bean.setError("");
        bean.setData(list);
        LogUtils.eLong("TAG", "s == " + new Gson().toJson(bean));
        CompleteInfoControl.getInstance().addImproveInfo(CompInfoActivity.this, applyNumber, bean, this);
    }

    private void showBackDialog() {
        AlertDialog alertDialog = new AlertDialog(this).builder();
        alertDialog.setTitle("提示")
                .setMsg("您要储存本次操作所做的更改吗？" + "\n" + "如过不储存，您更改的内容将会丢失！")
                .setPositiveButton("储存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving from this dialog clears goSubmit, so success finishes the
                        // activity rather than opening confirmation.
                        goSubmit = false;
                        goSaveData();
                    }
                })
                .setNegativeButton("不储存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Discards edits by finishing without any save request.
                        finish();
                    }
                })
                .setNegativeTextColor(getResources().getColor(R.color.red_jujue)).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the same save-or-discard dialog as the back icon. Returning true
        // stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Expects the control to pass the raw response string as the argument.
        if (arg != null) {
            dataProcessAndSave((String) arg);
        }
    }

    /**
     * Parses the reply with fastjson, turns each of the five array elements back into JSON with
     * Gson, and parses each one into its bean type. For example, datas.get(2) becomes carsBean and
     * datas.get(4) becomes attachmentBean. Only the selected tab's fragment is refreshed here. A
     * parse error, fewer than five elements or a missing status is caught and only printed.
     */
    private void dataProcessAndSave(String data) {
        LogUtils.e("dataProcessAndSave = " + data);
        try {
            JSONObject jsonObject = JSONObject.parseObject(data);
            JSONArray datas = (JSONArray) jsonObject.get("data");
            // Status is checked before any element is read, so a non-SUCCESS reply changes none of
            // the beans.
            if (((String) jsonObject.get("status")).equals("SUCCESS")) {
                JSONObject self = (JSONObject) datas.get(0);
                JSONObject spouse = (JSONObject) datas.get(1);
                JSONObject cars = (JSONObject) datas.get(2);
                JSONObject finance = (JSONObject) datas.get(3);
                JSONObject attachment = (JSONObject) datas.get(4);
                String sSelf = new Gson().toJson(self);
                String sSpouse = new Gson().toJson(spouse);
                String sCars = new Gson().toJson(cars);
                String sFinance = new Gson().toJson(finance);
                String sAttachment = new Gson().toJson(attachment);
                LogUtils.eLong("", "sAttachment == " + sAttachment);
                selfBean = new Gson().fromJson(sSelf, CompInfoBean1.class);
                spouseBean = new Gson().fromJson(sSpouse, CompInfoBean1.class);
                carsBean = new Gson().fromJson(sCars, CompInfoBean1.class);
                financeBean = new Gson().fromJson(sFinance, CompInfoBean1.class);
                attachmentBean = new Gson().fromJson(sAttachment, CompInfoBean2.class);
                switch (selectTab) {
                    case TAB_SELF://客户信息
                        fSelf.upDateUI(selfBean, applyNumber);
                        break;
                    case TAB_SPOUSE://配偶信息
                        fSpouse.upDateUI(spouseBean, applyNumber);
                        break;
                    case TAB_CARINFO://车辆信息
                        fCars.upDateUI(carsBean, applyNumber);
                        break;
                    case TAB_FINANCE://融资信息
                        fFinance.upDateUI(financeBean, applyNumber);
                        break;
                    // The attachment tab gets no refresh call here.
                    case TAB_ATTACHMENT://附件上传
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, the control no longer calls update on this destroyed activity.
        CompleteInfoControl.getInstance().deleteObserver(this);
        if (fSelf != null) {
            fSelf = null;
        }
        if (fSpouse != null) {
            fSpouse = null;
        }
        if (fCars != null) {
            fCars = null;
        }
        if (fFinance != null) {
            fFinance = null;
        }
        if (fAttachment != null) {
            fAttachment = null;
        }
        // Clearing the shared beans and number means the next instance fails isChecked until its
        // own data arrives.
        if (selfBean != null) {
            selfBean = null;
        }
        if (spouseBean != null) {
            spouseBean = null;
        }
        if (carsBean != null) {
            carsBean = null;
        }
        if (financeBean != null) {
            financeBean = null;
        }
        if (attachmentBean != null) {
            attachmentBean = null;
        }
        if (applyNumber != null) {
            applyNumber = null;
        }
    }
}
