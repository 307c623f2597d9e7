/*
 * Lists BackInfoEntity records from the server in a RecyclerView, with a search screen that
 * filters them by name. Views are bound before init builds the list and adapter. onResume reloads
 * with an empty condition unless isGoAfter shows a search was just launched, in which case
 * onActivityResult has already requested the named query. Each response refills the single list
 * instance handed to the adapter.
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
import com.cysato.taimengbao.adapter.BackInfoAdapter;
import com.cysato.taimengbao.entity.newonline.BackInfoEntity;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_newonline_back_list)
public class BackInfoListActivity extends BaseActivity implements View.OnClickListener{
    @ViewById
    ImageView ivBack,ivSearch;
    @ViewById
    RecyclerView rlv;
    ArrayList<BackInfoEntity> list;
    BackInfoAdapter adapter;

    /**
     * Raised by the search click and lowered by the next onResume, which skips exactly one reload
     * so the search result is not replaced.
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
            adapter = new BackInfoAdapter(this, list);
            rlv.setLayoutManager(new LinearLayoutManager(this));
            rlv.setAdapter(adapter);
            // Unlike the auditing list, the search icon's visibility is left as the layout sets
            // it.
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
        // Reacts to result code 110 from any child, regardless of requestCode. A null data intent
        // throws inside the try, is caught and logged, and leaves the list as it was.
        switch (resultCode){
            case 110://姓名
                try {
                    getData(data.getStringExtra("searchName"));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void getData(String name){
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/approval/getBackInfo")
                .addRequestParams("condition",name)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        try {
                            Gson gson = new Gson();
                            // Gson returns null for an empty body; addAll then throws, and the
                            // catch clears the list and shows the parse-failure toast.
                            ArrayList<BackInfoEntity> list = gson.fromJson(result,new TypeToken<ArrayList<BackInfoEntity>>(){}.getType());
                            // Cleared and refilled in place, since the adapter was constructed
                            // with this list instance.
                            BackInfoListActivity.this.list.clear();
                            BackInfoListActivity.this.list.addAll(list);
                            adapter.notifyDataSetChanged();
                        }catch (Exception e){
                            e.printStackTrace();
                            BackInfoListActivity.this.list.clear();
                            adapter.notifyDataSetChanged();
                            ToastUtil.showShortToast(BackInfoListActivity.this,"数据解析失败");
                        }
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        super.onError(call, errorMsg);
                        // Unlike a parse failure, a request error keeps the previous rows on
                        // screen and only shows the message.
                        ToastUtil.showShortToast(BackInfoListActivity.this,errorMsg);
                    }
                });
    }
}
