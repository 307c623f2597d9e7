/*
 * Lists online communication records in a RecyclerView. onCreate binds the views with ButterKnife,
 * sets up the adapter over a shared list and loads with an empty condition. Tapping a row opens
 * the communication screen with that row's applyNum. The search icon opens a search screen for a
 * result, and the searchName it returns reloads the list; each load clears the list, refills it
 * from the parsed JSON array and refreshes the adapter.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.online.OnLineListAdapter;
import com.cysato.taimengbao.entity.newonline.OnLineListBean;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OnLineListActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    /**
     * The adapter is built over this list instance, so loads clear and refill it in place instead
     * of assigning a new list.
     */
    List<OnLineListBean> list;
    OnLineListAdapter adapter;
    String condition = "";
    boolean isGoAfter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onlinelist);
        ButterKnife.bind(this);
        initView();
        getData(condition);
    }


    private void initView() {
        list = new ArrayList<>();
        adapter = new OnLineListAdapter(this, list);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClick(new OnLineListAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int i) {
                Intent intent = new Intent();
                intent.setClass(OnLineListActivity.this, OnlineCommunicationActivity.class);
                intent.putExtra("applyNum", list.get(i).getApplyNum());
                startActivity(intent);
            }
        });
        adapter.notifyDataSetChanged();
    }

    //请求网络方法
    public void getData(String condition) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/onlineCommunication/getOnlineCommunicationJK")
                .addRequestParams("condition", condition)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        // Clearing before parsing makes each result fully replace the old rows; an
                        // empty array leaves the list empty and shows a toast.
                        list.clear();
                        List<OnLineListBean> listbean = new Gson().fromJson(result, new TypeToken<List<OnLineListBean>>() {
                        }.getType());
                        list.addAll(listbean);
                        adapter.notifyDataSetChanged();
                        if (list.size() == 0) {
                            ToastUtil.showShortToast(OnLineListActivity.this, "未查询到信息");
                        }
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        ToastUtil.showShortToast(OnLineListActivity.this, msg);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @OnClick({R.id.ivBack, R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                isGoAfter = true;
                Intent intent = new Intent();
                intent.setClass(this, SearchcommunicationActivity.class);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 reloads, with the returned searchName as the condition; any other
        // result keeps the current list.
        if (resultCode == 100) {
            getData(data.getStringExtra("searchName"));
        }
    }
}
