/*
 * Lets the user search orders by text and reuse earlier searches. Submitted text is first saved to
 * the search history. It is then packed into an Event.MapEvent with the keys time11, time21,
 * cardTime1 and area1 left blank and condition set to the text. That event is posted on the
 * default EventBus and the screen finishes. Tapping a history entry takes the same path without
 * saving again. The activity registers with EventBus in onCreate and unregisters in onDestroy, and
 * the empty subscriber method gives the registration a @Subscribe method.
 */
package com.cysato.taimengbao.activity.newonline.icbc;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysato.base.BaseActivity;
import com.cysato.events.Event;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.SearchHistoryAdapter;
import com.cysato.taimengbao.db.SearchHistoryDao;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.KeyboardUtils;
import com.cysato.taimengbao.utils.ToastMsgUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ICBCCardSearchActivity extends BaseActivity implements SearchHistoryAdapter.onItemClickListener {


    @BindView(R.id.et_icbc_history_serch)
    EditText etIcbcHistorySerch;
    @BindView(R.id.rv_icbc_history)
    RecyclerView rvIcbcHistory;
    @BindView(R.id.tv_icbc_history_clear)
    TextView tvIcbcHistoryClear;
    @BindView(R.id.tvTitleHistory)
    TextView tvTitleHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbccard_search);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
    }

    @OnClick({R.id.iv_icbc_history_back, R.id.iv_icbc_history_search, R.id.tv_icbc_history_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icbc_history_back:
                // The keyboard is hidden before finishing, so it does not stay up over the
                // previous screen.
                KeyboardUtils.hideKeyboard(etIcbcHistorySerch);
                finish();
                break;
            case R.id.iv_icbc_history_search:
                KeyboardUtils.hideKeyboard(etIcbcHistorySerch);
                String contents = etIcbcHistorySerch.getText().toString().trim();
                // The text is trimmed first, so input that is blank or only spaces shows a prompt
                // for a name or application number, and nothing is saved or posted.
                if (TextUtils.isEmpty(contents)) {
                    ToastMsgUtils.showShort(this, "请先输入姓名或申请编号");
                    return;
                }
                // The same constructor arguments are used throughout this class, so saving,
                // reading and clearing all work on the same history.
                SearchHistoryDao searchDao = new SearchHistoryDao(ICBCCardSearchActivity.this, true, true, 1);
                searchDao.addSearchHistory(contents);

                back2Search(contents);
                break;
            case R.id.tv_icbc_history_clear:
                showClearHistoryDialog();
                break;
        }
    }

    private void back2Search(String contents) {
        // The four filter keys are sent empty, so the receiver gets only the text condition.
        Map<String, String> mapOne = new HashMap<>();
        mapOne.put("time11", "");
        mapOne.put("time21", "");
        mapOne.put("cardTime1", "");
        mapOne.put("area1", "");
        mapOne.put("condition", contents);
        Event.MapEvent searchMap = new Event.MapEvent(mapOne);
        // The event is posted before finish, so subscribers receive the search while this screen
        // closes.
        EventBus.getDefault().post(searchMap);
        finish();
    }

    /**
     * 订阅方法
     */
    @Subscribe
    public void onEventMainThread(Event.MapEvent mapEvent) {

    }

    /**
     * When the history is null or empty, the list, the clear button and the title are all hidden
     * instead of showing an empty list.
     */
    private void initData() {
        SearchHistoryDao searchHistoryDao = new SearchHistoryDao(this, true, true, 1);
        ArrayList<String> allHistory = searchHistoryDao.getSearchHistory();
        if (allHistory != null && allHistory.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvIcbcHistory.setLayoutManager(layoutManager);
            SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(this, allHistory);
            historyAdapter.setOnItemCLickListener(this);
            rvIcbcHistory.setAdapter(historyAdapter);
        } else {
            hideHistory();
        }
    }

    private void hideHistory() {
        rvIcbcHistory.setVisibility(View.GONE);
        tvIcbcHistoryClear.setVisibility(View.GONE);
        tvTitleHistory.setVisibility(View.GONE);
    }

    private void showClearHistoryDialog() {
        // The history is cleared only after the user confirms in the dialog. The dialog is closed
        // first, then all entries are deleted and the history views are hidden.
        CommonUtils.showCommonDialog(ICBCCardSearchActivity.this, R.string.main_clear_search_history, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.closeCommonDialog();
                SearchHistoryDao searchHistoryDao = new SearchHistoryDao(ICBCCardSearchActivity.this, true, true, 1);
                searchHistoryDao.deleteAll();
                hideHistory();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so EventBus drops its
        // reference to the finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(String contents) {
        back2Search(contents);
    }

}
