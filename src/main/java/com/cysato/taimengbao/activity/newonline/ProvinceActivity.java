/*
 * Shows a list of provinces read from a bundled text asset. init sets up an empty list and
 * adapter, starts a loading dialog and calls getJson. getJson reads and parses the asset on a
 * background thread and hands the result to getData on the UI thread, where the shared list is
 * refilled and the dialog is stopped.
 */
package com.cysato.taimengbao.activity.newonline;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.online.ProvinceAdapter;
import com.cysato.taimengbao.entity.newonline.ProvinceEntity;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_online_province)
public class ProvinceActivity extends BaseActivity implements View.OnClickListener {

    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvTitle;
    @ViewById
    RecyclerView rlv;

    ArrayList<ProvinceEntity> list;
    ProvinceAdapter adapter;

    @AfterViews
    void init() {
        ivBack.setOnClickListener(this);
        tvTitle.setText("省份");

        list = new ArrayList<>();
        adapter = new ProvinceAdapter(this, list);

        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);

        LoadingUtils.init(this).startLoadingDialog();
        getJson();
    }

    @Override
    public void onClick(View view) {
        // Only ivBack has this listener, so any click handled here closes the screen.
        finish();
    }

    @Background
    void getJson() {
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open("city.txt");
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            // The asset bytes are decoded as GBK, so the file must be stored in that encoding for
            // the names to come out right.
            String jsonStr = new String(bytes, "gbk");

            Log.e("tag", jsonStr);

            Type type = new TypeToken<ArrayList<ProvinceEntity>>() {
            }.getType();
            // The TypeToken keeps the generic element type, so Gson builds ProvinceEntity items
            // rather than plain maps.
            ArrayList<ProvinceEntity> provinceList = new Gson().fromJson(jsonStr, type);
            getData(provinceList);
        } catch (IOException e) {
            // On a read error getData is never called, so the list stays empty and the loading
            // dialog stays up until onDestroy.
            e.fillInStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.fillInStackTrace();
                }
            }
        }
    }

    @UiThread
    void getData(ArrayList<ProvinceEntity> provinceList) {
        // The list the adapter holds is emptied and refilled in place, so the adapter keeps seeing
        // the same instance.
        list.clear();
        list.addAll(provinceList);
        adapter.notifyDataSetChanged();
        LoadingUtils.init(this).stopLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also stops the dialog when the screen closes before loading has finished.
        LoadingUtils.init(this).stopLoadingDialog();
    }

}
