/*
 * Lets the user pick a product subdivision for an application and save it. A launch from
 * "CompleteInfoAdapter" first submits the collected information held by the CompleteInfoSubmitBean
 * singleton. The product list is fetched only after that submit reports SUCCESS; any other launch
 * fetches the list at once. showUI turns the reply into four groups. Three are fixed, preselected
 * values, and the fourth has one entry per product. The next button saves the product ID read from
 * the adapter. On success, the screen either posts a refresh event and closes, or opens
 * CompleteInfoMainActivity.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.base.BaseAppActivity;
import com.cysato.base.BaseEntity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.completeinformation.CompInfoProductPlanAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IAddImproveInfoCallBack;
import com.cysato.taimengbao.control.CompleteInfo.IAddProductProgramList;
import com.cysato.taimengbao.control.CompleteInfo.IGetProductProgramList;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoBean;
import com.cysato.taimengbao.entity.completeinformation.CompInfoProductPlanBean;
import com.cysato.taimengbao.entity.completeinformation.CompInfoProductProgramListBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteInfoSubmitBean;
import com.cysato.taimengbao.ui.ListViewForScrollView;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompleteInfoProductPlanActivity extends BaseAppActivity implements IGetProductProgramList, IAddProductProgramList, IAddImproveInfoCallBack {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_reselect)
    TextView tvReselect;
    @BindView(R.id.lv_compinfo_product_plan)
    ListViewForScrollView lvCompinfoProductPlan;
    @BindView(R.id.tv_compinfo_product_plan)
    TextView tvCompinfoProductPlan;

    private CompInfoProductPlanAdapter adapter;
    /**
     * Filled by showUI in a fixed order: application type, vehicle type, vehicle category, then
     * product subdivisions.
     */
    private List<CompInfoProductPlanBean> dataList = new ArrayList<>();

    @BindView(R.id.tv_compinfo_product_plan_dis)
    TextView tvCompinfoProductPlanDis;
    /**
     * Read from the "applyNum" extra and used by all three requests. It is forwarded to
     * CompleteInfoMainActivity under the different key "applyNumber".
     */
    private String applyId;

    private int mPosition;
    private int tabPosition;
    private String title;
    private String from;//从哪里跳转过来的

    @Override
    protected void initModelImpl() {

    }

    @Override
    protected void initBaseData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        from = bundle.getString("from", "");
        applyId = bundle.getString("applyNum", "");
        if (TextUtils.equals("CompleteInfoAdapter", from)) {
            // 9999 is used when the caller passes no position.
            mPosition = bundle.getInt("position", 9999);
            tabPosition = bundle.getInt("tab");
            title = bundle.getString("title", "");
            // Submitting comes first; the list request is made only from addImproveInfoSuccess.
            toSubmitCompleteInfo();
        } else {
            goGetProductPlan();
        }

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_comp_info_product_plan;
    }

    @Override
    protected void initView() {


    }

    @OnClick({R.id.tv_back, R.id.tv_compinfo_product_plan, R.id.tv_reselect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_reselect:
                break;
            case R.id.tv_compinfo_product_plan:
                //下一步
                String productID = adapter == null ? null : adapter.getProductID();
                if (TextUtils.isEmpty(productID)) {
                    ToastUtil.showShortToast(this, "请先选择产品细分");
                    return;
                }
                //提交产品计划
                goSaveProductPlan(productID);
                break;
        }
    }

    private void goSaveProductPlan(String productCodeId) {
        // The reply comes back in addSuccess.
        CompleteInfoControl.getInstance().addProductProgram(CompleteInfoProductPlanActivity.this, applyId, productCodeId, this);
    }

    private void goGetProductPlan() {
        // The reply comes back in getSuccess, which builds the list.
        CompleteInfoControl.getInstance().getProductProgramList(CompleteInfoProductPlanActivity.this, applyId, this);
    }

    private void toSubmitCompleteInfo() {
        // The data submitted is whatever the shared singleton holds at this moment.
        AddImproveInfoBean mAddImproveInfoBean = CompleteInfoSubmitBean.getInstance().getSubmitData();
        CompleteInfoControl.getInstance().addImproveInfo(CompleteInfoProductPlanActivity.this, applyId, mAddImproveInfoBean, CompleteInfoProductPlanActivity.this);
    }


    @Override
    public void addImproveInfoSuccess(String result) {
        // An empty reply stops the flow here, so the product list is never loaded.
        if (TextUtils.isEmpty(result)) return;
        BaseEntity baseEntity = new Gson().fromJson(result, BaseEntity.class);
        if (baseEntity.getStatus().equals("SUCCESS")) {
            goGetProductPlan();
        }
    }

    @Override
    public void addSuccess(String result) {
        LogUtils.e("result =  " + result);
        if (TextUtils.isEmpty(result)) return;
        BaseEntity baseEntity = new Gson().fromJson(result, BaseEntity.class);
        if (baseEntity == null) return;
        String status = baseEntity.getStatus();
        if (TextUtils.isEmpty(status)) return;
        if (status.equals("SUCCESS")) {
            // The refresh event carries no payload. Other callers are sent on to
            // CompleteInfoMainActivity, and this screen closes in both cases.
            if (TextUtils.equals("CompleteInfoAdapter", from)) {
                EventBus.getDefault().post(new NoticeEvent<>("TAG_REFRESH_COMPLETE_INFO"));
                finish();
            } else {
                Intent intent = new Intent(CompleteInfoProductPlanActivity.this, CompleteInfoMainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("applyNumber", applyId);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void getSuccess(String result) {
        // An empty reply or a non-"SUCCESS" status leaves the screen without a list or adapter.
        if (TextUtils.isEmpty(result)) return;
        CompInfoProductProgramListBean productProgramListBean = new Gson().fromJson(result, CompInfoProductProgramListBean.class);
        if (productProgramListBean.getStatus().equals("SUCCESS")) {
            showUI(productProgramListBean);
        }
    }

    private String applicationType;
    private String vehicleType;
    private String productVehicleType;
    private ArrayList<CompInfoProductProgramListBean.DataBean.ProductListBean> productList;

    /**
     * Example: a reply with 2 products gives 4 groups. The first three each hold one selected
     * child, and the last holds 2 unselected children named after the products.
     */
    private void showUI(CompInfoProductProgramListBean productProgramListBean) {
        applicationType = productProgramListBean.getData().getApplicationType();
        productList = (ArrayList<CompInfoProductProgramListBean.DataBean.ProductListBean>) productProgramListBean.getData().getProductList();
        productVehicleType = productProgramListBean.getData().getProductVehicleType();
        vehicleType = productProgramListBean.getData().getVehicleType();


        // Single-child groups marked selected only show the server's value; the user chooses only
        // in the last group.
        CompInfoProductPlanBean modeTypeBean = new CompInfoProductPlanBean();//申请类型
        modeTypeBean.setTypeName("申请类型：");
        List<CompInfoProductPlanBean.Children> modeTypeBeanList = new ArrayList<CompInfoProductPlanBean.Children>();
        CompInfoProductPlanBean.Children model1 = new CompInfoProductPlanBean.Children();
        model1.setValue(applicationType);
        model1.setSelected(true);
        modeTypeBeanList.add(model1);
        modeTypeBean.setChildren(modeTypeBeanList);

        CompInfoProductPlanBean vehicleTypeBean = new CompInfoProductPlanBean();//车型
        vehicleTypeBean.setTypeName("车型：");
        List<CompInfoProductPlanBean.Children> vehicleTypeBeanList = new ArrayList<>();
        CompInfoProductPlanBean.Children vehicle1 = new CompInfoProductPlanBean.Children();
        vehicle1.setValue(vehicleType);
        vehicle1.setSelected(true);
        vehicleTypeBeanList.add(vehicle1);
        vehicleTypeBean.setChildren(vehicleTypeBeanList);

        CompInfoProductPlanBean productVehicleTypeBean = new CompInfoProductPlanBean();//车辆类型
        productVehicleTypeBean.setTypeName("车辆类型：");
        List<CompInfoProductPlanBean.Children> productVehicleTypeList = new ArrayList<>();
        CompInfoProductPlanBean.Children productVehicle1 = new CompInfoProductPlanBean.Children();
        productVehicle1.setValue(productVehicleType);
        productVehicle1.setSelected(true);
        productVehicleTypeList.add(productVehicle1);
        productVehicleTypeBean.setChildren(productVehicleTypeList);

        CompInfoProductPlanBean productPlanTypeBean = new CompInfoProductPlanBean();//产品细分
        productPlanTypeBean.setTypeName("产品细分：");
        List<CompInfoProductPlanBean.Children> productPlanTypeBeanList = new ArrayList<>();
        // Children keep the order of productList.
        for (int i = 0; i < productList.size(); i++) {
            CompInfoProductPlanBean.Children productPlan1 = new CompInfoProductPlanBean.Children();
            productPlan1.setValue(productList.get(i).getProductName());
            productPlanTypeBeanList.add(productPlan1);
        }
        productPlanTypeBean.setChildren(productPlanTypeBeanList);


        dataList.add(modeTypeBean);
        dataList.add(vehicleTypeBean);
        dataList.add(productVehicleTypeBean);
        dataList.add(productPlanTypeBean);


        // The adapter also receives productList and the description TextView, and the next button
        // later reads getProductID from it.
        adapter = new CompInfoProductPlanAdapter(this, dataList, productList, tvCompinfoProductPlanDis);
        lvCompinfoProductPlan.setAdapter(adapter);
    }
}
