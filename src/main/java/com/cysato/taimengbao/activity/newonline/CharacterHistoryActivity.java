/*
 * Shows the text message history for one application number. onCreate binds the views, attaches an
 * adapter to the shared list, reads applyNum from the intent and starts the query. getHistoryData
 * sends a GET request with applyNum as a parameter, parses the JSON array into Character objects
 * and appends them to the list that the adapter displays. The refresh and load-more callbacks have
 * empty bodies.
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.online.CharacterHistoryAdapter;
import com.cysato.taimengbao.entity.newonline.Character;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CharacterHistoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.history)
    TextView history;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    String applyNum;
    /**
     * Shared with the adapter by reference; rows appear only after items are added here and
     * notifyDataSetChanged is called.
     */
    private List<Character> list = new ArrayList<>();
    private CharacterHistoryAdapter adapter ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_character_history);
        ButterKnife.bind(this);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built before any data arrives, so the screen starts out with an empty
        // list.
        adapter = new CharacterHistoryAdapter(this, list);
        swipeTarget.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // This is null if the caller put no applyNum extra; the value is sent to the request as it
        // is.
        applyNum = getIntent().getStringExtra("applyNum");
        tvTitle.setText("历史文字信息");
        // Called after applyNum is set, because the request parameters read it.
        getHistoryData();
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
    public void getHistoryData() {
        // Shows a loading dialog while the request is in flight.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://api.example/onlineCommunication/historyMessageQuery")
                .addRequestParams("applyNum",applyNum)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic element type, so Gson builds Character
                        // objects rather than generic maps.
                        List<Character> messages = gson.fromJson(response, new TypeToken<List<Character>>() {
                        }.getType());
                        // Appends rather than replaces, so calling getHistoryData a second time
                        // would list every message twice.
                        list.addAll(messages);
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        // The error text supplied to the callback is shown as a short toast.
                        ToastUtil.showShortToast(CharacterHistoryActivity.this, message);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Log.e("onSuccess", "222222");
                    }
                });
    }
}
