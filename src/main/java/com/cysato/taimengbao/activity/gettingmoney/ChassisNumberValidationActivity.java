/*
 * Shows the details of one vehicle handed over by the screen that opens it, and closes when either
 * control is tapped. onCreate inflates the layout, binds the views and then fills five text views
 * from the "entity" extra. The back icon and the bottom button both just finish the activity.
 */
package com.cysato.taimengbao.activity.gettingmoney;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.VehicleInfoEntity;

public class ChassisNumberValidationActivity extends BaseActivity {

    @BindView(R.id.iv_chassis_num_back)
    ImageView ivChassisNumBack;
    @BindView(R.id.tv_chassis_num1)
    TextView tvChassisNum1;
    @BindView(R.id.tv_chassis_num2)
    TextView tvChassisNum2;
    @BindView(R.id.tv_chassis_num3)
    TextView tvChassisNum3;
    @BindView(R.id.tv_chassis_num4)
    TextView tvChassisNum4;
    @BindView(R.id.tv_chassis_num5)
    TextView tvChassisNum5;
    @BindView(R.id.btn_chassis_num)
    Button btnChassisNum;
    private VehicleInfoEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chassis_number_validation);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout, and before initView, which writes into them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The caller must put a VehicleInfoEntity under the key "entity". Its getters fill the
        // five views in order: model, manufacturer, brand, guide price and sale price.
        entity = (VehicleInfoEntity) getIntent().getSerializableExtra("entity");
        tvChassisNum1.setText(entity.getVehicleModel());
        tvChassisNum2.setText(entity.getManufacturer());
        tvChassisNum3.setText(entity.getBrand());
        tvChassisNum4.setText(entity.getGuidePrice());
        tvChassisNum5.setText(entity.getSalePrice());
    }

    @OnClick({R.id.iv_chassis_num_back, R.id.btn_chassis_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chassis_num_back:
                finish();
                break;
            case R.id.btn_chassis_num:
                finish();
                break;
        }
    }
}
