/*
 * Lists CompInfoConfirmBean.DataBean.客户信息Bean entries in a vertical RecyclerView, reusing the
 * layout of the attachment grid. getInstance hands out one shared instance, which onDestroy
 * releases. initView must bind the list before upDateUI runs, and each upDateUI call installs a
 * new adapter over the list it is given.
 */
package com.cysato.taimengbao.fragment.completeinformation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.completeinformation.CompInfoConfirmInfoUserAdapter;
import com.cysato.taimengbao.entity.completeinformation.CompInfoConfirmBean;
import com.cysato.taimengbao.fragment.ICBCCardOrders.BaseOrdersFragment;

import java.util.ArrayList;

public class ConfirmInfoFragment extends BaseOrdersFragment {
    private View view;

    @BindView(R.id.rv_compinfo_self)
    RecyclerView rvCompinfoSelf;
    Unbinder unbinder;

    private CompInfoConfirmInfoUserAdapter userAdapter;
    private static ConfirmInfoFragment confirmInfoFragment;

    /**
     * Nothing in this class fills this list, so initData shows an empty list until upDateUI
     * receives one from a caller.
     */
    private ArrayList<CompInfoConfirmBean.DataBean.客户信息Bean> mkhList = new ArrayList<>();

    /**
     * Creates one shared instance on first call. Later calls return it with whatever list it last
     * received, until it is destroyed.
     */
    public static ConfirmInfoFragment getInstance() {
        if (confirmInfoFragment == null) {
            confirmInfoFragment = new ConfirmInfoFragment();
        }
        return confirmInfoFragment;
    }

    @Override
    public View initView() {
        view = View.inflate(mActivity, R.layout.fragment_compinfo_self, null);
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvCompinfoSelf.setLayoutManager(manager);
        return view;
    }

    @Override
    public void initData() {
        upDateUI(mkhList);
    }

    //更新UI
    public void upDateUI(ArrayList<CompInfoConfirmBean.DataBean.客户信息Bean> infoList) {
        if (infoList == null || infoList.size() < 0) return;
        userAdapter = new CompInfoConfirmInfoUserAdapter(getActivity(), infoList);
        rvCompinfoSelf.setAdapter(userAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rvCompinfoSelf is null after this, so upDateUI needs a fresh initView first.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this instance clears the shared reference, so a newer shared fragment survives an
        // older one's destruction.
        if (confirmInfoFragment == this) {
            confirmInfoFragment = null;
        }
    }

}
