/*
 * Shows a paged, pull-to-refresh list of created entries, filtered by an origin type chosen from a
 * popup and by a search keyword. State is held in page, searchName and originType plus the shared
 * list. Each trigger (resume, pull-down, pull-up, search result, popup choice) adjusts those
 * fields, clears the list when starting over at page 1, and calls getData, which appends the
 * returned page. Tapping a row opens AuthorizationActivitry with extras derived from that entry's
 * origin.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cysato.taimengbao.adapter.newapproval.UncommittedAdapter;
import com.cysato.taimengbao.entity.newonline.CreateEntity;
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

@EActivity(R.layout.activity_newonline_created_list)
public class CreatedListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @ViewById
    ImageView ivBack;
    @ViewById
    TextView from;

    UncommittedAdapter adapter;
    @BindView(R.id.ptrl_wtj)
    PullToRefreshListView ptrlWtj;

    @ViewById
    ImageView ivSearch;

    /**
     * Page size sent with every request; pull-up asks for the next page at this same size.
     */
    private final int size = 20;//每页加载条目数
    private int page = 1;//默认第一页
    private String searchName;//搜索关键字

    ArrayList<CreateEntity> list;

    PopupWindow typepopupWindow;//订单来源筛选

    ArrayList<HashMap<String, Object>> typeList;//订单来源筛选list
    int originType = 0;//请求标识 0:全部  1:APP/2:微信
    boolean isGoAfter = false;
    private boolean isEdit;//是否可编辑(origin 为 1 的订单不可编辑,其余订单可编辑)

    /**
     * Sent as resLayout when a row is opened: 0 when the entry's origin is "10", 1 for every other
     * origin.
     */
    private int FLAG_LAYOUT_QRCODE = 0;//通过二维码发起订单 布局
    private int FLAG_LAYOUT_SMS = 1;//通过填单短信发起订单 布局

    @AfterViews
    void init() {
        // Binding must come before initView, which configures ptrlWtj straight away.
        ButterKnife.bind(CreatedListActivity.this);
        initView();
        initTypePopWindow();//初始化更多筛选条件

        // Set before onResume sends the first request, so the first load uses an empty keyword.
        searchName = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On any resume other than a return from search, restarts at page 1 with the current
        // keyword and type. The list is cleared first because getData appends.
        if (!isGoAfter && list != null && list.size() > 0) {
            list.clear();
        }
        if (!isGoAfter) {
            page = 1;
            getData(searchName, originType, page);
        } else {
            isGoAfter = false;
        }

    }

    private void initView() {
        // BOTH enables pull-down to reload from the start and pull-up to load the next page.
        ptrlWtj.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlWtj.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refruse));// 底部
        ptrlWtj.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refruse));// 顶部
        ptrlWtj.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refruse_loadMore));
        ptrlWtj.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下啦进行刷新清除数据
                LogUtils.i("data.size() = " + list.size());
                // Pull-down drops the search keyword as well as the loaded rows, and empties the
                // screen before the new data arrives.
                searchName = "";
                page = 1;
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                adapter.notifyDataSetChanged();
                getData(searchName, originType, page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is raised before the request, so while on page 2 the pull asks for page 3,
                // whose rows getData appends below the current ones.
                page++;
                getData(searchName, originType, page);
            }
        });

        ptrlWtj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Intent intent = new Intent(CreatedListActivity.this, AuthorizationActivitry.class);
                //判断是否可编辑
                isEdit = TextUtils.isEmpty(list.get(i - 1).getOrigin()) ? true : ("1".equals(list.get(i - 1).getOrigin()) ? false : true);
                String origin = list.get(i - 1).getOrigin();
                intent.putExtra("userId", list.get(i - 1).getUniqueMark());
                intent.putExtra("isEdit", isEdit);
                intent.putExtra("type", "1");
                intent.putExtra("mProductType", list.get(i - 1).getOriginName());
                intent.putExtra("from","CreatedListActivity");


                Log.e("DebugTag", "onItemClick: origin == " + origin);
                // Origin "10" selects the QR-code layout; an empty origin and every other value
                // select the SMS layout.
                if (TextUtils.isEmpty(origin)) {
                    intent.putExtra("resLayout", FLAG_LAYOUT_SMS);
                } else if ("10".equals(origin)) {
                    intent.putExtra("resLayout", FLAG_LAYOUT_QRCODE);
                } else {
                    intent.putExtra("resLayout", FLAG_LAYOUT_SMS);
                }
                startActivity(intent);
            }
        });
        // Created after the listeners are set, which is fine because the listeners read list only
        // when they fire.
        list = new ArrayList<>();
        adapter = new UncommittedAdapter(CreatedListActivity.this, list);
        ptrlWtj.setAdapter(adapter);

        // All three views are routed to this activity's onClick.
        ivBack.setOnClickListener(CreatedListActivity.this);
        ivSearch.setOnClickListener(CreatedListActivity.this);
        from.setOnClickListener(CreatedListActivity.this);
    }


    //更多条件筛选
    private void initTypePopWindow() {
        //发起类型筛选
        View view = LayoutInflater.from(this).inflate(R.layout.contract_state_select, null);
        // Each row shows one map's typeName value, and its position becomes originType in
        // onItemClick.
        ListViewAdaptWidth lv_listview = (ListViewAdaptWidth) view.findViewById(R.id.lv_listview);
        typeList = getTypeData();
        lv_listview.setAdapter(new SimpleAdapter(this, typeList, R.layout.contract_state_item,
                new String[]{"typeName"}, new int[]{R.id.tv_state}));
        lv_listview.setOnItemClickListener(CreatedListActivity.this);

        typepopupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        typepopupWindow.setTouchable(true);
        typepopupWindow.setFocusable(true);
        typepopupWindow.setOutsideTouchable(true);
        // 设置点击窗口外边窗口消失Drawable需为透明图
        typepopupWindow.setBackgroundDrawable(new ColorDrawable());
        // Returning false leaves every touch to the popup's normal handling.
        typepopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Row order defines originType: row 0 all, row 1 APP, row 2 WX, matching the 0/1/2 codes noted
     * on originType.
     */
    private ArrayList<HashMap<String, Object>> getTypeData() {

        ArrayList<HashMap<String, Object>> list = new ArrayList<>();

        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("typeName", "  全部  ");
        list.add(map1);

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("typeName", " APP  ");
        list.add(map2);

        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("typeName", "  WX  ");
        list.add(map3);

        return list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.from:
                // Tapping the origin label toggles the popup open and closed.
                if (typepopupWindow.isShowing()) {
                    typepopupWindow.dismiss();
                } else {
                    typepopupWindow.showAsDropDown(from);
                }
                break;
            case R.id.ivBack:
                finish();
                break;

            case R.id.ivSearch:
                // Skips the reload in the next onResume; the search result is loaded from
                // onActivityResult, which runs before onResume.
                isGoAfter = true;
                startActivityForResult(new Intent(CreatedListActivity.this, SearchActivity_.class), 109);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A keyword returned from search starts a fresh page-1 load with the current origin type;
        // other result codes change nothing.
        if (resultCode == 110) {//根据条件搜索返回
            searchName = data.getStringExtra("searchName");
            if (list != null && list.size() > 0) {
                list.clear();
            }
            page = 1;
            getData(searchName, originType, page);
        }

    }

    /**
     * @param condition  条件名
     * @param originType 请求标识 0:全部  1:APP/2:微信
     * @param page       页码
     */
    private void getData(String condition, int originType, int page) {
        // Sends condition, originType, page and size as query parameters; the response body is
        // parsed as a JSON array of CreateEntity.
        LoadingUtils.init(CreatedListActivity.this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/approval/getLocalInfo")
                .addRequestParams("condition", condition)
                .addRequestParams("originType", String.valueOf(originType))
                .addRequestParams("page", String.valueOf(page))
                .addRequestParams("size", String.valueOf(size))
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String data) {
                        super.onSuccess(call, data);
                        ArrayList<CreateEntity> lists = new Gson().fromJson(data, new TypeToken<ArrayList<CreateEntity>>() {
                        }.getType());

                        // Appends rather than replaces, which is what lets pull-up paging build on
                        // earlier pages; callers that start over must clear list first.
                        list.addAll(lists);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        // End of data is recognised only when isNullData holds and the message
                        // equals this exact text: the rows stay, the footer label changes and a
                        // no-more-data toast appears. Any other error empties the list and shows
                        // the message.
                        if (CommonUtils.isNullData(msg) && msg.equals("未查询到数据")) {
                            ptrlWtj.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refruse_ok));
                            ToastUtil.showShortToast(CreatedListActivity.this, "没有更多数据了！");
                        } else {
                            list.clear();
                            adapter.notifyDataSetChanged();
                            ToastUtil.showShortToast(CreatedListActivity.this, msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops the pull-to-refresh indicator when the request finishes, but only
                        // if a pull started it.
                        super.onFinish();
                        if (ptrlWtj.isRefreshing()) {
                            ptrlWtj.onRefreshComplete();
                        }
                    }
                });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //筛选订单类型
        LogUtils.i("position = " + position);
        // Row position becomes originType and the list is cleared; the literal 1 passed below
        // equals page, which has just been reset.
        originType = position;
        if (list != null && list.size() > 0) {
            list.clear();
        }
        page = 1;
        getData(searchName, originType, 1);
        typepopupWindow.dismiss();
    }
}
