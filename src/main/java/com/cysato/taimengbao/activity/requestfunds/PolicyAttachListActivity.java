/*
 * Lists the policy attachment entries of one funding application and opens the detail screen for a
 * tapped entry. getPolicyAttach fetches the entries for the applyNum received in the Intent and
 * refills the list the adapter renders. The detail screen receives the tapped index as a String
 * and fetches the same response to pick its entry, so both screens depend on the server keeping
 * the entries in the same order. onRestart fetches again, so changes saved on the detail screen
 * appear on return.
 */
package com.cysato.taimengbao.activity.requestfunds;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.cysato.taimengbao.adapter.requestfunds.PolicyAttachAdapter;
import com.cysato.taimengbao.entity.requestfunds.PolicyAttach;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PolicyAttachListActivity extends BaseActivity implements PolicyAttachAdapter.OnItemClickListener{

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    PolicyAttachAdapter adapter;
    /**
     * The adapter's backing list, kept as one instance and refilled in place.
     */
    List<PolicyAttach> list = new ArrayList<>();
    String applyNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_attach_list);
        ButterKnife.bind(this);
        tvTitle.setText("保单附件列表");
        applyNum = getIntent().getStringExtra("applyNum");

        adapter = new PolicyAttachAdapter(PolicyAttachListActivity.this,list);
        recyclerView.setLayoutManager(new LinearLayoutManager(PolicyAttachListActivity.this));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(PolicyAttachListActivity.this);

        getPolicyAttach();
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }

    /*拿到附件列表*/
    public void getPolicyAttach(){
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("https://api.example/requestPayment/getPleaseKindOfPolicy")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String text) {
                        super.onSuccess(call, text);
                        Gson gson = new Gson();
                        List<PolicyAttach> lists = gson.fromJson(text, new TypeToken<List<PolicyAttach>>() {
                        }.getType());
                        // Clearing before addAll makes a refetch replace the entries instead of
                        // appending duplicates.
                        list.clear();
                        list.addAll(lists);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(PolicyAttachListActivity.this,message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Log.e("onSuccess", "222222");
                    }
                });
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.setClass(PolicyAttachListActivity.this, PolicyAttachDetailActivity.class);
        intent.putExtra("applyNum", applyNum);
        intent.putExtra("name",list.get(position).getName());
        // The index is sent as a String, for example "0" for the first entry, and the detail
        // screen parses it back with Integer.parseInt.
        intent.putExtra("position",""+position);
        intent.putExtra("type","policy");
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Also runs when the user comes back from the detail screen, so attachments saved there
        // show up here.
        getPolicyAttach();
    }

}
