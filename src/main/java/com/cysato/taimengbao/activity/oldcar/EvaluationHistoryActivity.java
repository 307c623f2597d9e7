/*
 * Lists the user's used-car evaluation records in a pull-to-refresh list, filtered by search text,
 * and opens the report of a tapped record. getHistory sends the current condition as a GET
 * parameter and parses the JSON array reply with Gson. It hands the result to showHistory, which
 * rebuilds the record list and the display rows together. The condition field is shared state that
 * every reload reads, so it must be set before getHistory is called. The search bar and the title
 * swap visibility in onViewClicked.
 */
package com.cysato.taimengbao.activity.oldcar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.oldcar.EvaluationHistoryInfo;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 二手车评估历史: 可按车架号 / 车型搜索, 点一条打开评估报告(EvaluationDetailsActivity)。
 */
public class EvaluationHistoryActivity extends BaseActivity {

    /**
     * Only pull-from-start is enabled, so pulling down reloads with the current condition.
     */
    @BindView(R.id.historylist)
    PullToRefreshListView historylist_lv;
    @BindView(R.id.conditionsearch_wrap)
    RelativeLayout mConditionSearch_rl;
    @BindView(R.id.conditionsearch)
    ImageView mConditionSearch_iv;
    @BindView(R.id.searchmsg)
    EditText mSearchMsg_et;
    @BindView(R.id.history_title)
    TextView mHistotyTitle_tv;
    @BindView(R.id.search)
    ImageView mSearch_iv;
    @BindView(R.id.cancel)
    TextView mCancel_tv;

    /**
     * Parsed records in server order. They stay index-aligned with rows, so a row's list position
     * minus the header finds its record.
     */
    private final ArrayList<EvaluationHistoryInfo> historyList = new ArrayList<>();
    /**
     * Display rows for the SimpleAdapter, each keyed "title" and "info". The adapter holds this
     * same list, so it is cleared and refilled in place, never replaced.
     */
    private final ArrayList<HashMap<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    /**
     * Sent as the "condition" parameter; an empty value asks for the unfiltered history, which is
     * also what the first load uses.
     */
    private String condition = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_history);
        ButterKnife.bind(this);
        // The search bar starts hidden; the title and the search icon show until the search icon
        // is tapped.
        mConditionSearch_rl.setVisibility(View.GONE);
        // "title" fills the first text line of the built-in two-line item and "info" fills the
        // second.
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "info"}, new int[]{android.R.id.text1, android.R.id.text2});
        historylist_lv.setAdapter(adapter);
        historylist_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        historylist_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getHistory();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Nothing is loaded here; it only ends the refresh state.
                historylist_lv.onRefreshComplete();
            }
        });
        historylist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表有一个头部, 数据从 1 开始
                int index = position - 1;
                // Drops taps on the header (position 0 gives index -1) and any position past the
                // records. For example, tapping the third record gives position 3, which is index
                // 2.
                if (index < 0 || index >= historyList.size()) {
                    return;
                }
                String url = historyList.get(index).getReport_url();
                // A record without a report address cannot open the details page, so only a toast
                // is shown.
                if (TextUtils.isEmpty(url)) {
                    ToastUtil.showShortToast(EvaluationHistoryActivity.this, "暂无评估报告");
                    return;
                }
                Intent intent = new Intent(EvaluationHistoryActivity.this, EvaluationDetailsActivity.class);
                // The report address is passed under the "url" key.
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        // The first load runs with the empty condition, so it fetches the full history.
        getHistory();
    }

    @OnClick({R.id.conditionsearch, R.id.search, R.id.cancel, R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.conditionsearch:
                // 显示搜索框
                mHistotyTitle_tv.setVisibility(View.GONE);
                mConditionSearch_iv.setVisibility(View.GONE);
                mConditionSearch_rl.setVisibility(View.VISIBLE);
                break;
            case R.id.search:
                // The trimmed box text becomes the filter; an empty box reloads everything.
                condition = mSearchMsg_et.getText().toString().trim();
                getHistory();
                break;
            case R.id.cancel:
                mSearchMsg_et.setText("");
                mConditionSearch_rl.setVisibility(View.GONE);
                mHistotyTitle_tv.setVisibility(View.VISIBLE);
                mConditionSearch_iv.setVisibility(View.VISIBLE);
                // Reloads only when a filter was actually applied. Text typed but never searched
                // leaves condition empty, so cancelling then sends no request.
                if (!TextUtils.isEmpty(condition)) {
                    condition = "";
                    getHistory();
                }
                break;
        }
    }

    private void getHistory() {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/usedCarAnalysis/getEvaluationHistory")
                .addRequestParams("condition", condition)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        List<EvaluationHistoryInfo> list = null;
                        try {
                            // The body must be a bare JSON array of records. On any parse
                            // exception the previous list stays on screen and a failure toast is
                            // shown.
                            list = new Gson().fromJson(result, new TypeToken<List<EvaluationHistoryInfo>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast(EvaluationHistoryActivity.this, "获取评估记录失败");
                            return;
                        }
                        // A null list is accepted here; showHistory treats it as no records.
                        showHistory(list);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the pull-to-refresh indicator for loads that were started by a
                        // pull.
                        historylist_lv.onRefreshComplete();
                    }
                });
    }

    /**
     * Replaces rather than appends: both lists are cleared first, so a new search never mixes with
     * old results. A null list leaves the screen empty and shows the "no records" toast.
     */
    private void showHistory(List<EvaluationHistoryInfo> list) {
        historyList.clear();
        rows.clear();
        if (list != null) {
            historyList.addAll(list);
        }
        for (EvaluationHistoryInfo info : historyList) {
            HashMap<String, String> row = new HashMap<>();
            // Null fields become empty strings so a row never shows "null". For example, model "X"
            // with no VIN gives "X" followed by two spaces.
            row.put("title", (info.getModelName() == null ? "" : info.getModelName()) + "  " + (info.getVin() == null ? "" : info.getVin()));
            row.put("info", "评估价: " + (info.getC2b_price() == null ? "" : info.getC2b_price())
                    + "    " + (info.getCreateTime() == null ? "" : info.getCreateTime()));
            rows.add(row);
        }
        // One notify after rebuilding both lists keeps the adapter in step with historyList.
        adapter.notifyDataSetChanged();
        if (historyList.isEmpty()) {
            ToastUtil.showShortToast(this, "暂无评估记录");
        }
    }
}
