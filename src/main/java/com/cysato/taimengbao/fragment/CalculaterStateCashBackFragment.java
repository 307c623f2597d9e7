/*
 * Shows a paged, pull-to-refresh list of repayment plan entries, grouped into sections by a date
 * key and filtered by a date range and a state. Every load goes through getCashBack, which sends a
 * GET request. On success the page's list goes into mData, and MyAsyncTask then calls getRepayGrop
 * to sort it and fold it into repayGroup before notifying ContractsCashAdapter. pageNum,
 * isUpdateOrMore and state are shared by the pull listener, the state popup, the date picker and
 * the network callbacks. The date range lives on the host CalculaterStateScreenActivity rather
 * than in this fragment.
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
import android.view.WindowManager;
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
import com.cysato.taimengbao.adapter.ContractsCashAdapter;
import com.cysato.taimengbao.entity.ContractCashDataEntity;
import com.cysato.taimengbao.entity.ContractRepayGroupEntity;
import com.cysato.taimengbao.ui.ListViewAdaptWidth;
import com.cysato.taimengbao.utils.DateBackComparator;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

/**
 * @describtion: 还款-还款列表
 */
public class CalculaterStateCashBackFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields are null after that.
     */
    private Unbinder unbinder;
    /**
     * Created in showDialog, which onCreateView runs before any click can reach onClick.
     */
    TimePickerView pvTime;


    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.prlvCashList)
    PullToRefreshPinnedHeaderListView prlvCashList;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.vLine)
    View vLine;
    private PopupWindow popupWindow; // 状态选择弹窗
    /**
     * Rows of the state popup, filled by getStateData in initPopWindow; onItemClick indexes it by
     * row position, so its order must match the adapter's rows.
     */
    private ArrayList<HashMap<String, Object>> stateList;

    /**
     * Only the most recent request is kept, so onDestroyView can cancel just that one.
     */
    private Call call;
    /**
     * Set by requestNetByState and sent as the state parameter on every later request, including
     * pull refreshes and date picks.
     */
    private String state = "";//合同状态

    /**
     * True while a pull gesture's request is in flight; it suppresses the modal loading dialog and
     * is reset in onFinish.
     */
    private boolean isUpdateOrMore = false;//下拉刷新还是加载更多

    /**
     * Raw rows of the last successful non-empty page; MyAsyncTask reads this field when it posts,
     * not when it is created.
     */
    private ArrayList<ContractCashDataEntity.ContractRepayPlanEntity> mData;
    /**
     * Grouped sections given to the adapter in initView; it is refilled in place and never
     * replaced, then the adapter is notified.
     */
    private ArrayList<ContractRepayGroupEntity> repayGroup;
    private ContractsCashAdapter mContractsCashAdapter;
    private MyAsyncTask myAsyncTask;//分组

    /**
     * Starts at 1; it is raised before a pull-up request and lowered again if that page fails.
     */
    private int pageNum = 1;//页码


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calculate_state_cashback, null);
        unbinder = ButterKnife.bind(this, rootView);
        // The first request below reads the date range from the host activity, so the host must
        // already hold it when the view is created.
        initView();
        initPopWindow();
        showDialog();
        // isUpdateOrMore is still false here, so this first load shows the loading dialog.
        getCashBack("", "", getStartTime(), getEndTime(), state, pageNum);
        return rootView;
    }



    private void initView() {
        repayGroup = new ArrayList<>();
        stateList = new ArrayList<>();
        tvStartTime.setText(getStartTime());
        tvEndTime.setText(getEndTime());
        mContractsCashAdapter = new ContractsCashAdapter(getActivity());
        mContractsCashAdapter.setContractstatelist(repayGroup);
        prlvCashList.setAdapter(mContractsCashAdapter);
        initPullToRefresh();

    }

    /**
     * 封装 刷新与加载的逻辑代码
     */
    private void initPullToRefresh() {
        //默认为可以下拉刷新和上拉加载
        prlvCashList.setMode(PullToRefreshBase.Mode.BOTH);
        //设置刷新监听器
        prlvCashList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
                // Restores pull-up, which an empty later page switches off by setting
                // PULL_FROM_START.
                prlvCashList.setMode(PullToRefreshBase.Mode.BOTH);
                pageNum = 1;
                isUpdateOrMore = true;//下拉刷新
                getCashBack("", "", getStartTime(), getEndTime(), state, pageNum);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
                // The page is advanced before the request; onError and onFailure undo it if this
                // page is still the current one.
                pageNum++;
                isUpdateOrMore = true;//上拉加载
                getCashBack("", "", getStartTime(), getEndTime(), state, pageNum);
            }
        });
        // 设置拉动时顶部和底部默认文字
        prlvCashList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refruse));
        prlvCashList.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refruse));
        prlvCashList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refruse_loadMore));

    }


    @OnClick({R.id.tvStartTime, R.id.tvEndTime, R.id.tvState})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvStartTime:
                // Both entries preload the picker with the range stored on the host; selectStart
                // and selectEnd choose which end the picker edits.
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
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // The popup opens just below vLine; a second tap on tvState closes it.
                    popupWindow.showAsDropDown(vLine);
                }
                break;
            default:
                break;
        }

    }

    /**
     * @describtion: 还款列表接口
     * @param: [applyNum, custName, startTime, endTime, state, page]
     * applyNum	|  合同号
     * custName	|  客户名称
     * startTime	|  起始日期	|去掉"-"后提交
     * endTime	|  结束日期	|去掉"-"后提交
     * state	|  状态
     * page	|  第几页
     */

    private void getCashBack(String applyNum, String custName, String startTime, String endTime, String state, final int page) {
        // A pull gesture already shows the list's own refresh header, so the modal dialog appears
        // only for the first load, a state change or a date pick.
        if (!isUpdateOrMore) {
            LoadingUtils.init(getActivity()).startLoadingDialog();
        }

        call = new OkHttpRequest.Builder()
                .url("http://api.example/contracts/repayment")
                .addRequestParams("applyNum", applyNum)
                .addRequestParams("fpName", custName)
                .addRequestParams("startDate", startTime.replaceAll("-", ""))
                .addRequestParams("endDate", endTime.replaceAll("-", ""))
                .addRequestParams("state", state)
                .addRequestParams("page", String.valueOf(page))
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        ContractCashDataEntity contractDataEntity = new Gson().fromJson(response, ContractCashDataEntity.class);
                        // An empty page after the first marks the end of the data: the list keeps
                        // what it shows and pull-up is disabled until a refresh, state change or
                        // date pick sets BOTH again.
                        if (page > 1 && (contractDataEntity.getContractrepayplanlist() == null || contractDataEntity.getContractrepayplanlist().size() == 0)) {
                            prlvCashList.onRefreshComplete();
                            prlvCashList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            ToastUtil.showShortToast(getActivity(), R.string.pull_to_refruse_ok);
                        } else {
                            // A task still waiting to post would read the mData field and group
                            // the new page a second time; cancel(true) stops its onPostExecute.
                            if (myAsyncTask != null) {
                                myAsyncTask.cancel(true);
                            }
                            if (mData != null && mData.size() > 0) {
                                mData.clear();
                            }
                            // Grouping and the adapter notification both run in onPostExecute of
                            // the task.
                            mData = contractDataEntity.getContractrepayplanlist();
                            myAsyncTask = new MyAsyncTask();
                            myAsyncTask.execute();
                        }
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        // Example: pull-up sets pageNum to 3, page 3 fails, pageNum returns to 2,
                        // and the next pull-up asks for 3 again; the pageNum == page check leaves
                        // pageNum alone if a newer request has already reset it, e.g. to 1.
                        if (page > 1 && pageNum == page) {
                            pageNum = page - 1;
                        }
                        ToastUtil.showShortToast(getActivity(), R.string.commone_server_error);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        if (page > 1 && pageNum == page) {
                            pageNum = page - 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Clears the pull flag so the next non-gesture request shows the dialog
                        // again, and closes both the refresh header and the dialog.
                        isUpdateOrMore = false;//设置是否下拉
                        prlvCashList.onRefreshComplete();
                        LoadingUtils.init(getActivity()).stopLoadingDialog();
                    }
                });
    }

    /**
     * Sorts the page with DateBackComparator, then walks it, comparing each item only with the
     * last group: a matching key joins that group, otherwise a new group starts. Equal keys
     * therefore merge only when the sort makes them adjacent, e.g. keys A, A, B give [A, A] and
     * [B]. On later pages the first item can join the last group of the previous page.
     */
    private void getRepayGrop(ArrayList<ContractCashDataEntity.ContractRepayPlanEntity> resultList) {
        // Only page 1 starts over; other pages append to the sections already shown.
        if (pageNum == 1) {
            repayGroup.clear();//每次清除所有Group、Child元素 保证无重复序列
        }
        // For page 1 a null list leaves the sections empty, and notifyDataSetChanged then shows an
        // empty list.
        if (resultList == null) {
            return;
        }

        Collections.sort(resultList, new DateBackComparator());//按照时间进行排序
        for (int i = 0; i < resultList.size(); i++) {
            //先判断第一个
            if (repayGroup.size() == 0) {
                // Reached only when i is 0, because after that repayGroup holds a group, so get(0)
                // is the current item.
                createGroupItem(resultList.get(0));
            } else {
                ContractRepayGroupEntity itemOfGroup = repayGroup.get(repayGroup.size() - 1);//获取最后一个
                ContractCashDataEntity.ContractRepayPlanEntity itemEntity = resultList.get(i);
                // The group key is the first 8 characters of BASQRQ; an item with a shorter BASQRQ
                // starts a group of its own.
                String basqrq = itemEntity.getBASQRQ();
                if (basqrq != null && basqrq.length() >= 8 && basqrq.substring(0, 8).equals(itemOfGroup.getDateTime())) {
                    //如果是一组的，直接添加到里面
                    itemOfGroup.getRepayPlan().add(itemEntity);
                } else {
                    //否则新建一个Group加入到里面
                    createGroupItem(itemEntity);
                }
            }
        }
    }

    //新建一个有内容的Group
    private void createGroupItem(ContractCashDataEntity.ContractRepayPlanEntity itemEntity) {
        // Each new section starts with its first item; dateTime stays unset when BASQRQ is shorter
        // than 8 characters.
        ContractRepayGroupEntity groupItem = new ContractRepayGroupEntity();
        groupItem.setRepayPlan(new ArrayList<ContractCashDataEntity.ContractRepayPlanEntity>());
        groupItem.getRepayPlan().add(itemEntity);
        String basqrq = itemEntity.getBASQRQ();
        if (basqrq != null && basqrq.length() >= 8) {
            groupItem.setDateTime(basqrq.substring(0, 8));
        }
        repayGroup.add(groupItem);
    }


    /**
     * @describtion: 列表点击处理事件
     * @param: [parent, view, position, id]
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The row position maps straight to stateList, whose stateName is also the text shown in
        // the row.
        requestNetByState(stateList.get(position).get("stateName").toString());
    }

    private void requestNetByState(String stateString) {
        pageNum = 1;
        tvState.setText(stateString);
        // The first entry, 全部, is sent as an empty state; the other entries are sent as their
        // display text.
        state = "全部".equals(stateString) ? "" : stateString;
        popupWindow.dismiss();
        // A state change restarts at page 1, so pull-up is enabled again even if the previous
        // filter had reached its end.
        prlvCashList.setMode(PullToRefreshBase.Mode.BOTH);
        getCashBack("", "", getStartTime(), getEndTime(), state, pageNum);
    }

    private void initPopWindow() {
        View contentView = LayoutInflater.from(this.getActivity())
                .inflate(R.layout.contract_state_select, null);
        ListViewAdaptWidth contractListStateListView = (ListViewAdaptWidth) contentView.findViewById(R.id.lv_listview);
        stateList = getStateData();
        SimpleAdapter adapter = new SimpleAdapter(getContext(), stateList, R.layout.contract_state_item,
                new String[]{"stateName"}, new int[]{R.id.tv_state});
        contractListStateListView.setAdapter(adapter);
        contractListStateListView.setOnItemClickListener(this);
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // An empty background lets setOutsideTouchable dismiss the popup on platform versions that
        // need a background for outside touches.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Returning false consumes nothing, so touches reach the popup's list as usual.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }


    private void showDialog() {
        // The picker starts at today for both ends; onClick overwrites the range with the host's
        // dates before each show.
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        Date currentDate = new Date();
        pvTime.setTime(currentDate);
        String currentTime = DateUtils.getTime(currentDate);
        pvTime.setStartTime(currentTime);
        pvTime.setEndTime(currentTime);

        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startTime, String endTime) {
                // A new date range restarts at page 1, and setTime stores it on the host so later
                // refreshes and pull-ups read it through getStartTime and getEndTime.
                pageNum = 1;
                setTime(startTime, endTime);
                tvStartTime.setText(startTime);
                tvEndTime.setText(endTime);
                prlvCashList.setMode(PullToRefreshBase.Mode.BOTH);
                getCashBack("", "", startTime, endTime, state, pageNum);
            }
        });
    }

    /**
     * Builds the popup rows in display order; requestNetByState relies on the text 全部 of the first
     * row.
     */
    private ArrayList<HashMap<String, Object>> getStateData() {
        ArrayList<HashMap<String, Object>> stateList = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("stateName", "全部");
        stateList.add(map1);
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("stateName", "正常扣除");
        stateList.add(map2);
        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("stateName", "逾期30天内");
        stateList.add(map3);
        HashMap<String, Object> map4 = new HashMap<>();
        map4.put("stateName", "逾期超过30天");
        stateList.add(map4);
        return stateList;
    }


    /**
     * The host must be a CalculaterStateScreenActivity, or this cast and the two getters below
     * throw ClassCastException.
     */
    private void setTime(String start, String end) {
        ((CalculaterStateScreenActivity) getActivity()).setStartTime(start);
        ((CalculaterStateScreenActivity) getActivity()).setEndTime(end);
    }

    private String getStartTime() {
        return ((CalculaterStateScreenActivity) getActivity()).getStartTime();
    }

    private String getEndTime() {
        return ((CalculaterStateScreenActivity) getActivity()).getEndTime();
    }

    /*-------------------------------------内部类-----------------------------------------*/
    class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * doInBackground does nothing, so the grouping and the adapter refresh both run on the
         * main thread in onPostExecute; cancelling before that skips both.
         */
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            getRepayGrop(mData);
            mContractsCashAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels the pending request and the grouping task so they do not touch the list after
        // its views have been unbound.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        if (myAsyncTask != null && myAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            myAsyncTask.cancel(true);
        }
    }
}
