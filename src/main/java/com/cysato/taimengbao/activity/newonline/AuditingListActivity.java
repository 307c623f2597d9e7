/*
 * Lists submitted approvals in a pull-to-refresh list, 20 rows per page. getData fetches one page
 * for a search condition and appends it to list. Pull-down resets to page 1 and clears the list
 * first; pull-up moves to the next page. onResume reloads page 1 unless the activity is coming
 * back from the search screen, whose result arrives in onActivityResult and restarts paging with
 * the new condition. Tapping a row opens PerApprovalStatusActivity with that row's status and
 * unique mark.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseAppActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.PreApprovals.PerApprovalStatusActivity;
import com.cysato.taimengbao.adapter.newapproval.UnderReviewAdapter;
import com.cysato.taimengbao.entity.newonline.AuditingEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

public class AuditingListActivity extends BaseAppActivity implements View.OnClickListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ptrl_spz)
    PullToRefreshListView ptrlSpz;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;

    //标识是否跳转了
    boolean isGoAfter = false;

    UnderReviewAdapter adapter;

    /**
     * Rows requested per page. Page numbers start at 1.
     */
    private final int size = 20;// 请求条数

    private int page = 1;// 初始请求页面为第一页

    /**
     * An empty string means no filter; onResume resets it to empty every time.
     */
    private String searchName = "";// 模糊查询字段

    ArrayList<AuditingEntity> list;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_newonline_auditing_list;
    }

    @Override
    protected void initView() {
        // 下拉刷新
        try {
            // BOTH turns on pull-down and pull-up, which call the two methods of the
            // OnRefreshListener2 set below.
            ptrlSpz.setMode(PullToRefreshBase.Mode.BOTH);
            ptrlSpz.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refruse));
            ptrlSpz.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refruse));
            ptrlSpz.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refruse_loadMore));

            ptrlSpz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                    Intent intent = null;
                    intent = new Intent(AuditingListActivity.this, PerApprovalStatusActivity.class);
                    intent.putExtra("state", 2);
                    // Row positions are taken as one more than the list index; for example,
                    // position 1 reads list.get(0).
                    intent.putExtra("status", list.get(position - 1).getStatus());
                    intent.putExtra("uniqueMark",list.get(position - 1).getUniqueMark());
                    startActivity(intent);
                }
            });
            ptrlSpz.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    LogUtils.i("data.size() = " + list.size());
                    page = 1;
                    if (list != null && list.size() > 0) {
                        list.clear();
                    }

                    // Notifying before the request leaves the list empty on screen while page 1
                    // loads.
                    adapter.notifyDataSetChanged();

                    getData(searchName, page);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Pull-up asks for the next page and appends it. The page number is stepped
                    // back if the request fails.
                    page += 1;
                    getData(searchName, page);
                }
            });

            // list and adapter are created after the listeners are attached; those listeners run
            // only later, on user action.
            list = new ArrayList<>();
            adapter = new UnderReviewAdapter(this, list);
            ptrlSpz.setAdapter(adapter);

            ivBack.setOnClickListener(this);
            ivSearch.setOnClickListener(this);

            // The search button is hidden, so the ivSearch branch in onClick and onActivityResult
            // run only if the button is shown again.
            ivSearch.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initBaseData() {

    }

    @Override
    protected void initModelImpl() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list is cleared even when isGoAfter skips the reload. Android calls onActivityResult
        // before onResume, so on return from search the fetch started there is already running and
        // will fill the cleared list. A return with any result code other than 110 leaves the list
        // empty.
        if (list != null && list.size() > 0) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        searchName = "";

        if (!isGoAfter) {
            page = 1;
            getData(searchName, page);
        } else {
            isGoAfter = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                // Set before leaving, so the next onResume does not load page 1 as well.
                isGoAfter = true;
                startActivityForResult(new Intent(AuditingListActivity.this, SearchActivity_.class), 109);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 110 carries a search term. data is read without a null check, so that
        // result must come with an Intent.
        if (resultCode == 110) {
            searchName = data.getStringExtra("searchName");
            if (list != null && list.size() > 0) {
                list.clear();
            }
            page = 1;
            getData(searchName, page);
        }
    }

    /**
     * The parameter page hides the field; the callbacks use AuditingListActivity.this.page to
     * change the field.
     */
    private void getData(String condition, int page) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/approval/getSubmitInfo")
                .addRequestParams("condition", condition)
                .addRequestParams("page", String.valueOf(page))
                .addRequestParams("size", String.valueOf(size)).get(new BaseNetCallBack(this) {

            @Override
            public void onSuccess(Call call, String resultObj) {
                super.onSuccess(call, resultObj);
                try {
                    Gson gson = new Gson();
                    ArrayList<AuditingEntity> rows = gson.fromJson(resultObj,
                            new TypeToken<ArrayList<AuditingEntity>>() {
                            }.getType());

                    // Each success appends, so callers clear the list before asking for page 1. An
                    // empty body makes Gson return null, and addAll throws into the catch, which
                    // only prints the error.
                    list.addAll(rows);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, String errorMsg) {
                super.onError(call, errorMsg);
                LogUtils.e("error 111");
                // Undoes the pull-up step so the same page is requested next time; for example, a
                // failure on page 3 sets page back to 2. Page 1 is never lowered.
                if (AuditingListActivity.this.page > 1) {
                    AuditingListActivity.this.page -= 1;
                }
                try {
                    // The no-data message is treated as the end of the data: the footer label
                    // changes and the rows already loaded stay. Any other error empties the list
                    // and shows the server message.
                    if (CommonUtils.isNullData(errorMsg)
                            && (errorMsg.equals("未查询到数据"))) {
                        LogUtils.e("error 2222");
                        ptrlSpz.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refruse_ok));
                        ToastUtil.showShortToast(AuditingListActivity.this, "没有更多数据了！");
                    } else {
                        LogUtils.e("error 333");
                        list.clear();
                        adapter.notifyDataSetChanged();
                        ToastUtil.showShortToast(AuditingListActivity.this, errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                if (AuditingListActivity.this.page > 1) {
                    AuditingListActivity.this.page -= 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The pull animation is ended here, and only when a pull is in progress; loads
                // started from onResume or from the search result have none to end.
                if (ptrlSpz.isRefreshing()) {
                    ptrlSpz.onRefreshComplete();
                }
            }
        });
    }
}
