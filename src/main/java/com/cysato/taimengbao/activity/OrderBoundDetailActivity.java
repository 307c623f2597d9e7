/*
 * Lists the orders of one named account, grouped by creation date, with pull-down refresh, a
 * date-range picker and a search screen. Each load goes through getStateApply. A successful load
 * is sorted, split into date groups in groupList, and shown through the adapter, which holds that
 * same list. The full list is reloaded on each resume. After a search result, one resume reload is
 * skipped so the filtered list stays. The start and end dates are held as "yyyy-MM-dd" strings;
 * they fill the picker and have their dashes removed before they are sent.
 */
package com.cysato.taimengbao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.handmark.pulltorefresh.library.pinnedheaderlistview.PinnedHeaderListView;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.SearchActivity_;
import com.cysato.taimengbao.adapter.MyOrderAdapter;
import com.cysato.taimengbao.entity.OrderEntity;
import com.cysato.taimengbao.entity.OrderStateGroupEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateOrderComparator;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_bind_detail)
public class OrderBoundDetailActivity extends BaseActivity {


    @ViewById
    PullToRefreshPinnedHeaderListView prlvApplyList;
    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvTitle;
    @ViewById
    TextView tvState;
    @ViewById
    TextView tvEndTime;
    @ViewById
    TextView tvStartTime;
    @ViewById
    View vLine;

    /**
     * Only created in showDialog, which init calls after initView, so the date labels must not be
     * clicked before init has run.
     */
    TimePickerView pvTime;

    /**
     * Both are "yyyy-MM-dd" text. They start as today's date and are changed only by the picker's
     * select callback.
     */
    public String startTime;
    public String endTime;


    private ArrayList<OrderStateGroupEntity> groupList;//ui转换后的集合
    private MyOrderAdapter mContractsApplyAdapter;

    private String name;

    /**
     * Set in onActivityResult just before the search load, so that the onResume after returning
     * from search does not replace the results with the full list.
     */
    private boolean skipResumeLoad;

    @AfterViews
    void init() {
        initView();
        showDialog();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        // The "Name" extra is both the title prefix and the userName sent with every list request.
        name = getIntent().getStringExtra("Name");
        tvTitle.setText(name + "订单");
        groupList = new ArrayList<>();

        startTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");

        endTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        mContractsApplyAdapter = new MyOrderAdapter(this);
        // The adapter is given groupList itself, so later refills of groupList show up after
        // notifyDataSetChanged.
        mContractsApplyAdapter.setContractstatelist(groupList);
        prlvApplyList.setAdapter(mContractsApplyAdapter);
        initPullToRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is consumed once: the next resume after a search reloads again.
        if (skipResumeLoad) {
            skipResumeLoad = false;
        } else {
            // Empty condition and dates mean no filter, so resuming shows the full list even if a
            // date range had been picked.
            getStateApply("", "", "");
        }
    }

    private void initPullToRefresh() {
        prlvApplyList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        prlvApplyList
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<PinnedHeaderListView> refreshView) {
                        // Only pull-down is enabled; pull-up below just ends the refresh animation
                        // without loading more.
                        prlvApplyList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                        getStateApply("", "", "");
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<PinnedHeaderListView> refreshView) {
                        prlvApplyList.onRefreshComplete();
                    }
                });
        // The first proxy call targets the bottom (pull-up) layout and the second the top, so both
        // show the same refreshing label.
        prlvApplyList.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel(getString(R.string.pull_to_refruse));
        prlvApplyList.getLoadingLayoutProxy(true, false)
                .setRefreshingLabel(getString(R.string.pull_to_refruse));
        prlvApplyList.getLoadingLayoutProxy(false, true)
                .setPullLabel(getString(R.string.pull_to_refruse_loadMore));
    }


    @Click({R.id.llSearch, R.id.tvStartTime, R.id.ivBack, R.id.tvEndTime})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSearch:
                // Request code 110 must match the check in onActivityResult, which also expects
                // result code 110 from the search screen.
                startActivityForResult(new Intent(this, SearchActivity_.class), 110);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvEndTime:
                // The picker is reset to the current range before each opening, so it reflects the
                // last confirmed selection on either label.
                pvTime.setStartTime(getStartTime());
                pvTime.setEndTime(getEndTime());
                pvTime.selectEnd();
                pvTime.show();
                break;
            case R.id.tvStartTime:
                pvTime.setStartTime(getStartTime());
                pvTime.setEndTime(getEndTime());
                pvTime.selectStart();
                pvTime.show();
                break;
            default:

        }
    }

    @UiThread
    void sortTime(ArrayList<OrderEntity> orderEntities) {
        getContractGroup(orderEntities);
        showUi();
    }

    @UiThread
    void showUi() {
        mContractsApplyAdapter.notifyDataSetChanged();
    }

    /**
     * 获取列表数据
     */
    private void getStateApply(String condition, String beginTime, String endTime) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://orders.service.example/orderBind/getOrderList")
                .addRequestParams("condition", condition)
                .addRequestParams("userName", name)
                .addRequestParams("beginTime", beginTime.replaceAll("-", ""))
                .addRequestParams("endTime", endTime.replaceAll("-", ""))
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        ArrayList<OrderEntity> contractStateEntities = new Gson().fromJson(result, new TypeToken<List<OrderEntity>>() {
                        }.getType());
                        // An empty or null result leaves groupList unchanged and only shows the
                        // no-more-data toast.
                        if (contractStateEntities == null || contractStateEntities.size() == 0) {
                            prlvApplyList.onRefreshComplete();
                            prlvApplyList
                                    .setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                            ToastUtil.showShortToast(OrderBoundDetailActivity.this,
                                    R.string.pull_to_refruse_ok);
                        } else {
                            sortTime(contractStateEntities);
                        }
                    }

                    @Override
                    public void onError(Call call, String result) {
                        // Only the exact '无记录' message clears the list; every error text is shown
                        // as a toast either way.
                        if (result.equals("无记录")) {
                            groupList.clear();
                            mContractsApplyAdapter.notifyDataSetChanged();
                        }
                        ToastUtil.showShortToast(OrderBoundDetailActivity.this, result);
                    }

                    @Override
                    public void onFailure(Call call, final Exception e) {
                        super.onFailure(call, e);
                    }

                    @Override
                    public void onFinish() {
                        // Called for every outcome, so the refresh animation and the loading
                        // dialog started above always end here.
                        prlvApplyList.onRefreshComplete();
                        LoadingUtils.init(OrderBoundDetailActivity.this)
                                .stopLoadingDialog();
                    }
                });
    }

    /**
     * 数据转换 按照日期进行分组
     */

    private void getContractGroup(ArrayList<OrderEntity> orderEntities) {
        // Cleared before the null check, so a null input leaves an empty list rather than stale
        // groups.
        groupList.clear();

        if (orderEntities == null) {
            return;
        }
        Collections.sort(orderEntities, new DateOrderComparator());
        OrderStateGroupEntity orderStateGroupEntity;
        for (int i = 0; i < orderEntities.size(); i++) {
            // The first pass uses entry 0, which is also i at that point, to open the first group.
            if (groupList.size() == 0) {
                createGroupItem(orderEntities.get(0));
            } else {
                orderStateGroupEntity = groupList.get(groupList.size() - 1);
                OrderEntity orderEntity = orderEntities.get(i);
                // Only consecutive entries with the same first eight characters of createTime are
                // merged. Prefixes A, A, B give two groups of 2 and 1, while A, B, A give three
                // groups.
                if (orderStateGroupEntity.getDateTime().equals(orderEntity.getCreateTime().substring(0,8))) {
                    orderStateGroupEntity.getOrderEntityList().add(orderEntity);
                } else {
                    createGroupItem(orderEntity);
                }
            }
        }
    }

    private void createGroupItem(OrderEntity orderEntity) {
        OrderStateGroupEntity orderStateGroupEntity = new OrderStateGroupEntity();

        ArrayList<OrderEntity> entities = new ArrayList<>();
        entities.add(orderEntity);
        orderStateGroupEntity.setOrderEntityList(entities);
        // The group key is the first eight characters of createTime, so each createTime must have
        // at least eight characters or substring throws.
        orderStateGroupEntity.setDateTime(orderEntity.getCreateTime().substring(0, 8));
        groupList.add(orderStateGroupEntity);
    }


    /**
     * 显示时间参数
     */
    private void showDialog() {
        // Day-precision picker whose start and end are both set to today at first; the click
        // handler resets them before each showing.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Date date = new Date();
        pvTime.setTime(date);
        pvTime.setStartTime(DateUtils.getTime(date, "yyyy-MM-dd"));
        pvTime.setEndTime(DateUtils.getTime(date, "yyyy-MM-dd"));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(String startDate, String endDate) {
                startTime = startDate;
                endTime = endDate;
                tvStartTime.setText(startDate);
                tvEndTime.setText(endDate);
                prlvApplyList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                // A new range replaces any search condition; the load sends the dashed dates, and
                // getStateApply strips the dashes.
                getStateApply("", startDate, endDate);
            }
        });
    }

    private String getStartTime() {
        return startTime;
    }

    private String getEndTime() {
        return endTime;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 110: the request code comes from the llSearch click and the result
        // code from the search screen.
        if (requestCode == 110 && resultCode == 110) {
            String searchName = data.getStringExtra("searchName");
            // onActivityResult runs before onResume when returning, so setting the flag here stops
            // that resume from reloading the unfiltered list.
            skipResumeLoad = true;
            getStateApply(searchName, "", "");
        }
    }

}
