/*
 * Lists entries fetched from the getBackInfo endpoint in a RecyclerView and lets the user filter
 * them or open one of them. onResume reloads the unfiltered list each time the screen returns to
 * the foreground, except right after the search button was tapped, when the isGoAfter flag skips
 * one reload so the filtered load started from onActivityResult is not replaced. The list field is
 * the same ArrayList handed to the adapter, so the network callbacks refresh the view by changing
 * it in place and calling notifyDataSetChanged. Tapping an item requests its product plan by
 * unique mark and then opens the order report screen with the combined details.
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
import com.cysato.taimengbao.adapter.online.BackInfoSecondAdapter;
import com.cysato.taimengbao.entity.newonline.BackInfoEntity;
import com.cysato.taimengbao.entity.newonline.ProductEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 二级列表数据
 */
@EActivity(R.layout.activity_newonline_back_list)
public class BackInfoSecondListActivity extends BaseActivity implements View.OnClickListener {
    @ViewById
    ImageView ivBack,ivSearch;
    @ViewById
    RecyclerView rlv;

    /**
     * Backing data for the adapter; it has to stay the same instance, because the adapter received
     * this reference in initView and clear/addAll are how the two stay in sync.
     */
    ArrayList<BackInfoEntity> list;
    BackInfoSecondAdapter adapter;

    /**
     * Set just before the search screen is launched; the next onResume consumes it by resetting it
     * instead of loading the full list.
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
            // Example: opening the screen loads with an empty condition, while returning from
            // search with the flag set only resets the flag and skips this load.
            if(!isGoAfter){
                getData("");
            }else {
                isGoAfter = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化数据
     */
    private void initView(){
        list = new ArrayList<>();
        adapter = new BackInfoSecondAdapter(this,list);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        // Item taps carry the entry's unique mark, apply number and name; only the unique mark is
        // sent to the server, and the other two are passed on to the next screen.
        adapter.setOnClickItem(new BackInfoSecondAdapter.OnClickItem() {
            @Override
            public void onClick(String uniqueMark,String applyNum,String name) {
                getProduct(uniqueMark,applyNum,name);
            }
        });

        ivSearch.setVisibility(View.VISIBLE);

        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivBack:
                finish();
            break;
            case R.id.ivSearch:
                // Must be set before launching so the onResume that follows the search screen's
                // return does not reload the unfiltered list over the search result.
                isGoAfter = true;
                startActivityForResult(new Intent(this,SearchActivity_.class),109);
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 110 triggers a filtered reload, and the request code is not checked;
        // any other result leaves the rows from the previous load on screen.
        if(resultCode == 110){
            getData(data.getStringExtra("searchName"));
        }
    }
    /**
     * @param condition 查询条件
     */
    private void getData(String condition){
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/onLineApply/getBackInfo")
                .addRequestParams("condition",condition)
                .get(new BaseNetCallBack(BackInfoSecondListActivity.this) {
                    @Override
                    public void onSuccess(Call call, String msg) {
                        super.onSuccess(call, msg);
                        try {
                            // The response body is parsed as a JSON array of BackInfoEntity; any
                            // failure here lands in the catch, which empties the list and shows a
                            // toast rather than keeping stale rows.
                            ArrayList<BackInfoEntity> obj = new Gson().fromJson(msg, new TypeToken<ArrayList<BackInfoEntity>>() {}.getType());
                            list.clear();
                            list.addAll(obj);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            list.clear();
                            adapter.notifyDataSetChanged();
                            ToastUtil.showShortToast(BackInfoSecondListActivity.this,"数据解析失败");
                        }
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        try{
                            // Rows are cleared only when CommonUtils.isNullData accepts the error
                            // message; otherwise the previous rows stay visible and the message is
                            // only shown as a toast.
                            if(CommonUtils.isNullData(msg)){
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                            ToastUtil.showShortToast(BackInfoSecondListActivity.this,msg);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取产品
     * @param uniqueMark 唯一标识
     * @param applyNum 申请编号
     * @param name 姓名
     */
    private void getProduct(String uniqueMark,String applyNum,String name){
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/onLineApply/getProductPlan")
                .addRequestParams("uniqueMark",uniqueMark)
                .get(new BaseNetCallBack(BackInfoSecondListActivity.this) {
                    @Override
                    public void onSuccess(Call call, String msg) {
                        super.onSuccess(call, msg);
                        // The response is parsed as a single ProductEntity; isNewCar becomes true
                        // only when its main type equals the literal 新车 exactly, and a null main
                        // type gives false because equals is called on the literal.
                        ProductEntity productEntity = new Gson().fromJson(msg,ProductEntity.class);
                        boolean isNewCar = false;
                        if("新车".equals(productEntity.getMainType())){
                            isNewCar = true;
                        }
                        // Product id and car type come from this response, while uniqueMark,
                        // applyNum and name are the values captured from the tapped item.
                        Intent intent = new Intent(BackInfoSecondListActivity.this,MainReportOrderActivity_.class);
                        //唯一标识
                        intent.putExtra("uniqueMark",uniqueMark);
                        //产品id
                        intent.putExtra("productId",productEntity.getSpecificTypeId());
                        //车型
                        intent.putExtra("carType",productEntity.getType());
                        //编号
                        intent.putExtra("applyNum",applyNum);
                        //姓名
                        intent.putExtra("name",name);
                        //是否是新车
                        intent.putExtra("isNewCar",isNewCar);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        // On failure no screen is opened; the message is only shown as a toast.
                        ToastUtil.showShortToast(BackInfoSecondListActivity.this,msg);
                    }
                });
    }
}
