/*
 * Lists distributors for the product passed in the "productId" extra, lets the user filter them by
 * a search term, and returns the picked distributor's name to the caller. init loads with an empty
 * search once views are bound. The search button reloads with the typed text, and each server
 * reply replaces the contents of the list the adapter displays.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.online.DistributorAdapter;
import com.cysato.taimengbao.entity.newonline.DistributorDataEntity;
import com.cysato.taimengbao.entity.newonline.DistributorEntity;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_newonline_distributor)
public class DistributorActivity extends BaseActivity implements View.OnClickListener {
    @ViewById
    ImageView     ivBack;
    @ViewById
    EditText      etContent;
    @ViewById
    ImageView     ivSearch;
    @ViewById
    RecyclerView  rlv;

    DistributorAdapter adapter;
    String             productId;
    ArrayList<DistributorEntity> dataRows;

    @AfterViews
    void init() {
        // Null if the launcher put no productId extra; it is passed unchanged to every request.
        productId = getIntent().getStringExtra("productId");
        initView();
        // An empty search term requests the unfiltered list.
        getDistributors("", productId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:     //  返回
                finish();
                break;
            case R.id.ivSearch:     //  搜索
                getDistributors(etContent.getText().toString(), productId);
                break;
        }
    }

    private void initView() {
        ivSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // The adapter is given this same list instance, so in-place changes to dataRows show after
        // notifyDataSetChanged; assigning a new list would break that link.
        dataRows = new ArrayList<>();
        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DistributorAdapter(this, dataRows);
        rlv.setAdapter(adapter);
        adapter.setClick(new DistributorAdapter.OnClickCity() {
            @Override
            public void onClick(String name, String id) {
                Intent intent = new Intent();
                intent.putExtra("name", name);
                // Only the name goes back, under result code 1001 rather than RESULT_OK, so the
                // caller must test for 1001.
                setResult(1001, intent);
                finish();
            }
        });
    }

    private void getDistributors(String searchName, String productId) {
        // The dialog is started on every call, including each search.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://wx.sample.example/core/getSeller").addRequestParams("searchName", searchName)
                .addRequestParams("productId", productId).get(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String response) {
                super.onSuccess(call, response);
                DistributorDataEntity entity = new Gson().fromJson(response, DistributorDataEntity.class);

                // Rows are cleared and then refilled instead of appended, so each search shows
                // only its own matches.
                dataRows.clear();
                dataRows.addAll(entity.getDataRows());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
