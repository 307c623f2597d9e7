/*
 * Search screen that lists saved history and returns the chosen term to the caller with result
 * code 100. onCreate sets the search layout, binds the fields with ButterKnife, styles the search
 * box with white text and then loads the history. A submitted query is saved to history first; a
 * submitted query or a tapped history row then goes to goIntent, which puts the term in
 * "searchName" and finishes. Clearing history deletes every stored entry and hides the history
 * section.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.SearchHistoryAdapter;
import com.cysato.taimengbao.db.SearchHistoryDao;
import com.cysato.taimengbao.utils.CommonUtils;

import java.util.ArrayList;

public class SearchcommunicationActivity extends BaseActivity implements View.OnClickListener, SearchHistoryAdapter.onItemClickListener, SearchView.OnQueryTextListener {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvClearHistory)
    TextView tvClearHistory;
    @BindView(R.id.rlvHistory)
    RecyclerView rlvHistory;
    @BindView(R.id.sv)
    SearchView sv;
    /**
     * Title above the history list; hidden together with the list when there is no history.
     */
    @BindView(R.id.tvTitleHistory)
//    搜索历史
    TextView tvTitleHistory;
    SearchView.SearchAutoComplete mSearchAutoComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newonline_search);
        // The binding looks up views in the content just set, so it must follow setContentView and
        // come before ininView, which uses sv and the buttons.
        ButterKnife.bind(this);
//显示搜索框
        ininView();
        //初始化数据
        initData();
    }

    private void ininView() {
        sv.onActionViewExpanded();
        // Keeps the field expanded instead of collapsing it back to an icon.
        sv.setIconifiedByDefault(false);
        mSearchAutoComplete = (SearchView.SearchAutoComplete) sv.findViewById(R.id.search_src_text);
        // Both hint and typed text are white on the inner search_src_text field.
        mSearchAutoComplete.setHintTextColor(getResources().getColor(android.R.color.white));
        mSearchAutoComplete.setTextColor(getResources().getColor(android.R.color.white));

        // This replaces the listener the binding put on tvBack, so a tap on back reaches onClick
        // and finishes the screen.
        tvBack.setOnClickListener(this);
        tvClearHistory.setOnClickListener(this);
        sv.setOnQueryTextListener(this);
    }


    private void initData() {

        SearchHistoryDao searchHistoryDao = new SearchHistoryDao(this, true);
        ArrayList<String> list = searchHistoryDao.getSearchHistory();//获取搜索历史记录
        // A null or empty list hides the history section; the adapter is set only when entries
        // exist.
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
            case R.id.tvClearHistory://清空历史
                showClearHistoryDialog();
                break;
            case R.id.tvBack:
                finish();
                break;

        }
    }

    @Override
    public void onItemClick(String text) {//选择搜索历史的列表点击
        goIntent(text);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {//搜索框搜索点击
        //添加到数据库
        SearchHistoryDao searchHistoryDao = new SearchHistoryDao(this, true);
        searchHistoryDao.addSearchHistory(s);
        goIntent(s);
        return false;
    }

    /**
     * 隐藏历史
     */
    private void hideHistory() {
        rlvHistory.setVisibility(View.GONE);
        tvClearHistory.setVisibility(View.GONE);
        tvTitleHistory.setVisibility(View.GONE);
    }

    /**
     * 清空搜索历史弹出框
     */
    private void showClearHistoryDialog() {
        CommonUtils.showCommonDialog(this, R.string.main_clear_search_history, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog, removes all rows, then hides the now empty section.
                CommonUtils.closeCommonDialog();
                SearchHistoryDao searchHistoryDao = new SearchHistoryDao(SearchcommunicationActivity.this, true);
                searchHistoryDao.deleteAll();
                hideHistory();
            }
        });
    }

    /**
     * 跳转回去
     */
    private void goIntent(String s) {
        Intent intent = new Intent();
        intent.putExtra("searchName", s);
        // Always 100, whatever opened the screen.
        setResult(100, intent);
        finish();
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }

    @OnClick({R.id.sv, R.id.tvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                break;
            case R.id.sv:
                break;
        }
    }
}
