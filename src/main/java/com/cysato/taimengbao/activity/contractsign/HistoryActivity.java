/*
 * Shows the history of signed orders in a pull-to-refresh list. init() sets up an adapter over one
 * shared list and loads it with an empty condition. The search icon opens SearchActivity for a
 * result, and a returned condition is stored and reused by every later pull-to-refresh. Each load
 * shows a loading dialog, fetches JSON, parses it into HistoryEntity items and replaces the list
 * contents in place. The refresh spinner is stopped in onFinish.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.sign.HistoryAdapter;
import com.cysato.taimengbao.entity.requestfunds.HistoryEntity;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/***
 * 合同签约 历史页面: 已签约的订单, 可按姓名 / 申请编号搜索(SearchActivity 带回 "condition")。
 */
@EActivity(R.layout.activity_sign_history)
public class HistoryActivity extends BaseActivity implements OnRefreshListener {

    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvTitle;
    @ViewById
    ImageView ivSearch;
    @ViewById
    RecyclerView swipe_target;
    @ViewById
    SwipeToLoadLayout swipeToLoadLayout;
    @ViewById
    TextView tvMsg;

    private HistoryAdapter adapter;
    /**
     * The adapter holds this same list object, so loads clear and refill it in place instead of
     * replacing it.
     */
    private ArrayList<HistoryEntity> list;
    /**
     * 最近一次的搜索内容, 下拉刷新时沿用。
     */
    private String condition = "";

    @AfterViews
    void init() {
        tvTitle.setText("签约历史");
        list = new ArrayList<>();
        adapter = new HistoryAdapter(this, list);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        getHistory(condition);
    }

    @Click({R.id.ivBack, R.id.ivSearch})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                // Request code 100 is matched in onActivityResult; results with any other code are
                // ignored there.
                startActivityForResult(new Intent(this, SearchActivity.class), 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the search page with back returns no RESULT_OK, so the previous condition and
        // list stay as they were.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // The condition may be empty: a search from an empty box returns an empty condition,
            // which reloads the history without a search term.
            condition = data.getStringExtra("condition");
            getHistory(condition);
        }
    }

    private void getHistory(String condition) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://app.example/onApplySign/getSignHistory")
                .addRequestParams("condition", condition == null ? "" : condition)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        ArrayList<HistoryEntity> historyList = null;
                        try {
                            historyList = new Gson().fromJson(response, new TypeToken<ArrayList<HistoryEntity>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(HistoryActivity.this, "数据解析失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Gson returns null for an empty body, and updateUi treats null as zero
                        // records.
                        updateUi(historyList);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the spinner for the first load and for pull-to-refresh loads
                        // alike.
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
    }

    private void updateUi(ArrayList<HistoryEntity> historyList) {
        // Old rows are dropped first, so a search with no matches shows the empty message instead
        // of stale rows.
        list.clear();
        if (historyList != null) {
            list.addAll(historyList);
        }
        adapter.notifyDataSetChanged();
        // The empty-state text is shown only when the list has no rows, for example when a search
        // returns 0 records.
        tvMsg.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        // Reuses the last search, so pulling down keeps the current filter instead of clearing it.
        getHistory(condition);
    }
}
