/*
 * Search screen that shows saved search history and returns the chosen term to the caller. Once
 * the views are bound, init sets up the search box from the "hint" and "from" extras and then
 * loads the history list. A submitted query is first saved to history; a submitted query or a
 * tapped history row then goes to goIntent. goIntent puts the term in the "searchName" extra, sets
 * a result code chosen by fromFlag and closes the screen. The clear-history dialog deletes every
 * stored entry and hides the history section.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.SearchHistoryAdapter;
import com.cysato.taimengbao.db.SearchHistoryDao;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.GeneralUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索界面
 */
@EActivity(R.layout.activity_newonline_search)
public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchHistoryAdapter.onItemClickListener, SearchView.OnQueryTextListener {

    /**
     * Set from the "from" extra. "fpName" changes both the hint text and the result code used in
     * goIntent.
     */
    private String fromFlag;//从那个页面跳
    private String hintText;//SearchView   hint
    private String hintText1;
    @ViewById
    TextView tvBack;//返回
    @ViewById
    TextView tvClearHistory;//清空历史
    @ViewById
    RecyclerView rlvHistory;//历史的列表
    @ViewById
    SearchView sv;
    @ViewById
    TextView tvTitleHistory;
    SearchView.SearchAutoComplete mSearchAutoComplete;


    @AfterViews
    void init() {
//显示搜索框
        ininView();
        //初始化数据
        initData();
    }

    private void ininView() {
        if (getIntent() != null) {
            hintText = getIntent().getStringExtra("hint");
            fromFlag = getIntent().getStringExtra("from");
            if (!TextUtils.isEmpty(fromFlag)) {
                // For "fpName" this fixed hint replaces any "hint" extra.
                if ("fpName".equals(fromFlag)) {
                    hintText = "请输入经销商关键字进行查询";

                }
            }

        }
        // Opens the SearchView so the text field shows at once instead of only a search icon.
        sv.onActionViewExpanded();
        // search_src_text is the SearchView's inner text field; styling it directly sets the hint
        // colour, text colour and size.
        mSearchAutoComplete = (SearchView.SearchAutoComplete) sv.findViewById(R.id.search_src_text);
        mSearchAutoComplete.setHintTextColor(getResources().getColor(R.color.colorGray));
        mSearchAutoComplete.setTextColor(getResources().getColor(R.color.black));
        mSearchAutoComplete.setTextSize(16f);
        // With a null or empty hint, the SearchView keeps its default hint.
        if (GeneralUtils.isNotNullOrZeroLength(hintText)){
            mSearchAutoComplete.setHint(hintText);
        }

        tvBack.setOnClickListener(this);
        tvClearHistory.setOnClickListener(this);
        sv.setOnQueryTextListener(this);
    }


    private void initData() {

        SearchHistoryDao searchHistoryDao = new SearchHistoryDao(this, true);
        ArrayList<String> list = searchHistoryDao.getSearchHistory();//获取搜索历史记录
        // A null or empty history hides the list, the clear button and the title; the layout
        // manager and adapter are set only when there are entries.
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
                // The dialog closes before the delete, and the history views are hidden once all
                // rows are gone.
                CommonUtils.closeCommonDialog();
                SearchHistoryDao searchHistoryDao = new SearchHistoryDao(SearchActivity.this, true);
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
        // Example: opened with from="fpName", the term returns with RESULT_OK; any other or
        // missing "from" returns code 110.
        if ("fpName".equals(fromFlag)) {
            setResult(RESULT_OK, intent);
        } else {

            setResult(110, intent);
        }

        finish();
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Typing does nothing; only submits and history taps return a result.
        return false;
    }
}
