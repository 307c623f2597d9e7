/*
 * Lists the cities of one province, read from a serialized ProvinceInfo in the "data" extra, in a
 * vertical RecyclerView. When a row is tapped, it returns that city's name and id with result code
 * 1024 and closes. ProvinceActivity starts this screen and passes that result on.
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

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.OldCarCityAdapter;
import com.cysato.taimengbao.entity.oldcar.CityInfo;
import com.cysato.taimengbao.entity.oldcar.ProvinceInfo;

import java.util.ArrayList;

public class OldCarCityActivity extends BaseActivity {

    @BindView(R.id.arealist)
    RecyclerView arealist;

    private ArrayList<CityInfo> mCityList;

    OldCarCityAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_car_city);
        ButterKnife.bind(this);

        // If the "data" extra is missing, provinceInfo is null and the next line throws, so
        // callers must always supply it.
        ProvinceInfo provinceInfo = (ProvinceInfo) getIntent().getSerializableExtra("data");
        mCityList  = provinceInfo.getDataRows();

        arealist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        arealist.setNestedScrollingEnabled(false);
        mAdapter = new OldCarCityAdapter(this, mCityList);
        mAdapter.setCallBack(new OldCarCityAdapter.OldCarCityAdapterCallBack() {
            @Override
            public void itemClick(int position) {
                // The position indexes the same list that the adapter was given, so a row and its
                // CityInfo line up.
                CityInfo cityInfo = mCityList.get(position);
                Intent i = new Intent();
                i.putExtra("cityname",cityInfo.getCity_name());
                i.putExtra("cityid",cityInfo.getCity_id());
                // ProvinceActivity checks for result code 1024 to tell a chosen city apart from a
                // back press.
                setResult(1024, i);
                finish();
            }
        });
        arealist.setAdapter(mAdapter);
    }

    @OnClick({R.id.back})
    public void onViewClick(View view) {
        // Only the back view is wired to this method, so any other id is ignored.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
