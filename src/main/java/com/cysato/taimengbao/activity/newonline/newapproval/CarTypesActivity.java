/*
 * Shows the vehicle types available for a chosen user type and passes the choice on to the
 * category screen. onCreate binds the views, reads userType, userId and type from the launching
 * intent, asks NewApprovalControl for vehicle types with this activity as the callback, and titles
 * the screen with userType. A successful response is parsed into a list that both fills the
 * RecyclerView and is indexed by row clicks, so the two stay in step. The three intent strings
 * travel unchanged to CarCategoryActivity together with the chosen type.
 */
package com.cysato.taimengbao.activity.newonline.newapproval;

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
import com.cysato.taimengbao.adapter.newapproval.UserTypeAdapter;
import com.cysato.taimengbao.control.newapproval.IGetCallback;
import com.cysato.taimengbao.control.newapproval.NewApprovalControl;
import com.cysato.taimengbao.entity.newapproval.UserTypesEntity;
import com.cysato.taimengbao.interfaces.MyItemClickListener;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CarTypesActivity extends BaseActivity implements IGetCallback {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivHome)
    ImageView ivHome;
    @BindView(R.id.tv_car_types_title)
    TextView tvCarTypesTitle;
    @BindView(R.id.rv_car_types)
    RecyclerView rvCarTypes;

    /**
     * userType, userId and type come from the intent and are passed on untouched; applyType is set
     * only after a successful response.
     */
    private String userType;
    private List<String> applyType;
    private String userId;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_types);
        ButterKnife.bind(this);

        // initData must run first because it fills userType, which initView reads for the title.
        initData();

        initView();
    }

    private void initView() {
        // The title keeps the layout's default text when userType is null or empty.
        if (!TextUtils.isEmpty(userType)) {
            tvCarTypesTitle.setText(userType);
        }
    }

    private void initData() {
        // Requires extras on the launching intent; any missing key simply reads as null.
        Bundle mBundle = getIntent().getExtras();
        userType = mBundle.getString("userType");
        userId = mBundle.getString("userId");
        type = mBundle.getString("type");
        LogUtils.e("userType 2222 === " + userType);
        NewApprovalControl newApprovalControl = new NewApprovalControl();
        // Results come back through getFailed, getError or getSuccess below, with this activity as
        // the callback.
        newApprovalControl.getVehicleType(CarTypesActivity.this, this);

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
        // A null or empty response is ignored, leaving the list unset and the RecyclerView empty.
        if (!TextUtils.isEmpty(response)) {
            showUI(response);
        }
    }

    private void showUI(String response) {
        UserTypesEntity mTypes = new Gson().fromJson(response, UserTypesEntity.class);

        // applyType is the same list handed to the adapter below, so a row position indexes it
        // directly.
        applyType = mTypes.getData().getApplyType();
        //创建线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCarTypes.setLayoutManager(manager);

        UserTypeAdapter mAdapter = new UserTypeAdapter(this, (ArrayList<String>) applyType);
        rvCarTypes.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Drops repeated quick taps so one selection opens only one screen.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // This guard keeps get(position) away from a null or empty list.
                if (applyType != null && applyType.size() > 0) {
                    String carType = applyType.get(position);
                    Intent mIntent = new Intent(CarTypesActivity.this, CarCategoryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userType", userType);
                    bundle.putString("carType", carType);
                    bundle.putString("userId", userId);
                    bundle.putString("type", type);
                    mIntent.putExtras(bundle);
                    startActivity(mIntent);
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
                // Home opens the main screen and closes this one, while Back only closes this one.
                Intent mIntent = new Intent(CarTypesActivity.this, MainActivity_.class);
                startActivity(mIntent);
                finish();
                break;
        }
    }
}
