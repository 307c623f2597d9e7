/*
 * Lets the user pick a vehicle, either by drilling down through up to levelSize levels of vehicle
 * lists or by searching, and then submits it for the application identified by applyId. initView
 * loads level 1 through CompleteInfoControl, and the results come back to getSuccess, which
 * refills the adapter. Each selection below the last level loads the next level. A selection at
 * the last level, or any selection once a search condition is set, starts a two-step submission,
 * but only when the screen was opened with from equal to "CompleteInfoAdapter".
 * addImproveInfoSuccess and vehicleSubmissionSuccess chain the steps, and the last one broadcasts
 * a refresh and closes the screen.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.base.BaseAppActivity;
import com.cysato.base.BaseEntity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.SearchActivity_;
import com.cysato.taimengbao.adapter.completeinformation.CompInfoQueryVehicleInfoListAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IAddImproveInfoCallBack;
import com.cysato.taimengbao.control.CompleteInfo.ICompGetAreaListCallback;
import com.cysato.taimengbao.control.CompleteInfo.IVehicleSubmission;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoBean;
import com.cysato.taimengbao.entity.completeinformation.CompInfoQueryVehicleInfoListBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteInfoSubmitBean;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VehicleInfoListActivity2 extends BaseAppActivity implements ICompGetAreaListCallback, IAddImproveInfoCallBack, IVehicleSubmission {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_comp_info_vehiclelist)
    RecyclerView rvCompInfoVehiclelist;

    private CompInfoQueryVehicleInfoListAdapter adapter;
    /**
     * Holds the id of the most recent selection; addImproveInfoSuccess reads it when it submits
     * the vehicle.
     */
    private String vehicleID = "";
    /**
     * Deepest list level: a pick at level 1 loads level 2, a pick at level 2 loads level 3, and a
     * pick at level 3 submits. Search results are also requested at this level.
     */
    private int levelSize = 3;
    /**
     * Stays null until a search returns; once it is set, every selection submits instead of
     * drilling down.
     */
    private String condition;
    private String applyId, from;
    private List<CompInfoQueryVehicleInfoListBean.DataBean> newData;
    private ArrayList<String> titleList;

    @Override
    protected void initModelImpl() {

    }

    @Override
    protected void initBaseData() {
        Bundle bundle = getIntent().getExtras();
        // from decides whether selections lead to submission. applyId is read only for
        // "CompleteInfoAdapter"; otherwise it stays null and is passed as null to the list
        // queries.
        from = bundle.getString("from", "");
        if ("CompleteInfoAdapter".equals(from)) {
            applyId = bundle.getString("applyId", "");
        }

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_vehicle_info_list;
    }

    @Override
    protected void initView() {

        //重新选择车辆信息
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCompInfoVehiclelist.setLayoutManager(linearLayoutManager);
        // The adapter starts without data; getSuccess fills it once the first query answers.
        adapter = new CompInfoQueryVehicleInfoListAdapter(this, null);
        rvCompInfoVehiclelist.setAdapter(adapter);
        adapter.setOnItemSelectedListener(new CompInfoQueryVehicleInfoListAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, int level, String text, String vehicleId) {
                // The id is stored before branching so the later submission step sends the item
                // the user actually chose.
                vehicleID = vehicleId;
                // A non-empty condition means the list came from a search made at the last level,
                // so any pick is treated as final.
                if (GeneralUtils.isNotNullOrZeroLength(condition)) {
                    if ("CompleteInfoAdapter".equals(from)) {
                        //继续提交车辆信息
                        AddImproveInfoBean addImproveInfoBean = CompleteInfoSubmitBean.getInstance().getSubmitData();
                        CompleteInfoControl.getInstance().addImproveInfo(VehicleInfoListActivity2.this, applyId, addImproveInfoBean, VehicleInfoListActivity2.this);
                    }
                } else {
                    if (level < levelSize) {
                        int nextLevel = level + 1;
                        // The chosen id becomes the parent (cartypeid) of the next query, and
                        // factoryid is left empty.
                        getCarVehicleInfo(nextLevel, vehicleId, "");
                    } else {
                        if ("CompleteInfoAdapter".equals(from)) {
                            //继续提交车辆信息
                            AddImproveInfoBean addImproveInfoBean = CompleteInfoSubmitBean.getInstance().getSubmitData();
                            CompleteInfoControl.getInstance().addImproveInfo(VehicleInfoListActivity2.this, applyId, addImproveInfoBean, VehicleInfoListActivity2.this);
                        }
                    }
                }

            }

        });
        int level = 1;
        // The first query starts at level 1 with no parent id and no search text.
        getCarVehicleInfo(level, "", "");
    }


    @OnClick({R.id.ivBack, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, SearchActivity_.class);
                intent.putExtra("hint", "年份+关键字(例: 2009奥迪A6L)");
                // Request code 113 is matched in onActivityResult, which acts only on result code
                // 110.
                startActivityForResult(intent, 113);
                break;
            default:
                break;
        }
    }

    //查询车辆信息
    private void getCarVehicleInfo(int level, String cartypeid, String factoryid) {
        // The level is sent both as an int and as its string form, together with applyId and the
        // two filters.
        CompleteInfoControl.getInstance().queryVehicleInfoList(this, level, String.valueOf(level), applyId, cartypeid, factoryid, this);
    }

    @Override
    public void getSuccess(String result, int level) {
        // An empty result or a status other than "SUCCESS" is ignored, and the list keeps showing
        // its previous data.
        if (!TextUtils.isEmpty(result)) {
            CompInfoQueryVehicleInfoListBean compInfoQueryVehicleInfoListBean = new Gson().fromJson(result, CompInfoQueryVehicleInfoListBean.class);
            if (compInfoQueryVehicleInfoListBean != null && compInfoQueryVehicleInfoListBean.getStatus().equals("SUCCESS")) {
                upDataUi(compInfoQueryVehicleInfoListBean, level);
            }
        }
    }

    private void upDataUi(CompInfoQueryVehicleInfoListBean vehicleInfoList, int level) {
        newData = vehicleInfoList.getData();
        // The adapter receives the current level and levelSize together with the data.
        adapter.setDataChanged(newData, level, levelSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 113:
                // Any other result code, such as a cancelled search, leaves condition and the list
                // unchanged.
                if (resultCode == 110) {
                    condition = data.getStringExtra("searchName");
                    LogUtils.e("johnny", "condition = " + condition);
                    // The search text is sent in the factoryid slot at the last level, with an
                    // empty cartypeid.
                    getCarVehicleInfo(levelSize, "", condition);
                }
                break;
            default:
        }
    }

    @Override
    public void addImproveInfoSuccess(String result) {
        Gson gson = new Gson();
        BaseEntity baseEntity = gson.fromJson(result, BaseEntity.class);
        String status = baseEntity.getStatus();
        // The vehicle is submitted only after the improve-info post reports "SUCCESS"; on any
        // other status the chain stops and the screen stays open.
        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {
            //提交车辆信息
            CompleteInfoControl.getInstance().appVehicleSubmission(this, applyId, vehicleID, this);
        }
    }

    @Override
    public void vehicleSubmissionSuccess(String response) {
        Gson gson = new Gson();

        BaseEntity baseEntity = gson.fromJson(response, BaseEntity.class);
        String status = baseEntity.getStatus();
        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {
            //信息提交成功
            //刷新完善信息列表
            EventBus.getDefault().post(new NoticeEvent<String>("TAG_REFRESH_COMPLETE_INFO"));
            finish();
        }
    }
}
