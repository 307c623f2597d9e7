/*
 * Lists the cities of one province and reports the chosen city by broadcast. init runs once the
 * views are bound: it reads the city list and the province name from the intent extras and shows
 * the cities in the recycler view. A click on a city sends a GET_CITY broadcast carrying both
 * names, asks ActivityTaskManager to close the province screen and then finishes.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.ActivityTaskManager;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.online.CityAdapter;
import com.cysato.taimengbao.entity.newonline.CityEntity;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_online_province)
public class CityActivity extends BaseActivity implements View.OnClickListener{

    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvTitle;
    @ViewById
    RecyclerView rlv;
    ArrayList<CityEntity> cityList;
    CityAdapter adapter;
   String province;
    @AfterViews
    void init() {
        Bundle bundle = getIntent().getExtras();
        // The caller must put an ArrayList of CityEntity under citys; getExtras is null when the
        // intent has no extras, and a value that is not an ArrayList fails this cast.
        cityList = (ArrayList<CityEntity>) bundle.getSerializable("citys");
        province = bundle.getString("province");
        ivBack.setOnClickListener(this);
        tvTitle.setText("城市");
        adapter = new CityAdapter(this, cityList);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The adapter reports only the clicked city's name; the province comes from the extras
        // read above.
        adapter.setClick(new CityAdapter.OnClickCity() {
            @Override
            public void onClick(String name) {
                // Receivers registered for the GET_CITY action get the province and city names as
                // extras.
                Intent intent = new Intent("GET_CITY");
                intent.putExtra("province",province);
                intent.putExtra("city",name);
                sendBroadcast(intent);
                // Closes the province screen by the simple name of ProvinceActivity_ before this
                // screen finishes, so the user does not return to either one.
                ActivityTaskManager.getInstance().closeActivity(ProvinceActivity_.class.getSimpleName());
                finish();
            }
        });
    }
    @Override
    public void onClick(View view) {
        // The only view given this listener is the back icon, so any click here just closes the
        // screen.
        finish();
    }
}
