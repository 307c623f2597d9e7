/*
 * Lets the user build a product plan by picking, in order, a vehicle category, a vehicle source, a
 * vehicle model, a product type and a sub-product, each from a bottom wheel dialog, and then
 * submits the plan. The first two choices come from fixed option arrays. The last three are
 * fetched by GET requests whose parameters are the choices made so far, so each level depends on
 * the ones above it, and re-choosing a higher level clears everything below it through
 * clearViewValue. The chosen names live in the TextViews while the two ids live in productId and
 * specificTypeId, and setProduct copies both into product before submitting or leaving. A product
 * passed in the extras is restored into the UI and kept as a snapshot in oldProduct, so that going
 * back can ask for confirmation when something changed.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.CarTypeDataEntity;
import com.cysato.taimengbao.entity.newonline.CarTypeEntity;
import com.cysato.taimengbao.entity.newonline.ProductEntity;
import com.cysato.taimengbao.entity.newonline.ProductTypeDataEntity;
import com.cysato.taimengbao.entity.newonline.ProductTypeEntity;
import com.cysato.taimengbao.entity.newonline.SpecificProductDataEntity;
import com.cysato.taimengbao.entity.newonline.SpecificProductEntity;
import com.cysato.taimengbao.ui.tag.BottomWheelDialog;
import com.cysato.taimengbao.ui.wheelview.adapter.BaseWheelAdapter;
import com.cysato.taimengbao.ui.wheelview.common.WheelData;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DomainEquals;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 产品方案
 */
@EActivity(R.layout.activity_productprogram)
public class ProductProgramActivity extends BaseActivity implements View.OnClickListener {

    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvInput;
    @ViewById
    TextView tvCar;
    @ViewById
    TextView tvProduct;
    @ViewById
    TextView tvCarModel;
    @ViewById
    TextView tvProductType;
    @ViewById
    TextView tvProductModel;
    @ViewById
    TextView tvTip;

    /**
     * Set only in showProductTypeDialog and needed before sub-products can be fetched;
     * clearViewValue levels 1 and 2 reset it to "".
     */
    String productId;//产品类型id
    /**
     * Set only in showSpecificProductDialog. A non-empty value is the one check made before
     * submitting, and it is passed on to the next screen under the key "productId".
     */
    String specificTypeId;//细分产品id

    /**
     * These three extras are only passed on to the next screen after a successful submit;
     * uniqueMark is also appended to the submit URL.
     */
    String uniqueMark;//uniqueMark唯一标识
    String name;
    String applyNum;//applyNum申请流水号

    /**
     * Fixed choices for the category and source wheels, filled in initData after init has already
     * run showUi.
     */
    private String[] mainTypeOptions;
    private String[] rootOptions;

    /**
     * product is the entity that gets submitted; oldProduct is a separate snapshot of its starting
     * values, used only for the change check in goBack.
     */
    ProductEntity product;
    ProductEntity oldProduct;

    @AfterViews
    void init() {
        // getExtras is used without a null check, so the starting intent must carry extras.
        Bundle bundle = getIntent().getExtras();
        uniqueMark = bundle.getString("uniqueMark");
        applyNum = bundle.getString("applyNum");
        name = bundle.getString("name");
        if (bundle.containsKey("product")) {
            product = (ProductEntity) bundle.getSerializable("product");
            // The copy is taken before any edit, so the later setProduct calls that write into
            // product leave the snapshot unchanged.
            oldProduct = copyProduct(product);
            // Fills the five views and both id fields from the passed product, so editing
            // continues from the saved plan.
            showUi(product);
        } else {
            // With no product passed, both start as empty entities, so goBack compares what is on
            // screen against empty values.
            product = new ProductEntity();
            oldProduct = new ProductEntity();
        }
        initView();
        initData();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        tvInput.setOnClickListener(this);
        tvCar.setOnClickListener(this);
        tvProduct.setOnClickListener(this);
        tvCarModel.setOnClickListener(this);
        tvProductType.setOnClickListener(this);
        tvProductModel.setOnClickListener(this);
    }

    private void initData() {
        mainTypeOptions = new String[]{"新车"};
        rootOptions = new String[]{"HPL", "先锋特惠"};
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                goBack();
                break;
            case R.id.tvCar:
                showBottomWheelDialog(this, tvCar, mainTypeOptions);
                break;

            case R.id.tvProduct:
                showBottomWheelDialog(this, tvProduct, rootOptions);
                break;

            // Vehicle models depend on both the category and the source, so both must be chosen
            // before the model request is sent.
            case R.id.tvCarModel:
                if (TextUtils.isEmpty(tvCar.getText().toString())) {
                    ToastUtil.showLongToast(this, "车辆类型不能为空");
                } else if (TextUtils.isEmpty(tvProduct.getText().toString())) {
                    ToastUtil.showLongToast(this, "车辆来源不能为空");
                } else {
                    getCarType(tvCar.getText().toString(), tvProduct.getText().toString());
                }
                break;

            case R.id.tvProductType:
                String type = tvCarModel.getText().toString();
                if (TextUtils.isEmpty(type)) {
                    ToastUtil.showLongToast(this, "车辆类型不能为空");
                } else {
                    // Only the model is checked here; the category and source are read from their
                    // views as they currently stand.
                    getProductType(tvCar.getText().toString(), type, tvProduct.getText().toString());
                }
                break;

            // Sub-products need the model name, the product type id and the source; the category
            // is sent as shown.
            case R.id.tvProductModel:
                String type2 = tvCarModel.getText().toString();
                if (TextUtils.isEmpty(type2)) {
                    ToastUtil.showLongToast(this, "车辆类型不能为空");
                } else if (TextUtils.isEmpty(productId)) {
                    ToastUtil.showLongToast(this, "产品类型不能为空");
                } else if (TextUtils.isEmpty(tvProduct.getText().toString())) {
                    ToastUtil.showLongToast(this, "车辆来源不能为空");
                } else {
                    getSpecificProduct(tvCar.getText().toString(), type2, productId, tvProduct.getText().toString());
                }
                break;

            case R.id.tvInput:
                // Any change at a higher level clears specificTypeId, so a non-empty value means
                // the sub-product still matches the choices above it.
                if (TextUtils.isEmpty(specificTypeId)) {
                    ToastUtil.showLongToast(this, "细分产品类型不能为空");
                } else {
                    setProduct(product);
                    // isNewCar is true only when the category text is exactly 新车, which is the
                    // single entry in mainTypeOptions.
                    boolean isNewCar = "新车".equals(product.getMainType());
                    postProduct(product, uniqueMark, isNewCar);
                }
                break;
        }
    }

    /**
     * Resets what depends on a level that was just re-chosen: 1 (category or source) clears the
     * model, product type and sub-product; 2 (model) clears the product type and sub-product; 3
     * (product type) clears only the sub-product. Every level also empties the tip, and any other
     * value does nothing. The level's own view is left alone, so callers set it themselves.
     */
    private void clearViewValue(int type) {
        switch (type) {
            case 1://重新选择车辆类型
                tvCarModel.setText("");
                tvProductType.setText("");
                tvProductModel.setText("");
                productId = "";
                specificTypeId = "";
                tvTip.setText("");
                break;
            case 2://重新选择车辆型号
                tvProductType.setText("");
                tvProductModel.setText("");
                productId = "";
                specificTypeId = "";
                tvTip.setText("");
                break;
            case 3://重新选择产品类型
                tvProductModel.setText("");
                specificTypeId = "";
                tvTip.setText("");
        }
    }

    /**
     * 恢复之前ui
     */
    private void showUi(ProductEntity product) {
        // A null getter value shows as empty text, which the emptiness checks in onClick then
        // treat as not chosen.
        tvCar.setText(product.getMainType());
        tvProduct.setText(product.getRoot());
        tvCarModel.setText(product.getType());
        tvProductType.setText(product.getProductTypeName());
        tvProductModel.setText(product.getSpecificTypeName());
        productId = product.getProductTypeId();
        specificTypeId = product.getSpecificTypeId();
    }

    /**
     * Overwrites all seven plan fields of the given entity with what is on screen. It is called
     * before submit and before the change check in goBack, so both see the current UI.
     */
    public void setProduct(ProductEntity product) {
        product.setMainType(tvCar.getText().toString());
        product.setRoot(tvProduct.getText().toString());
        product.setType(tvCarModel.getText().toString());
        product.setProductTypeName(tvProductType.getText().toString());
        product.setSpecificTypeName(tvProductModel.getText().toString());
        product.setProductTypeId(productId);
        product.setSpecificTypeId(specificTypeId);
    }

    /**
     * 显示车辆类型 和 车辆来源
     */
    private void showBottomWheelDialog(Context context, TextView view, String[] typeOptions) {
        // Each option becomes a WheelData whose id is its array index; for example, rootOptions
        // gives (0, HPL) and (1, 先锋特惠).
        BottomWheelDialog bottomWheelDialog = new BottomWheelDialog(context);
        ArrayList<WheelData> list = new ArrayList<>();

        for (int i = 0; i < typeOptions.length; i++) {
            list.add(new WheelData(i, typeOptions[i]));
        }
        bottomWheelDialog.setWheelData(list);
        bottomWheelDialog.setWheelSize(3);
        bottomWheelDialog.setWheelAdaper(new BaseWheelAdapter<WheelData>() {
            @Override
            protected View bindView(int position, View convertView, ViewGroup parent) {
                // A fresh row view is inflated for every position, and convertView is never
                // reused.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_wheelview, null);
                TextView tvType = convertView.findViewById(R.id.tvName);
                tvType.setText(list.get(position).getName());
                return convertView;
            }
        });
        bottomWheelDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<WheelData>() {
            @Override
            public void onConfirmClick(WheelData wheelData) {
                view.setText(wheelData.getName());
                // The category and source wheels both use level 1, because either choice changes
                // which models apply.
                clearViewValue(1);
                bottomWheelDialog.dismiss();
            }
        });
        bottomWheelDialog.show();
    }

    /**
     * 获取车辆型号
     */
    private void getCarType(String carType, String root) {
        LoadingUtils.init(this).startLoadingDialog();

        // The label 先锋特惠 is sent as the code XFTH, and other labels such as HPL are sent
        // unchanged; getProductType and getSpecificProduct repeat the same mapping.
        if (root.equals("先锋特惠")) {
            root = "XFTH";
        }

        new OkHttpRequest.Builder()
                .url("https://api.example/core/getCarType")
                .addRequestParams("carType", carType)
                .addRequestParams("root", root)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        CarTypeDataEntity carTypeDataEntity = new Gson().fromJson(response, CarTypeDataEntity.class);
                        showCarTypeDialog(carTypeDataEntity.getHqlhyhlist());
                    }
                });
    }

    /**
     * Rows show getBADLMC. Confirming keeps only that name in tvCarModel, with no id, and clears
     * the product type and sub-product.
     */
    private void showCarTypeDialog(ArrayList<CarTypeEntity> carTypeList) {
        BottomWheelDialog bottomWheelDialog = new BottomWheelDialog(this);
        bottomWheelDialog.setWheelData(carTypeList);
        bottomWheelDialog.setWheelSize(3);
        bottomWheelDialog.setWheelAdaper(new BaseWheelAdapter<CarTypeEntity>() {
            @Override
            protected View bindView(int position, View convertView, ViewGroup parent) {
                convertView = LayoutInflater.from(ProductProgramActivity.this).inflate(R.layout.item_wheelview, null);
                TextView tvType = convertView.findViewById(R.id.tvName);
                tvType.setText(carTypeList.get(position).getBADLMC());
                return convertView;
            }
        });

        bottomWheelDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<CarTypeEntity>() {
            @Override
            public void onConfirmClick(CarTypeEntity carTypeEntity) {
                tvCarModel.setText(carTypeEntity.getBADLMC());
                clearViewValue(2);
                bottomWheelDialog.dismiss();
            }
        });

        bottomWheelDialog.show();
    }

    /**
     * 获取产品类型
     */
    private void getProductType(String mainType, String type, String root) {
        LoadingUtils.init(this).startLoadingDialog();

        if (root.equals("先锋特惠")) {
            root = "XFTH";
        }

        new OkHttpRequest.Builder()
                .url("https://api.example/core/getProductType")
                .addRequestParams("mainType", mainType)
                .addRequestParams("type", type)
                .addRequestParams("root", root)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        ProductTypeDataEntity productTypeDataEntity = new Gson().fromJson(response, ProductTypeDataEntity.class);
                        // An empty list opens no dialog, so the screen stays as it was.
                        if (productTypeDataEntity.getCpfabycxlist().size() > 0) {
                            showProductTypeDialog(productTypeDataEntity.getCpfabycxlist());
                        }
                    }
                });
    }

    private void showProductTypeDialog(ArrayList<ProductTypeEntity> productType) {
        BottomWheelDialog bottomWheelDialog = new BottomWheelDialog(this);
        bottomWheelDialog.setWheelData(productType);
        bottomWheelDialog.setWheelSize(3);
        bottomWheelDialog.setWheelAdaper(new BaseWheelAdapter<ProductTypeEntity>() {
            @Override
            protected View bindView(int position, View convertView, ViewGroup parent) {
                convertView = LayoutInflater.from(ProductProgramActivity.this).inflate(R.layout.item_wheelview, null);
                TextView tvType = convertView.findViewById(R.id.tvName);
                tvType.setText(productType.get(position).getBADLMC());
                return convertView;
            }
        });

        bottomWheelDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<ProductTypeEntity>() {
            @Override
            public void onConfirmClick(ProductTypeEntity productTypeEntity) {
                tvProductType.setText(productTypeEntity.getBADLMC());
                // productId is stored before clearViewValue(3), which resets only the sub-product
                // and leaves this id in place.
                productId = productTypeEntity.getID();
                clearViewValue(3);
                bottomWheelDialog.dismiss();
            }
        });
        bottomWheelDialog.show();
    }

    /**
     * 获取细分产品类型
     */
    private void getSpecificProduct(String mainType, String type, String productTypeId, String root) {
        LoadingUtils.init(this).startLoadingDialog();

        if (root.equals("先锋特惠")) {
            root = "XFTH";
        }

        new OkHttpRequest.Builder()
                .url("https://api.example/core/getSpecificType")
                .addRequestParams("mainType", mainType)
                .addRequestParams("type", type)
                .addRequestParams("productTypeId", productTypeId)
                .addRequestParams("root", root)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        SpecificProductDataEntity dataEntity = new Gson().fromJson(response, SpecificProductDataEntity.class);
                        // As with product types, an empty list shows no dialog.
                        if (dataEntity.getSpecificProductDtos().size() > 0) {
                            showSpecificProductDialog(dataEntity.getSpecificProductDtos());
                        }
                    }
                });
    }

    private void showSpecificProductDialog(ArrayList<SpecificProductEntity> specificProduct) {
        BottomWheelDialog bottomWheelDialog = new BottomWheelDialog(this);
        bottomWheelDialog.setWheelData(specificProduct);
        bottomWheelDialog.setWheelSize(3);
        bottomWheelDialog.setWheelAdaper(new BaseWheelAdapter<SpecificProductEntity>() {
            @Override
            protected View bindView(int position, View convertView, ViewGroup parent) {
                convertView = LayoutInflater.from(ProductProgramActivity.this).inflate(R.layout.item_wheelview, null);
                TextView tvType = convertView.findViewById(R.id.tvName);
                tvType.setText(specificProduct.get(position).getSpecificProductName());
                return convertView;
            }
        });

        bottomWheelDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<SpecificProductEntity>() {
            @Override
            public void onConfirmClick(SpecificProductEntity specificProductEntity) {
                // The sub-product is the lowest level, so confirming it clears nothing else.
                tvProductModel.setText(specificProductEntity.getSpecificProductName());
                specificTypeId = specificProductEntity.getSpecificProductId();
                String tip = "";
                // Each description line is followed by a blank spacer; for example, ["A", "B"]
                // gives "A\n \nB\n \n", and an empty list leaves the tip empty.
                for (int i = 0; i < specificProductEntity.getDepict().size(); i++) {
                    tip = tip + specificProductEntity.getDepict().get(i) + "\n \n";
                }
                tvTip.setText(tip);
                bottomWheelDialog.dismiss();
            }
        });

        bottomWheelDialog.show();

    }


    //提交产品方案
    private void postProduct(final ProductEntity product, final String uniqueMark, final boolean isNewCar) {
        // Sends product as a JSON POST body, with uniqueMark in the query string. On success it
        // opens MainReportOrderActivity_ with the pass-through extras and finishes, so back does
        // not return here.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://api.example/onLineApply/addProductPlan?uniqueMark=" + uniqueMark)
                .jsonContent(product)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);

                        ToastUtil.showLongToast(ProductProgramActivity.this, "提交产品方案成功");
                        Intent intent = new Intent(ProductProgramActivity.this, MainReportOrderActivity_.class);
                        intent.putExtra("uniqueMark", uniqueMark);
                        intent.putExtra("applyNum", applyNum);
                        intent.putExtra("name", name);
                        // Read from the field when the response arrives rather than from product,
                        // though setProduct made the two equal before the call.
                        intent.putExtra("productId", specificTypeId); //细分产品id
                        intent.putExtra("isNewCar", isNewCar);
                        // Holds the vehicle model text that setProduct took from tvCarModel.
                        intent.putExtra("carType", product.getType());//车辆类型
                        startActivity(intent);
                        finish();
                    }
                });
    }

    //深拷贝
    private ProductEntity copyProduct(ProductEntity product) {
        // Copies the seven plan fields into a new entity, so later writes into the original do not
        // reach this copy.
        ProductEntity productEntity = new ProductEntity();
        productEntity.setMainType(product.getMainType());
        productEntity.setProductTypeId(product.getProductTypeId());
        productEntity.setProductTypeName(product.getProductTypeName());
        productEntity.setSpecificTypeId(product.getSpecificTypeId());
        productEntity.setSpecificTypeName(product.getSpecificTypeName());
        productEntity.setRoot(product.getRoot());
        productEntity.setType(product.getType());
        return productEntity;
    }

    //返回键回调
    private void goBack() {
        // Writes the UI into product first, so unsaved edits are compared. If product differs from
        // oldProduct, a dialog appears and the screen finishes only when its button is pressed;
        // otherwise it closes at once.
        setProduct(product);
        if (!DomainEquals.domainEquals(oldProduct, product)) {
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
        // The back key goes through goBack, so the hardware button gets the same change check, and
        // the event is not passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
