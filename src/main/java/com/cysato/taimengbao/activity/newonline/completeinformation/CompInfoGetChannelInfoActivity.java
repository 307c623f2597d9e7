/*
 * Lets the user pick a channel for one field of the complete-information form, and writes the
 * choice back into a form bean held as a static field of CompInfoActivity. onCreate binds the
 * views. initData then reads the intent extras, selects the bean, works out which child row was
 * tapped and starts the channel request with this activity as the callback. getSuccess fills the
 * list from the response. Picking an entry stores the value in place and closes the screen, so the
 * caller sees the change by reading the same bean.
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
import com.cysato.taimengbao.adapter.completeinformation.CompInfoChannelinfoAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IGetChannelInformation;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean1;
import com.cysato.taimengbao.entity.completeinformation.CompInfoChannelInfoBean;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CompInfoGetChannelInfoActivity extends BaseActivity implements IGetChannelInformation {

    private CompInfoChannelinfoAdapter adapter;
    private ArrayList<CompInfoChannelInfoBean.DataBean> mData;
    /**
     * mPosition picks the form section bean, and parentposition and newlistposition describe the
     * tapped row in the caller's list. sonPosition is the child index that initData derives from
     * those two.
     */
    private int mPosition, parentposition, newlistposition, sonPosition;
    /**
     * Refers to one of CompInfoActivity's static beans rather than a copy, so setValue on its
     * entries changes what the caller holds.
     */
    private CompInfoBean1 mCompInfoBean;
    private String applyNum;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rv_compinfo_channelinfo)
    RecyclerView rvCompinfoChannelinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comp_info_get_channel_info);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvCompinfoChannelinfo.setLayoutManager(linearLayoutManager);
    }

    private void initData() {


        // The bundle is read without a null check, so the caller must pass extras. A missing int
        // key reads as 0, which selects selfBean and parent 0.
        Bundle bundle = getIntent().getExtras();
        mPosition = bundle.getInt("position");
        parentposition = bundle.getInt("parentposition");
        newlistposition = bundle.getInt("newlistposition");
        applyNum = bundle.getString("applyNum");

        // The values 1, 2 and 3 pick the spouse, car and finance beans. Any other value, 0
        // included, falls back to selfBean.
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
            int count = 0;
            for (int i = 0; i < parentposition; i++) {
                count += parentData.get(i).getData().size();
            }
            sonPosition = newlistposition - parentposition - 1 - count;
        } else {
            // For the first parent only its own header row comes before its children, so
            // newlistposition 1 maps to child 0.
            sonPosition = newlistposition-1;
        }

        LogUtils.e("parentPosition === " + parentposition + "sonPosition  ===  " + sonPosition);
        LogUtils.e("applyNum = ----- - - - - - == " + applyNum);
        //请求数据
        CompleteInfoControl.getInstance().getChannelInformation(this,applyNum,"",this);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getSuccess(String result) {
        Gson gson = new Gson();
        CompInfoChannelInfoBean compInfoChannelInfoBean = gson.fromJson(result, CompInfoChannelInfoBean.class);
        // Gson returns null for an empty response string, and that case ends the callback without
        // touching the list.
        if (compInfoChannelInfoBean == null) {
            return;
        }
        String compInfoChannelInfoStatus = compInfoChannelInfoBean.getStatus();
        // Only a status of exactly SUCCESS builds the list. Any other status leaves the screen
        // empty and still open.
        if (!TextUtils.isEmpty(compInfoChannelInfoStatus) && compInfoChannelInfoStatus.equals("SUCCESS")) {


            mData = (ArrayList<CompInfoChannelInfoBean.DataBean>) compInfoChannelInfoBean.getData();
            adapter = new CompInfoChannelinfoAdapter(CompInfoGetChannelInfoActivity.this, mData);
            rvCompinfoChannelinfo.setAdapter(adapter);
            adapter.setOnItemSelectedListener(new CompInfoChannelinfoAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int childPosition, String value) {
                    // The value is written to the child chosen by parentposition and sonPosition,
                    // and the adapter's childPosition plays no part. finish then hands control
                    // back to the caller, which reads the updated bean.
                    mCompInfoBean.getData().get(parentposition).getData().get(sonPosition).setValue(value);
                    finish();
                }
            });

        }
        LogUtils.eLong("", "result ====== " + result);
    }
}
