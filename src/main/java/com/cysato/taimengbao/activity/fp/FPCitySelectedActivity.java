/*
 * Shows a province list beside a city list and keeps the two in step. initModelImpl must run
 * before initView, or model is still null when initView asks it for data. On success,
 * getInfoSuccess fills the province list, shows the first province's cities and links the click
 * handlers, so picking a province swaps the city list. The screen closes on its back icon or when
 * an event tagged for the city picker arrives.
 */
package com.cysato.taimengbao.activity.fp;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysato.base.BaseAppActivity;
import com.cysato.events.NotiTag;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.FPProviceSelectAdapter;
import com.cysato.taimengbao.adapter.FPSelectCityAdapter;
import com.cysato.taimengbao.entity.fp.city.ProvinceBean;
import com.cysato.taimengbao.model.fp.FPSelectCityActivityContract;
import com.cysato.taimengbao.model.fp.FPSelectCityActivityModelImpl;

import java.util.List;

/**
 * 类描述：选择城市
 **/

public class FPCitySelectedActivity extends BaseAppActivity implements FPSelectCityActivityContract.FPSelectCityCallBack {


    @BindView(R.id.rv_fp_province)
    RecyclerView rvFpProvince;
    @BindView(R.id.rv_fp_city)
    RecyclerView rvFpCity;
    @BindView(R.id.conmmon_ImageView_left)
    ImageView conmmonImageViewLeft;
    private FPProviceSelectAdapter provinceAdapter;
    private FPSelectCityAdapter cityAdapter;
    /**
     * Created in initModelImpl and first used in initView; null before that.
     */
    private FPSelectCityActivityModelImpl model;


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_fpcity_selected;
    }

    @Override
    protected void initBaseData() {

    }

    @Override
    protected void initModelImpl() {
        model = new FPSelectCityActivityModelImpl(this);
    }

    @Override
    protected void initView() {
        model.getData(this);
    }

    @Override
    public void getInfoSuccess(List<ProvinceBean> provinceBeanList) {
        rvFpProvince.setLayoutManager(new LinearLayoutManager(this));
        provinceAdapter = new FPProviceSelectAdapter();
        rvFpProvince.setAdapter(provinceAdapter);
        provinceAdapter.setNewData(provinceBeanList);

        rvFpCity.setLayoutManager(new LinearLayoutManager(this));
        // Assumes a non-empty list, because an empty province list makes get(0) throw. The city
        // side starts on the first province and receives that province's name along with its
        // cities.
        cityAdapter = new FPSelectCityAdapter(2,provinceBeanList.get(0).getProvinceName());
        rvFpCity.setAdapter(cityAdapter);
        cityAdapter.setNewData(provinceBeanList.get(0).getCitys());

        // A province click reads the bean from the adapter's current data and lets the province
        // adapter update that position. It then hands the province's name and cities to the city
        // adapter, so the right list follows the left.
        provinceAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProvinceBean provinceBean = (ProvinceBean) adapter.getData().get(position);
            provinceAdapter.notifyDataChanged(position);//通知更新
            cityAdapter.notifyDataChanged(provinceBean.getProvinceName(), provinceBean.getCitys());//city改变
        });
        // A city click passes both the position and the city RecyclerView to the adapter, which
        // applies the change itself.
        cityAdapter.setOnItemClickListener((adapter, view, position) -> cityAdapter.notifyDataAndPosChanged(position, rvFpCity));//city改变
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onEventMainThread(NoticeEvent event) {
        super.onEventMainThread(event);
        // The base handler sees every event first. Only an event whose tag matches the city-picker
        // tag closes this screen.
        if (NotiTag.equalsTags(mContext, "TAG_FP_CITY", event.tag)) {
            finish();
        }
    }

    @Override
    public void onFinish() {

    }

    @OnClick(R.id.conmmon_ImageView_left)
    public void onViewClicked() {
        finish();
    }
}
