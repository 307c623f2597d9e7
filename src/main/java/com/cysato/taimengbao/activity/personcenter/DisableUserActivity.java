/*
 * Lists the disabled subordinate accounts of the user named in the "userName" intent extra. Each
 * row offers re-enabling the account or showing its superior. initData sets up the RecyclerView,
 * starts the list request and attaches an adapter over the shared datas list. The list response
 * goes to showcDataList, which appends the parsed entries to datas and refreshes. cancelDisable
 * removes a row from datas after the server accepts the change, and mySuperior shows the
 * superior's user name in a dialog. All three requests show a loading dialog and report errors or
 * failures in a toast.
 */
package com.cysato.taimengbao.activity.personcenter;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.organization.DisableUserAdapter;
import com.cysato.taimengbao.entity.organization.DisableuserEntity;
import com.cysato.taimengbao.entity.organization.MySuperiorEntity;
import com.cysato.taimengbao.interfaces.MyItemClickListener;
import com.cysato.taimengbao.ui.AlertDialog;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

public class DisableUserActivity extends AppCompatActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv_disable_user)
    RecyclerView rvDisableUser;
    /**
     * Taken from the intent and sent as the query parameter of the list request.
     */
    private String userName;
    private ArrayList<DisableuserEntity.DataBean> datas;
    private ArrayList<DisableuserEntity.DataBean> newDatas;
    DisableUserAdapter disableUserAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disable_user);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Null if the starter did not put a "userName" extra.
        userName = getIntent().getStringExtra("userName");
        // 设置RecyclerView管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        // Vertical, non-reversed list.
        rvDisableUser.setLayoutManager(linearLayoutManager);
        // 网络请求
        getDataList();
        // 把新视图展示出来
        datas = new ArrayList<>();
        // The adapter keeps a reference to datas, so later changes to that list followed by
        // notifyDataSetChanged update the screen.
        disableUserAdapter = new DisableUserAdapter(this, datas);
        rvDisableUser.setAdapter(disableUserAdapter);

        // 接口回调
        disableUserAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter passes the tapped child view and the row position. The account name
                // comes from the adapter by position, and the child's id picks re-enable or show
                // superior.
                String userName = disableUserAdapter.getMyUserName(position);
                switch (view.getId()) {
                    case R.id.btn_qxjy:
                        cancelDisable(userName, position);
                        break;
                    case R.id.btn_wdsj:
                        mySuperior(userName);
                        break;
                }
            }
        });

    }

    private void cancelDisable(String userCode, final int position) {
        LoadingUtils.init(this).startLoadingDialog();
        // The code is URL-encoded, so a name containing spaces or "&" cannot break the query;
        // loginAuth=1 travels in the query string.
        String url = "http://api.example/userInfo/updateLoginAuth?userCode=" + Uri.encode(userCode) + "&loginAuth=1";
        new OkHttpRequest.Builder()
                .url(url)
                .jsonContent("")
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        // The toast and list update are posted to the UI thread because they touch
                        // the adapter.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLongToast(DisableUserActivity.this, "设置成功！");

                                //从适配器视图集合中删除正在操作的用户名信息，并刷新
                                if (position >= 0) {
                                    // Removes by index and refreshes everything; removing row 2 of
                                    // 5 shifts rows 3 and 4 up to 2 and 3.
                                    datas.remove(position);
                                    disableUserAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        ToastUtil.showLongToast(DisableUserActivity.this, error);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showLongToast(DisableUserActivity.this, e.getMessage());
                    }
                });
    }

    private void mySuperior(String userName) {
        LoadingUtils.init(DisableUserActivity.this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/sysUsers/getParentSysUser")
                .addRequestParams("userName", userName)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // Parsed in onResponse; only a status of exactly "SUCCESS" leads to the
                        // dialog, anything else gives a failure toast.
                        MySuperiorEntity mySuperiorEntity = new Gson().fromJson(response, MySuperiorEntity.class);
                        String status = mySuperiorEntity.getStatus();
                        // The isEmpty check first means a missing status (null) takes the failure
                        // branch instead of throwing on equals.
                        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {
                            final String superior = mySuperiorEntity.getData().getUsername();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new AlertDialog(DisableUserActivity.this).builder().setTitle("提示").setMsg(superior).setPositiveButton("确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                                }
                            });
                        } else {
                            ToastUtil.showLongToast(DisableUserActivity.this, "查询失败！");
                        }
                    }

                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        LogUtils.i("joh", "result = " + result);
                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        LogUtils.i("joh", "error = " + error);
                        ToastUtil.showShortToast(DisableUserActivity.this, error);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        LogUtils.i("joh", "e = " + e.getMessage());
                        ToastUtil.showShortToast(DisableUserActivity.this, e.getMessage());
                    }
                });
    }

    private void getDataList() {
        // A GET to the disabled-subordinates endpoint with userName; the body is handed to
        // showcDataList from onResponse.
        LoadingUtils.init(DisableUserActivity.this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/sysUsers/getDisabledSub")
                .addRequestParams("userName", userName)
                .get(new BaseNetCallBack(DisableUserActivity.this) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.i("joh", "response = " + response);
                        showcDataList(response);
                    }

                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        LogUtils.i("joh", "result = " + result);
                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        LogUtils.i("joh", "error = " + error);
                        ToastUtil.showShortToast(DisableUserActivity.this, error);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        LogUtils.i("joh", "e = " + e.getMessage());
                        ToastUtil.showShortToast(DisableUserActivity.this, e.getMessage());
                    }
                });
    }

    private void showcDataList(String response) {
        // If the status is not "SUCCESS" nothing changes and no message is shown.
        DisableuserEntity disableuserEntity = new Gson().fromJson(response, DisableuserEntity.class);
        String status = disableuserEntity.getStatus();
        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {
            // Keeps the freshly parsed page separately from datas, the list the adapter shows.
            newDatas = (ArrayList<DisableuserEntity.DataBean>) disableuserEntity.getData();
            // 如果第一次加载
            if (disableUserAdapter == null) {
                // When no adapter exists yet, one is created over datas without adding newDatas.
                // Otherwise newDatas is appended, so repeated calls add rows rather than replace
                // them.
                disableUserAdapter = new DisableUserAdapter(DisableUserActivity.this, datas);
                rvDisableUser.setAdapter(disableUserAdapter);
            } else {
                // 如果不是第一次加载
                // 把想要展示的数据加入到自定义的集合数据中
                datas.addAll(newDatas);
                // 刷新视图
                disableUserAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Bound to the back image; closes the screen.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
