/*
 * Lists the car models that match the user type and car type passed in the intent, and forwards
 * the chosen model. onCreate binds the views, reads the extras and asks NewApprovalControl for
 * models. That control answers through getSuccess, getFailed or getError. getSuccess parses the
 * JSON with Gson, keeps the model list and builds the list view. Tapping a row starts
 * ChoiceProductActivity with the same extras plus the chosen model.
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
import com.cysato.taimengbao.entity.newapproval.VehicleModelsEntity;
import com.cysato.taimengbao.interfaces.MyItemClickListener;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CarCategoryActivity extends BaseActivity implements IGetCallback{

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivHome)
    ImageView ivHome;
    @BindView(R.id.tv_car_category_type)
    TextView tvCarCategoryType;
    @BindView(R.id.rv_car_category)
    RecyclerView rvCarCategory;

    private String userType;
    private String carType;
    private List<String> carModel;
    private String userId;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_category);
        // Binding must come before initData and initView, because the control's callback and
        // initView both use the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {

        // The header is set only when both values are present. For example, "A" and "B" are shown
        // as "A -> B".
        if(!TextUtils.isEmpty(userType) && !TextUtils.isEmpty(carType)){
            tvCarCategoryType.setText(userType + " -> " + carType);
        }
    }

    private void initData() {
        Bundle b = getIntent().getExtras();
        userType = b.getString("userType");
        carType = b.getString("carType");
        userId = b.getString("userId");
        type = b.getString("type");

        NewApprovalControl control = new NewApprovalControl();
        // The activity serves as both the context and the callback, so the result returns through
        // the IGetCallback methods below.
        control.getVehicleModels(this,userType,carType,this);

    }


    @OnClick({R.id.ivBack, R.id.ivHome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // Home opens the main screen and finishes only this activity.
            case R.id.ivHome:
                startActivity(new Intent(this,MainActivity_.class));
                finish();
                break;
        }
    }

    @Override
    public void getSuccess(String info) {
        // An empty response is ignored, and the list stays without an adapter.
        if(!TextUtils.isEmpty(info)){
            showUI(info);
        }
    }

    private void showUI(String info) {
        Gson gson = new Gson();
        VehicleModelsEntity entity = gson.fromJson(info, VehicleModelsEntity.class);
        // Stored in a field so the row click handler can look up the chosen model by position.
        carModel = entity.getData().getCarModel();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvCarCategory.setLayoutManager(llm);
        // Gson fills a List-typed field with an ArrayList, which this cast relies on.
        UserTypeAdapter adapter = new UserTypeAdapter(this, (ArrayList<String>)carModel);
        rvCarCategory.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Clicks are ignored when the model list is missing or empty, and also when a
                // click comes too soon after the previous one.
                if (carModel != null && carModel.size() > 0) {

                    if(CommonUtils.isFastDoubleClick()){
                        return;
                    }

                    String selectedCarModel = carModel.get(position);

                    Intent intent = new Intent(CarCategoryActivity.this,ChoiceProductActivity.class);

                    // All four extras received from the caller are passed on unchanged together
                    // with the selection. This activity stays on the back stack.
                    Bundle bundle = new Bundle();
                    bundle.putString("userType",userType);
                    bundle.putString("carType",carType);
                    bundle.putString("carModel",selectedCarModel);
                    bundle.putString("userId",userId);
                    bundle.putString("type",type);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            }
        });


    }

    @Override
    public void getFailed(String message) {
        ToastUtil.showShortToast(this,message);
    }

    @Override
    public void getError(String message) {
        ToastUtil.showShortToast(this,message);

    }
}
