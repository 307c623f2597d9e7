/*
 * Shows a vertical list of pledge cities loaded from the server and lets the user pick one.
 * initBaseData reads the launch extras, and initView builds the list and starts the request.
 * getSuccess parses the JSON reply and hands the city list to the adapter. When launched from
 * "CompleteInfoAdapter", a selection posts a NoticeEvent and closes the screen. The event tag
 * depends on the tab index, and its payload carries the caller's item position, title and chosen
 * name.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.base.BaseAppActivity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.completeinformation.CompInfoPledgeCityAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IGetPledgeCities;
import com.cysato.taimengbao.entity.completeinformation.CompInfoPledgeCityBean;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CompleteInfoPledgeCityActivity extends BaseAppActivity implements IGetPledgeCities {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rv_pledge_city)
    RecyclerView rvPledgeCity;
    //适配器
    private CompInfoPledgeCityAdapter adapter;
    //数据源
    private ArrayList<CompInfoPledgeCityBean.DataBean> mData;// 数据源

    /**
     * mPosition, title and tabPosition are filled only when "from" is "CompleteInfoAdapter";
     * otherwise they keep 0, null and 0.
     */
    private int mPosition;//哪一条目
    private String title;//哪一种类型
    private String from;//从哪里跳转过来的
    private int tabPosition;

    @Override
    protected void initModelImpl() {

    }

    @Override
    protected void initBaseData() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        from = extras.getString("from", "");
        // Only this caller supplies position, tab and title, and the selection listener checks the
        // same value before posting anything.
        if ("CompleteInfoAdapter".equals(from)) {
            mPosition = extras.getInt("position");
            tabPosition = extras.getInt("tab");
            title = extras.getString("title", "");
        }
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_comp_info_pledge_city;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CompleteInfoPledgeCityActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPledgeCity.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; getSuccess fills it once the server replies.
        adapter = new CompInfoPledgeCityAdapter(this, null);
        rvPledgeCity.setAdapter(adapter);
        adapter.setOnItemSelectedListener(new CompInfoPledgeCityAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String name) {
                if ("CompleteInfoAdapter".equals(from)) {
                    // The self tag is the default, so a tab index outside 0 to 3 still posts
                    // TAG_COMPLETE_INFO_CHANGE_SELF. For example, tab 2 posts
                    // TAG_COMPLETE_INFO_CHANGE_CARS.
                    String tag = "TAG_COMPLETE_INFO_CHANGE_SELF";
                    if (tabPosition == 0) {
                        tag = "TAG_COMPLETE_INFO_CHANGE_SELF";
                    } else if (tabPosition == 1) {
                        tag = "TAG_COMPLETE_INFO_CHANGE_SPOUSE";
                    } else if (tabPosition == 2) {
                        tag = "TAG_COMPLETE_INFO_CHANGE_CARS";
                    } else if (tabPosition == 3) {
                        tag = "TAG_COMPLETE_INFO_CHANGE_FINANCE";
                    }
                    notifyDataChanged(tag, name);
                }

            }
        });

        // The activity is passed both as context and as the IGetPledgeCities callback, so the
        // reply arrives in getSuccess.
        CompleteInfoControl.getInstance().getPledgeCities(this, this);
    }

    private void notifyDataChanged(String tag, String name) {
        // Receivers read the payload by index: 0 is the parent item position, 1 is the title and 2
        // is the chosen city name. The screen closes right after posting.
        EventBus.getDefault().post(new NoticeEvent<>(tag, new Serializable[]{Integer.valueOf(mPosition), title, name}));
        finish();
    }

    @OnClick({R.id.ivBack})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getSuccess(String result) {

        // Gson returns null for an empty reply, which the next line catches.
        CompInfoPledgeCityBean pledgeCityBean = new Gson().fromJson(result, CompInfoPledgeCityBean.class);
        if (pledgeCityBean == null) return;
        String status = pledgeCityBean.getStatus();
        // A missing status or any value other than "SUCCESS" leaves the list empty.
        if (TextUtils.isEmpty(status)) return;
        if (status.equals("SUCCESS")) {
            // The cast works because Gson builds a List field as an ArrayList by default.
            mData = (ArrayList<CompInfoPledgeCityBean.DataBean>) pledgeCityBean.getData();
            adapter.setDataChanged(mData);
        }

    }


}
