/*
 * Shows the organisation tree for one task so the user can hand the task to another account. The
 * task number and name come from the launching intent, and the tree is fetched once the views are
 * ready. The tree is shown in a RecyclerView inside a horizontal scroll view. Tapping bind on a
 * user row opens a confirmation dialog, then sends a bind request, and the screen closes when the
 * bind succeeds. The adapter's expand callback and the scroll listener share one flag, so the
 * horizontal offset is put back once after each expansion.
 */
package com.cysato.taimengbao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.OrganizationOrderAdapter;
import com.cysato.taimengbao.entity.OrganizationOrderEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.ToastUtil;
import com.cysato.ui.MyHorizontalScrollView;

import java.util.ArrayList;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_bound)
public class OrderBoundActivity extends BaseActivity implements View.OnClickListener, OrganizationOrderAdapter.OnItemClickListener {

    @ViewById
    ImageView ivBack;

    @ViewById
    TextView tvTitle;
    @ViewById
    RecyclerView rvOrganization;

    @ViewById
    MyHorizontalScrollView hsView;

    private String applyNum;
    private String name;

    private OrganizationOrderAdapter organizationOrderAdapter;
    private ArrayList<OrganizationOrderEntity> organizationOrderEntities;
    /**
     * Set to false by onExpend and back to true by the scroll listener, so at most one scroll
     * change after each expansion is undone.
     */
    private boolean isHandChange = false;//展开后是否已还原过一次横向滚动位置

    @AfterViews
    void init() {
        // The "ApplyNum" and "Name" extras are read without null checks, so the launcher must
        // supply both; the bind request also sends them.
        applyNum = getIntent().getStringExtra("ApplyNum");
        name = getIntent().getStringExtra("Name");
        tvTitle.setText("任务" + applyNum);
        initView();
    }

    private void initView() {
        organizationOrderEntities = new ArrayList<>();
        // The adapter keeps a reference to this list, so later loads must change its contents in
        // place rather than assign a new list.
        organizationOrderAdapter = new OrganizationOrderAdapter(this, organizationOrderEntities, 0);
        rvOrganization.setHasFixedSize(true);
        // Nested scrolling is turned off so the list scrolls inside the horizontal scroll view
        // rather than handing its scroll on.
        rvOrganization.setNestedScrollingEnabled(false);
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));
        rvOrganization.setAdapter(organizationOrderAdapter);
        organizationOrderAdapter.setOnItemClickListener(this);

        hsView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
                // The scrollTo below fires onScrollChanged again; setting the flag first stops
                // that second call from scrolling back again.
                if (!isHandChange) {
                    isHandChange = true;
                    // Returns to the offset held just before the change. For example, if expanding
                    // moves x from 120 to 0, the view goes back to 120.
                    hsView.scrollTo(oldX, oldY);
                }
            }
        });

        // Load the tree only after the adapter and listener are attached, so the first result is
        // shown at once.
        getOrganization();
    }

    @Click(R.id.ivBack)
    @Override
    public void onClick(View v) {
        // Also reached through the click binding set up for ivBack, which calls this method with
        // the tapped view.
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    public void onExpend() {
        // Re-arms the scroll listener so the next scroll change, caused by the list growing, is
        // reverted.
        isHandChange = false;
    }

    @Override
    public void onBindClick(final String userName) {
        // Nothing is sent until the user confirms, and cancelling the dialog leaves the task
        // unbound.
        CommonUtils.showCommonDialog(this, "您确定将" + applyNum + "分给" + userName + "账号?", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOrderBind(userName);
            }
        });
    }

    @Override
    public void onDetailClick(String userName) {

    }

    /**
     * 获取组织机构
     */
    private void getOrganization() {
        // The loading dialog is started here; this callback does not override onFinish, so
        // stopping it is left to the base callback.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://orders.service.example/orderBind/getOrganization")
                .addRequestParams("userName", SharedPreferencesUtils.init().getUserName())
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        OrganizationOrderEntity organization = new Gson().fromJson(result, OrganizationOrderEntity.class);
                        // This local list shadows the field of the same name, which is why the
                        // field is reached through OrderBoundActivity.this below.
                        ArrayList<OrganizationOrderEntity> organizationOrderEntities = organization.getUsers();
                        // Copies the root's own fields into a new entity without its users list,
                        // so the root can appear as a flat row.
                        OrganizationOrderEntity organizationOrderEntity = new OrganizationOrderEntity();
                        organizationOrderEntity.setApplyCount(organization.getApplyCount());
                        organizationOrderEntity.setExpand(organization.isExpand());
                        organizationOrderEntity.setParentId(organization.getParentId());
                        organizationOrderEntity.setUserId(organization.getUserId());
                        organizationOrderEntity.setUserLevel(organization.getUserLevel());
                        organizationOrderEntity.setXtczmc(organization.getXtczmc());
                        organizationOrderEntity.setUserName(organization.getUserName());

                        // The root row is added after its users, so it is always the last entry in
                        // the list.
                        organizationOrderEntities.add(organizationOrderEntity);
                        // Clearing and refilling the field keeps the same list object the adapter
                        // was built with.
                        OrderBoundActivity.this.organizationOrderEntities.clear();
                        OrderBoundActivity.this.organizationOrderEntities.addAll(organizationOrderEntities);
                        organizationOrderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, String result) {
                        // Only the exact '无记录' (no records) message empties the list. Other errors
                        // keep the old rows, and every error text is shown as a toast.
                        if (result.equals("无记录")) {
                            OrderBoundActivity.this.organizationOrderEntities.clear();
                            organizationOrderAdapter.notifyDataSetChanged();
                        }
                        ToastUtil.showShortToast(OrderBoundActivity.this, result);
                    }

                    @Override
                    public void onFailure(Call call, final Exception e) {
                        ToastUtil.showShortToast(OrderBoundActivity.this, e.getMessage());
                        // The toast is shown first, then the base callback handles the failure as
                        // well.
                        super.onFailure(call, e);
                    }
                });
    }

    /**
     * 订单绑定
     */
    private void getOrderBind(String userName) {
        // This request sends the task name and number, the logged-in user from preferences, and
        // the chosen account as targetUser.
        new OkHttpRequest.Builder()
                .url("http://orders.service.example/orderBind/orderBind")
                .addRequestParams("name", name)
                .addRequestParams("userName", SharedPreferencesUtils.init().getUserName())
                .addRequestParams("applyNum", applyNum)
                .addRequestParams("targetUser", userName)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        ToastUtil.showShortToast(OrderBoundActivity.this, "订单绑定完成");
                        // Closing on success returns the user to the previous screen; on error or
                        // failure the screen stays open so they can pick again.
                        OrderBoundActivity.this.finish();
                    }

                    @Override
                    public void onError(Call call, String result) {
                        ToastUtil.showShortToast(OrderBoundActivity.this, result);
                    }

                    @Override
                    public void onFailure(Call call, final Exception e) {
                        ToastUtil.showShortToast(OrderBoundActivity.this, e.getMessage());
                        super.onFailure(call, e);
                    }
                });
    }

}
