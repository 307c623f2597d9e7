/*
 * Lists car manufacturers grouped by initial letter for the product and car type passed in, with a
 * side letter bar for jumping between groups. init reads the extras and calls initView, which
 * builds the list and wires the adapter and side bar; only then does the request run, because its
 * callback refills the lists that initView creates. Picking a manufacturer opens the brand screen
 * with the same product and car type plus the chosen manufacturer.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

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

@EActivity(R.layout.activity_newonline_manufacturer)
public class ManufacturerActivity extends BaseActivity implements View.OnClickListener, SideBar.OnTouchingLetterChangedListener {
    @ViewById
    SideBar sideBar;
    @ViewById
    RecyclerView rlv;
    LinearLayoutManager manager;
    ArrayList<ManufacturerEntity> dataRows;
    ManufacturerAdapter adapter;
    @ViewById
    ImageView ivBack;
    String productId, carType;

    @AfterViews
    void init() {
        productId = getIntent().getStringExtra("productId");
        carType = getIntent().getStringExtra("carType");
        initView();
        // An empty search name requests the full list, sent with carType and productId from the
        // extras and version 2.
        getManufacturer("", carType, productId);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    public void onTouchingLetterChanged(String s, int filterPos) {
        // The letter is uppercased before lookup; -1 means there is no group with that letter, and
        // the list stays where it is.
        int position = adapter.getPositionForSection(s.toUpperCase());
        if (position != -1) {
            // An offset of 0 puts the group's first row at the top of the visible list.
            manager.scrollToPositionWithOffset(position, 0);
        }
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        dataRows = new ArrayList<>();
        letterList = new ArrayList<>();
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(manager);
        // The adapter receives dataRows itself, so the request callback refills this same list in
        // place rather than assigning a new one.
        adapter = new ManufacturerAdapter(this, dataRows);
        rlv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        sideBar.setOnTouchingLetterChangedListener(this);
        adapter.setClick(new ManufacturerAdapter.OnClick() {
            @Override
            public void onClick(String productor, String uuid) {
                Intent intent = new Intent(ManufacturerActivity.this, BrandActivity_.class);
                intent.putExtra("productId", productId);
                intent.putExtra("carType", carType);
                intent.putExtra("productor", productor);
                // Starts the brand screen with request code 2000 and finishes at once, so going
                // back from the brand screen skips this list.
                startActivityForResult(intent, 2000);
                finish();
            }
        });
    }

    ArrayList<String> letterList;

    private void getManufacturer(String findValue, String carType, String productId) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://wx.app.example/core/getProductor")
                .addRequestParams("searchName", findValue)
                .addRequestParams("carType", carType)
                .addRequestParams("productId", productId)
                .addRequestParams("version", "2")
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String s) {
                        super.onSuccess(call, s);
                        // The response is a JSON array of groups, each holding a group letter and
                        // its rows.
                        ArrayList<ManufacturerDataEntity> data = new Gson().fromJson(s, new TypeToken<ArrayList<ManufacturerDataEntity>>() {
                        }.getType());
                        // Clearing both lists first keeps a repeated load from duplicating rows or
                        // letters.
                        letterList.clear();
                        dataRows.clear();
                        // Groups are flattened in response order. Example: group A with 2 rows and
                        // group B with 3 rows give 5 rows, with positions 2 to 4 tagged B, and
                        // letters [A, B].
                        for (ManufacturerDataEntity entity : data) {
                            letterList.add(entity.getGroup());
                            dataRows.addAll(entity.getDataRows());
                            for (ManufacturerEntity entity1 : entity.getDataRows()) {
                                entity1.setLetter(entity.getGroup());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The side bar shows the letters in the same order as the groups arrived.
                        sideBar.setIndexText(letterList);
                    }
                });
    }
}
