/*
 * Search screen for contracts, run in either application mode or repayment mode, chosen by the
 * "isApply" intent extra. That flag picks the input hint, the search-history store, the endpoint
 * and which adapter and group list are used. A search starts from the search icon or a history
 * item. Pull down reloads page 1 and pull up fetches the next page. Each response is sorted and
 * grouped by the first eight characters of BASQRQ, and the groups are shown in a pinned-header
 * list. pageNum, searchStr and isUpdateOrMore are shared by the click handlers, the pull callbacks
 * and the network callbacks.
 */
package com.cysato.taimengbao.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.handmark.pulltorefresh.library.pinnedheaderlistview.PinnedHeaderListView;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.ContractsApplyAdapter;
import com.cysato.taimengbao.adapter.ContractsCashAdapter;
import com.cysato.taimengbao.adapter.SearchHistoryAdapter;
import com.cysato.taimengbao.db.SearchHistoryDao;
import com.cysato.taimengbao.entity.ContractCashDataEntity;
import com.cysato.taimengbao.entity.ContractDataEntity;
import com.cysato.taimengbao.entity.ContractRepayGroupEntity;
import com.cysato.taimengbao.entity.ContractStateGroupEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateApplyComparator;
import com.cysato.taimengbao.utils.DateBackComparator;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Call;

public class SearchContractActivity extends BaseActivity implements SearchHistoryAdapter.onItemClickListener {

    /**
     * These fields are filled by ButterKnife.bind(this) in onCreate, so none of them may be used
     * before that call.
     */
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.prhlListView)
    PullToRefreshPinnedHeaderListView prhlListView;
    @BindView(R.id.rlvHistory)
    RecyclerView rlvHistory;
    @BindView(R.id.tvClearHistory)
    TextView tvClearHistory;
    @BindView(R.id.tvTitleHistory)
    TextView tvTitleHistory;

    private ContractsApplyAdapter mContractsApplyAdapter;
    private ContractsCashAdapter mContractsCashAdapter;
    /**
     * The adapter keeps a reference to this list, so grouping changes the list in place and then
     * notifies the adapter instead of replacing the list.
     */
    private ArrayList<ContractStateGroupEntity> groupList;
    private ArrayList<ContractRepayGroupEntity> repayGroup;

    /**
     * true selects the application endpoint, hint and history. false selects the repayment ones.
     */
    private boolean isApply = true;
    /**
     * Holds the query fixed for page 1, so later pages keep filtering by it even if the input text
     * changes.
     */
    private String searchStr = "";
    /**
     * Page numbers start at 1. The pull callbacks increment it, and failed page-2+ requests roll
     * it back.
     */
    private int pageNum = 1;
    /**
     * true only while a pull gesture's request is in flight. It suppresses the loading dialog and
     * is reset in onFinish.
     */
    private boolean isUpdateOrMore = false;//是否是更新或者加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contract);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        // getExtras() must not be null, so the starting intent needs at least one extra. If
        // "isApply" itself is absent, getBoolean returns false and the screen runs in repayment
        // mode.
        isApply = getIntent().getExtras().getBoolean("isApply");
        initView();
    }

    private void initView() {
        if (isApply) {
            etContent.setHint("姓名，申请号搜索");
        } else {
            etContent.setHint("姓名，合同号搜索");
        }
        //搜索历史
        final ArrayList<String> searchHistory = new SearchHistoryDao(this, isApply).getSearchHistory();
        // With saved history, the list is shown. Without it, the history widgets are hidden and,
        // 500 ms later, the input takes focus and the soft keyboard is toggled.
        if (searchHistory != null && searchHistory.size() > 0) {
            rlvHistory.setLayoutManager(new LinearLayoutManager(this));
            SearchHistoryAdapter adapter = new SearchHistoryAdapter(this, searchHistory);
            adapter.setOnItemCLickListener(this);
            rlvHistory.setAdapter(adapter);
        } else {
            hideHistory();
            etContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    etContent.requestFocus();
                    InputMethodManager imm = (InputMethodManager) etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 500);
        }
        groupList = new ArrayList<>();
        repayGroup = new ArrayList<>();
        // BOTH enables pull-down refresh and pull-up paging. It gets switched to PULL_FROM_START
        // once a later page comes back empty.
        prhlListView.setMode(PullToRefreshBase.Mode.BOTH);
        prhlListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
                isUpdateOrMore = true;
                // Restores pull-up paging in case an earlier empty page had disabled it, then
                // restarts at page 1, which re-reads the query.
                prhlListView.setMode(PullToRefreshBase.Mode.BOTH);
                pageNum = 1;
                requestNetData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
                isUpdateOrMore = true;
                // Advances to the next page using the saved searchStr. If the request fails, the
                // callbacks step pageNum back.
                pageNum++;
                requestNetData();
            }
        });
        prhlListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refruse));
        prhlListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refruse));
        prhlListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refruse_loadMore));
    }

    @OnClick({R.id.ivBack, R.id.ivSearch, R.id.tvClearHistory})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                // The page and mode are reset before the empty check, so even a rejected empty
                // search re-enables paging. isUpdateOrMore is still false, so the loading dialog
                // is shown.
                pageNum = 1;
                prhlListView.setMode(PullToRefreshBase.Mode.BOTH);
                String conetnt = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(conetnt)) {
                    ToastUtil.showShortToast(this, R.string.search_contract_no_search_key);
                } else {
                    hideHistory(); //隐藏搜索历史
                    //添加搜索历史
                    SearchHistoryDao searchHistoryDao = new SearchHistoryDao(this, isApply);
                    // 将搜索内容添加到 搜索历史
                    searchHistoryDao.addSearchHistory(conetnt);
                    requestNetData();
                }
                break;
            case R.id.tvClearHistory:
                showClearHistoryDialog();
                break;
        }
    }

    @Override
    public void onItemClick(String content) {
        hideHistory();
        // The cursor goes to the end of the chosen text. The request then reads this text as the
        // query only when pageNum is 1.
        etContent.setText(content);
        etContent.setSelection(content.length());
        prhlListView.setVisibility(View.VISIBLE);
        requestNetData();
    }

    private void hideHistory() {
        rlvHistory.setVisibility(View.GONE);
        tvClearHistory.setVisibility(View.GONE);
        tvTitleHistory.setVisibility(View.GONE);
    }

    private void showClearHistoryDialog() {
        // Only the confirm action clears anything: it closes the dialog, deletes all history for
        // the current mode and hides the history widgets.
        CommonUtils.showCommonDialog(this, R.string.main_clear_search_history, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.closeCommonDialog();
                SearchHistoryDao searchHistoryDao = new SearchHistoryDao(SearchContractActivity.this, isApply);
                searchHistoryDao.deleteAll();
                hideHistory();
            }
        });
    }

    /**
     * 请求合同申请 or 合同回款
     */
    private void requestNetData() {
        // The query is read from the input when page 1 is requested; later pages reuse it.
        if (pageNum == 1) {
            searchStr = etContent.getText().toString().trim();
        }
        // Only the query is sent. The name, date-range and state filters are passed as empty
        // strings.
        if (isApply) {
            getStateApply(searchStr, "", "", "", "", pageNum);
        } else {
            getCashBack(searchStr, "", "", "", "", pageNum);
        }
    }

    /**
     * 获取合同申请列表
     */
    private void getStateApply(String applyNum, final String fpName, String startDate, String endDate, String state, final int page) {
        // Pull gestures show their own indicator, so the blocking dialog appears only for searches
        // from the icon or a history item.
        if (!isUpdateOrMore) {
            LoadingUtils.init(this).startLoadingDialog();
        }
        new OkHttpRequest.Builder()
                .url("https://api.example/contracts/state")
                .addRequestParams("applyNum", applyNum)
                .addRequestParams("fpName", fpName)
                .addRequestParams("startDate", startDate)
                .addRequestParams("endDate", endDate)
                .addRequestParams("state", state)
                .addRequestParams("page", String.valueOf(page))
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        ContractDataEntity entity = new Gson().fromJson(response, ContractDataEntity.class);
                        // An empty later page means no more results: pull-up is disabled and the
                        // current list is left untouched. An empty page 1 falls through to
                        // grouping, which clears the list. For example, a search matching nothing
                        // shows an empty list.
                        if (page > 1 && (entity.getContractstatelist() == null || entity.getContractstatelist().size() == 0)) {
                            //上拉加载 无更多了
                            prhlListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            ToastUtil.showShortToast(SearchContractActivity.this, R.string.pull_to_refruse_ok);
                        } else {
                            sortApplyTime(entity.getContractstatelist());
                        }
                    }

                    @Override
                    public void onError(Call call, String e) {
                        // Rolls the page back so the next pull-up retries the same page. For
                        // example, if page 3 fails, pageNum becomes 2 and the next pull requests 3
                        // again.
                        if (page > 1) {
                            pageNum = page - 1;
                        }
                        ToastUtil.showShortToast(SearchContractActivity.this, R.string.commone_server_error);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        // The base callback handles the failure first. The page rollback then
                        // matches the one in onError.
                        super.onFailure(call, e);
                        if (page > 1) {
                            pageNum = page - 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or failure. It ends the pull animation and stops the
                        // dialog even when none was started.
                        isUpdateOrMore = false;
                        prhlListView.onRefreshComplete();
                        LoadingUtils.init(SearchContractActivity.this).stopLoadingDialog();
                    }

                });
    }

    //2.按提交时间分组，并且按时间排序
    void sortApplyTime(ArrayList<ContractDataEntity.ContractStateEntity> list) {
        // 获取合同申请列表分组
        getContractGroup(list);
        // 展示UI
        showApplyUi();
    }

    /**
     * 展示合同申请列表
     */
    void showApplyUi() {
        // The adapter is created once, bound to groupList, and used for the rest of the activity's
        // life. Later pages only need the notify call.
        if (mContractsApplyAdapter == null) {
            mContractsApplyAdapter = new ContractsApplyAdapter(this);
            mContractsApplyAdapter.setContractstatelist(groupList);
            prhlListView.setAdapter(mContractsApplyAdapter);
        }
        mContractsApplyAdapter.notifyDataSetChanged();
    }

    /**
     * 获取合同申请列表分组
     */
    private void getContractGroup(ArrayList<ContractDataEntity.ContractStateEntity> list) {
        // Page 1 clears before the null check, so a null page-1 list still empties the screen.
        // Pages 2 and up append to the existing groups.
        if (pageNum == 1) {
            groupList.clear();
        }
        if (list == null) {
            return;
        }
        // Grouping joins only neighbouring entries, so it relies on the sort placing equal dates
        // together. Example: keys A, A, B give group A with two entries, then group B. On later
        // pages the first entry is compared with the last existing group, so it can extend a group
        // from the previous page.
        for (int i = 0; i < list.size(); i++) {
            // 1.对合同申请列表按照申请时间排序
            Collections.sort(list, new DateApplyComparator());
            if (groupList.size() == 0) {
                // 首次进入执行创建条目
                createGroupItem(list.get(0));
            } else {
                ContractStateGroupEntity groupItem = groupList.get(groupList.size() - 1);
                ContractDataEntity.ContractStateEntity contractStateEntity = list.get(i);
                // BASQRQ must be non-null and at least eight characters long, and the last group
                // must have a date set. Otherwise the substring call or the equals call throws.
                if (groupItem.getDateTime().equals(contractStateEntity.getBASQRQ().substring(0, 8))) {
                    // 相同时间做归类
                    groupItem.getContractSateList().add(contractStateEntity);
                } else {
                    // 不同时间创建条目
                    createGroupItem(contractStateEntity);
                }
            }
        }
    }

    /**
     * 创建合同申请列表分组item
     */
    private void createGroupItem(ContractDataEntity.ContractStateEntity contractStateEntity) {
        ContractStateGroupEntity groupItem = new ContractStateGroupEntity();
        groupItem.setContractSateList(new ArrayList<ContractDataEntity.ContractStateEntity>());
        groupItem.getContractSateList().add(contractStateEntity);
        String datetime = contractStateEntity.getBASQRQ();
        // A null or empty BASQRQ leaves the group's date unset, but the entry is still added as
        // its own group.
        if (GeneralUtils.isNotNullOrZeroLength(datetime)) {
            groupItem.setDateTime(datetime.substring(0, 8));
        }
        groupList.add(groupItem);
    }

    /**
     * 获取合同回款列表
     */
    private void getCashBack(String applyNum, final String fpName, String startDate, String endDate, String state, final int page) {
        if (!isUpdateOrMore) {
            LoadingUtils.init(this).startLoadingDialog();
        }
        new OkHttpRequest.Builder()
                .url("https://api.example/contracts/repayment")
                .addRequestParams("applyNum", applyNum)
                .addRequestParams("fpName", fpName)
                .addRequestParams("startDate", startDate)
                .addRequestParams("endDate", endDate)
                .addRequestParams("state", state)
                .addRequestParams("page", String.valueOf(page))
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        ContractCashDataEntity entity = new Gson().fromJson(response, ContractCashDataEntity.class);
                        // Same end-of-data handling as in the application list. onRefreshComplete
                        // also runs again in onFinish.
                        if (page > 1 && (entity.getContractrepayplanlist() == null || entity.getContractrepayplanlist().size() == 0)) {
                            //上拉加载 无更多了
                            prhlListView.onRefreshComplete();
                            prhlListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            ToastUtil.showShortToast(SearchContractActivity.this, R.string.pull_to_refruse_ok);
                        } else {
                            //2.按时间排序
                            sortTime(entity.getContractrepayplanlist());
                        }
                    }

                    @Override
                    public void onError(Call call, String e) {
                        // Steps the page back so a retry refetches the page that failed.
                        if (page > 1) {
                            pageNum = page - 1;
                        }
                        ToastUtil.showShortToast(SearchContractActivity.this, R.string.commone_server_error);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        if (page > 1) {
                            pageNum = page - 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        isUpdateOrMore = false;
                        prhlListView.onRefreshComplete();
                        LoadingUtils.init(SearchContractActivity.this).stopLoadingDialog();
                    }
                });

    }

    /**
     * Groups the repayment plans into repayGroup and refreshes the list. The sorting itself
     * happens inside getRepayGrop.
     */
    private void sortTime(ArrayList<ContractCashDataEntity.ContractRepayPlanEntity> contractrepayplanlist) {
        // 获取合同回款列表分组
        getRepayGrop(contractrepayplanlist);
        // 展示UI
        showUi();
    }

    private void showUi() {
        // Built once and bound to repayGroup, so later pages only notify it.
        if (mContractsCashAdapter == null) {
            mContractsCashAdapter = new ContractsCashAdapter(this);
            mContractsCashAdapter.setContractstatelist(repayGroup);
            prhlListView.setAdapter(mContractsCashAdapter);
        }
        mContractsCashAdapter.notifyDataSetChanged();
    }

    /**
     * 获取合同回款列表分组
     */
    private void getRepayGrop(final ArrayList<ContractCashDataEntity.ContractRepayPlanEntity> list) {
        if (pageNum == 1) {
            repayGroup.clear();
        }
        if (list == null) {
            return;
        }
        // Unlike the application list, sorting happens once before grouping. The same
        // neighbour-only grouping then builds one group per run of equal eight-character date
        // keys.
        Collections.sort(list, new DateBackComparator());
        for (int i = 0; i < list.size(); i++) {
            if (repayGroup.size() == 0) {
                // 首次进入执行创建条目
                createGroupItem(list.get(0));
            } else {
                ContractRepayGroupEntity contractRepayGroupEntity = repayGroup.get(repayGroup.size() - 1);
                ContractCashDataEntity.ContractRepayPlanEntity contractRepayPlanEntity = list.get(i);
                if (contractRepayGroupEntity.getDateTime().equals(contractRepayPlanEntity.getBASQRQ().substring(0, 8))) {
                    // 相同时间做归类
                    contractRepayGroupEntity.getRepayPlan().add(contractRepayPlanEntity);
                } else {
                    // 不同时间创建条目
                    createGroupItem(contractRepayPlanEntity);
                }
            }
        }
    }

    /**
     * 创建合同回款分组条目
     */
    private void createGroupItem(ContractCashDataEntity.ContractRepayPlanEntity contractRepayPlanEntity) {
        ContractRepayGroupEntity contractRepayGroupEntity = new ContractRepayGroupEntity();
        contractRepayGroupEntity.setRepayPlan(new ArrayList<ContractCashDataEntity.ContractRepayPlanEntity>());
        contractRepayGroupEntity.getRepayPlan().add(contractRepayPlanEntity);
        // No emptiness check here, so every plan's BASQRQ must be at least eight characters long
        // or this throws.
        contractRepayGroupEntity.setDateTime(contractRepayPlanEntity.getBASQRQ().substring(0, 8));
        repayGroup.add(contractRepayGroupEntity);
    }
}
