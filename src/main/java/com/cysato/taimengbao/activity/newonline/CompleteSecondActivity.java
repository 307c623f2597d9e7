/*
 * Shows a list of completed entries in a RecyclerView, filtered by a status picked from a
 * drop-down popup and optionally by a search keyword. Every reload goes through getData, which
 * sends a GET with the current status index and keyword and, on success, replaces the contents of
 * the shared list that the adapter was built from. The status index is the popup's row position,
 * and the keyword comes back from the search screen. onResume reloads unless the user is returning
 * from search, in which case onActivityResult has already started the load.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.online.CompleteSecondAdapter;
import com.cysato.taimengbao.entity.newonline.CompleteEntity;
import com.cysato.taimengbao.ui.ListViewAdaptWidth;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_newonline_second_complete_list)
public class CompleteSecondActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener {

    @ViewById
    RecyclerView rlv;

    @ViewById
    ImageView ivBack;

    @ViewById
    TextView tvState;

    @ViewById
    View vLine;

    @ViewById
    ImageView ivSearch;

    /**
     * getData refills this same list in place rather than assigning a new one, then notifies the
     * adapter that was built from it in initView.
     */
    CompleteSecondAdapter adapter;
    ArrayList<CompleteEntity> list;

    PopupWindow popupWindow;//订单状态筛选
    ArrayList<HashMap<String, Object>> stateList;//订单状态筛选list

    /**
     * Set just before the search screen opens so the next onResume skips its reload; onResume
     * resets it, so exactly one resume is skipped.
     */
    boolean isGoAfter = false;

    @AfterViews
    void init() {
        // initView must run first because it creates the list that getData fills; initPopWindow
        // then replaces stateList with the popup rows.
        initView();
        initPopWindow();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // On first display and on every other return, reloads with the current status and an empty
        // keyword, so an earlier search keyword is dropped.
        if (!isGoAfter){
            getData(state, "");
        }else {
            isGoAfter = false;
        }
    }

    private void initView() {
        list = new ArrayList<>();
        stateList = new ArrayList<>();

        adapter = new CompleteSecondAdapter(CompleteSecondActivity.this, list);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);

        ivSearch.setVisibility(View.VISIBLE);

        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);

        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //显示订单状态筛选
        tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the status label again closes the popup instead of reopening it.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(tvState);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
               finish();
            break;

            case R.id.ivSearch:
                // Marks the coming resume as a return from search; the search result is loaded in
                // onActivityResult, which Android delivers before onResume.
                isGoAfter = true;
               startActivityForResult(new Intent(CompleteSecondActivity.this, SearchActivity_.class), 109);
                break;

            default:
                break;
        }
    }

    /**
     * Index of the chosen popup row, sent as searchType; it starts at 0, the first row, and is
     * kept so later resumes and searches reuse the last filter.
     */
    int state = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //筛选订单状态
      state = position;
        // The row position is used directly as searchType, so rows 0, 1 and 2 of getStateData send
        // 0, 1 and 2; the keyword is reset to empty.
        getData(state, "");
        popupWindow.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 110 carries a keyword; any other result leaves the list unchanged, and
        // onResume has already been told to skip its reload.
        if (resultCode == 110) {//根据条件搜索返回
            String searchName = data.getStringExtra("searchName");
            getData(state, searchName);
        }
    }

    //订单状态筛选
    private void initPopWindow() {
        //发起状态筛选
        View view = LayoutInflater.from(this).inflate(R.layout.contract_state_select, null);
        ListViewAdaptWidth lv_listview = view.findViewById(R.id.lv_listview);
        stateList = getStateData();
        // Each row shows the stateName value of one map in tv_state, so row order fixes the
        // position-to-status mapping used in onItemClick.
        lv_listview.setAdapter(new SimpleAdapter(this, stateList, R.layout.contract_state_item,
                new String[]{"stateName"}, new int[]{R.id.tv_state}));
        lv_listview.setOnItemClickListener(this);

        popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置点击窗口外边窗口消失Drawable需为透明图
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Returning false passes every touch on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Row order matters: positions 0, 1 and 2 are sent as the searchType values listed on getData.
     */
    private ArrayList<HashMap<String, Object>> getStateData() {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("stateName", "  全部  ");
        list.add(map1);
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("stateName", "  通过  ");
        list.add(map2);

        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("stateName", "  拒绝  ");
        list.add(map3);
        return list;
    }

    /**
     * @param searchType 搜索类型：0 全部/1 通过/2 拒绝
     */
    private void getData(int searchType, String condition) {
        LoadingUtils.init(CompleteSecondActivity.this).startLoadingDialog();
        // searchType is sent as a decimal string; an empty condition is still sent as an empty
        // parameter.
        new OkHttpRequest.Builder()
                .url("http://api.example/onLineApply/getAchieveInfo")
                .addRequestParams("searchType", String.valueOf(searchType))
                .addRequestParams("condition", condition)
                .get(new BaseNetCallBack(CompleteSecondActivity.this) {
                    @Override
                    public void onSuccess(Call call, String data) {
                        super.onSuccess(call, data);
                        // Parses the body as a JSON array of CompleteEntity, then clears and
                        // refills the list, so each successful call replaces the shown rows rather
                        // than appending.
                        ArrayList< CompleteEntity> lists = new Gson().fromJson(data,
                                new TypeToken<ArrayList< CompleteEntity>>() {
                                }.getType());
                        list.clear();
                        list.addAll(lists);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        // When CommonUtils.isNullData(msg) holds, the old rows are removed so a
                        // previous filter's results are not left on screen; the message is shown
                        // as a toast in every error case.
                        if (CommonUtils.isNullData(msg)) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtil.showShortToast(CompleteSecondActivity.this, msg);
                    }
                });
    }

}
