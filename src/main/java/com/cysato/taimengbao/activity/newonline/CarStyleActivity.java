/*
 * Lists the car styles for a brand chosen in BrandActivity, loaded from the getStyle endpoint
 * using the carType, styleName, productId and mainType passed in the intent. init reads the
 * extras, initView sets up the list and its click handler, and getCarStyle fills the shared
 * dataRows list. Choosing a style sends a "GET_CARSTYLE" broadcast carrying the entity, productor
 * and styleName, then closes the screen.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.online.CarStyleAdapter;
import com.cysato.taimengbao.entity.newonline.CarStyleDataEntity;
import com.cysato.taimengbao.entity.newonline.CarStyleEntity;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_newonline_carstyle)
public class CarStyleActivity extends BaseActivity implements View.OnClickListener {
    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvTitle;
    @ViewById
    RecyclerView rlv;
    /**
     * Flat list of styles across all groups. It is the same object given to the adapter and is
     * refilled in place on each load.
     */
    ArrayList<CarStyleEntity> dataRows;
    String carType;
    String styleName;
    String productId;
    String mainType;
    String productor;
    CarStyleAdapter adapter;

    /**
     * Extras are read before initView, which uses productor for the title and in the broadcast,
     * and before getCarStyle, which sends them.
     */
    @AfterViews
    void init() {
        carType = getIntent().getStringExtra("carType");
        styleName = getIntent().getStringExtra("styleName");
        productId = getIntent().getStringExtra("productId");
        mainType = getIntent().getStringExtra("mainType");
        productor = getIntent().getStringExtra("productor");
        initView();
        getCarStyle("", carType, styleName, mainType);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        tvTitle.setText(productor + "-车系");
        dataRows = new ArrayList<>();
        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarStyleAdapter(this, dataRows);
        rlv.setAdapter(adapter);
        adapter.setClick(new CarStyleAdapter.OnClickCity() {
            @Override
            public void onClick(CarStyleEntity carStyleEntity) {
                Intent intent = new Intent("GET_CARSTYLE");
                Bundle bundle = new Bundle();
                // The receiver reads the style under "carStyle", the producer under "mfrs" and the
                // brand under "brand".
                bundle.putSerializable("carStyle", carStyleEntity);
                bundle.putString("mfrs",productor);
                bundle.putString("brand",styleName);
                intent.putExtras(bundle);
                sendBroadcast(intent);
                finish();

            }
        });
    }

    private void getCarStyle(String searchName, String carType, String styleName, String mainType) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/core/getStyle")
                .addRequestParams("searchName", searchName)
                .addRequestParams("carType", carType)
                .addRequestParams("styleName", styleName)
                .addRequestParams("productId", productId)
                .addRequestParams("mainType", mainType)
                .addRequestParams("version", "2")
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        ArrayList<CarStyleDataEntity> list = (ArrayList<CarStyleDataEntity>) new Gson().fromJson(response, new TypeToken<ArrayList<CarStyleDataEntity>>() {
                        }.getType());
                        dataRows.clear();
                        // Each group's entries are appended in response order and stamped with the
                        // group letter. Example: groups A with [p] and B with [q, r] give dataRows
                        // [p, q, r] lettered A, B, B.
                        for (CarStyleDataEntity dataEntity : list) {
                            dataRows.addAll(dataEntity.getDataRows());
                            for (CarStyleEntity carStyleEntity : dataEntity.getDataRows()) {
                                carStyleEntity.setLetter(dataEntity.getGroup());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
