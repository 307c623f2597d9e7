/*
 * Lists payment-request history entries from the server. getHistory sends a GET with a "condition"
 * parameter, which is empty on plain loads, parses the JSON array and calls updateUi, which
 * refills the list shared with HistoryAdapter. The search icon opens SearchActivity for request
 * code 100; a returned "condition" reloads the list with that filter. The flags isRestart and
 * isSearching decide whether onRestart and a cancelled search reload without a filter.
 * Pull-to-refresh always reloads without a filter.
 */
package com.cysato.taimengbao.activity.requestfunds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.contractsign.SearchActivity;
import com.cysato.taimengbao.adapter.requestfunds.HistoryAdapter;
import com.cysato.taimengbao.entity.requestfunds.HistoryEntity;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class HistoryActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.orderstatus)
    TextView orderstatus;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    /**
     * Created in initView and handed to the adapter; updateUi only clears and refills it, never
     * replaces it.
     */
    private ArrayList<HistoryEntity> list;
    private HistoryAdapter adapter;
    /**
     * Starts true and is set false only when a search result is applied; nothing sets it back, so
     * from then on neither onRestart nor a cancelled search reloads the unfiltered list.
     */
    private boolean isRestart = true;
    /**
     * True from goSearch until the result for request code 100 arrives. The framework calls
     * onRestart before onActivityResult, so this keeps onRestart from reloading while the search
     * result is still pending.
     */
    private boolean isSearching = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requestfunds_history);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        initView();
        getHistory("");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                HistoryActivity.this.finish();
                break;
            case R.id.ivSearch:
                goSearch();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for any result of the search request, whatever its result code, so later
        // restarts are no longer blocked.
        if (requestCode == 100) {
            isSearching = false;
        }
        // Example: the search returns RESULT_OK with condition "X", so isRestart becomes false and
        // getHistory("X") runs. If the search is cancelled while isRestart is still true, the
        // unfiltered list is reloaded instead.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            isRestart = false;
            // Reads the extra straight from data, so a RESULT_OK reply must carry an Intent.
            String condition = data.getStringExtra("condition");
            getHistory(condition);
        } else if (requestCode == 100 && isRestart) {
            getHistory("");
        }
    }

    private void initView() {
        orderstatus.setVisibility(View.GONE);
        ivSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        list = new ArrayList<>();
        adapter = new HistoryAdapter(HistoryActivity.this, list);
        swipeTarget.setLayoutManager(new LinearLayoutManager(HistoryActivity.this));
        swipeTarget.setAdapter(adapter);
        // Only the refresh listener is registered; onLoadMore is never hooked to the layout here.
        swipeToLoadLayout.setOnRefreshListener(this);
        adapter.notifyDataSetChanged();
    }

    private void goSearch() {
        isSearching = true;
        startActivityForResult(new Intent(this, SearchActivity.class), 100);
    }

    /**
     * Shows a loading dialog, then sends the GET; the success callback replaces the whole list and
     * stops the swipe-refresh indicator.
     */
    private void getHistory(String condition) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://payment-host.example/requestPayment/getRequestPaymentHistory")
                .addRequestParams("condition", condition)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // The TypeToken keeps the generic type ArrayList<HistoryEntity> for Gson,
                        // which a plain class literal would lose.
                        ArrayList<HistoryEntity> historyList = new Gson().fromJson(response, new TypeToken<ArrayList<HistoryEntity>>() {
                        }.getType());
                        updateUi(historyList);
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMore() {
    }


    /**
     * Copies the fetched entries into the field list in place, so the adapter and the field keep
     * pointing at the same ArrayList.
     */
    private void updateUi(ArrayList<HistoryEntity> list) {
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }


    /**
     * Reloads with an empty condition, so a pull-to-refresh drops any search filter in effect.
     */
    @Override
    public void onRefresh() {
        getHistory("");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Turns the refresh indicator on before deciding whether to reload; only getHistory's
        // success callback turns it off.
        swipeToLoadLayout.setRefreshing(true);
        if (isRestart && !isSearching) {
            getHistory("");
        }
    }
}
