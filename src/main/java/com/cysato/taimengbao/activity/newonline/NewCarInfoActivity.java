/*
 * Lets the user edit the vehicle and pledge details of an online application. init reads the
 * application keys from the intent, then loads the saved record and parses it into both oldCarInfo
 * and newCarInfo. It also registers a receiver for "GET_CARSTYLE" broadcasts that fill in the
 * chosen vehicle model. Clicks open the dealer picker, fetch lease-back cities into a wheel
 * dialog, or copy the form into newCarInfo, validate it and post it, after which the finance
 * screen opens. Back copies the form the same way and compares the old and new records with
 * DomainEquals to decide between closing at once and asking for confirmation.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.CarInfoPledgeEntity;
import com.cysato.taimengbao.entity.newonline.CarStyleEntity;
import com.cysato.taimengbao.entity.newonline.LeaseBackCityDataEntity;
import com.cysato.taimengbao.entity.newonline.LeaseBackCityEntity;
import com.cysato.taimengbao.ui.tag.BottomWheelDialog;
import com.cysato.taimengbao.ui.wheelview.adapter.BaseWheelAdapter;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DomainEquals;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_newonline_newcar)
public class NewCarInfoActivity extends BaseActivity implements View.OnClickListener {
    @ViewById
    TextView tvTitle;
    @ViewById
    ImageView ivBack;

    @ViewById
    TextView tvCarInfo; //厂商、品牌、型号
    @ViewById
    TextView tvGuidePrice; //指导价格
    @ViewById
    TextView tvrfGuidePrice; //国税
    @ViewById
    EditText etSalePrice; //销售价
    @ViewById
    TextView tvName; //经销商
    @ViewById
    TextView tvInput; //提交填写信息
    @ViewById
    TextView tvCompany; //代业公司
    @ViewById
    TextView tvCity; //代业城市
    @ViewById
    LinearLayout llCarInfo; //车辆信息
    @ViewById
    TextView tvLicenseNature; //车牌性质

    /**
     * Working copy: loaded from the server, then changed by CarStyleBroad and by setCarInfo before
     * a submit or a back check.
     */
    CarInfoPledgeEntity newCarInfo;
    /**
     * Loaded record; fills the form on load and is the baseline that goBack compares newCarInfo
     * against.
     */
    CarInfoPledgeEntity oldCarInfo;
    /**
     * Application key from the caller; sent with the load and submit requests and passed on to the
     * model picker and the finance screen.
     */
    String uniqueMark;
    String productId;
    String carType;
    String applyNum;
    String name;
    /**
     * Registered in init and unregistered in onDestroy.
     */
    CarStyleBroad broad;
    IntentFilter intentFilter;

    @AfterViews
    void init() {
        uniqueMark = getIntent().getStringExtra("uniqueMark");
        productId = getIntent().getStringExtra("productId");
        carType = getIntent().getStringExtra("carType");
        applyNum = getIntent().getStringExtra("applyNum");
        name= getIntent().getStringExtra("name");
        initView();
        getCarInfoData(uniqueMark);
        intentFilter = new IntentFilter("GET_CARSTYLE");
        broad = new CarStyleBroad();
        // On Android 13 (TIRAMISU) and later an export flag is required at registration;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broad, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broad, intentFilter);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                goBack();
                break;
            // onActivityResult has no case for request 2000; the chosen model is applied in
            // CarStyleBroad when a GET_CARSTYLE broadcast arrives.
            case R.id.llCarInfo: //选择车辆厂商、品牌、型号
                Intent intent = new Intent(this, ManufacturerActivity_.class);
                intent.putExtra("uniqueMark", uniqueMark);
                intent.putExtra("productId", productId);
                intent.putExtra("carType", carType);
                startActivityForResult(intent, 2000);
                break;
            case R.id.tvName:
                Intent intent1 = new Intent(this, DistributorActivity_.class);
                intent1.putExtra("productId", productId);
                startActivityForResult(intent1, 1000);
                break;
            case R.id.tvCity:
                // Each tap fetches the city list for productId again before the dialog opens.
                getCityData(productId);
                break;
            case R.id.tvInput:

                // The screen values are copied into newCarInfo first, so that check and the posted
                // JSON both see what is on screen, including a sale price the user has just typed.
                setCarInfo(newCarInfo);
                if (!check(newCarInfo)) return;
                postCarInfoData(uniqueMark, newCarInfo);
                break;
        }
    }


    private void initView() {
        tvTitle.setText("车辆及抵押信息-" + name);
        ivBack.setOnClickListener(this);
        tvInput.setOnClickListener(this);
        tvName.setOnClickListener(this); //经销商
        tvCity.setOnClickListener(this);

        llCarInfo.setOnClickListener(this); //车辆信息（厂商、品牌、车型）

        // Placeholders until the load response replaces both with freshly parsed objects.
        newCarInfo = new CarInfoPledgeEntity();
        oldCarInfo = new CarInfoPledgeEntity();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                // Only result code 1001 from the dealer picker is applied; the name reaches
                // newCarInfo at the next setCarInfo.
                if (resultCode == 1001) {
                    tvName.setText(data.getStringExtra("name"));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init.
        unregisterReceiver(broad);
    }

    private void getCarInfoData(String uniqueMark) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/onLineApply/getCarAndPledgeInfo")
                .addRequestParams("uniqueMark", uniqueMark)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        // The response is parsed twice so that baseline and working copy are
                        // separate objects; edits to newCarInfo leave oldCarInfo as loaded.
                        oldCarInfo = new Gson().fromJson(response, CarInfoPledgeEntity.class);
                        newCarInfo = new Gson().fromJson(response, CarInfoPledgeEntity.class);
                        showUi(oldCarInfo);
                        //车牌性质的默认选项需要选择回租赁
                        if (TextUtils.isEmpty(oldCarInfo.getCarPledgeDto().getLicenseAttribute())) {
                            // This default is set on oldCarInfo after showUi has run, so it
                            // affects the baseline for goBack's comparison, not what the form
                            // displays.
                            oldCarInfo.getCarPledgeDto().setLicenseAttribute("回租赁");
                        }
                    }
                });
    }

    /**
     * Fills the form from the entity and returns without change on null.
     */
    private void showUi(CarInfoPledgeEntity entity) {
        if (entity == null) return;
        String carInfo = "";
        // The vehicle text is built only when a manufacturer is present; for example, mfrs "A",
        // brand "B" and type "C" give "A B C", otherwise the field is set to empty.
        if (!TextUtils.isEmpty(entity.getCarInfoDto().getMfrs())) {
            carInfo = entity.getCarInfoDto().getMfrs() + " "
                    + entity.getCarInfoDto().getBrand() + " "
                    + entity.getCarInfoDto().getType();
        }
        tvCarInfo.setText(carInfo);
        tvGuidePrice.setText(entity.getCarInfoDto().getOfficialPrice());
        etSalePrice.setText(entity.getCarInfoDto().getSalePrice());
        tvrfGuidePrice.setText(entity.getCarInfoDto().getCarPurchaseTax());
        tvName.setText(entity.getCarPledgeDto().getSaler());
        tvCity.setText(entity.getCarPledgeDto().getPledgeCity());
        tvCompany.setText(entity.getCarPledgeDto().getPledgeCompany());

    }

    private void postCarInfoData(final String uniqueMark, CarInfoPledgeEntity entity) {
        LoadingUtils.init(this).startLoadingDialog();
        // uniqueMark goes in the query string and the whole entity goes as the JSON body.
        new OkHttpRequest.Builder()
                .url("http://app.example/onLineApply/addCarAndPledgeInfo?uniqueMark=" + uniqueMark)
                .jsonContent(entity)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        // On success the user moves to the finance screen with the same keys, and
                        // this screen finishes so that back does not return to it.
                        super.onSuccess(call, response);
                        ToastUtil.showLongToast(NewCarInfoActivity.this, "提交车辆信息成功");
                        Intent intent = new Intent(NewCarInfoActivity.this, FinanceInfoActivity_.class);
                        intent.putExtra("uniqueMark", uniqueMark);
                        intent.putExtra("applyNum", applyNum);
                        intent.putExtra("name", name);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    private void getCityData(String productId) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/core/getLeaseBackCity")
                .addRequestParams("productId", productId)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        LeaseBackCityDataEntity entity = new Gson().fromJson(response, LeaseBackCityDataEntity.class);
                        // The rows from getDataRows go straight into the wheel dialog.
                        showCityDialog(entity.getDataRows());
                    }
                });
    }

    private void showCityDialog(final ArrayList<LeaseBackCityEntity> cityList) {
        final BottomWheelDialog bottomWheelDialog = new BottomWheelDialog(this);
        bottomWheelDialog.setWheelData(cityList);
        bottomWheelDialog.setWheelSize(3);
        bottomWheelDialog.setWheelAdaper(new BaseWheelAdapter<LeaseBackCityEntity>() {
            @Override
            protected View bindView(int position, View convertView, ViewGroup parent) {
                // Each row is inflated anew from item_wheelview and labelled with the entry's
                // getBASZCS value, the same text that tvCity shows after confirm.
                View view = LayoutInflater.from(NewCarInfoActivity.this).inflate(R.layout.item_wheelview, null);
                TextView tvCityName = view.findViewById(R.id.tvName);
                tvCityName.setText(cityList.get(position).getBASZCS());
                return view;
            }
        });
        bottomWheelDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<LeaseBackCityEntity>() {
            @Override
            public void onConfirmClick(LeaseBackCityEntity entity) {
                // Confirming fills both the city and the company from the chosen entry; they reach
                // newCarInfo at the next setCarInfo.
                tvCity.setText(entity.getBASZCS());
                tvCompany.setText(entity.getBADYGS());
                bottomWheelDialog.dismiss();
            }
        });
        bottomWheelDialog.show();
    }

    /**
     * Copies seven displayed values into the entity, overwriting what the load or the broadcast
     * set; manufacturer, brand, type and typeId are not copied, so they come only from the load or
     * from CarStyleBroad.
     */
    public void setCarInfo(CarInfoPledgeEntity entity) {
        entity.getCarInfoDto().setSalePrice(etSalePrice.getText().toString());
        entity.getCarInfoDto().setOfficialPrice(tvGuidePrice.getText().toString());
        entity.getCarInfoDto().setCarPurchaseTax(tvrfGuidePrice.getText().toString());
        entity.getCarPledgeDto().setSaler(tvName.getText().toString());
        entity.getCarPledgeDto().setLicenseAttribute(tvLicenseNature.getText().toString());
        entity.getCarPledgeDto().setPledgeCity(tvCity.getText().toString());
        entity.getCarPledgeDto().setPledgeCompany(tvCompany.getText().toString());
    }

    /**
     * Applies a model choice broadcast as GET_CARSTYLE to newCarInfo and refreshes the vehicle,
     * guide-price and tax fields; oldCarInfo is not touched, so going back afterwards shows the
     * confirm dialog whenever DomainEquals reports the records differ.
     */
    class CarStyleBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // The extras must carry a serializable "carStyle" along with "brand" and "mfrs"
            // strings.
            CarStyleEntity entity = (CarStyleEntity) bundle.getSerializable("carStyle");
            newCarInfo.getCarInfoDto().setBrand(bundle.getString("brand"));
            newCarInfo.getCarInfoDto().setMfrs(bundle.getString("mfrs"));
            newCarInfo.getCarInfoDto().setType(entity.getBaclmc());
            newCarInfo.getCarInfoDto().setTypeId(entity.getId());
            newCarInfo.getCarInfoDto().setCarPurchaseTax(entity.getBackgz());
            newCarInfo.getCarInfoDto().setOfficialPrice(entity.getCxzdjg());
            newCarInfo.getCarInfoDto().setDisplacement(entity.getBapail());
            newCarInfo.getCarInfoDto().setSeatNumber(entity.getBazwsl());
            String carInfo = newCarInfo.getCarInfoDto().getMfrs() + " "
                    + newCarInfo.getCarInfoDto().getBrand() + " "
                    + newCarInfo.getCarInfoDto().getType();
            tvCarInfo.setText(carInfo);
            tvGuidePrice.setText(newCarInfo.getCarInfoDto().getOfficialPrice());
            // The sale price is cleared when a new model arrives, so check refuses to submit until
            // a price is typed for it.
            etSalePrice.setText("");
            tvrfGuidePrice.setText(newCarInfo.getCarInfoDto().getCarPurchaseTax());
        }
    }


    private boolean check(CarInfoPledgeEntity entity) {
        // A submit needs a model id and a non-empty sale price; each missing value shows its own
        // toast and stops the post.
        if (TextUtils.isEmpty(entity.getCarInfoDto().getTypeId())) {
            ToastUtil.showLongToast(this, "请选择车型");
            return false;
        }
        if (TextUtils.isEmpty(entity.getCarInfoDto().getSalePrice())) {
            ToastUtil.showLongToast(this, "请您输入车辆售价");
            return false;
        }
        return true;
    }


    private void goBack() {
        setCarInfo(newCarInfo);
        // Both sub-records must match for an immediate close; otherwise the dialog's button closes
        // the screen without saving.
        if (DomainEquals.domainEquals(oldCarInfo.getCarInfoDto(), newCarInfo.getCarInfoDto())
                && DomainEquals.domainEquals(oldCarInfo.getCarPledgeDto(), newCarInfo.getCarPledgeDto())) {
            finish();
        } else {
            CommonUtils.showCommonDialog(NewCarInfoActivity.this, R.string.common_dialog_msg,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonUtils.closeCommonDialog();
                            finish();
                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back goes through the same comparison, and super.onKeyDown is not called for
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
