/*
 * Shows a RecyclerView list of AuditingEntity records fetched from the server, with a search
 * screen that narrows the list by name. initView builds the list and adapter once the views are
 * bound. onResume reloads with an empty condition, except right after a search launch, when
 * onActivityResult reloads with the returned name instead. The isGoAfter flag links the search
 * click, the result and the next onResume, and every load writes into the same list instance the
 * adapter was given.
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
import com.cysato.taimengbao.adapter.online.AuditingSeondAdapter;
import com.cysato.taimengbao.entity.newonline.AuditingEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_newonline_auditing_list)
public class AuditingSecondListActivity extends BaseActivity implements View.OnClickListener{
    @ViewById
    ImageView ivBack,ivSearch;
    @ViewById
    RecyclerView rlv;
    ArrayList<AuditingEntity> list;
    AuditingSeondAdapter adapter;
    /**
     * Set by the search click and consumed by the next onResume, so that returning from the search
     * screen does not overwrite the searched result with an unfiltered reload.
     */
    boolean isGoAfter = false;
    @AfterViews
    void init(){
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // onActivityResult runs before onResume, so after a 110 result the named query has
            // already started when this check skips the empty-condition load.
            if (!isGoAfter) {
                getData("");
            }else{
                isGoAfter = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView() {
        try {
            list = new ArrayList<>();
            adapter = new AuditingSeondAdapter(this, list);
            rlv.setLayoutManager(new LinearLayoutManager(this));
            rlv.setAdapter(adapter);
            ivSearch.setVisibility(View.VISIBLE);
            ivBack.setOnClickListener(this);
            ivSearch.setOnClickListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                isGoAfter = true;
                startActivityForResult(new Intent(this,SearchActivity_.class),109);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, so only a 110 result triggers a search; any
        // other result leaves the current list as it is.
        switch (resultCode){
            case 110://姓名
                getData(data.getStringExtra("searchName"));
                break;
            default:
                break;
        }
    }

    private void getData(String name){
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/onLineApply/getSubmitInfo")
                .addRequestParams("condition",name)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        try {
                            Gson gson = new Gson();
                            // If the body parses to null, addAll throws and the catch below
                            // empties the list and shows the parse-failure toast.
                            ArrayList<AuditingEntity> list = gson.fromJson(result,new TypeToken<ArrayList<AuditingEntity>>(){}.getType());
                            // The list field is cleared and refilled in place because the adapter
                            // was built with this same instance; notifyDataSetChanged then redraws
                            // it.
                            AuditingSecondListActivity.this.list.clear();
                            AuditingSecondListActivity.this.list.addAll(list);
                            adapter.notifyDataSetChanged();
                        }catch (Exception e){
                            e.printStackTrace();
                            AuditingSecondListActivity.this.list.clear();
                            adapter.notifyDataSetChanged();
                            ToastUtil.showShortToast(AuditingSecondListActivity.this,"数据解析失败");
                        }
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        super.onError(call, errorMsg);
                        try {
                            // The list is also emptied only when CommonUtils.isNullData accepts
                            // the message; both branches show the message.
                            if (CommonUtils.isNullData(errorMsg)){
                                list.clear();
                                adapter.notifyDataSetChanged();
                                ToastUtil.showShortToast(AuditingSecondListActivity.this, errorMsg);
                            }else{
                                ToastUtil.showShortToast(AuditingSecondListActivity.this, errorMsg);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }
}
