/*
 * Collects used-car details for one loan application, identified by uniqueMark. On start it
 * fetches the saved car and mortgage record, fills the form, and keeps two parsed copies:
 * newCarInfo takes edits and oldCarInfo stays as the baseline. Manufacturer and car style are
 * picked in other screens through startActivityForResult, while brands come from a server request
 * shown in a bottom wheel dialog. Each new pick in that chain clears the choices below it through
 * clearView. Submitting copies the form into newCarInfo, validates it, posts it as JSON and moves
 * on to the mortgage screen; leaving compares both copies and asks for confirmation when they
 * differ.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.CarInfoEntity;
import com.cysato.taimengbao.entity.newonline.CarStyleEntity;
import com.cysato.taimengbao.entity.newonline.ManufacturerDataEntity;
import com.cysato.taimengbao.entity.newonline.ManufacturerEntity;
import com.cysato.taimengbao.ui.tag.BottomWheelDialog;
import com.cysato.taimengbao.ui.wheelview.adapter.BaseWheelAdapter;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.DomainEquals;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_newonline_oldcar)
public class OldCarInfoActivity extends BaseActivity implements View.OnClickListener {
    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvTitle;
    @ViewById
    TextView tvManufacturer;
    @ViewById
    TextView tvBrand;
    @ViewById
    TextView tvCardModel;
    @ViewById
    TextView tvGuidePrice;
    @ViewById
    EditText etEvaluatePrice;
    @ViewById
    TextView tvTime;
    @ViewById
    EditText etCarKm;
    @ViewById
    EditText etCarMonth;
    @ViewById
    EditText etCarPrices;
    @ViewById
    TextView tvInput;
    /**
     * Intent extras read once in init: uniqueMark keys the load and submit requests, productId and
     * carType go to the manufacturer, brand and style lookups, and name appears in the title and
     * is passed to the mortgage screen.
     */
    String uniqueMark;
    String productId;
    String carType;
    String name;
    //返回时判断车辆信息是否做出修改
    CarInfoEntity newCarInfo, oldCarInfo;

    @AfterViews
    void init() {
        uniqueMark = getIntent().getStringExtra("uniqueMark");
        productId = getIntent().getStringExtra("productId");
        carType = getIntent().getStringExtra("carType");
        name = getIntent().getStringExtra("name");
        // initView runs before the load so the two entities and today's default date exist before
        // the server response replaces them.
        initView();
        getCarInfoData(uniqueMark);
    }

    /**
     * One listener serves every view registered in initView; brand and style clicks are refused
     * while the field above still shows its prompt text, so manufacturer, brand and style must be
     * chosen in that order.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ivBack:             //返回
                goBack();
                break;
            case R.id.tvManufacturer:    //制造商
                intent = new Intent(this, ManufacturerActivity_.class);
                intent.putExtra("uniqueMark", uniqueMark);
                intent.putExtra("productId", productId);
                intent.putExtra("carType", carType);
                // Request code 1000 pairs with result code 1001 in onActivityResult.
                startActivityForResult(intent, 1000);
                break;
            case R.id.tvBrand:           //品牌
                if ("请您选择制造商".equals(tvManufacturer.getText().toString())) {
                    ToastUtil.showLongToast(this, "制造商不能为空！");
                    break;
                }
                getBrand(tvManufacturer.getText().toString(), carType, productId);
                break;
            case R.id.tvCardModel:        //车型
                if ("请您选择品牌".equals(tvBrand.getText().toString())) {
                    ToastUtil.showLongToast(this, "品牌不能为空！");
                    break;
                }
                intent = new Intent(this, CarStyleActivity_.class);
                intent.putExtra("carType", carType);
                intent.putExtra("styleName", tvBrand.getText().toString());
                intent.putExtra("mainType", "二手车");
                intent.putExtra("productId", productId);
                // Request code 2000 pairs with result code 2001 in onActivityResult; the chosen
                // brand text is sent as styleName.
                startActivityForResult(intent, 2000);
                break;
            case R.id.tvTime:              //首次上牌时间
                showTimeDialog(tvTime);
                break;
            case R.id.tvInput:                 //保存并录入车辆信息，录入贷款资料
                // setCarInfo must run first so that check and the post see the current form values
                // rather than the last loaded ones.
                setCarInfo(newCarInfo);
                if (check(newCarInfo)) {
                    postCarInfoData(uniqueMark, newCarInfo);
                }
                break;
        }
    }

    /**
     * Runs before any data arrives, so both entities start empty and tvTime shows today's date,
     * formatted by DateUtils.getTime, until a loaded secondDate overrides it.
     */
    private void initView() {
        tvTitle.setText("车辆信息-" + name);
        ivBack.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        tvManufacturer.setOnClickListener(this);
        tvBrand.setOnClickListener(this);
        tvCardModel.setOnClickListener(this);
        tvInput.setOnClickListener(this);

        newCarInfo = new CarInfoEntity();
        oldCarInfo = new CarInfoEntity();
        tvTime.setText(DateUtils.getTime(new Date()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the matching result code is applied; any other result, such as backing out of the
        // picker, leaves the form unchanged. A new manufacturer invalidates brand and style, hence
        // clearView(1).
        if (requestCode == 1000 & resultCode == 1001) { //制造商
            tvManufacturer.setText(data.getStringExtra("manufacturer"));
            clearView(1);
        } else if (requestCode == 2000 & resultCode == 2001) {   //车型
            // A chosen style fills the model and guide price views and copies price, seats,
            // purchase tax, displacement and type id into newCarInfo; the type name itself is read
            // back from tvCardModel later by setCarInfo.
            CarStyleEntity entity = (CarStyleEntity) data.getExtras().getSerializable("carStyle");
            tvCardModel.setText(entity.getBaclmc());
            tvGuidePrice.setText(entity.getCxzdjg());          //厂(指)导价
            newCarInfo.setOfficialPrice(entity.getCxzdjg());       //厂(指)导价
            newCarInfo.setSeatNumber(entity.getBazwsl());          //座位数
            newCarInfo.setCarPurchaseTax(entity.getBackgz());   //购置税
            newCarInfo.setDisplacement(entity.getBapail());        //排量
            newCarInfo.setTypeId(entity.getId());
        }
    }

    /**
     * Both the start and end limits are set to today's date string; the selected text is written
     * straight into the given view, which setCarInfo later reads as secondDate.
     */
    private void showTimeDialog(final TextView textView) {
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Date date = new Date();
        timePickerView.setTime(date);
        timePickerView.setStartTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
        timePickerView.setEndTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
        timePickerView.hideEndTime();
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String Time, String type) {
                textView.setText(Time);
            }
        });
        if (!timePickerView.isShowing()) {
            timePickerView.show();
        }
    }

    //获取品牌
    private void getBrand(String manufacturer, String carType, String productId) {
        // Queries the brands for the chosen manufacturer, car type and product behind a loading
        // dialog, then opens the wheel dialog with the returned dataRows.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/core/getBrand")
                .addRequestParams("productor", manufacturer)
                .addRequestParams("carType", carType)
                .addRequestParams("productId", productId)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        ManufacturerDataEntity entity = new Gson().fromJson(result, ManufacturerDataEntity.class);
                        showBrandDialog(entity.getDataRows());
                    }
                });
    }

    /**
     * Each wheel row inflates a fresh item view showing the entry's BACLMC, and convertView is not
     * reused. Confirming writes that text to tvBrand and calls clearView(2), so a style picked
     * under another brand is not kept.
     */
    private void showBrandDialog(final ArrayList<ManufacturerEntity> brand) {
        final BottomWheelDialog bottomWheelDialog = new BottomWheelDialog(this);
        bottomWheelDialog.setWheelData(brand);
        bottomWheelDialog.setWheelSize(3);
        bottomWheelDialog.setWheelAdaper(new BaseWheelAdapter<ManufacturerEntity>() {
            @Override
            protected View bindView(int position, View convertView, ViewGroup parent) {
                View view = LayoutInflater.from(OldCarInfoActivity.this).inflate(R.layout.item_wheelview, null);

                ((TextView) view.findViewById(R.id.tvName)).setText(brand.get(position).getBACLMC());

                return view;
            }
        });
        bottomWheelDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<ManufacturerEntity>() {
            @Override
            public void onConfirmClick(ManufacturerEntity bean) {
                tvBrand.setText(bean.getBACLMC());
                clearView(2);
                bottomWheelDialog.dismiss();
            }
        });
        bottomWheelDialog.show();
    }

    //获取车辆信息和按揭信息
    private void getCarInfoData(String uniqueMark) {
        // The response is parsed twice so oldCarInfo and newCarInfo are separate objects with
        // equal content; edits go only into newCarInfo and goBack compares the two.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/onLineApply/getCarAndPledgeInfo")
                .addRequestParams("uniqueMark", uniqueMark)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        oldCarInfo = new Gson().fromJson(result, CarInfoEntity.class);
                        newCarInfo = new Gson().fromJson(result, CarInfoEntity.class);
                        showUi(oldCarInfo);
                        // An empty baseline secondDate becomes today's date, which is also what
                        // tvTime shows by default, so an untouched date field does not count as a
                        // change in goBack.
                        if (TextUtils.isEmpty(oldCarInfo.getSecondDate())) {
                            oldCarInfo.setSecondDate(DateUtils.getTime(new Date()));
                        }
                    }
                });
    }

    /**
     * Manufacturer, brand, model and date are overwritten only when non-empty, so the prompt text
     * or today's date stays visible; price, distance and age fields are set unconditionally.
     */
    private void showUi(CarInfoEntity entity) {
        if (entity == null) {
            return;
        }
        if (!TextUtils.isEmpty(entity.getMfrs()))
            tvManufacturer.setText(entity.getMfrs());
        if (!TextUtils.isEmpty(entity.getBrand()))
            tvBrand.setText(entity.getBrand());
        if (!TextUtils.isEmpty(entity.getType()))
            tvCardModel.setText(entity.getType());

        tvGuidePrice.setText(entity.getOfficialPrice());   //厂(指)导价
        etEvaluatePrice.setText(entity.getSecondOfficialPrice());
        etCarPrices.setText(entity.getSalePrice());
        if (!TextUtils.isEmpty(entity.getSecondDate()))
            tvTime.setText(entity.getSecondDate());
        etCarKm.setText(entity.getSecondDistance());
        etCarMonth.setText(entity.getSecondYears());
    }

    //提交车辆信息
    private void postCarInfoData(final String uniqueMark, CarInfoEntity carInfo) {
        // uniqueMark travels in the query string and the entity as the JSON body; on success this
        // screen finishes and opens the mortgage screen with the same uniqueMark, productId and
        // name, so back navigation from there does not return here.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/onLineApply/addCarAndPledgeInfo?uniqueMark=" + uniqueMark)   //提交二手车信息
                .jsonContent(carInfo)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        ToastUtil.showLongToast(OldCarInfoActivity.this, "提交车辆信息成功");
                        Intent intent = new Intent(OldCarInfoActivity.this, VehicleMortgageActivity_.class);
                        intent.putExtra("uniqueMark", uniqueMark);
                        intent.putExtra("productId", productId);
                        intent.putExtra("name", name);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    //获取车辆信息
    public void setCarInfo(CarInfoEntity carInfo) {
        // Prompt texts are mapped back to empty strings so check treats an unpicked selection as
        // missing; the other fields are copied as displayed.
        if ("请您选择制造商".equals(tvManufacturer.getText().toString())){
            carInfo.setMfrs("");
        }else {
            carInfo.setMfrs(tvManufacturer.getText().toString());
        }
        if ("请您选择品牌".equals(tvBrand.getText().toString())){
            carInfo.setBrand("");
        }else {
            carInfo.setBrand(tvBrand.getText().toString());
        }
        if ("请您选择车型".equals(tvCardModel.getText().toString())){
            carInfo.setType("");
        }else {
            carInfo.setType(tvCardModel.getText().toString());
        }
        carInfo.setSalePrice(etCarPrices.getText().toString());
        carInfo.setSecondOfficialPrice(etEvaluatePrice.getText().toString());
        carInfo.setOfficialPrice(tvGuidePrice.getText().toString());  //厂(指)导价
        carInfo.setSecondDate(tvTime.getText().toString());
        carInfo.setSecondDistance(etCarKm.getText().toString());
        carInfo.setSecondYears(etCarMonth.getText().toString());
    }

    //判断车辆信息必填项是否为空
    private boolean check(CarInfoEntity carInfo) {
        // Stops at the first empty required field and shows a toast naming it; evaluate price,
        // guide price and date are not required. The result is true only when all six checked
        // fields are non-empty.
        boolean flag = false;
        if (TextUtils.isEmpty(carInfo.getMfrs())) {   //制造商(车辆品牌)
            ToastUtil.showLongToast(this, "请您选择制造商");
        } else if (TextUtils.isEmpty(carInfo.getBrand())) {       //品牌(车辆车系)
            ToastUtil.showLongToast(this, "请您选择品牌");
        } else if (TextUtils.isEmpty(carInfo.getType())) {          //车型
            ToastUtil.showLongToast(this, "请您选择车型");
        } else if (TextUtils.isEmpty(carInfo.getSalePrice())) { //车辆售价
            ToastUtil.showLongToast(this, "请您输入车辆售价");
        } else if (TextUtils.isEmpty(carInfo.getSecondDistance())) { //二手车公里数
            ToastUtil.showLongToast(this, "请您输入二手车公里数");
        } else if (TextUtils.isEmpty(carInfo.getSecondYears())) {      //二手车龄
            ToastUtil.showLongToast(this, "请您输入二手车龄");
        } else {
            flag = true;
        }
        return flag;
    }

    //清除车辆相关信息
    private void clearView(int type) {
        // Case 1 falls through into case 2, so clearing the brand also clears the style and the
        // values derived from it. newCarInfo's sale price is emptied, but etCarPrices keeps its
        // text, which the next setCarInfo copies back.
        switch (type) {
            case 1:
                tvBrand.setText("请您选择品牌");
                newCarInfo.setBrand("");
                //继续清除车型信息
            case 2:
                tvCardModel.setText("请您选择车型");
                tvGuidePrice.setText("");
                newCarInfo.setType("");
                newCarInfo.setOfficialPrice("");
                newCarInfo.setDisplacement("");
                newCarInfo.setSeatNumber("");
                newCarInfo.setCarPurchaseTax("");
                newCarInfo.setSalePrice("");
                break;
        }
    }

    /**
     * Copies the form into newCarInfo, then compares it with the loaded baseline through
     * DomainEquals.domainEquals; when they differ, only the confirm button of the dialog closes
     * the screen, otherwise it closes at once.
     */
    private void goBack() {
        setCarInfo(newCarInfo);
        if (!DomainEquals.domainEquals(oldCarInfo, newCarInfo)) {
            CommonUtils.showCommonDialog(this, R.string.common_dialog_msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.closeCommonDialog();
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to goBack instead of the default handler, so goBack alone decides
        // whether the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
