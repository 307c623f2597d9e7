/*
 * Parses a JSON string from the "data" extra into CityListInfo and shows its provinces in a
 * vertical list. Tapping a province opens OldCarCityActivity for it with request code 1023. When
 * that screen returns result code 1024, this activity copies cityname and cityid into its own
 * result with the same code, so its caller gets the city chosen one screen further down.
 */
package com.cysato.taimengbao.activity.oldcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.OldCarProvinceAdapter;
import com.cysato.taimengbao.entity.oldcar.CityListInfo;
import com.cysato.taimengbao.entity.oldcar.ProvinceInfo;

import java.util.ArrayList;

public class ProvinceActivity extends BaseActivity {

    @BindView(R.id.arealist)
    RecyclerView arealist;

    private ArrayList<ProvinceInfo> mProvinceGroup;

    OldCarProvinceAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        ButterKnife.bind(this);
        String str = getIntent().getStringExtra("data");
        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing extra makes the next line throw.
        CityListInfo cityListInfo = gson.fromJson(str, CityListInfo.class);
        mProvinceGroup = cityListInfo.getCityListResult();

        arealist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        arealist.setNestedScrollingEnabled(false);
        mAdapter = new OldCarProvinceAdapter(this, mProvinceGroup);
        mAdapter.setCallBack(new OldCarProvinceAdapter.OldCarProvinceAdapterCallBack() {
            @Override
            public void itemClick(int position) {
                ProvinceInfo provinceInfo = mProvinceGroup.get(position);
                Intent i = new Intent(ProvinceActivity.this, OldCarCityActivity.class);
                // ProvinceInfo travels as a Serializable; OldCarCityActivity reads it back with
                // getSerializableExtra under the same "data" key.
                i.putExtra("data",provinceInfo);
                startActivityForResult(i,1023);
            }
        });
        arealist.setAdapter(mAdapter);
    }

    @OnClick({R.id.back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not requestCode 1023. Backing out of the city screen
        // gives a different code and may give null data, so this guard also keeps data from being
        // read then.
        if (resultCode == 1024) {
            Intent i = new Intent();
            i.putExtra("cityname",data.getStringExtra("cityname"));
            i.putExtra("cityid",data.getStringExtra("cityid"));
            // setResult does not close this screen; the result reaches the caller when this
            // activity finishes.
            setResult(1024, i);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
