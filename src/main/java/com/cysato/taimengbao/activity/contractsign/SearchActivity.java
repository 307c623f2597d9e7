/*
 * Builds the search page by hand with findViewById. A search can start from the search button, the
 * keyboard's search action or a tap on a history row, and all three end in goBack, which returns
 * the text and closes the page. Typed non-empty searches are first saved through SearchHistoryDao,
 * while history rows are returned as they are. Clearing asks for confirmation before deleting all
 * history and hiding the history section. The history list is read once, in onCreate.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.SearchHistoryAdapter;
import com.cysato.taimengbao.db.SearchHistoryDao;
import com.cysato.taimengbao.utils.CommonUtils;

import java.util.ArrayList;

/**
 * 签约 / 请款搜索界面: 输入或点选历史记录后, 以 RESULT_OK 把搜索内容放在 "condition" 里返回。
 * 搜索历史存在请款搜索记录表(BackMoneySearchHistory)。
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchHistoryAdapter.onItemClickListener {

    private TextView tvBack;//返回
    private EditText etSearch;//搜索框
    private TextView tvSearch;//搜索
    private TextView tvTitleHistory;
    private TextView tvClearHistory;//清空历史
    private RecyclerView rlvHistory;//历史的列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contractsign_search);
        tvBack = (TextView) findViewById(R.id.tvBack);
        etSearch = (EditText) findViewById(R.id.etSearch);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        tvTitleHistory = (TextView) findViewById(R.id.tvTitleHistory);
        tvClearHistory = (TextView) findViewById(R.id.tvClearHistory);
        rlvHistory = (RecyclerView) findViewById(R.id.rlvHistory);
        tvBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvClearHistory.setOnClickListener(this);
        // "from" = "moneyMain" 为请款列表的搜索
        if ("moneyMain".equals(getIntent().getStringExtra("from"))) {
            // Any other caller keeps the hint defined in the layout.
            etSearch.setHint("请输入客户姓名或申请编号");
        }
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // their default handling to the editor.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        initHistory();
    }

    private void initHistory() {
        ArrayList<String> list = new SearchHistoryDao(this, false).getSearchHistory();//获取搜索历史记录
        // With no saved entries, the whole history section, including its title and clear button,
        // is hidden instead of showing an empty list.
        if (list != null && list.size() > 0) {
            rlvHistory.setLayoutManager(new LinearLayoutManager(this));
            SearchHistoryAdapter adapter = new SearchHistoryAdapter(this, list);
            adapter.setOnItemCLickListener(this);
            rlvHistory.setAdapter(adapter);
        } else {
            hideHistory();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvSearch:
                doSearch();
                break;
            case R.id.tvClearHistory://清空历史
                // Deletion happens only in the dialog's confirm handler, which closes the dialog
                // first.
                CommonUtils.showCommonDialog(this, R.string.main_clear_search_history, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.closeCommonDialog();
                        new SearchHistoryDao(SearchActivity.this, false).deleteAll();
                        // Only hides the section; the adapter keeps its old rows, but they are no
                        // longer shown.
                        hideHistory();
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(String text) {//选择搜索历史
        // A tapped history entry is returned without being saved again.
        goBack(text);
    }

    private void doSearch() {
        // Trimmed, so a box holding only spaces yields an empty condition.
        String condition = etSearch.getText().toString().trim();
        // Empty searches are not recorded but are still returned. For example, "  " gives "",
        // which the history page then sends as an empty condition.
        if (condition.length() > 0) {
            new SearchHistoryDao(this, false).addSearchHistory(condition);
        }
        goBack(condition);
    }

    private void hideHistory() {
        rlvHistory.setVisibility(View.GONE);
        tvClearHistory.setVisibility(View.GONE);
        tvTitleHistory.setVisibility(View.GONE);
    }

    /**
     * 把搜索内容带回列表页
     */
    private void goBack(String condition) {
        Intent intent = new Intent();
        intent.putExtra("condition", condition);
        // The caller checks for RESULT_OK before reading "condition". Leaving through tvBack calls
        // finish without setResult, so the caller gets no condition.
        setResult(RESULT_OK, intent);
        finish();
    }
}
