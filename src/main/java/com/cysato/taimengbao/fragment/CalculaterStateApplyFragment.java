/*
 * Shows a paged list of application records for a date range and an optional state filter, grouped
 * under date headers. onCreateView binds the views, wires the adapter, the state popup and the
 * date picker, then asks for page 1. getStateApply sends the query. A successful response is
 * sorted on a background thread by MyAsyncTask, and then getContractGroup adds it to groupList on
 * the UI thread. Pull-down, a new state and a new date range all reset the shared pageNum to 1,
 * which makes grouping replace the list instead of appending to it. The date range lives in the
 * host activity, so the fragment must sit in a CalculaterStateScreenActivity.
 */
package com.cysato.taimengbao.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.handmark.pulltorefresh.library.pinnedheaderlistview.PinnedHeaderListView;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.querycontract.CalculaterStateScreenActivity;
import com.cysato.taimengbao.adapter.ContractsApplyAdapter;
import com.cysato.taimengbao.entity.ContractDataEntity;
import com.cysato.taimengbao.entity.ContractStateGroupEntity;
import com.cysato.taimengbao.ui.ListViewAdaptWidth;
import com.cysato.taimengbao.utils.DateApplyComparator;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

public class CalculaterStateApplyFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    // Md:申请件查询
    @BindView(R.id.prlvApplyList)
    PullToRefreshPinnedHeaderListView prlvApplyList;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Dropdown of state choices built by initPopWindow; tvState toggles it open and closed.
     */
    private PopupWindow popupWindow;
    private ContractsApplyAdapter mContractsApplyAdapter;// 申请件查询适配器
    /**
     * The adapter holds this same list instance, so getContractGroup changes it in place and
     * notifyDataSetChanged is enough; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private ArrayList<ContractStateGroupEntity> groupList;// 申请件查询组数据
    /**
     * Last non-empty page returned by the server; MyAsyncTask works on its own copy of it.
     */
    private ArrayList<ContractDataEntity.ContractStateEntity> mData;//合同查询的组件数据
    /**
     * State filter sent with every request; an empty string asks for all states.
     */
    private String state = "";
    /**
     * Page to request, starting at 1; a value of 1 makes the next grouping clear groupList first.
     */
    private int pageNum = 1;
    @BindView(R.id.vLine)
    View vLine;

    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    /**
     * Latest sort task, kept so onDestroyView can cancel it.
     */
    private MyAsyncTask myAsyncTask;
    /**
     * Rows shown in the state popup; a row's position in this list is the position onItemClick
     * receives.
     */
    private ArrayList<HashMap<String, Object>> stateList;
    /**
     * Latest request, kept so onDestroyView can cancel it.
     */
    private Call call;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_calculate_state_apply, null);
        unbinder = ButterKnife.bind(this, v);
        // Must run before any request, because the response handler expects the adapter and
        // groupList to exist.
        initView();
        initPopWindow();
        // Creates pvTime, which onClick needs before the user taps either date label.
        showDialog();
        // First load: page 1 with an empty state for all states, using the date range stored in
        // the host activity.
        getStateApply("", "", getStartTime(), getEndTime(), state, pageNum);
        return v;
    }

    private void initView() {
        groupList = new ArrayList<>();
        stateList = new ArrayList<>();
        tvStartTime.setText(getStartTime());
        tvEndTime.setText(getEndTime());
        mContractsApplyAdapter = new ContractsApplyAdapter(getActivity());
        // Passes the list by reference; groupList is never reassigned after this.
        mContractsApplyAdapter.setContractstatelist(groupList);
        prlvApplyList.setAdapter(mContractsApplyAdapter);
        initPullToRefresh();
    }

    private void initPullToRefresh() {
        // BOTH lets the user pull down to reload and pull up for more; the end-of-data branch in
        // getStateApply later cuts this back to PULL_FROM_START.
        prlvApplyList.setMode(PullToRefreshBase.Mode.BOTH);
        prlvApplyList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
                // Turns pull-up back on in case an earlier empty page switched it off.
                prlvApplyList.setMode(PullToRefreshBase.Mode.BOTH);
                pageNum = 1;
                getStateApply("", "", getStartTime(), getEndTime(), state, pageNum);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
                // The page is advanced before the request; onError moves it back if that same page
                // fails.
                pageNum++;
                getStateApply("", "", getStartTime(), getEndTime(), state, pageNum);
            }
        });

        // The (false, true) proxy is the bottom loading layout and (true, false) is the top one;
        // only the bottom one also gets the load-more pull label.
        prlvApplyList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refruse));
        prlvApplyList.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refruse));
        prlvApplyList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refruse_loadMore));
    }

    @OnClick({R.id.tvStartTime, R.id.tvEndTime, R.id.tvState})
    void onClick(View v) {
        // Both date labels open the same picker. Its bounds are reloaded from the host activity on
        // each tap, and selectStart or selectEnd chooses which end is being edited.
        switch (v.getId()) {
            case R.id.tvStartTime:
                pvTime.setStartTime(getStartTime());
                pvTime.setEndTime(getEndTime());
                pvTime.selectStart();
                pvTime.show();
                break;
            case R.id.tvEndTime:
                pvTime.setStartTime(getStartTime());
                pvTime.setEndTime(getEndTime());
                pvTime.selectEnd();
                pvTime.show();
                break;
            case R.id.tvState:
                // Tapping tvState while the popup is open closes it; otherwise the popup drops
                // down under vLine.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(vLine);
                }
                break;
        }
    }

    /**
     * MD:申请件查询
     */
    private void getStateApply(String baSqr, String fpName, String startDate, String endDate, String state, final int pageNum) {
        // Every request opens the loading dialog, and onFinish closes it on both success and
        // failure.
        LoadingUtils.init(getActivity()).startLoadingDialog();
        // The handle is kept so a request still in flight can be cancelled when the view is
        // destroyed.
        call = new OkHttpRequest.Builder()
                .url("http://api.example/contracts/state")
                .addRequestParams("applyNum", baSqr)
                .addRequestParams("fpName", fpName)
                .addRequestParams("startDate", startDate.replaceAll("-", ""))
                .addRequestParams("endDate", endDate.replaceAll("-", ""))
                .addRequestParams("state", state)
                .addRequestParams("page", String.valueOf(pageNum))
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        ContractDataEntity contractDataEntity = new Gson().fromJson(response, ContractDataEntity.class);
                        // This pageNum is the parameter captured for this request, not the field.
                        // An empty later page means there is no more data, so pull-up is turned
                        // off until a pull-down, state change or date change restores BOTH.
                        if (pageNum > 1 && (contractDataEntity.getContractstatelist() == null || contractDataEntity.getContractstatelist().size() == 0)) {
                            prlvApplyList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            ToastUtil.showShortToast(getActivity(), R.string.pull_to_refruse_ok);
                        } else {
                            // Clearing the previous list is harmless to a task already running,
                            // because MyAsyncTask sorts its own copy.
                            if (mData != null && mData.size() > 0) {
                                mData.clear();
                            }
                            // Sorting runs in a background task, and grouping and the adapter
                            // notification follow on the UI thread.
                            mData = contractDataEntity.getContractstatelist();
                            myAsyncTask = new MyAsyncTask(mData);
                            myAsyncTask.execute();
                        }
                        // Ends the pull animation right away, before the background sort and
                        // regrouping have finished.
                        prlvApplyList.onRefreshComplete();
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        ToastUtil.showShortToast(getActivity(), R.string.commone_server_error);
                        // The page is rolled back only if no newer request has changed the field
                        // since this one was sent. Example: a pull-up that moves the page from 2
                        // to 3 and then fails sets it back to 2, so the next pull-up asks for page
                        // 3 again.
                        if (pageNum > 1 && CalculaterStateApplyFragment.this.pageNum == pageNum) {
                            CalculaterStateApplyFragment.this.pageNum = pageNum - 1;
                        }
                        prlvApplyList.onRefreshComplete();
                    }

                    @Override
                    public void onFinish() {
                        LoadingUtils.init(getActivity()).stopLoadingDialog();
                    }
                });
    }

    /**
     * 添加组
     */
    private void getContractGroup(ArrayList<ContractDataEntity.ContractStateEntity> list) {
        // Page 1 replaces the groups. A later page is appended, and its first records can join the
        // last existing group if their date prefix matches it.
        if (pageNum == 1) {
            groupList.clear();
        }

        // An empty page 1 still clears the list above, so the screen shows no rows.
        if (list == null || list.size() == 0) {
            return;
        } else {
            // 排序
            Collections.sort(list, new DateApplyComparator());

            // Sorting keeps same-day records next to each other, because each record is compared
            // only with the last group. Groups are keyed by the first 8 characters of BASQRQ, and
            // a record whose BASQRQ is shorter than 8 characters starts a group of its own.
            for (int i = 0; i < list.size(); i++) {
                // This branch can run only when i is 0 on a cleared list, so list.get(0) is the
                // current record; after it, groupList is never empty.
                if (groupList.size() == 0) {
                    createGroupItem(list.get(0));
                } else {
                    ContractStateGroupEntity contractStateGroupEntity = groupList.get(groupList.size() - 1);
                    ContractDataEntity.ContractStateEntity csEntity = list.get(i);
                    String basqrq = csEntity.getBASQRQ();
                    // If the last group has no dateTime because its first record had a short
                    // BASQRQ, equals is false here and the next record opens a new group.
                    if (basqrq != null && basqrq.length() >= 8 && basqrq.substring(0, 8).equals(contractStateGroupEntity.getDateTime())) {
                        contractStateGroupEntity.getContractSateList().add(csEntity);
                    } else {
                        createGroupItem(csEntity);
                    }
                }
            }
        }
    }

    // 创建组数据
    private void createGroupItem(ContractDataEntity.ContractStateEntity contractStateEntity) {
        // Each new group starts holding just the record that opened it.
        ContractStateGroupEntity cgEntity = new ContractStateGroupEntity();
        cgEntity.setContractSateList(new ArrayList<ContractDataEntity.ContractStateEntity>());
        cgEntity.getContractSateList().add(contractStateEntity);
        String basqrq = contractStateEntity.getBASQRQ();
        // dateTime stays unset when BASQRQ is null, empty or shorter than 8 characters.
        if (GeneralUtils.isNotNullOrZeroLength(basqrq) && basqrq.length() >= 8) {
            cgEntity.setDateTime(basqrq.substring(0, 8));
        }
        groupList.add(cgEntity);
    }

    // md:申请件查询结束

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position matches stateList, because the popup's SimpleAdapter was built on that same
        // list.
        String clickState = stateList.get(position).get("stateName").toString();
        requestNetByState(clickState);
    }

    /**
     * 根据当前状态，去解析并请求
     */
    private void requestNetByState(String clickState) {
        // A new filter always restarts from page 1.
        pageNum = 1;
        tvState.setText(clickState);
        // The first row means all states and is sent as an empty string; every other label is sent
        // as the state value exactly as shown.
        state = "全部".equals(clickState) ? "" : clickState;
        popupWindow.dismiss();
        // Turns pull-up back on in case the previous filter had reached the end of its data.
        prlvApplyList.setMode(PullToRefreshBase.Mode.BOTH);
        getStateApply("", "", getStartTime(), getEndTime(), state, pageNum);

    }

    private void initPopWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.contract_state_select, null);
        ListViewAdaptWidth stateListView = (ListViewAdaptWidth) contentView.findViewById(R.id.lv_listview);

        // Replaces the empty list that initView created with the fixed state rows.
        stateList = getStateData();
        // 键与控件对应关系
        String from[] = new String[]{"stateName"};
        int[] to = new int[]{R.id.tv_state};
        // 数据源，显示控件，对应关系
        SimpleAdapter mSimpleAdapter = new SimpleAdapter(getContext(), stateList,
                R.layout.contract_state_item, from, to);
        // 为控件设置数据源
        stateListView.setAdapter(mSimpleAdapter);
        stateListView.setOnItemClickListener(this);
        // The final true makes the popup focusable, so it takes key and touch focus while it is
        // shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is what lets outside touches dismiss the popup when
        // setOutsideTouchable is true.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // 不拦截触摸事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the popup's normal handling, including
                // dismissal on outside touches.
                return false;
            }
        });
    }

    /**
     * Created once in showDialog; onClick reuses it for both ends of the range.
     */
    TimePickerView pvTime;

    private void showDialog() {
        // The picker's starting bounds are today's date; onClick replaces them with the activity's
        // range before each show.
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        Date date = new Date();
        pvTime.setTime(date);
        pvTime.setStartTime(DateUtils.getTime(date));
        pvTime.setEndTime(DateUtils.getTime(date));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startTime, String endTime) {
                // A new range restarts from page 1. It is stored in the host activity first, so
                // later pulls send the same range.
                pageNum = 1;
                setTime(startTime, endTime);
                tvStartTime.setText(startTime);
                tvEndTime.setText(endTime);
                prlvApplyList.setMode(PullToRefreshBase.Mode.BOTH);
                getStateApply("", "", startTime, endTime, state, pageNum);
            }
        });
    }


    /**
     * 在页面显示前，添加一些预设的初始数据
     */
    private ArrayList<HashMap<String, Object>> getStateData() {
        // 初始数据
        ArrayList<HashMap<String, Object>> stateList = new ArrayList<>();

        // Row order fixes the popup positions: row 0 is the all-states entry, which
        // requestNetByState maps to an empty filter.
        HashMap<String, Object> stateRow0 = new HashMap<>();
        stateRow0.put("stateName", "全部");
        stateList.add(stateRow0);

        HashMap<String, Object> stateRow = new HashMap<>();
        stateRow.put("stateName", "审批阶段");
        stateList.add(stateRow);

        HashMap<String, Object> stateRow1 = new HashMap<>();
        stateRow1.put("stateName", "审批通过");
        stateList.add(stateRow1);

        HashMap<String, Object> stateRow2 = new HashMap<>();
        stateRow2.put("stateName", "放款阶段");
        stateList.add(stateRow2);

        HashMap<String, Object> stateRow3 = new HashMap<>();
        stateRow3.put("stateName", "待材料归档");
        stateList.add(stateRow3);

        HashMap<String, Object> stateRow4 = new HashMap<>();
        stateRow4.put("stateName", "取消");
        stateList.add(stateRow4);

        HashMap<String, Object> stateRow5 = new HashMap<>();
        stateRow5.put("stateName", "拒绝");
        stateList.add(stateRow5);

        return stateList;
    }

    /**
     * 异步task,在后台排序数据
     */
    class MyAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * The task's own copy of the page, or null when the response had no list.
         */
        private final ArrayList<ContractDataEntity.ContractStateEntity> list;

        MyAsyncTask(ArrayList<ContractDataEntity.ContractStateEntity> list) {
            // Copying keeps the sort separate from mData, which the next response handler clears.
            this.list = list == null ? null : new ArrayList<>(list);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Sorts this task's own copy of the response.
            if (list != null) {
                // A null list is skipped, and getContractGroup then returns without adding groups.
                Collections.sort(list, new DateApplyComparator());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread. It reads the pageNum field as it is at this moment to decide
            // whether to clear the groups.
            getContractGroup(list);
            mContractsApplyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the range in the host activity; the cast throws ClassCastException if the fragment
     * sits in any other activity.
     */
    private void setTime(String startTime, String endTime) {
        ((CalculaterStateScreenActivity) getActivity()).setStartTime(startTime);
        ((CalculaterStateScreenActivity) getActivity()).setEndTime(endTime);
    }

    private String getStartTime() {
        // Every request and every picker bound reads the range from here, so the activity holds
        // the only copy.
        return ((CalculaterStateScreenActivity) getActivity()).getStartTime();
    }

    private String getEndTime() {
        return ((CalculaterStateScreenActivity) getActivity()).getEndTime();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the request and task cancelled below could otherwise still
        // try to update the list later.
        unbinder.unbind();
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }

        // An AsyncTask cancelled while running calls onCancelled instead of onPostExecute, so no
        // regrouping happens after the view is gone; a task that has not started yet is not
        // cancelled here.
        if (myAsyncTask != null && myAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            myAsyncTask.cancel(true);
        }
    }
}
