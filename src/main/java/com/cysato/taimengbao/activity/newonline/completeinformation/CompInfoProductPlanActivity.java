/*
 * Shows the product plan for an application and saves the chosen product subdivision, in one of
 * two flows chosen by whether the intent carries a position extra. Without it (default 999) the
 * screen loads the product program list directly, and once a product is saved it opens
 * CompInfoActivity for the same application number and closes. With it, the screen first submits
 * the five form beans held statically by CompInfoActivity, and loads the list only after that
 * submission reports SUCCESS. After saving the product it requests improve-info data, and
 * getCompInfoSuccess closes the screen on a SUCCESS reply. Each network step passes this activity
 * as its callback, so every step starts from the previous callback.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.base.BaseActivity;
import com.cysato.base.BaseEntity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.completeinformation.CompInfoProductPlanAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IAddImproveInfoCallBack;
import com.cysato.taimengbao.control.CompleteInfo.IAddProductProgramList;
import com.cysato.taimengbao.control.CompleteInfo.ICompInfoCallback;
import com.cysato.taimengbao.control.CompleteInfo.IGetProductProgramList;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoBean;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean1;
import com.cysato.taimengbao.entity.completeinformation.CompInfoProductPlanBean;
import com.cysato.taimengbao.entity.completeinformation.CompInfoProductProgramListBean;
import com.cysato.taimengbao.ui.ListViewForScrollView;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CompInfoProductPlanActivity extends BaseActivity implements IGetProductProgramList, IAddProductProgramList, IAddImproveInfoCallBack, ICompInfoCallback {
    private CompInfoProductPlanAdapter adapter;
    private String applyNumber;
    /**
     * mPosition is 999 when the caller sent no position, and every check against 999 selects the
     * direct flow.
     */
    private int mPosition, parentposition, newlistposition, sonPosition;
    private CompInfoBean1 mCompInfoBean;
    /**
     * Copied from the product program response in showUI and shown as single options that are
     * already selected.
     */
    private String applicationType, vehicleType, productVehicleType;
    /**
     * Passed to the adapter along with the display rows, in the same order as the product
     * subdivision children.
     */
    private ArrayList<CompInfoProductProgramListBean.DataBean.ProductListBean> productList;
    /**
     * Display rows for the list view, one per group, filled by showUI.
     */
    private List<CompInfoProductPlanBean> dataList = new ArrayList<>();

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

    @BindView(R.id.tv_compinfo_product_plan_dis)
    TextView tvCompinfoProductPlanDis;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comp_info_product_plan);
        ButterKnife.bind(this);
        initData();
        initView();

    }

    private void initView() {

    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // 999 is returned only when the key is absent and marks the direct flow. The other keys
        // read as 0 or null when absent.
        mPosition = bundle.getInt("position",999);
        parentposition = bundle.getInt("parentposition");
        newlistposition = bundle.getInt("newlistposition");
        applyNumber = bundle.getString("applyNumber");

        // In the direct flow no form bean is selected and nothing is submitted before the product
        // list loads.
        if (mPosition==999){
            goGetProductPlan();
        }else {
            // 1, 2 and 3 pick the spouse, car and finance beans, and any other value picks
            // selfBean.
            if (mPosition == 1) {
                //配偶
                mCompInfoBean = CompInfoActivity.spouseBean;
            } else if (mPosition == 2) {
                //车辆信息
                mCompInfoBean = CompInfoActivity.carsBean;
            } else if (mPosition == 3) {
                mCompInfoBean = CompInfoActivity.financeBean;
            } else {
                //客户信息
                mCompInfoBean = CompInfoActivity.selfBean;
            }
            LogUtils.e("\nmPosition = " + mPosition + "\nparentposition = " + parentposition + "\nnewlistposition = " + newlistposition);
            List<CompInfoBean1.DataBeanX> parentData = mCompInfoBean.getData();
            //获取在普通的list中点击条目的孩子位置seondPosition
            //当parentPosition>0的时候
            //sonPosition = newlistposition-parentposition-1-(前parentPosition个父条目中孩子的数量)
            if (parentposition > 0) {
                // Example: if parents 0 and 1 hold 2 and 3 children, parentposition 2 gives count
                // 5. Row 9 (header, 2 children, header, 3 children, header, child 0, child 1) maps
                // to 9 - 2 - 1 - 5 = 1.
                int count = 0;
                for (int i = 0; i < parentposition; i++) {
                    count += parentData.get(i).getData().size();
                }
                sonPosition = newlistposition - parentposition - 1 - count;
            } else {
                sonPosition = newlistposition - 1;
            }
            LogUtils.e("parentPosition === " + parentposition + "sonPosition  ===  " + sonPosition);

            //提交完善信息
            goSaveDsta();
        }

    }

    /**
     * Requests improve-info data for applyNumber. This is called only in the form flow, after the
     * product has been saved.
     */
    private void goGetImproveInfo() {
        CompleteInfoControl.getInstance().getImproveInfo(this,applyNumber, this);
    }

    /**
     * Sends the chosen product id for applyNumber, and addSuccess handles the reply.
     */
    private void goSaveProductPlan(String productId) {
        CompleteInfoControl.getInstance().addProductProgram(this, applyNumber ,productId, this);
    }

    /**
     * Loads the product program list. getSuccess handles the reply and builds the list through
     * showUI.
     */
    private void goGetProductPlan() {
        CompleteInfoControl.getInstance().getProductProgramList(this, applyNumber, this);
    }

    /**
     * Wraps the self, spouse, car, finance and attachment beans, in that order, in a request bean
     * marked SUCCESS with an empty error, and submits it for applyNumber. Its local dataList hides
     * the field of the same name.
     */
    private void goSaveDsta() {

        List<Object> dataList = new ArrayList<>();
        dataList.add(CompInfoActivity.selfBean);
        dataList.add(CompInfoActivity.spouseBean);
        dataList.add(CompInfoActivity.carsBean);
        dataList.add(CompInfoActivity.financeBean);
        dataList.add(CompInfoActivity.attachmentBean);

        AddImproveInfoBean improveInfoBean = new AddImproveInfoBean();//提交数据bean类
        improveInfoBean.setStatus("SUCCESS");
        improveInfoBean.setError("");
        improveInfoBean.setData(dataList);

        CompleteInfoControl.getInstance().addImproveInfo(CompInfoProductPlanActivity.this,applyNumber, improveInfoBean, this);
    }

    @OnClick({R.id.tv_back, R.id.tv_reselect, R.id.tv_compinfo_product_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_compinfo_product_plan://去申请复审
                // adapter stays null until showUI has run, so a tap before the list loads does
                // nothing.
                if (adapter == null) {
                    return;
                }
                String productID = adapter.getProductID();
                // An empty id means no product subdivision has been chosen. A toast asks the user
                // to choose one, and nothing is sent.
                if(TextUtils.isEmpty(productID)){
                    ToastUtil.showShortToast(this, "请先选择产品细分");
                    return;
                }
                goSaveProductPlan(productID);
                break;
            case R.id.tv_reselect:


                break;
        }
    }

    @Override
    public void addSuccess(String result) {
        //添加申请产品方案回调结果
        LogUtils.e("result =  " + result);
        // Empty replies, and replies that Gson parses to null, are ignored and leave the screen
        // open.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        Gson gson = new Gson();
        BaseEntity baseEntity = gson.fromJson(result, BaseEntity.class);
        if (baseEntity == null) {
            return;
        }
        String status = baseEntity.getStatus();
        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {
            // The direct flow moves on to CompInfoActivity with the same application number and
            // closes this screen. The form flow fetches improve-info data instead.
            if (mPosition==999){//直接到完善信息界面
                Intent intent = new Intent(this, CompInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("applyNumber",applyNumber);
                intent.putExtras(bundle);
                startActivity(intent);
                this.finish();
            }else {
                goGetImproveInfo();
            }
        }
    }

    @Override
    public void getSuccess(String result) {
        //申请产品方案回调结果
        if(!TextUtils.isEmpty(result)){
            Gson gson = new Gson();
            CompInfoProductProgramListBean compInfoProductProgramListBean = gson.fromJson(result, CompInfoProductProgramListBean.class);
            // Only a SUCCESS status builds the list. Otherwise adapter stays null and the submit
            // button does nothing.
            if (compInfoProductProgramListBean.getStatus().equals("SUCCESS")){
                showUI(compInfoProductProgramListBean);
            }
        }
    }

    /**
     * Turns the response into four groups for the adapter. Application type, vehicle type and
     * product vehicle type each get one selected child, followed by one unselected child per
     * product name. The rows are appended to dataList, so each call adds four more.
     */
    private void showUI(CompInfoProductProgramListBean bean) {

        applicationType = bean.getData().getApplicationType();
        productList = (ArrayList<CompInfoProductProgramListBean.DataBean.ProductListBean>) bean.getData().getProductList();
        productVehicleType = bean.getData().getProductVehicleType();
        vehicleType = bean.getData().getVehicleType();

        //申请类型
        CompInfoProductPlanBean applicationTypeBean = new CompInfoProductPlanBean();
        applicationTypeBean.setTypeName("申请类型：");
        List<CompInfoProductPlanBean.Children> applicationTypeData = new ArrayList<>();
        CompInfoProductPlanBean.Children applicationTypeDataBean = new CompInfoProductPlanBean.Children();
        applicationTypeDataBean.setValue(applicationType);
        applicationTypeDataBean.setSelected(true);
        applicationTypeData.add(applicationTypeDataBean);
        applicationTypeBean.setChildren(applicationTypeData);

        //车型
        CompInfoProductPlanBean vehicleTypeBean = new CompInfoProductPlanBean();
        vehicleTypeBean.setTypeName("车型：");
        List<CompInfoProductPlanBean.Children> vehicleTypeData = new ArrayList<>();
        CompInfoProductPlanBean.Children vehicleTypeDataBean = new CompInfoProductPlanBean.Children();
        vehicleTypeDataBean.setValue(vehicleType);
        vehicleTypeDataBean.setSelected(true);
        vehicleTypeData.add(vehicleTypeDataBean);
        vehicleTypeBean.setChildren(vehicleTypeData);

        //车辆类型
        CompInfoProductPlanBean productVehicleTypeBean = new CompInfoProductPlanBean();
        productVehicleTypeBean.setTypeName("车辆类型：");
        List<CompInfoProductPlanBean.Children> productVehicleTypeData = new ArrayList<>();
        CompInfoProductPlanBean.Children productVehicleTypeDataBean = new CompInfoProductPlanBean.Children();
        productVehicleTypeDataBean.setValue(productVehicleType);
        productVehicleTypeDataBean.setSelected(true);
        productVehicleTypeData.add(productVehicleTypeDataBean);
        productVehicleTypeBean.setChildren(productVehicleTypeData);

        //产品细分
        CompInfoProductPlanBean productPlanBean = new CompInfoProductPlanBean();
        productPlanBean.setTypeName("产品细分：");
        List<CompInfoProductPlanBean.Children> productPlanData = new ArrayList<>();

        // Children follow productList order, so row i of this group matches productList.get(i).
        for (int i = 0; i < productList.size(); i++) {
            CompInfoProductPlanBean.Children productPlanDataBean = new CompInfoProductPlanBean.Children();
            productPlanDataBean.setValue(productList.get(i).getProductName());
            productPlanData.add(productPlanDataBean);
        }
        productPlanBean.setChildren(productPlanData);

        dataList.add(applicationTypeBean);
        dataList.add(vehicleTypeBean);
        dataList.add(productVehicleTypeBean);
        dataList.add(productPlanBean);

        //最终界面UI
        adapter = new CompInfoProductPlanAdapter(this,dataList,productList,tvCompinfoProductPlanDis);
        lvCompinfoProductPlan.setAdapter(adapter);
    }

    @Override
    public void addImproveInfoSuccess(String result) {
        //提交完善信息回调结果
        if (!TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            BaseEntity baseEntity = gson.fromJson(result, BaseEntity.class);

            // The product list is requested only after the form submission reports SUCCESS, so in
            // the form flow products appear only once the data has been accepted.
            if (baseEntity.getStatus().equals("SUCCESS")) {
                goGetProductPlan();
            }
        }
    }

    @Override
    public void getCompInfoSuccess(String result) {
        if (!TextUtils.isEmpty(result)){
            Gson gson = new Gson();
            BaseEntity baseEntity = gson.fromJson(result, BaseEntity.class);
            // A SUCCESS reply ends the form flow and returns to the caller.
            if (baseEntity.getStatus().equals("SUCCESS")){
                finish();
            }
        }
    }


}
