/*
 * Shows a schedule list of GPS entries and watermarks the layout with the user's company name.
 * onCreate sets the layout, binds views through ButterKnife and calls initData. initData fills the
 * list with fixed entries, starts a user-info request and attaches the adapter. The request's
 * callback later sets the watermark on the UI thread, and tapping the back image finishes the
 * activity.
 */
package com.cysato.taimengbao.activity.gps_invite;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.GPSScheduleAdapter;
import com.cysato.taimengbao.entity.PersonInfoDetailEntity;
import com.cysato.taimengbao.entity.gpsinvite.GPSScheduleEntity;
import com.cysato.taimengbao.ui.ReheightListView;
import com.cysato.taimengbao.ui.WaterMarkBg;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class GPSScheduleActivity extends BaseActivity {

    private PersonInfoDetailEntity.PersonDetailEntity personInfo;
    private ArrayList<GPSScheduleEntity> data;
    private GPSScheduleAdapter gpsScheduleAdapter;
    private String condition = "";
    private String companyName = "";

    @BindView(R.id.iv_gpsschedule)
    ImageView ivGpsschedule;
    @BindView(R.id.rlv_gpsschedule)
    ReheightListView rlvGpsschedule;
    @BindView(R.id.ll_gpsschedule)
    LinearLayout llGpsschedule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpsschedule);
        // Must run after setContentView so the bound views exist, because initData uses
        // rlvGpsschedule.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        data = new ArrayList<>();
        // One entity is created outside the loop and added five times, so data holds five
        // references to the same object with identical fields.
        GPSScheduleEntity gpsScheduleEntity = new GPSScheduleEntity();
        for (int i = 1; i <= 5; i++) {
            gpsScheduleEntity.setStatus("通过");
            gpsScheduleEntity.setTime("2018-12-01");
            gpsScheduleEntity.setDescribe("车晓安装：已经安装了");
            data.add(gpsScheduleEntity);
        }
        // The request is asynchronous, so the adapter below is set up before the user info
        // arrives.
        getUserInfo();
        // The adapter is created only on the first call; later calls just refresh it.
        if (gpsScheduleAdapter == null) {
            gpsScheduleAdapter = new GPSScheduleAdapter(this, data);
            rlvGpsschedule.setAdapter(gpsScheduleAdapter);
        }
        gpsScheduleAdapter.notifyDataSetChanged();
    }

    private void getUserInfo() {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://app.example/sysUsers/userInfo")
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        Gson gson = new Gson();
                        // Parses the whole response body as one PersonDetailEntity, and
                        // companyName is read from it.
                        personInfo = gson.fromJson(response, PersonInfoDetailEntity.PersonDetailEntity.class);
                         companyName = personInfo.getCompanyName();
                        // The view change is posted with runOnUiThread rather than applied
                        // directly in the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The watermark text joins a fixed label with the company name.
                                llGpsschedule.setBackground(new WaterMarkBg("示例公司 & " + companyName));
                            }
                        });
                    }
                });
    }

    /**
     * Bound to the back image by the ButterKnife view binding; it closes the screen.
     */
    @OnClick(R.id.iv_gpsschedule)
    public void onViewClicked() {
        finish();
    }
}
