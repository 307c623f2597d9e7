/*
 * Shows a paged list of records from a GET endpoint in a pull-to-refresh list, and opens
 * NewApprovalActivity2 when a row is tapped. Shared state drives every fetch: list is the
 * adapter's backing data, page is the page number and searchName is the condition parameter. Each
 * response appends to list, so every path that starts over (onResume, pull-down, choosing a
 * filter) first clears list and sets page to 1. Pull-up only increments page, so for example two
 * pull-ups after a fresh load request pages 2 and 3 and the rows accumulate. A popup anchored on
 * the from label offers three type choices, and the search icon opens SearchActivity_ with request
 * code 110.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.base.BaseEntity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.newapproval.NewApprovalActivity2;
import com.cysato.taimengbao.adapter.newapproval.NoRequiredAdapter;
import com.cysato.taimengbao.entity.newonline.NoRequiredEntity;
import com.cysato.taimengbao.ui.ListViewAdaptWidth;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class NoRequiredActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ptrl_no_required)
    PullToRefreshListView ptrlNoRequired;
    @BindView(R.id.from)
    TextView from;
    private Unbinder bind;
    /**
     * When true, the next onResume skips the reload once and resets the flag to false.
     */
    boolean isGoAfter = false;
    NoRequiredAdapter adapter;
    private String searchName;
    /**
     * Page numbers start at 1; each request asks for 20 rows of this page.
     */
    private int page = 1;
    /**
     * Created in initView and shared by reference with the adapter, so changes must be followed by
     * notifyDataSetChanged.
     */
    ArrayList<NoRequiredEntity.DataBean> list;
    PopupWindow typepopupWindow;
    ArrayList<HashMap<String, Object>> typeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_required);
        // Binding must follow setContentView, because the binding looks views up in the window's
        // decor view.
        bind = ButterKnife.bind(this);
        initView();
        initTypePopWindow();
        // Runs after initView, but the first fetch happens only in onResume, which always comes
        // later, so searchName is already empty when it is sent.
        searchName = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before reloading avoids duplicate rows, since onResponse only appends to list.
        if (list!=null&&list.size()>0){
            list.clear();
            adapter.notifyDataSetChanged();
        }
        if (!isGoAfter) {
            page = 1;
            getData(searchName, page);
        } else {
            isGoAfter = false;
        }
    }

    private void initView() {
        // BOTH enables the pull-down (refresh) and pull-up (load more) gestures. The (false,true)
        // proxy sets the footer labels and the (true,false) proxy sets the header labels.
        ptrlNoRequired.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlNoRequired.getLoadingLayoutProxy(false,true).setRefreshingLabel(getString(R.string.pull_to_refruse));
        ptrlNoRequired.getLoadingLayoutProxy(true,false).setRefreshingLabel(getString(R.string.pull_to_refruse));
        ptrlNoRequired.getLoadingLayoutProxy(false,true).setPullLabel(getString(R.string.pull_to_refruse_loadMore));
        ptrlNoRequired.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                LogUtils.i("data.size() = "+list.size());
                searchName = "";
                // A pull-down always resets to page 1 and drops any search text.
                page = 1;
                if (list!=null&&list.size()>0){
                    list.clear();
                }
                adapter.notifyDataSetChanged();
                getData(searchName, page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Keeps existing rows; the next page is appended when its response arrives.
                page++;
                getData(searchName, page);
            }
        });
        ptrlNoRequired.setOnItemClickListener((parent, view, position, id) -> {
            // Ignores a second tap that comes within CommonUtils' double-click window, so the
            // detail screen is not opened twice.
            if (CommonUtils.isFastDoubleClick()){
                return;
            }
            Intent intent = new Intent(this, NewApprovalActivity2.class);
            // the list view has a header row, so positions are shifted by one
            list.get(position - 1).getOrigin();
            intent.putExtra("userId", list.get(position - 1).getUniqueMark());
            // Every row opens NewApprovalActivity2 with type "1" and the from extra set to this
            // class's name.
            intent.putExtra("type", "1");
            intent.putExtra("mProductType", list.get(position - 1).getOriginName());
            intent.putExtra("from","NoRequiredActivity");
            startActivity(intent);
        });

        list = new ArrayList<>();
        // The adapter holds this same list instance, so list must never be reassigned, only
        // cleared or added to.
        adapter = new NoRequiredAdapter(this, list);
        ptrlNoRequired.setAdapter(adapter);
    }

    @OnClick({R.id.ivBack, R.id.ivSearch, R.id.from})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.from:
                // The from label toggles the filter popup: a tap while it is showing closes it.
                if (typepopupWindow.isShowing()) {
                    typepopupWindow.dismiss();
                } else {
                    //以下拉方式弹出
                    typepopupWindow.showAsDropDown(from);
                }
                break;
            case R.id.ivSearch:
                // The SearchActivity_ intent builder is not used here; a plain intent with request
                // code 110 is used instead.
                startActivityForResult(new Intent(this, SearchActivity_.class), 110);
                break;
        }
    }

    private void initTypePopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.contract_state_select, null, false);
        ListViewAdaptWidth listView = (ListViewAdaptWidth) contentView.findViewById(R.id.lv_listview);
        typeList = getTypeData();
        // The key "typeName" must match the keys that getTypeData puts into each map; its value is
        // shown in R.id.tv_state of each row.
        SimpleAdapter adapter = new SimpleAdapter(this, typeList, R.layout.contract_state_item, new String[]{"typeName"}, new int[]{R.id.tv_state});
        listView.setAdapter(adapter);
        // This activity is the item listener, so onItemClick below handles a choice.
        listView.setOnItemClickListener(this);

        //创建popWindow
        typepopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        typepopupWindow.setTouchable(true);
        typepopupWindow.setFocusable(true);
        // Together with the background drawable set below, outside touches dismiss the popup.
        typepopupWindow.setOutsideTouchable(true);
// 设置非PopupWindow区域可触摸
        typepopupWindow.setBackgroundDrawable(new ColorDrawable());
        typepopupWindow.setTouchInterceptor((v, event) -> {
            // 这里如果返回true的话，touch事件将被拦截
            // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            v.performClick();
            return false;
        });


    }


    /**
     * Builds three single-key rows in the order they appear in the popup; the spaces inside the
     * labels pad the displayed text.
     */
    private ArrayList<HashMap<String, Object>> getTypeData() {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeName", "  全部  ");
        list.add(map);
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("typeName", " APP  ");
        list.add(map1);
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("typeName", "  WX  ");
        list.add(map2);
        return list;
    }

    /**
     * Sends condition s, a fixed size of 20 and page num. Results are appended to list, so the
     * caller must clear list when starting over. A loading dialog is started on every call,
     * including pull-to-refresh.
     */
    private void getData(String s, final int num) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/approval/getFourElementsInconsisten")
                .addRequestParams("condition", s)
                .addRequestParams("size", String.valueOf(20))
                .addRequestParams("page", String.valueOf(num))
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // The response is first read only as BaseEntity to check its status, and
                        // is parsed as NoRequiredEntity only when the status is "SUCCESS"; other
                        // statuses leave list unchanged.
                        if(GsonHelper.toType(response, BaseEntity.class).getStatus().equals("SUCCESS")){
                            NoRequiredEntity entity = new Gson().fromJson(response,NoRequiredEntity.class);
                            // A null entity or null data adds nothing, so the list shown stays as
                            // it was.
                            if (entity!=null&&entity.getData()!=null){
                                List<NoRequiredEntity.DataBean> data = entity.getData();
                                list.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, String e) {
                        super.onError(call, e);
                        // An error that CommonUtils.isNullData treats as empty data is taken as
                        // the end of paging: rows already loaded are kept and the footer label
                        // changes. Any other error empties the list and shows the message.
                        if (CommonUtils.isNullData(e)) {
                            // The view field can be null if the activity was destroyed and unbound
                            // before the request finished.
                            if (ptrlNoRequired != null) {
                                ptrlNoRequired.getLoadingLayoutProxy(false,true).setRefreshingLabel(getString(R.string.pull_to_refruse_ok));
                            }
                            ToastUtil.showShortToast(NoRequiredActivity.this, "没有更多数据了！");
                        } else {
                            list.clear();
                            adapter.notifyDataSetChanged();
                            ToastUtil.showShortToast(NoRequiredActivity.this, e);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the pull spinner whether the request succeeded or failed; the null
                        // check covers a response that arrives after onDestroy.
                        if (ptrlNoRequired != null && ptrlNoRequired.isRefreshing()){
                            ptrlNoRequired.onRefreshComplete();
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound view fields to null, which is why the network callbacks check
        // ptrlNoRequired for null.
        bind.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.i("position = "+position);
        if (list!=null&&list.size()>0){
            list.clear();
        }
        page = 1;
        getData(searchName, page);
        typepopupWindow.dismiss();
    }
}
