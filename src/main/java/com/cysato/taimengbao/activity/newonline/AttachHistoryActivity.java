/*
 * Shows the attachment history for one application in a RecyclerView. onCreate binds the views,
 * gives the adapter the shared list, reads the "applyNum" extra and calls getAttach. getAttach
 * fetches a JSON array for that number and, on success, replaces the list's contents. On failure
 * the user sees a toast with either the server message or a parse-failure notice.
 */
package com.cysato.taimengbao.activity.newonline;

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
import com.cysato.taimengbao.adapter.online.AttachHistoryAdapter;
import com.cysato.taimengbao.entity.newonline.AttachBean;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 历史附件信息
 */
public class AttachHistoryActivity extends BaseActivity {
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.history)
    TextView history;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;

    /**
     * The adapter holds this same list. It is cleared and refilled in place and never reassigned,
     * so the adapter always sees the current data.
     */
    List<AttachBean> list=new ArrayList<>();
    private AttachHistoryAdapter adapter;
    String applyNum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attach_history);
        ButterKnife.bind(this);
        // Any exception during setup is printed and swallowed, so the screen can appear with no
        // data instead of crashing.
        try {
            tvTitle.setText("历史附件信息");
            swipeTarget.setLayoutManager( new LinearLayoutManager(this));
            adapter = new AttachHistoryAdapter(this,list);
            swipeTarget.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Must be read before getAttach, which sends it as the request parameter; if the extra
            // is missing, applyNum is null.
            applyNum=getIntent().getStringExtra("applyNum");
            getAttach();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }

    public void getAttach(){
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/onlineCommunication/historyAttachmentQuery")
                .addRequestParams("applyNum",applyNum)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String resultObj) {
                        super.onSuccess(call, resultObj);
                        try {
                            Gson gson=new Gson();
                            // A body that is not an array of AttachBean throws here. An empty body
                            // makes Gson return null, and addAll then throws; either way the catch
                            // below shows the parse-failure toast.
                            List<AttachBean> data= gson.fromJson(resultObj,new TypeToken<List<AttachBean>>(){}.getType());
                            // Clearing first means a repeated getAttach replaces the rows instead
                            // of duplicating them.
                            list.clear();
                            list.addAll(data);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast(AttachHistoryActivity.this,"历史附件数据解析失败");
                        }
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        super.onError(call, errorMsg);
                        ToastUtil.showShortToast(AttachHistoryActivity.this,errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Log.e("onSuccess","222222");
                    }
                });
    }
}
