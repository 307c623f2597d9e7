/*
 * Shows a paged, searchable list of used-car assessment records for one application number and
 * sends the chosen record's frame number as part of a three-step submission. Pull-down, pull-up
 * and search results all reset or advance page and condition and then call checkDatanet, and each
 * page returned is appended to mData by showUI. The confirm button starts a callback chain:
 * addImproveInfo, then appFrameNumberSubmission on SUCCESS, then getImproveInfo on SUCCESS, whose
 * result overwrites the five static beans of CompInfoActivity before the activity closes. Those
 * static beans are shared state, read here at start-up and when submitting.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.base.BaseActivity;
import com.cysato.base.BaseEntity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.SearchActivity_;
import com.cysato.taimengbao.adapter.completeinformation.UsedCarAssessmentAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IAddImproveInfoCallBack;
import com.cysato.taimengbao.control.CompleteInfo.ICompInfoCallback;
import com.cysato.taimengbao.control.CompleteInfo.IFrameNumberSubmission;
import com.cysato.taimengbao.control.CompleteInfo.IQueryUsedCarAssessmentList;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoBean;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoSuccessBean;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean1;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean2;
import com.cysato.taimengbao.entity.completeinformation.CompInfoUsedCarAssessmentBean;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CompInfoUsedCarAssessmentActivity extends BaseActivity implements IQueryUsedCarAssessmentList,
        IAddImproveInfoCallBack, IFrameNumberSubmission, ICompInfoCallback {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ll_compinfo_refunded_search)
    LinearLayout llCompinfoRefundedSearch;
    @BindView(R.id.tv_compinfo_refunded_conform)
    TextView tvCompinfoRefundedConform;
    @BindView(R.id.lv_compinfo_refunded)
    PullToRefreshListView lvCompinfoRefunded;

    /**
     * Created in showUI on each successful page, so it stays null until the first response
     * arrives; the clear-and-notify branches only run when mData is non-empty, which happens only
     * after an adapter exists.
     */
    private UsedCarAssessmentAdapter adapter;
    /**
     * Search text sent as the query filter; an empty string means no filter, and a pull-down
     * refresh resets it to empty.
     */
    private String condition;
    private final int PAGE_SIZE = 10;
    /**
     * One-based page number sent with each query; pull-up increments it, while pull-down and a new
     * search set it back to 1.
     */
    private int page = 1;

    /**
     * Application number taken from the intent extra "applyNum" and used by every request this
     * screen makes.
     */
    private String mApplyNum;
    private int mPosition;
    /**
     * parentposition comes from the intent; sonPosition is derived from it in computeSonPosition.
     */
    private int parentposition, sonPosition;
    private int newlistposition;
    /**
     * Group bean chosen from CompInfoActivity's statics by mPosition in computeSonPosition.
     */
    private CompInfoBean1 mCompInfoBean;

    /**
     * mData accumulates every page loaded since the last reset, and the adapter is bound to it;
     * newData holds only the most recent page.
     */
    private ArrayList<CompInfoUsedCarAssessmentBean.DataBean> mData = new ArrayList<>();
    private ArrayList<CompInfoUsedCarAssessmentBean.DataBean> newData = new ArrayList<>();
    /**
     * Stays empty until a row is tapped, and is what appFrameNumberSubmission sends once the info
     * submission succeeds.
     */
    private String frameNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comp_info_usedcar_assessment);

        ButterKnife.bind(this);
        // initData reads the extras and sends the first query before initView installs the refresh
        // listener.
        initData();
        initView();
    }

    private void initView() {
        //上下拉刷新
        lvCompinfoRefunded.setMode(PullToRefreshBase.Mode.BOTH);
        lvCompinfoRefunded.getLoadingLayoutProxy(false,true).setRefreshingLabel(getString(R.string.pull_to_refruse));
        lvCompinfoRefunded.getLoadingLayoutProxy(true,false).setRefreshingLabel(getString(R.string.pull_to_refruse));
        lvCompinfoRefunded.getLoadingLayoutProxy(false,true).setPullLabel(getString(R.string.pull_to_refruse_loadMore));//上拉加载更多
        lvCompinfoRefunded.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reload from the first page with no filter, emptying the shown list first so old
                // rows are not kept alongside the new first page.
                page = 1;
                condition = "";
                if (mData != null && mData.size() > 0) {
                    mData.clear();
                    adapter.notifyDataSetChanged();
                }
                checkDatanet();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only the page advances; the filter stays, and showUI appends the new rows to
                // those already in mData.
                page = page + 1;
                checkDatanet();
            }
        });
    }

    private void initData() {
        condition = "";
        Bundle extras = getIntent().getExtras();
        mPosition = extras.getInt("position");
        parentposition = extras.getInt("parentposition");
         newlistposition = extras.getInt("newlistposition");
        mApplyNum = extras.getString("applyNum");
        // Must run after the extras are read, because it depends on mPosition, parentposition and
        // newlistposition.
        computeSonPosition();

        checkDatanet();
    }

    private void checkDatanet() {
        // Page size and page number go to the request as strings; the response comes back through
        // queryUsedCarAssessmentSuccess.
        CompleteInfoControl.getInstance().appQueryUsedCarAssessmentList(this, mApplyNum,
                condition, String.valueOf(PAGE_SIZE), String.valueOf(page), this);
    }

    @OnClick({R.id.ivBack, R.id.ll_compinfo_refunded_search, R.id.tv_compinfo_refunded_conform})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ll_compinfo_refunded_search:
                // Request code 113 is the one onActivityResult matches for the search result.
                startActivityForResult(new Intent(this, SearchActivity_.class),
                        113);
                break;
            case R.id.tv_compinfo_refunded_conform:
                //提交资料
                goCheckNet();
                break;
        }
    }

    private void goCheckNet() {
        //构建AddImproveInfoBean
        List<Object> data = new ArrayList<>();
        // The order of these five beans matters: getCompInfoSuccess later reads the server's data
        // array back by index 0 to 4 in this same order.
        data.add(CompInfoActivity.selfBean);
        data.add(CompInfoActivity.spouseBean);
        data.add(CompInfoActivity.carsBean);
        data.add(CompInfoActivity.financeBean);
        data.add(CompInfoActivity.attachmentBean);
        AddImproveInfoBean addImproveInfoBean = new AddImproveInfoBean();
        addImproveInfoBean.setStatus("SUCCESS");
        addImproveInfoBean.setError("");
        addImproveInfoBean.setData(data);
        Gson gson = new Gson();
        // The JSON string is used only for logging; the bean object itself is what addImproveInfo
        // receives.
        String s = gson.toJson(addImproveInfoBean);
        LogUtils.eLong("TAG", "s == " + s);
        CompleteInfoControl.getInstance().addImproveInfo(this, mApplyNum, addImproveInfoBean, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 113) {
            switch (resultCode) {
                // Result code 110 is the only one handled, and it carries the search text in the
                // "searchName" extra.
                case 110:
                    condition = data.getStringExtra("searchName");
                    LogUtils.e("johnny", "condition = " + condition);
                    // A new filter restarts paging at page 1 and empties the current list before
                    // querying.
                    page = 1;
                    if (mData != null && mData.size() > 0) {
                        mData.clear();
                        adapter.notifyDataSetChanged();
                    }
                    checkDatanet();
                    break;
            }
        }
    }

    private void showUI(String result) {
        Gson gson = new Gson();
        CompInfoUsedCarAssessmentBean bean = gson.fromJson(result,
                CompInfoUsedCarAssessmentBean.class);
        String status = bean.getStatus();
        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {
            // The new page is appended, then a fresh adapter over the whole of mData is set on the
            // list, so every page load rebinds the list and reinstalls the item click listener.
            newData = (ArrayList<CompInfoUsedCarAssessmentBean.DataBean>) bean.getData();
            mData.addAll(newData);
            adapter = new UsedCarAssessmentAdapter(this, mData);
            lvCompinfoRefunded.setAdapter(adapter);
            //点击条目
            lvCompinfoRefunded.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    LogUtils.e("onItemClick: position = " + position);
                    // Unchecking every row first keeps selection single: only the tapped row ends
                    // up checked.
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setChecked(false);
                    }
                    // The list position is shifted by one, treating position 0 as the list's
                    // header row; tapping the first record gives position 1 and index 0.
                    mData.get(position - 1).setChecked(true);
                    frameNumber = mData.get(position - 1).getFrameNumber();
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void queryUsedCarAssessmentSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            // The refresh indicator is stopped before rendering so the pull gesture ends once data
            // arrives.
            if (lvCompinfoRefunded.isRefreshing()) {
                lvCompinfoRefunded.onRefreshComplete();
            }
            showUI(result);
        }
        LogUtils.eLong("", "result == " + result);
    }

    /**
     * 资料提交成功回调
     *
     * @param result
     */
    @Override
    public void addImproveInfoSuccess(String result) {
        LogUtils.e("result = " + result);
        Gson gson = new Gson();
        AddImproveInfoSuccessBean bean = gson.fromJson(result, AddImproveInfoSuccessBean.class);
        String status = bean.getStatus();
        // Only a SUCCESS status moves on to submitting the selected frame number; any other status
        // ends the chain with no further call.
        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {
            CompleteInfoControl.getInstance().appFrameNumberSubmission(this, mApplyNum, frameNumber, this);
        }
    }


    /**
     * 车架号提交成功回调
     *
     * @param result
     */
    @Override
    public void frameNumberSubmissionSuccess(String result) {
        Gson gson = new Gson();
        BaseEntity entity = gson.fromJson(result, BaseEntity.class);
        String status = entity.getStatus();
        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {

            // After both submissions succeed, the completion info is fetched again so the shared
            // statics reflect the server's state.
            CompleteInfoControl.getInstance().getImproveInfo(this, mApplyNum, this);
        }
    }

    /**
     * 获取完善资料信息成功回调
     */
    @Override
    public void getCompInfoSuccess(String result) {
        try {
            JSONObject dataJsonObject = JSONObject.parseObject(result);
            // The response is expected to hold a data array of at least five objects in the order
            // self, spouse, cars, finance, attachment.
            JSONArray dataJsonArray = (JSONArray) dataJsonObject.get("data");
            String status = (String) dataJsonObject.get("status");
            if (status.equals("SUCCESS")) {
                JSONObject selfObject = (JSONObject) dataJsonArray.get(0);
                JSONObject spouseObject = (JSONObject) dataJsonArray.get(1);
                JSONObject carsObject = (JSONObject) dataJsonArray.get(2);
                JSONObject financeObject = (JSONObject) dataJsonArray.get(3);
                JSONObject attachmentObject = (JSONObject) dataJsonArray.get(4);

                // Each fastjson object is turned back into a JSON string with Gson and parsed into
                // the app's beans: the first four as CompInfoBean1 and the fifth as CompInfoBean2.
                String selfString = new Gson().toJson(selfObject);
                String spouseString = new Gson().toJson(spouseObject);
                String carsString = new Gson().toJson(carsObject);
                String financeString = new Gson().toJson(financeObject);
                String attachmentString = new Gson().toJson(attachmentObject);

                CompInfoActivity.selfBean = new Gson().fromJson(selfString, CompInfoBean1.class);
                CompInfoActivity.spouseBean = new Gson().fromJson(spouseString, CompInfoBean1.class);
                CompInfoActivity.carsBean = new Gson().fromJson(carsString, CompInfoBean1.class);
                CompInfoActivity.financeBean = new Gson().fromJson(financeString, CompInfoBean1.class);
                CompInfoActivity.attachmentBean = new Gson().fromJson(attachmentString, CompInfoBean2.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Because finish sits in finally, the screen closes after this callback whether the
            // status was SUCCESS, something else, or parsing threw a JSONException.
            finish();
        }
    }

    /**
     * 根据所在分组计算子条目位置
     */
    private void computeSonPosition() {
        // mPosition values 1, 2 and 3 select the spouse, cars and finance groups; 0 or any other
        // value falls back to the self group.
        if (mPosition == 1) {
            mCompInfoBean = CompInfoActivity.spouseBean;
        } else if (mPosition == 2) {
            mCompInfoBean = CompInfoActivity.carsBean;
        } else if (mPosition == 3) {
            mCompInfoBean = CompInfoActivity.financeBean;
        } else {
            mCompInfoBean = CompInfoActivity.selfBean;
        }

        LogUtils.e("\nmPosition = " + mPosition + "\nparentposition = " + parentposition + "\nnewlistposition = " + newlistposition);
        List<CompInfoBean1.DataBeanX> data = mCompInfoBean.getData();
        // newlistposition is a flat index in which each group takes one header row followed by its
        // children. Example: group sizes 3 and 2, parentposition 1, newlistposition 6 gives count 3
        // and sonPosition 6-1-1-3 = 1.
        if (parentposition > 0) {
            int count = 0;
            for (int i = 0; i < parentposition; i++) {
                // Adds up the child counts of all groups before parentposition, using the chosen
                // bean's data list.
                count = count + data.get(i).getData().size();
            }
            sonPosition = newlistposition - parentposition - 1 - count;
        } else {
            // With parentposition 0, only that group's header row precedes its children; for
            // example newlistposition 3 gives sonPosition 2.
            sonPosition = newlistposition - 1;
        }
        LogUtils.e("parentPosition === " + parentposition +
                "sonPosition  ===  " + sonPosition);
    }
}
