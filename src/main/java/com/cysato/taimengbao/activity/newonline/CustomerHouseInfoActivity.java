/*
 * Shows and edits an applicant's housing and address details for one application. init reads the
 * uniqueMark and name extras, registers a receiver for GET_CITY broadcasts and loads saved data,
 * which showUi copies onto the screen. Wheel dialogs fill the four choice fields, and the two
 * province/city rows open ProvinceActivity_; the broadcast that comes back lands in the pair of
 * fields picked by isAddress. The submit buttons build a HouseEntity from the visible text with
 * getHouse, POST it, and on success open the next screen and finish. oldHouse keeps the loaded
 * state, and goBack compares it with the screen to decide whether leaving needs confirmation.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.HouseEntity;
import com.cysato.taimengbao.ui.tag.BottomWheelDialog;
import com.cysato.taimengbao.ui.wheelview.adapter.BaseWheelAdapter;
import com.cysato.taimengbao.ui.wheelview.common.WheelData;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DomainEquals;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_customer_house)
public class CustomerHouseInfoActivity extends BaseActivity {
    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvLivingConditions;
    @ViewById
    TextView tvHouseArea;
    @ViewById
    TextView tvTitle;
    @ViewById
    TextView tvMortgageSituation;
    @ViewById
    TextView tvHouseSpace;
    @ViewById
    TextView tvProvince;
    @ViewById
    TextView tvCity;
    @ViewById
    TextView tvProvinceAddress;
    @ViewById
    TextView tvCityAddress;
    @ViewById
    TextView etAddress;
    @ViewById
    TextView tvNoTogether;
    @ViewById
    TextView tvTogether;
    @ViewById
    RelativeLayout rlCity;
    @ViewById
    RelativeLayout rlCityAddress;

    /**
     * Applicant name from the launching intent; it goes into the title and is passed on to
     * whichever screen follows a save.
     */
    String name;
    /**
     * Application key from the launching intent, sent with both the load and the save request and
     * forwarded to the next screen; null if the extra is absent.
     */
    String uniqueMark;
    CityBroadcastReceiver receiver;
    /**
     * Baseline for the unsaved-change check in goBack: a blank entity from initData, replaced by
     * the server copy when one parses, then with its blank fields filled by doDefult.
     */
    HouseEntity oldHouse;
    /**
     * Most recent snapshot of the screen taken by getHouse, before a save or a back check.
     */
    HouseEntity newHouse;

    String[] livingOptions;
    String[] houseAreaOptions;
    String[] mortgageSituationOptions;
    String[] houseSpaceOptions;
    /**
     * Chooses which field pair the next city broadcast fills: true for the actual-address row,
     * false for the household-registration row.
     */
    boolean isAddress = false;

    @AfterViews
    void init() {
        uniqueMark = getIntent().getStringExtra("uniqueMark");
        name = getIntent().getStringExtra("name");
        // initData runs before getInfo, so oldHouse already exists when the response handler or
        // doDefult touches it.
        initData();
        receiver = new CityBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("GET_CITY");
        // Only intents with action GET_CITY reach the receiver; the registration is undone in
        // onDestroy.
        this.registerReceiver(receiver, filter);
        getInfo(uniqueMark);
    }

    @Click({R.id.ivBack, R.id.tvLivingConditions, R.id.tvHouseArea, R.id.tvMortgageSituation,
            R.id.tvHouseSpace, R.id.tvTogether, R.id.tvNoTogether, R.id.rlCity, R.id.rlCityAddress})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                goBack();
                break;
            case R.id.tvLivingConditions:
                showBottomWheelDialog(this, tvLivingConditions, livingOptions);
                break;
            case R.id.tvHouseArea:
                showBottomWheelDialog(this, tvHouseArea, houseAreaOptions);
                break;
            case R.id.tvMortgageSituation:
                showBottomWheelDialog(this, tvMortgageSituation, mortgageSituationOptions);
                break;
            case R.id.tvHouseSpace:
                showBottomWheelDialog(this, tvHouseSpace, houseSpaceOptions);
                break;
            case R.id.tvNoTogether:
                // Both submit buttons require only the actual address; the choice fields are sent
                // as whatever text the views hold.
                if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    ToastUtil.showLongToast(this, "实际居住地址不能为空");
                    return;
                }
                newHouse = getHouse();
                // false sends the user on to EnclosureActivity_ once the save succeeds.
                postInfo(uniqueMark, newHouse, false);
                break;
            case R.id.tvTogether:
                if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    ToastUtil.showLongToast(this, "实际居住地址不能为空");
                    return;
                }
                newHouse = getHouse();
                // true sends the user on to TogetherProposerActivity_ once the save succeeds.
                postInfo(uniqueMark, newHouse, true);
                break;
            case R.id.rlCity:
                // The flag is read when the picker's broadcast arrives, so it has to be set before
                // the picker starts.
                isAddress = false;
                startActivity(new Intent(this, ProvinceActivity_.class));
                break;
            case R.id.rlCityAddress:
                isAddress = true;
                startActivity(new Intent(this, ProvinceActivity_.class));
                break;
            default:
                break;
        }
    }

    private void initData() {
        // Each array is shown in order in the wheel. The chosen text, not its index, is what ends
        // up in the view and in the request.
        livingOptions = new String[]{"自有无贷", "按揭购房居住", "借住直系亲属处", "租房", "其他"};
        houseAreaOptions = new String[]{"市区", "郊区", "县城/镇"};
        mortgageSituationOptions = new String[]{"未抵押", "已抵押", "已解押"};
        houseSpaceOptions = new String[]{"100-149", "150平以上", "80-99", "70-79", "70以下"};
        tvTitle.setText("客户地址信息-" + name);
        // Blank baseline, so goBack and doDefult have an object to work on even if no server copy
        // is ever parsed.
        oldHouse = new HouseEntity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in init; without it the receiver would outlive the
        // activity.
        this.unregisterReceiver(receiver);
    }

    /**
     * 底部对话框
     *
     * @param context
     * @param textView
     * @param optionss
     */
    private void showBottomWheelDialog(Context context, final TextView textView, String[] optionss) {
        final BottomWheelDialog<WheelData> bottomWheelDialog = new BottomWheelDialog<WheelData>(context);
        final List<WheelData> list = new ArrayList<>();
        // Each option becomes WheelData with its array index as id. For example, houseAreaOptions
        // gives three entries with ids 0, 1 and 2.
        for (int i = 0; i < optionss.length; i++) {
            WheelData wheelData = new WheelData(i, optionss[i]);
            list.add(wheelData);
        }
        bottomWheelDialog.setWheelData(list);
        bottomWheelDialog.setWheelSize(3);
        bottomWheelDialog.setWheelAdaper(new BaseWheelAdapter<WheelData>() {
            @Override
            protected View bindView(int i, View view, ViewGroup viewGroup) {
                // A fresh row is inflated on every call and the passed view is not reused. The
                // label comes from the same list given to setWheelData, so positions line up.
                view = LayoutInflater.from(context).inflate(R.layout.item_wheelview, null);
                TextView tvName = (TextView) view.findViewById(R.id.tvName);
                tvName.setText(list.get(i).getName());
                return view;
            }
        });
        bottomWheelDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<WheelData>() {
            @Override
            public void onConfirmClick(WheelData wheelData) {
                // Only the label text is kept. getHouse later reads this text back, so the wheel
                // index is not stored anywhere.
                textView.setText(wheelData.getName());
                bottomWheelDialog.dismiss();
            }
        });
        bottomWheelDialog.show();
    }

    /**
     * 获取页面输入数据
     *
     * @return
     */
    private HouseEntity getHouse() {
        // Reads every field as it is currently shown, including the province/city text set by the
        // receiver. The local shadows the field, and callers assign the result themselves.
        HouseEntity newHouse = new HouseEntity();
        newHouse.setLivingState(tvLivingConditions.getText().toString());
        newHouse.setPropertyArea(tvHouseArea.getText().toString());
        newHouse.setPropertyPledgeState(tvMortgageSituation.getText().toString());
        newHouse.setPropertyAcreage(tvHouseSpace.getText().toString());
        newHouse.setHouseholdRegistrationProv(tvProvince.getText().toString());
        newHouse.setHouseholdRegistrationCity(tvCity.getText().toString());
        newHouse.setActualAddressProv(tvProvinceAddress.getText().toString());
        newHouse.setActualAddressCity(tvCityAddress.getText().toString());
        newHouse.setActualAddress(etAddress.getText().toString());
        return newHouse;
    }

    /**
     * 保存
     *
     * @param uniqueMark
     * @param newHouse
     */
    private void postInfo(final String uniqueMark, HouseEntity newHouse, final boolean isGo) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/onLineApply/addAddressInfo?uniqueMark=" + uniqueMark)
                .jsonContent(newHouse)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        ToastUtil.showLongToast(CustomerHouseInfoActivity.this, "提交客户地址信息成功");
                        // Both branches pass name and uniqueMark. finish follows either way, so
                        // pressing back on the next screen does not return here.
                        if (isGo) {
                            Intent intent = new Intent(CustomerHouseInfoActivity.this, TogetherProposerActivity_.class);
                            intent.putExtra("uniqueMark", uniqueMark);
                            intent.putExtra("name", CustomerHouseInfoActivity.this.name);
                            CustomerHouseInfoActivity.this.startActivity(intent);
                        } else {
                            Intent intent = new Intent(CustomerHouseInfoActivity.this, EnclosureActivity_.class);
                            intent.putExtra("name", CustomerHouseInfoActivity.this.name);
                            intent.putExtra("uniqueMark", uniqueMark);
                            CustomerHouseInfoActivity.this.startActivity(intent);
                        }
                        CustomerHouseInfoActivity.this.finish();
                    }
                });
    }

    /**
     * 获取信息
     *
     * @param uniqueMark
     */
    private void getInfo(String uniqueMark) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/onLineApply/getAddressInfo")
                .addRequestParams("uniqueMark", uniqueMark)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        HouseEntity house = new Gson().fromJson(response, HouseEntity.class);
                        // an empty body parses to null; keep the blank entity then
                        if (house != null) {
                            oldHouse = house;
                        }
                        // showUi overwrites only non-empty values, so the layout's own text stays
                        // for any field the server left blank.
                        showUi(oldHouse);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Defaults go into oldHouse only after the screen has been filled. The
                        // views therefore show server or layout text, while the goBack baseline
                        // gets the defaults for missing fields.
                        doDefult(oldHouse);
                    }
                });
    }

    /**
     * 赋默认值
     *
     * @param oldHouse
     */
    private void doDefult(HouseEntity oldHouse) {
        // Each default equals the first entry of the matching wheel list; the actual street
        // address gets no default. Example: a null livingState becomes the first entry of
        // livingOptions.
        oldHouse.setLivingState(getDefultValue(oldHouse.getLivingState(), "自有无贷"));
        oldHouse.setPropertyArea(getDefultValue(oldHouse.getPropertyArea(), "市区"));
        oldHouse.setPropertyPledgeState(getDefultValue(oldHouse.getPropertyPledgeState(), "未抵押"));
        oldHouse.setPropertyAcreage(getDefultValue(oldHouse.getPropertyAcreage(), "100-149"));
        oldHouse.setActualAddressCity(getDefultValue(oldHouse.getActualAddressCity(), "上海市"));
        oldHouse.setActualAddressProv(getDefultValue(oldHouse.getActualAddressProv(), "上海"));
        oldHouse.setHouseholdRegistrationProv(getDefultValue(oldHouse.getHouseholdRegistrationProv(), "上海"));
        oldHouse.setHouseholdRegistrationCity(getDefultValue(oldHouse.getHouseholdRegistrationCity(), "上海市"));
    }

    private String getDefultValue(String value, String defultValue) {
        // TextUtils.isEmpty is true for both null and "", so either one takes the default.
        if (TextUtils.isEmpty(value)) {
            value = defultValue;
        }
        return value;
    }

    private void showUi(HouseEntity house) {
        // Guards the call with a null entity; with a null entity no view is touched.
        if (house == null) {
            return;
        }
        setTextView(house.getLivingState(), tvLivingConditions);
        setTextView(house.getPropertyArea(), tvHouseArea);
        setTextView(house.getPropertyPledgeState(), tvMortgageSituation);
        setTextView(house.getPropertyAcreage(), tvHouseSpace);
        setTextView(house.getHouseholdRegistrationCity(), tvCity);
        setTextView(house.getHouseholdRegistrationProv(), tvProvince);
        setTextView(house.getActualAddressCity(), tvCityAddress);
        setTextView(house.getActualAddressProv(), tvProvinceAddress);
        setTextView(house.getActualAddress(), etAddress);
    }

    private void setTextView(String value, TextView textView) {
        // An empty value leaves the view's current text in place rather than clearing it.
        if (TextUtils.isEmpty(value)) {
            return;
        } else {
            textView.setText(value);
        }
    }

    private class CityBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras are written even if one is missing; getStringExtra then returns null,
            // and TextView shows null as empty text.
            if (isAddress) {
                tvCityAddress.setText(intent.getStringExtra("city"));
                tvProvinceAddress.setText(intent.getStringExtra("province"));
            } else {
                tvCity.setText(intent.getStringExtra("city"));
                tvProvince.setText(intent.getStringExtra("province"));
            }
        }
    }

    private void goBack() {
        // Snapshots the screen and compares it with oldHouse through DomainEquals. Any difference
        // opens the confirm dialog, whose button closes the dialog and finishes; otherwise the
        // activity finishes at once.
        newHouse = getHouse();
        if (!DomainEquals.domainEquals(oldHouse, newHouse)) {
            CommonUtils.showCommonDialog(this, R.string.common_dialog_msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
        // Back goes through goBack, so edits prompt the same confirmation as the back icon.
        // Returning here skips super.onKeyDown, so the platform's default back handling does not
        // also finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 是否触发按键为back键
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
