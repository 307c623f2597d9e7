/*
 * Lets the user pick a pledge city for one field of the complete-information form and stores the
 * choice in a form bean shared through CompInfoActivity's static fields. initData reads the
 * extras, selects the section bean, converts the tapped row of the caller's list into a child
 * index and requests the city list with this activity as the callback. getSuccess shows the
 * cities. A selection writes the city into that child entry in place and finishes, so the caller
 * reads the change from the same bean.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.completeinformation.CompInfoPledgeCityAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IGetPledgeCities;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean1;
import com.cysato.taimengbao.entity.completeinformation.CompInfoPledgeCityBean;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CompInfoPledgeCityActivity extends BaseActivity implements IGetPledgeCities {

    private ArrayList<CompInfoPledgeCityBean.DataBean> mData;
    private ArrayList<CompInfoPledgeCityBean.DataBean> data;
    private CompInfoPledgeCityAdapter adapter;
    /**
     * mPosition picks the form section. parentposition and newlistposition locate the tapped row
     * in the caller's list, and sonPosition is the child index derived from them.
     */
    private int mPosition, parentposition, newlistposition, sonPosition;
    /**
     * Refers to a static bean of CompInfoActivity, not a copy, so changes made here are visible to
     * the caller.
     */
    private CompInfoBean1 mCompInfoBean;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rv_pledge_city)
    RecyclerView rvPledgeCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comp_info_pledge_city);
        ButterKnife.bind(this);
        initData();
        initView();
    }
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvPledgeCity.setLayoutManager(linearLayoutManager);
    }
    private void initData() {

        // Extras must be present. A missing int key reads as 0, which means selfBean and the first
        // parent.
        Bundle bundle = getIntent().getExtras();
        mPosition = bundle.getInt("position");
        parentposition = bundle.getInt("parentposition");
        newlistposition = bundle.getInt("newlistposition");

        // 1, 2 and 3 select the spouse, car and finance beans, and every other value falls back to
        // selfBean.
        if (mPosition == 1) {
            //配偶
            mCompInfoBean = CompInfoActivity.spouseBean;
        } else if (mPosition == 2) {
            //车辆信息
            mCompInfoBean = CompInfoActivity.carsBean;
        } else if (mPosition == 3) {
            mCompInfoBean = CompInfoActivity.financeBean;
        } else {
            //客户信息
            mCompInfoBean = CompInfoActivity.selfBean;
        }
        LogUtils.e("\nmPosition = " + mPosition + "\nparentposition = " + parentposition + "\nnewlistposition = " + newlistposition);
        List<CompInfoBean1.DataBeanX> parentData = mCompInfoBean.getData();
        //获取在普通的list中点击条目的孩子位置seondPosition
        //当parentPosition>0的时候
        //sonPosition = newlistposition-parentposition-1-(前parentPosition个父条目中孩子的数量)
        if (parentposition > 0) {
            // Example: parentposition 1 with 2 children under parent 0 gives count 2. Tapping row
            // 5 (header 0, two children, header 1, child 0, child 1) gives 5 - 1 - 1 - 2 = 1.
            int count = 0;
            for (int i = 0; i < parentposition; i++) {
                count += parentData.get(i).getData().size();
            }
            sonPosition = newlistposition - parentposition - 1 - count;
        } else {
            // Only parent 0's own header row precedes its children, so row 1 is child 0.
            sonPosition = newlistposition-1;
        }

        LogUtils.e("parentPosition === " + parentposition + "sonPosition  ===  " + sonPosition);
        //请求数据
        CompleteInfoControl.getInstance().getPledgeCities(this,this);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getSuccess(String result) {
        Gson gson = new Gson();
        CompInfoPledgeCityBean compInfoPledgeCityBean = gson.fromJson(result, CompInfoPledgeCityBean.class);
        // Gson yields null for an empty response, and then nothing is shown.
        if (compInfoPledgeCityBean == null) {
            return;
        }
        String compInfoPledgeCityStatus = compInfoPledgeCityBean.getStatus();
        // Any status other than exactly SUCCESS leaves the list empty and the screen open.
        if (!TextUtils.isEmpty(compInfoPledgeCityStatus) && compInfoPledgeCityStatus.equals("SUCCESS")) {


            mData = (ArrayList<CompInfoPledgeCityBean.DataBean>) compInfoPledgeCityBean.getData();
            adapter = new CompInfoPledgeCityAdapter(CompInfoPledgeCityActivity.this, mData);
            rvPledgeCity.setAdapter(adapter);
            adapter.setOnItemSelectedListener(new CompInfoPledgeCityAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position, String value) {

                    // The adapter's position is ignored. The target entry is fixed by
                    // parentposition and sonPosition from initData, and finish returns to the
                    // caller.
                    mCompInfoBean.getData().get(parentposition).getData().get(sonPosition).setValue(value);
                    finish();
                }
            });

        }
        LogUtils.e("result ====== " + result);
    }
}
