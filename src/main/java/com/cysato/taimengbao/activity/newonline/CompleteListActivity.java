/*
 * Shows a paged list of finished approvals, filtered by state (all, passed, rejected), by origin
 * (all, app, WX) and by a search term, and opens a status screen for a tapped row. The filters
 * live in state, originType and searchName. Every load goes through getData, which fetches one
 * page of size rows and appends them to list, the same instance the adapter shows. Pull-down, a
 * filter choice, a search result and onResume reset page to 1 and clear list first; pull-up only
 * advances page, so rows accumulate. isGoAfter lets a trip to the search screen skip the onResume
 * reload, so that onActivityResult loads once.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.PreApprovals.PerApprovalStatusActivity;
import com.cysato.taimengbao.adapter.newapproval.ApplyCompleteAdapter;
import com.cysato.taimengbao.entity.newonline.CompleteEntity;
import com.cysato.taimengbao.ui.ListViewAdaptWidth;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_newonline_complete_list)
public class CompleteListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.ptrl_yswc)
    PullToRefreshListView ptrlYswc;
    @ViewById
    ImageView ivBack;
    @ViewById
    ImageView ivSearch;
    @ViewById
    TextView tvState;
    @ViewById
    View vLine;
    @ViewById
    TextView from;
    ApplyCompleteAdapter adapter;
    //state  0全部 1通过 2拒绝
    int state = 0;
    int originType = 0;//0 全部  1 app 2 wx
    /**
     * Rows requested per page.
     */
    private final int size = 20;
    /**
     * Pages are counted from 1; a value of 1 means the list is being rebuilt from empty.
     */
    private int page = 1;
    ArrayList<CompleteEntity> list;
    ArrayList<HashMap<String, Object>> stateList;
    ArrayList<HashMap<String, Object>> typeList;
    PopupWindow popupWindow;
    PopupWindow typepopupWindow;
    private String searchName = "";
    /**
     * Set just before the search screen opens, so that the next onResume skips its reload;
     * onResume clears it again.
     */
    boolean isGoAfter = false;

    @AfterViews
    void init() {
        // Must come before initView, which configures ptrlYswc straight away.
        ButterKnife.bind(this);
        initView();
        initPopWindow();
        initTypePopWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (list != null && list.size() > 0) {
            list.clear();
        }
        // adapter exists here because init runs during onCreate, before the first onResume.
        adapter.notifyDataSetChanged();
        // When returning from search, onActivityResult does the reload, so loading here as well
        // would fetch page 1 twice.
        if (!isGoAfter) {
            page = 1;
            getData(state, searchName, originType, page);

        } else {
            isGoAfter = false;
        }

    }

    private void initView() {

        ptrlYswc.setMode(PullToRefreshBase.Mode.BOTH);//同时启动上拉和下拉

        // The proxy with (false, true) sets the pull-up footer and the one with (true, false) the
        // pull-down header; only the footer gets a pull label.
        ptrlYswc.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refruse));

        ptrlYswc.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refruse));

        ptrlYswc.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refruse_loadMore));

        ptrlYswc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code treats list position 1 as the first entry: a tap at position 3 reads
                // list index 2.
                Intent it = new Intent(CompleteListActivity.this, PerApprovalStatusActivity.class);
                // The status screen always receives state 3 from this list, whatever the filter.
                it.putExtra("state", 3);
                it.putExtra("status", list.get(position - 1).getStatus());


                it.putExtra("applyNum",list.get(position - 1).getApplyNum());
                it.putExtra("name",list.get(position - 1).getName());
                it.putExtra("uniqueMark", list.get(position - 1).getUniqueMark());
                it.putExtra("isAutoApproval", list.get(position - 1).getIsAutoApproval());
                it.putExtra("reason", list.get(position - 1).getReason());
                startActivity(it);
            }
        });
        ptrlYswc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                LogUtils.i("data.size() = " + list.size());
                //刷新
                page = 1;
                // Page 1 of the current filters replaces the whole list.
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                adapter.notifyDataSetChanged();

                getData(state, searchName, originType, page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉
                page++;
                // page was already advanced, so after two loaded pages this requests page 3 and
                // appends it to the rows shown.
                getData(state, searchName, originType, page);

            }
        });
        // Adapter and list share one ArrayList, so every later change has to mutate this instance
        // in place; assigning a new list would leave the adapter showing the old one.
        list = new ArrayList<>();
        stateList = new ArrayList<>();

        adapter = new ApplyCompleteAdapter(this, list);
        ptrlYswc.setAdapter(adapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompleteListActivity.this.finish();
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before leaving, because onResume runs again on return and
                // would otherwise reload as well.
                isGoAfter = true;
                startActivityForResult(new Intent(CompleteListActivity.this, SearchActivity_.class), 109);
            }
        });
        tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same tap opens the state menu below tvState or closes it.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(tvState);
                }
            }
        });
        from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Shared by both popup menus, so the one currently showing decides which filter the tapped
     * position sets. The list is emptied before either branch runs.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (list != null && list.size() > 0) {
            list.clear();
        }

        if (popupWindow.isShowing()) {
            // Positions map straight to server codes because getStateData lists them in code
            // order: 0 all, 1 passed, 2 rejected.
            state = position;

            page = 1;
            getData(state, searchName, originType, page);

            popupWindow.dismiss();

        } else if (typepopupWindow.isShowing()) {//选择来源
            // Same mapping through getTypeData's order: 0 all, 1 APP, 2 WX.
            originType = position;

            page = 1;
            getData(state, searchName, originType, page);

            typepopupWindow.dismiss();

        }
    }

    /**
     * Builds the state menu: a ListViewAdaptWidth whose rows show each map's "stateName" in
     * tv_state, with taps going to this activity's onItemClick.
     */
    private void initPopWindow() {
        View outerView = LayoutInflater.from(this).inflate(R.layout.contract_state_select, null);

        ListViewAdaptWidth listView = (ListViewAdaptWidth) outerView.findViewById(R.id.lv_listview);
        stateList = getStateData();
        SimpleAdapter adapter = new SimpleAdapter(this, stateList, R.layout.contract_state_item, new String[]{"stateName"}, new int[]{R.id.tv_state});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The final true makes the window focusable, so it takes touches and key events while it
        // is shown.
        popupWindow = new PopupWindow(outerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets a touch outside the menu
        // dismiss it, which older platform versions need.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Returning false hands every touch on to the window's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Same construction as initPopWindow, but for the origin list, read from "typeName".
     */
    private void initTypePopWindow() {
        View outerView = LayoutInflater.from(this).inflate(R.layout.contract_state_select, null);

        ListViewAdaptWidth listView = (ListViewAdaptWidth) outerView.findViewById(R.id.lv_listview);
        typeList = getTypeData();
        SimpleAdapter adapter = new SimpleAdapter(this, typeList, R.layout.contract_state_item, new String[]{"typeName"}, new int[]{R.id.tv_state});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        typepopupWindow = new PopupWindow(outerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        typepopupWindow.setTouchable(true);
        typepopupWindow.setFocusable(true);
        typepopupWindow.setOutsideTouchable(true);
        typepopupWindow.setBackgroundDrawable(new ColorDrawable());
        typepopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Runs for any returned request. Only result code 110 changes searchName; every result still
     * resets to page 1 and reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (list != null && list.size() > 0) {
            list.clear();
        }
        // Other result codes, such as leaving search with back, reload with the current search
        // term, since onResume does not refill the list because isGoAfter was set.
        if (resultCode == 110) {
            searchName = data.getStringExtra("searchName");
        }
        page = 1;
        getData(state, searchName, originType, page);
    }

    /**
     * The order of entries here fixes the state codes used by onItemClick; the labels are padded
     * with spaces to widen the menu rows.
     */
    private ArrayList<HashMap<String, Object>> getStateData() {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("stateName", "  全部  ");
        list.add(map);
        HashMap<String, Object> map0 = new HashMap<>();
        map0.put("stateName", "  通过  ");
        list.add(map0);
        HashMap<String, Object> map01 = new HashMap<>();
        map01.put("stateName", "  拒绝  ");
        list.add(map01);

        return list;
    }

    /**
     * As with getStateData, the list order is the originType code sent to the server.
     */
    private ArrayList<HashMap<String, Object>> getTypeData() {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        HashMap<String, Object> map0 = new HashMap<>();
        map0.put("typeName", "  全部  ");
        list.add(map0);
        HashMap<String, Object> map01 = new HashMap<>();
        map01.put("typeName", " APP  ");
        list.add(map01);
        HashMap<String, Object> map02 = new HashMap<>();
        map02.put("typeName", "  WX  ");
        list.add(map02);

        return list;
    }

    /**
     * Shows a loading dialog, then sends a GET with all five parameters. The callback appends
     * results, reports errors and stops the refresh animation.
     */
    private void getData(int searchType, String condition, int originType, int page) {//searchType  查询类型(0全部 1通过 2拒绝)   condition 查询条件   originType 来源(0全部  1 app 2 wx) page  页数


        LoadingUtils.init(this).startLoadingDialog();

        new OkHttpRequest.Builder()
                .url("http://service.example/approval/getAchieveInfo")
                .addRequestParams("searchType", String.valueOf(searchType))
                .addRequestParams("condition", condition)
                .addRequestParams("originType", String.valueOf(originType))
                .addRequestParams("page", String.valueOf(page))
                .addRequestParams("size", String.valueOf(size))
                .get(new BaseNetCallBack(this) {

                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);

                        Gson gson = new Gson();
                        // The body is read as a JSON array of CompleteEntity; a body of another
                        // shape makes Gson throw instead of reaching onError.
                        ArrayList<CompleteEntity> l = gson.fromJson(response, new TypeToken<ArrayList<CompleteEntity>>() {
                        }.getType());

                        // Appends rather than replaces, which is what lets pull-up pages add up;
                        // callers that want fresh data clear list first.
                        list.addAll(l);

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        // When the server says no data was found, rows already shown stay and only
                        // the footer label and a "no more data" toast change. Any other error
                        // empties the list and shows the server's message.
                        if (CommonUtils.isNullData(msg) && msg.equals("未查询到数据")) {
                            ptrlYswc.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refruse_ok));
                            ToastUtil.showShortToast(CompleteListActivity.this, "没有更多数据了！");
                        } else {
                            list.clear();
                            adapter.notifyDataSetChanged();
                            ToastUtil.showShortToast(CompleteListActivity.this, msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success and after error alike. The check matters
                        // because filter, search and onResume loads start no pull-to-refresh
                        // animation.
                        if (ptrlYswc.isRefreshing()) {
                            ptrlYswc.onRefreshComplete();
                        }
                    }
                });
    }
}
