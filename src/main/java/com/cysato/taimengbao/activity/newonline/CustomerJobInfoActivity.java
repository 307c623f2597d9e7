/*
 * Screen for viewing and editing a customer's job details, keyed by the uniqueMark and name passed
 * as intent extras. On start it wires click handlers, registers a receiver for province and city
 * broadcasts, fills the option arrays and fetches the stored job data; the response is parsed
 * twice, into oldJob for comparison and newJob for editing, and oldJob gets default values when
 * the request finishes. Pickers, built from fixed arrays or from industry rows fetched on demand,
 * write the chosen label straight into their TextView. Posting copies the screen into newJob,
 * checks four required fields, submits and moves to the house-info screen; leaving compares oldJob
 * with newJob and asks before discarding differences.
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
import com.cysato.taimengbao.entity.newonline.CustomerJobEntity;
import com.cysato.taimengbao.entity.newonline.IndustryDataEntity;
import com.cysato.taimengbao.entity.newonline.IndustryEntity;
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

@EActivity(R.layout.activity_customer_job)
public class CustomerJobInfoActivity extends BaseActivity implements View.OnClickListener {


    @ViewById
    TextView tvTitle;
    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvJobName;
    @ViewById
    TextView tvJobTitle;
    @ViewById
    TextView tvIndustry;
    @ViewById
    TextView tvCompanyType;
    @ViewById
    TextView tvJobTime;
    @ViewById
    TextView tvPost;
    /**
     * These inputs are typed as TextView; setJob and showUi only use getText and setText, so any
     * TextView subclass in the layout fits.
     */
    @ViewById
    TextView etCompanyName;
    @ViewById
    TextView etTelNum;
    @ViewById
    TextView etYearMoney;
    @ViewById
    TextView etCompanyAddress;
    @ViewById
    RelativeLayout rlAddress;
    @ViewById
    TextView tvCompanyProvince;
    @ViewById
    TextView tvCompanyCity;
    @ViewById
    RelativeLayout rlCity;
    /**
     * newJob mirrors what is on screen, refreshed by setJob before posting or leaving; oldJob is
     * the server copy plus defaults, used only for the comparison in goBack.
     */
    private CustomerJobEntity newJob;//新数据
    private CustomerJobEntity oldJob;//旧数据
    private CityBroadcastReceiver mItemViewListClickReceiver;
    /**
     * Set by the row tapped before opening the province picker and read when the broadcast
     * arrives, so it routes the reply to one of the two province/city pairs; starts true in
     * initView.
     */
    private boolean isAddress;//是否获取地址城市-true 获取工作地址，false获取工作城市
    @ViewById
    TextView tvCompanyAddressProvince;
    @ViewById
    TextView tvCompanyAddressCity;
    private String[] jobNameOptions;
    private String[] jobTitleOptions;
    private String[] companyTypeOptions;
    private String[] jobTimeOptions;
    private String name;
    private String uniqueMark;

    @AfterViews
    void init() {
        uniqueMark = getIntent().getStringExtra("uniqueMark");
        name = getIntent().getStringExtra("name");
        // initView must run first: it creates the receiver and the placeholder entities that
        // getData's callbacks and early clicks rely on. initData fills the arrays before any
        // picker can open.
        initView();
        initData();

        getData(uniqueMark);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                goBack();
                break;
            case R.id.rlAddress:
                // The flag has to be set before startActivity, because the returning broadcast is
                // routed by its value at that moment.
                isAddress = true;
                startActivity(new Intent(this, ProvinceActivity_.class));
                break;
            case R.id.rlCity:
                isAddress = false;
                startActivity(new Intent(this, ProvinceActivity_.class));
                break;
            case R.id.tvJobName:
                showBottomWheelDialog(this, tvJobName, jobNameOptions);
                break;
            case R.id.tvJobTitle:
                showBottomWheelDialog(this, tvJobTitle, jobTitleOptions);
                break;
            case R.id.tvCompanyType:
                showBottomWheelDialog(this, tvCompanyType, companyTypeOptions);
                break;
            case R.id.tvJobTime:
                showBottomWheelDialog(this, tvJobTime, jobTimeOptions);
                break;
            case R.id.tvIndustry:
                getIndustryData(uniqueMark);
                break;
            case R.id.tvPost:
                // setJob runs first so the checks read current screen values. Only the four text
                // inputs are checked, in order: company name, phone, annual pay, address; the
                // first empty one shows a toast and stops, and postData runs only when all four
                // are non-empty.
                setJob(newJob);
                if (TextUtils.isEmpty(newJob.getWorkUnit())) {
                    ToastUtil.showLongToast(this, "请您输入工作单位名称");
                } else if (TextUtils.isEmpty(newJob.getWorkUnitPhone())) {
                    ToastUtil.showLongToast(this, "请您输入工作单位号码");
                } else if (TextUtils.isEmpty(newJob.getAnnualPayAfterTax())) {
                    ToastUtil.showLongToast(this, "请您输入年薪");
                } else if (TextUtils.isEmpty(newJob.getWorkUnitAddress())) {
                    ToastUtil.showLongToast(this, "请您输入单位地址");
                } else {
                    postData(newJob);
                }
                break;
        }
    }

    private void initView() {
        tvTitle.setText("客户职业信息-" + name);

        tvJobName.setOnClickListener(this);
        tvJobTitle.setOnClickListener(this);
        tvCompanyType.setOnClickListener(this);
        tvJobTime.setOnClickListener(this);

        ivBack.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        rlCity.setOnClickListener(this);

        tvPost.setOnClickListener(this);
        tvIndustry.setOnClickListener(this);

        // The receiver listens for the "GET_CITY" action and stays registered until onDestroy.
        mItemViewListClickReceiver = new CityBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("GET_CITY");
        this.registerReceiver(mItemViewListClickReceiver, intentFilter);

        // Blank placeholders so goBack, tvPost and doDefult have entities even if the fetch never
        // succeeds.
        newJob = new CustomerJobEntity();
        oldJob = new CustomerJobEntity();
        isAddress = true;
    }

    private void initData() {

        jobNameOptions = new String[]{"(高级管理层，法人，大股东)", "中层管理人员", "普通职员", "其他"};
        jobTitleOptions = new String[]{"股东/法人", "高", "中", "初", "无"};
        companyTypeOptions = new String[]{"国企", "公务员/事业单位", "外资/合资企业", "民营企业", "个体工商户", "合伙企业", "自由职业"};
        jobTimeOptions = new String[]{"1年以下", "1-3年", "3-5年", "5年以上"};

    }

    /**
     * 显示BottomWheelDialog
     */
    private void showBottomWheelDialog(Context context, final TextView textView, String[] str) {
        // Each option becomes a WheelData whose id is its index, so jobTimeOptions yields four
        // entries with ids 0 to 3. The adapter inflates a new row for every position instead of
        // reusing convertView, and confirming writes the chosen name into the given TextView and
        // dismisses the dialog.
        final BottomWheelDialog bottomWheelDialog = new BottomWheelDialog(context);
        final ArrayList<WheelData> list = new ArrayList<>();
        for (int i = 0; i < str.length; i++) {
            list.add(new WheelData(i, str[i]));
        }
        bottomWheelDialog.setWheelData(list);
        bottomWheelDialog.setWheelSize(3);//设置滚轴数

        //自定义wheelView布局,需要自己写WheelView的Adapter类
        final BaseWheelAdapter baseWheelAdapter = new BaseWheelAdapter<WheelData>() {
            @Override
            protected View bindView(int position, View convertView, ViewGroup parent) {

                View v = LayoutInflater.from(context).inflate(R.layout.item_wheelview, null);
                TextView textView = (TextView) v.findViewById(R.id.tvName);
                textView.setText(list.get(position).getName());
                return v;
            }
        };
        bottomWheelDialog.setWheelAdaper(baseWheelAdapter);
        bottomWheelDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<WheelData>() {
            @Override
            public void onConfirmClick(WheelData data) {
                textView.setText(data.getName());
                bottomWheelDialog.dismiss();
            }
        });

        bottomWheelDialog.show();
    }

    private class CityBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With isAddress true, a broadcast carrying a province and a city fills the
            // work-address pair; with false, the same extras fill the company-location pair
            // instead.
            if (isAddress) {
                tvCompanyAddressCity.setText(intent.getStringExtra("city"));
                tvCompanyAddressProvince.setText(intent.getStringExtra("province"));
            } else {
                tvCompanyProvince.setText(intent.getStringExtra("province"));
                tvCompanyCity.setText(intent.getStringExtra("city"));
            }

        }

    }

    /**
     * The entity is sent as a JSON body with uniqueMark in the query string. On success the next
     * screen receives the same uniqueMark and name, and finish() removes this screen from the back
     * stack.
     */
    private void postData(CustomerJobEntity entity) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("https://service.example/onLineApply/addWorkInfo?uniqueMark=" + uniqueMark).jsonContent(entity).post(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String response) {
                ToastUtil.showLongToast(CustomerJobInfoActivity.this, "提交客户职业信息成功！");
                Intent intent = new Intent(CustomerJobInfoActivity.this, CustomerHouseInfoActivity_.class);
                intent.putExtra("uniqueMark", uniqueMark);
                intent.putExtra("name", name);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Copies every screen value into the entity, overwriting all thirteen fields; an empty view
     * stores an empty string rather than null.
     */
    private void setJob(CustomerJobEntity entity) {
        entity.setWorkUnit(etCompanyName.getText().toString());//工作单位
        entity.setWorkUnitPost(tvJobName.getText().toString());//工作职务
        entity.setWorkUnitNature(tvCompanyType.getText().toString());//工作单位性质
        entity.setWorkingLife(tvJobTime.getText().toString());//工作年限
        entity.setWorkUnitTitle(tvJobTitle.getText().toString());//工作职位
        entity.setWorkUnitIndustry(tvIndustry.getText().toString());//工作单位行业
        entity.setWorkUnitProv(tvCompanyProvince.getText().toString());//单位所在省
        entity.setWorkUnitCity(tvCompanyCity.getText().toString());//单位所在市
        entity.setWorkUnitPhone(etTelNum.getText().toString());//单位电话
        entity.setAnnualPayAfterTax(etYearMoney.getText().toString());//年薪（税后）
        entity.setWorkUnitAddressProv(tvCompanyAddressProvince.getText().toString());//工作单位地址省份
        entity.setWorkUnitAddressProvCity(tvCompanyAddressCity.getText().toString());//工作单位地址城市
        entity.setWorkUnitAddress(etCompanyAddress.getText().toString());//工作单位地址
    }

    private void getData(String uniqueMark) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://service.example/onLineApply/getWorkInfo")
                .addRequestParams("uniqueMark", uniqueMark)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        // Parsing twice gives two separate objects, so later setJob calls on
                        // newJob leave oldJob as the stored copy; the null checks cover a response
                        // Gson maps to null, such as an empty body.
                        oldJob = new Gson().fromJson(response, CustomerJobEntity.class);
                        newJob = new Gson().fromJson(response, CustomerJobEntity.class);
                        if (oldJob == null) oldJob = new CustomerJobEntity();
                        if (newJob == null) newJob = new CustomerJobEntity();
                        showUi(oldJob);
                    }

                    @Override
                    public void onFinish() {
                        // Defaults go into whatever oldJob holds at this point, which is the blank
                        // placeholder from initView if onSuccess did not replace it.
                        super.onFinish();
                        doDefult(oldJob);
                    }
                });
    }

    private void getIndustryData(String uniqueMark) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://service.example/core/getIndustry")
                .addRequestParams("uniqueMark", uniqueMark)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        // The parsed rows are passed to the dialog as they are; each row's
                        // getBASJDM value is both the wheel label and the text written on confirm.
                        IndustryDataEntity entity = new Gson().fromJson(response, IndustryDataEntity.class);
                        showSpecificProductDialog(entity.getDataRows());
                    }
                });
    }

    private void showSpecificProductDialog(final ArrayList<IndustryEntity> specificProduct) {
        final BottomWheelDialog bottomWheelDialog = new BottomWheelDialog(this);
        bottomWheelDialog.setWheelData(specificProduct);
        bottomWheelDialog.setWheelSize(3);//设置滚轴数

        //自定义wheelView布局,需要自己写WheelView的Adapter类
        final BaseWheelAdapter baseWheelAdapter = new BaseWheelAdapter<IndustryEntity>() {
            @Override
            protected View bindView(int position, View convertView, ViewGroup parent) {

                View v = LayoutInflater.from(CustomerJobInfoActivity.this).inflate(R.layout.item_wheelview, null);
                TextView textView = (TextView) v.findViewById(R.id.tvName);
                textView.setText(specificProduct.get(position).getBASJDM());
                return v;
            }
        };
        bottomWheelDialog.setWheelAdaper(baseWheelAdapter);
        bottomWheelDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<IndustryEntity>() {
            @Override
            public void onConfirmClick(IndustryEntity data) {
                tvIndustry.setText(data.getBASJDM());
                bottomWheelDialog.dismiss();
            }
        });

        bottomWheelDialog.show();
    }

    /**
     * The four text inputs are always overwritten, even with null or empty values, while each
     * picker field changes only when the server value is non-empty, so otherwise the layout's own
     * text stays.
     */
    private void showUi(CustomerJobEntity entity) {
        if (entity == null) return;
        etCompanyName.setText(entity.getWorkUnit());
        etTelNum.setText(entity.getWorkUnitPhone());
        etYearMoney.setText(entity.getAnnualPayAfterTax());
        etCompanyAddress.setText(entity.getWorkUnitAddress());

        if (!TextUtils.isEmpty(entity.getWorkUnitAddressProv())) {
            tvCompanyAddressProvince.setText(entity.getWorkUnitAddressProv());
        }
        if (!TextUtils.isEmpty(entity.getWorkUnitAddressProvCity())) {
            tvCompanyAddressCity.setText(entity.getWorkUnitAddressProvCity());
        }

        if (!TextUtils.isEmpty(entity.getWorkUnitPost())) {
            tvJobName.setText(entity.getWorkUnitPost());
        }
        if (!TextUtils.isEmpty(entity.getWorkUnitTitle())) {
            tvJobTitle.setText(entity.getWorkUnitTitle());
        }
        if (!TextUtils.isEmpty(entity.getWorkUnitNature())) {
            tvCompanyType.setText(entity.getWorkUnitNature());
        }
        if (!TextUtils.isEmpty(entity.getWorkingLife())) {
            tvJobTime.setText(entity.getWorkingLife());
        }

        if (!TextUtils.isEmpty(entity.getWorkUnitIndustry())) {
            tvIndustry.setText(entity.getWorkUnitIndustry());
        }
        if (!TextUtils.isEmpty(entity.getWorkUnitProv())) {
            tvCompanyProvince.setText(entity.getWorkUnitProv());
        }

        if (!TextUtils.isEmpty(entity.getWorkUnitCity())) {
            tvCompanyCity.setText(entity.getWorkUnitCity());
        }
    }

    /**
     * Fills only empty picker fields with defaults and leaves the four typed fields alone; for
     * example an empty working life becomes "1-3年" and an empty province "上海".
     */
    private void doDefult(CustomerJobEntity entity) {
        entity.setWorkUnitPost(getDefultValue(entity.getWorkUnitPost(), "普通职员"));
        entity.setWorkUnitTitle(getDefultValue(entity.getWorkUnitTitle(), "无"));
        entity.setWorkUnitNature(getDefultValue(entity.getWorkUnitNature(), "民营企业"));
        entity.setWorkingLife(getDefultValue(entity.getWorkingLife(), "1-3年"));
        entity.setWorkUnitIndustry(getDefultValue(entity.getWorkUnitIndustry(), "计算机软件"));
        entity.setWorkUnitProv(getDefultValue(entity.getWorkUnitProv(), "上海"));
        entity.setWorkUnitCity(getDefultValue(entity.getWorkUnitCity(), "上海市"));
        entity.setWorkUnitAddressProv(getDefultValue(entity.getWorkUnitAddressProv(), "上海"));
        entity.setWorkUnitAddressProvCity(getDefultValue(entity.getWorkUnitAddressProvCity(), "上海市"));
    }

    /**
     * Returns the fallback str when s is null or empty, otherwise s unchanged.
     */
    private String getDefultValue(String s, String str) {
        return TextUtils.isEmpty(s) ? str : s;
    }

    private void goBack() {
        // Refreshing newJob first makes the comparison include edits made since the last post
        // attempt. When domainEquals reports a difference, finishing waits for the dialog's
        // button, which closes the dialog and then finishes.
        setJob(newJob);
        if (!DomainEquals.domainEquals(oldJob, newJob)) {
            CommonUtils.showCommonDialog(CustomerJobInfoActivity.this, R.string.common_dialog_msg, new View.OnClickListener() {
                @Override
                public void onClick(View controlView) {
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
        // The back key is routed to goBack and the superclass handler is skipped, so leaving
        // happens only through goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的是返回键
            goBack();
            return false;
        } else return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView.
        this.unregisterReceiver(mItemViewListClickReceiver);
    }
}
