/*
 * Lists the financing products that match a chosen user type, car type and car model, then leads
 * to the application form after a consent prompt. onCreate binds the views, reads the five intent
 * strings, requests product types from NewApprovalControl with this activity as the callback, and
 * sets a breadcrumb title. On success the JSON is parsed and the product list fills the
 * RecyclerView. A row click builds an intent for NewApprovalActivity2 carrying the intent strings
 * plus the product name, and the intent is started only if the user confirms the dialog. Failures
 * and errors are shown as short toasts.
 */
package com.cysato.taimengbao.activity.newonline.newapproval;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.MainActivity_;
import com.cysato.taimengbao.adapter.newapproval.ProductTypeAdapter;
import com.cysato.taimengbao.control.newapproval.IGetCallback;
import com.cysato.taimengbao.control.newapproval.NewApprovalControl;
import com.cysato.taimengbao.entity.newapproval.ApprovalProductInfoBean;
import com.cysato.taimengbao.entity.newapproval.ProductTypeEntity;
import com.cysato.taimengbao.interfaces.MyItemClickListener;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.List;

public class ChoiceProductActivity extends BaseActivity implements IGetCallback {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivHome)
    ImageView ivHome;
    @BindView(R.id.tv_product_choise_title)
    TextView tvProductChoiseTitle;
    @BindView(R.id.rv_product_choise)
    RecyclerView rvProductChoise;

    private String userType;
    private String carType;
    private String carModel;
    /**
     * Filled in showUI from the parsed response; row clicks index into it.
     */
    private List<ApprovalProductInfoBean> productType;
    private String userId;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_product);
        ButterKnife.bind(this);

        // initData fills the strings that initView needs for the title, so it must run first.
        initData();

        initView();
    }

    private void initView() {
        // All three parts are needed; for example "A", "B" and "C" show "A -> B -> C", while any
        // empty part leaves the layout's title.
        if (!TextUtils.isEmpty(userType) && !TextUtils.isEmpty(carType) && !TextUtils.isEmpty(carModel)) {
            tvProductChoiseTitle.setText(userType + " -> " + carType + " -> " + carModel);
        }
    }

    /**
     * Holds navigation behind the user's explicit confirmation of the consent text.
     */
    private void showTipsDialog(Intent mIntent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("特别提示");

        builder.setMessage("请确认客户已知晓并同意贵公司收集并提交客户的个人信息，并且客户同意贵公司未来可通过贵公司的账户查看客户的融资款、还款、逾期等与融资租赁业务有关的信息；" +
                "此外，使用本服务的个人、该个人所代表的组织以及经个人或组织授权操作并使用本服务的任何主体同意我们收集本账户的定位信息，用于所申请产品/服务的风险评估事宜。\n\n" +
                "若已确认知晓并满足上述条件的，点击进入下一步。否则请勿进入下一步，请勿收集、上传任何客户的个人信息！\n");
        // The back key can also close the dialog, which then acts like Cancel.
        builder.setCancelable(true);
        builder.setPositiveButton("下一步",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog,
                                        int which) {
                        //服务协议点击确认放入下一个界面
                        startActivity(mIntent);
                        // Dismissing after the launch closes the dialog on this screen, which
                        // stays on the back stack.
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog,
                                        int which) {
                        // Cancel closes the dialog without navigating, so the user can pick a row
                        // again.
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void initData() {
        // Requires extras on the launching intent; absent keys read as null.
        Bundle mBundle = getIntent().getExtras();
        userType = mBundle.getString("userType");
        carType = mBundle.getString("carType");
        carModel = mBundle.getString("carModel");
        userId = mBundle.getString("userId");
        type = mBundle.getString("type");
        mBundle.putString("userId",userId);
        mBundle.putString("type",type);
        NewApprovalControl newApprovalControl = new NewApprovalControl();
        // All three selection strings are sent as the query, and the reply arrives through the
        // callbacks below.
        newApprovalControl.getProductType(this, userType, carType, carModel, this);
    }

    @Override
    public void getFailed(String errMsg) {
        ToastUtil.showShortToast(this, errMsg);
    }

    @Override
    public void getError(String errMsg) {
        ToastUtil.showShortToast(this, errMsg);
    }

    @Override
    public void getSuccess(String response) {
        // Null or empty responses are ignored and the list stays empty.
        if (!TextUtils.isEmpty(response)) {
            showUI(response);
        }
    }

    private void showUI(String response) {
        ProductTypeEntity mTypes = new Gson().fromJson(response, ProductTypeEntity.class);

        // productType and the adapter's list both come from getProductTypeInfoList on the same
        // parsed entity, so click positions line up with rows.
        productType = mTypes.getData().getProductTypeInfoList();
        //创建线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvProductChoise.setLayoutManager(manager);

        ProductTypeAdapter mAdapter = new ProductTypeAdapter(this, mTypes.getData().getProductTypeInfoList());
        rvProductChoise.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Repeated quick taps are ignored so only one dialog opens.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // Skips the click when the list is null or empty.
                if (productType != null && productType.size() > 0) {
                    String mProductType = productType.get(position).getName();
                    Intent mIntent = new Intent();
                    mIntent.putExtra("userId", userId);
                    mIntent.putExtra("type", type);
                    mIntent.putExtra("mProductType", mProductType);
                    mIntent.putExtra("userType", userType);
                    mIntent.putExtra("carType", carType);
                    mIntent.putExtra("carModel", carModel);
                    // Adds a fixed "from" value, passed to the next screen alongside the
                    // selection.
                    mIntent.putExtra("from", "ProductChoiceActivity");
                    mIntent.setClass(ChoiceProductActivity.this, NewApprovalActivity2.class);
                    // The intent is not started here; the dialog decides whether to start it.
                    showTipsDialog(mIntent);
                }
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.ivHome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivHome:
                // Home goes to the main screen and closes this one.
                Intent mIntent = new Intent(ChoiceProductActivity.this, MainActivity_.class);
                startActivity(mIntent);
                finish();
                break;
        }
    }
}
