/*
 * Shows a letter-grouped list of brands for the producer named in the launching intent, loaded
 * from the getBrand endpoint, with a side letter bar that jumps the list to a group. init reads
 * the intent extras, initView sets up the list, adapter and listeners, and getBrand loads the
 * data. Its success callback flattens the server's groups into the shared dataRows list and fills
 * letterList for the side bar. Picking a brand opens CarStyleActivity_ with the same carType,
 * productor and productId plus the chosen styleName, and closes this screen.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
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
import com.cysato.taimengbao.adapter.online.ManufacturerAdapter;
import com.cysato.taimengbao.entity.newonline.ManufacturerDataEntity;
import com.cysato.taimengbao.entity.newonline.ManufacturerEntity;
import com.cysato.taimengbao.ui.SideBar;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_newonline_brand)
public class BrandActivity extends BaseActivity implements View.OnClickListener, SideBar.OnTouchingLetterChangedListener {
    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvTitle;
    @ViewById
    RecyclerView rlv;
    @ViewById
    SideBar sideBar;
    /**
     * Flat list of all brands across every group. The field keeps the same list object that
     * initView hands to the adapter, and getBrand refills it in place.
     */
    ArrayList<ManufacturerEntity> dataRows;
    ManufacturerAdapter adapter;
    LinearLayoutManager manager;
    /**
     * Holds one group letter per server group, in response order, and is handed to the side bar
     * after each load.
     */
    ArrayList<String> letterList;
    String carType;
    String productor;
    String productId;

    /**
     * Extras are read before initView because the title and the brand click listener use
     * productor, carType and productId. getBrand comes last because its callback writes into the
     * lists and adapter that initView creates.
     */
    @AfterViews
    void init() {
        productId = getIntent().getStringExtra("productId");
        carType = getIntent().getStringExtra("carType");
        productor = getIntent().getStringExtra("productor");
        initView();
        getBrand(carType, productId, productor);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void onTouchingLetterChanged(String s, int position) {
        // Side bar letters are upper-cased before the lookup. A result of -1 means no brand
        // carries that letter, and the list stays where it is; otherwise the matching row is
        // scrolled to the top with no offset.
        int pos = adapter.getPositionForSection(s.toUpperCase());
        if (pos != -1) {
            manager.scrollToPositionWithOffset(pos, 0);
        }
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        dataRows = new ArrayList<>();
        letterList = new ArrayList<>();
        tvTitle.setText(productor + "-品牌");
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(manager);
        adapter = new ManufacturerAdapter(this, dataRows);
        rlv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        sideBar.setOnTouchingLetterChangedListener(this);
        adapter.setClick(new ManufacturerAdapter.OnClick() {
            @Override
            public void onClick(String styleName, String id) {
                Intent intent = new Intent(BrandActivity.this, CarStyleActivity_.class);
                intent.putExtra("carType", carType);
                intent.putExtra("styleName", styleName);
                intent.putExtra("productor", productor);
                // mainType is fixed to "新车" here, so the style screen always queries with that
                // value.
                intent.putExtra("mainType", "新车");
                intent.putExtra("productId", productId);
                startActivityForResult(intent,2000);
                finish();

            }
        });
    }

    private void getBrand(String carType, String productId, String productor) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/core/getBrand")
                .addRequestParams("productor", productor)
                .addRequestParams("carType", carType)
                .addRequestParams("productId", productId)
                .addRequestParams("version", "2")
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // The body is expected to be a JSON array of groups, each holding a group
                        // letter and its own dataRows.
                        ArrayList<ManufacturerDataEntity> list = (ArrayList<ManufacturerDataEntity>) new Gson().fromJson(response, new TypeToken<ArrayList<ManufacturerDataEntity>>() {
                        }.getType());
                        letterList.clear();
                        dataRows.clear();
                        // Example: groups A with [x, y] and B with [z] give dataRows [x, y, z],
                        // letters A, A, B on the entries, and letterList [A, B]. The per-entry
                        // letter is what the adapter's section lookup uses when the side bar
                        // jumps.
                        for (ManufacturerDataEntity dataEntity : list) {
                            letterList.add(dataEntity.getGroup());
                            dataRows.addAll(dataEntity.getDataRows());
                            for (ManufacturerEntity manufacturerEntity : dataEntity.getDataRows()) {
                                manufacturerEntity.setLetter(dataEntity.getGroup());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        sideBar.setIndexText(letterList);
                    }
                });
    }
}
