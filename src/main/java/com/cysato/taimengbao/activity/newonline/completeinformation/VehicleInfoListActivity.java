/*
 * Lets the user pick a vehicle through three successive server lists, then saves the applicant's
 * full profile and submits the chosen vehicle. initData reads the intent extras, chooses one of
 * the static beans shared through CompInfoActivity and requests the first list. Each reply in
 * getSuccess advances the request type and rebuilds the adapter. A selection stores the item's ID
 * and either requests the next list with that ID or, at the last level, starts a chain of calls:
 * addImproveInfo, then appVehicleSubmission, then getImproveInfo, whose reply overwrites the
 * shared beans before the activity closes.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.cysato.base.BaseActivity;
import com.cysato.base.BaseEntity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.completeinformation.CompInfoQueryVehicleInfoListAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IAddImproveInfoCallBack;
import com.cysato.taimengbao.control.CompleteInfo.ICompGetAreaListCallback;
import com.cysato.taimengbao.control.CompleteInfo.ICompInfoCallback;
import com.cysato.taimengbao.control.CompleteInfo.IVehicleSubmission;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoBean;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean1;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean2;
import com.cysato.taimengbao.entity.completeinformation.CompInfoQueryVehicleInfoListBean;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：车型列表
 */

public class VehicleInfoListActivity extends BaseActivity implements ICompGetAreaListCallback,
        IAddImproveInfoCallBack, IVehicleSubmission, ICompInfoCallback {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rv_comp_info_vehiclelist)
    RecyclerView rvCompInfoVehiclelist;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Application number passed to every server call in the chain.
     */
    private String mApplyNum;
    private CompInfoBean1 mCompInfoBean;
    /**
     * Chooses the shared bean: 1 is spouse, 2 cars, 3 finance, and any other value self.
     */
    private int mPosition;
    private int parentposition;
    private int newlistposition;
    /**
     * Child index within the group at parentposition, derived in initData.
     */
    private int sonPosition;
    /**
     * Level sent as the request type. It starts at 1 and each reply raises it, so it always names
     * the next list to fetch.
     */
    private int type = 1;
    private ArrayList<CompInfoQueryVehicleInfoListBean.DataBean> data;
    private List<CompInfoQueryVehicleInfoListBean.DataBean> newData;
    /**
     * Parent ID for the next request. It is empty for the top-level list, then holds the ID of the
     * last selected item, which is also the ID submitted at the end.
     */
    private String vehicleID = "";
    private CompInfoQueryVehicleInfoListAdapter adapter;
    /**
     * Names picked at each level, appended in selection order.
     */
    private ArrayList<String> cacheDatas = new ArrayList<>();
    //总级数
    private int levels = 3;
    //当前选中的级数
    private int targetlevel = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_info_list);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        mPosition = bundle.getInt("position");
        parentposition = bundle.getInt("parentposition");
        newlistposition = bundle.getInt("newlistposition");
        mApplyNum = bundle.getString("applyNum");

        // Maps the position extra to one of the four beans; 0, a missing extra or any unknown
        // value falls to selfBean.
        if (mPosition == 1) {
            mCompInfoBean = CompInfoActivity.spouseBean;
        } else if (mPosition == 2) {
            mCompInfoBean = CompInfoActivity.carsBean;
        } else if (mPosition == 3) {
            mCompInfoBean = CompInfoActivity.financeBean;
        } else {
            mCompInfoBean = CompInfoActivity.selfBean;
        }

        LogUtils.e("\nmPosition = " + mPosition
                + "\nparentposition = " + parentposition
                + "\nnewlistposition = " + newlistposition);

        List<CompInfoBean1.DataBeanX> data = mCompInfoBean.getData();
        // Turns a flat list index, where each group takes one header row followed by its children,
        // into an index inside the group. Example: groups of 3 and 4 items before parentposition
        // 2, and newlistposition 10, give count 7 and (10 - 2) - 1 - 7 = 0, the group's first
        // child.
        if (parentposition > 0) {
            int count = 0;
            for (int i = 0; i < parentposition; i++) {
                count = count + data.get(i).getData().size();
            }
            sonPosition = (newlistposition - parentposition) - 1 - count;
        } else {
            // With no earlier groups only the first header row comes before the child, so index 1
            // maps to 0.
            sonPosition = newlistposition - 1;
        }
        LogUtils.e("parentPosition === " + parentposition + "sonPosition  ===  " + sonPosition);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvCompInfoVehiclelist.setLayoutManager(linearLayoutManager);
        // Type 1 with an empty parent ID loads the top level.
        getDataNet(type, vehicleID);
    }

    private void getDataNet(int type, String vehicleID) {
        // The reply comes back through getSuccess on this activity.
        CompleteInfoControl.getInstance().queryVehicleInfoList(this, 3,
                String.valueOf(type), mApplyNum, vehicleID, "", this);
    }

    private void upDataUi(CompInfoQueryVehicleInfoListBean info) {
        newData = info.getData();
        // The list is created on the first reply and cleared on later ones before the new items
        // are copied in, and a new adapter is set each time, so each level starts as a fresh list.
        if (data == null) {
            data = new ArrayList<>();
        } else if (data.size() > 0) {
            data.clear();
        }
        data.addAll(newData);
        adapter = new CompInfoQueryVehicleInfoListAdapter(this, data);
        rvCompInfoVehiclelist.setAdapter(adapter);
        adapter.setOnItemSelectedListener(new CompInfoQueryVehicleInfoListAdapter.
                OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, int subPosition, String name, String ID) {
                // position indexes the data field, which after getSuccess holds the list just
                // shown.
                cacheDatas.add(data.get(position).getVehicleName());
                vehicleID = data.get(position).getVehicleID();
                // With levels 3 and targetlevel starting at 1, the first two selections fetch
                // levels 2 and 3, and the third selection saves.
                if (levels > targetlevel) {
                    targetlevel++;
                    getDataNet(type, vehicleID);
                } else {
                    goSaveData();
                }
            }
        });
    }

    private void goSaveData() {
        // The order matters: self, spouse, cars, finance and attachment are read back at indices 0
        // to 4 in getCompInfoSuccess.
        List<Object> dates = new ArrayList<>();
        dates.add(CompInfoActivity.selfBean);
        dates.add(CompInfoActivity.spouseBean);
        dates.add(CompInfoActivity.carsBean);
        dates.add(CompInfoActivity.financeBean);
        dates.add(CompInfoActivity.attachmentBean);

        // Wraps the five beans in a SUCCESS envelope with an empty error. The reply arrives in
        // addImproveInfoSuccess.
        AddImproveInfoBean entity = new AddImproveInfoBean();
        entity.setStatus("SUCCESS");
        entity.setError("");
        entity.setData(dates);
        LogUtils.eLong("TAG", "s == " + new Gson().toJson(entity));
        CompleteInfoControl.getInstance().addImproveInfo(this, mApplyNum, entity, this);
    }

    @OnClick({R.id.ivBack, R.id.iv_search})
    public void onViewClicked(View view) {
        // Only the back button has a case, so a click on iv_search reaches this method and does
        // nothing.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void getSuccess(String result, int OKHTTPID) {
        LogUtils.e(" CompInfoQueryVehicleInfoListBean result   = " + result);
        // Raised before parsing, so the type advances even when the reply is empty or not SUCCESS.
        type++;
        if (!TextUtils.isEmpty(result)) {
            CompInfoQueryVehicleInfoListBean info = new Gson().fromJson(result,
                    CompInfoQueryVehicleInfoListBean.class);
            if (info != null) {
                if (info.getStatus().equals("SUCCESS")) {
                    upDataUi(info);
                    // From here the field points at the parsed list itself. Its items equal those
                    // copied into the adapter, so the listener's lookups by position still match
                    // the rows.
                    data = (ArrayList<CompInfoQueryVehicleInfoListBean.DataBean>) info.getData();
                }
            }
        }
    }

    @Override
    public void addImproveInfoSuccess(String result) {
        BaseEntity baseEntity = new Gson().fromJson(result,
                BaseEntity.class);
        String status = baseEntity.getStatus();
        // Submits the vehicle only after the profile save reports SUCCESS; otherwise the chain
        // stops and the activity stays open.
        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {
            CompleteInfoControl.getInstance().appVehicleSubmission(this, mApplyNum,
                    vehicleID, this);
        }
    }

    @Override
    public void vehicleSubmissionSuccess(String s) {
        BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
        String status = baseEntity.getStatus();
        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {

            // Re-reads the saved profile; the reply arrives in getCompInfoSuccess.
            CompleteInfoControl.getInstance().getImproveInfo(this, mApplyNum, this);
        }
    }

    @Override
    public void getCompInfoSuccess(String s) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(s);
            JSONArray dataDatas = (JSONArray) jsonObject.get("data");
            String status = (String) jsonObject.get("status");
            // The five entries are read in the order goSaveData sent them.
            if (status.equals("SUCCESS")) {
                JSONObject selfJSONObject = (JSONObject) dataDatas.get(0);
                JSONObject spouseJSONObject = (JSONObject) dataDatas.get(1);
                JSONObject carsJSONObject = (JSONObject) dataDatas.get(2);
                JSONObject financeJSONObject = (JSONObject) dataDatas.get(3);
                JSONObject attachmentJSONObject = (JSONObject) dataDatas.get(4);

                // Each fastjson object is written back to JSON text so Gson can build the typed
                // bean from it.
                String self = new Gson().toJson(selfJSONObject);
                String spouse = new Gson().toJson(spouseJSONObject);
                String cars = new Gson().toJson(carsJSONObject);
                String finance = new Gson().toJson(financeJSONObject);
                String attachment = new Gson().toJson(attachmentJSONObject);

                CompInfoActivity.selfBean = new Gson().fromJson(self, CompInfoBean1.class);
                CompInfoActivity.spouseBean = new Gson().fromJson(spouse, CompInfoBean1.class);
                CompInfoActivity.carsBean = new Gson().fromJson(cars, CompInfoBean1.class);
                CompInfoActivity.financeBean = new Gson().fromJson(finance, CompInfoBean1.class);
                CompInfoActivity.attachmentBean = new Gson().fromJson(attachment, CompInfoBean2.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Closes the activity whether the reply parsed, reported SUCCESS or threw
            // JSONException.
            finish();
        }
    }

    /**
     * Empty; the list is set up in initData.
     */
    private void initView() {
    }
}
