/*
 * Lists per-organization order counts in a RecyclerView inside a horizontal scroll view, and opens
 * a detail screen for a tapped entry. init builds the adapter over organizationOrderEntities.
 * onResume fetches the counts from getOrderCount on every resume, using the stored user name and a
 * fixed wide date range. Each response replaces the contents of the shared list in place. The
 * adapter reports detail taps and expansion. Expansion clears isHandChange, which lets the scroll
 * listener undo one horizontal scroll.
 */
package com.cysato.taimengbao.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.OrderBoundDetailActivity_;
import com.cysato.taimengbao.adapter.OrganizationOrderAdapter;
import com.cysato.taimengbao.entity.OrganizationOrderEntity;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.ToastUtil;
import com.cysato.ui.MyHorizontalScrollView;

import java.util.ArrayList;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 组织订单
 */
@EFragment(R.layout.fragment_organization_order)
public class OrganizationOrderFragment extends BaseFragment implements OrganizationOrderAdapter.OnItemClickListener {
    @ViewById
    RecyclerView rvOrganization;
    @ViewById
    MyHorizontalScrollView hsView;


    private OrganizationOrderAdapter organizationOrderAdapter;
    private ArrayList<OrganizationOrderEntity> organizationOrderEntities;
    /**
     * Set once a scroll has been undone; onExpend clears it again.
     */
    private boolean isHandChange = false;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @AfterViews
    void init() {
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, including on return from the detail screen.
        getOrganization();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        organizationOrderEntities = new ArrayList<>();
        // The adapter holds this same list instance, so responses must clear and addAll rather
        // than reassign the field.
        organizationOrderAdapter = new OrganizationOrderAdapter(getActivity(), organizationOrderEntities, 1);

        rvOrganization.setHasFixedSize(true);
        rvOrganization.setNestedScrollingEnabled(false);
        rvOrganization.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrganization.setAdapter(organizationOrderAdapter);

        organizationOrderAdapter.setOnItemClickListener(this);
        hsView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
                // The flag is set before scrollTo, so the scroll change that scrollTo itself
                // causes is not undone again. Later scrolls pass freely until onExpend clears the
                // flag.
                if (!isHandChange) {
                    isHandChange = true;
                    hsView.scrollTo(oldX, oldY);
                }
            }
        });
    }

    @Override
    public void onDetailClick(String id) {
        Intent intent = new Intent(getActivity(), OrderBoundDetailActivity_.class);
        // The tapped row's id is sent under the extra key "Name".
        intent.putExtra("Name",id);
        startActivity(intent);
    }

    @Override
    public void onBindClick(String id) {

    }

    @Override
    public void onExpend() {
        isHandChange = false;
    }

    /**
     * 获取组织
     */
    private void getOrganization() {
        LoadingUtils.init(getActivity()).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/orderBind/getOrderCount")
                .addRequestParams("userName", SharedPreferencesUtils.init().getUserName())
                .addRequestParams("beginTime", "19900101")
                .addRequestParams("endTime", "20500101")
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String resultBody) {
                        // The body is one OrganizationOrderEntity whose getUsers list holds the
                        // rows; the local variable shadows the field, hence the qualified access
                        // below.
                        OrganizationOrderEntity orderOrgEntity = new Gson().fromJson(resultBody, OrganizationOrderEntity.class);
                        ArrayList<OrganizationOrderEntity> organizationOrderEntities = orderOrgEntity.getUsers();
                        OrganizationOrderFragment.this.organizationOrderEntities.clear();
                        OrganizationOrderFragment.this.organizationOrderEntities.addAll(organizationOrderEntities);
                        organizationOrderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, String description) {
                        // Only this exact description empties the list; any other error keeps the
                        // previous rows and shows the description.
                        if (description.equals("无记录")){
                            organizationOrderEntities.clear();
                            organizationOrderAdapter.notifyDataSetChanged();
                        }
                        ToastUtil.showShortToast(getActivity(), description);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        // The exception message is shown before the base callback's own handling.
                        ToastUtil.showShortToast(getActivity(), e.getMessage());
                        super.onFailure(call, e);
                    }

                });

    }

}
