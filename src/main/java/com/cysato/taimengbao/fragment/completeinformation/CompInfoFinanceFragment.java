/*
 * Shows the financing-plan group of the complete-information form as a flat RecyclerView list,
 * with a title row ahead of each group's fields. On every resume it takes CompInfoActivity's
 * static financeBean and the apply number read at view creation. It deep-copies the bean through
 * Gson, flattens it in getShowData and feeds both lists to one CompInfoAdapter. initData in
 * onActivityCreated must run before the first onResume. onDestroyView drops every list and the
 * adapter so a recreated view builds new ones.
 */
package com.cysato.taimengbao.fragment.completeinformation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.completeinformation.CompInfoActivity;
import com.cysato.taimengbao.adapter.completeinformation.CompInfoAdapter;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean1;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：完善信息-融资方案
 */

public class CompInfoFinanceFragment extends BaseFragment {
    private ArrayList<CompInfoBean1.DataBeanX.DataBean> mShowData;
    private ArrayList<CompInfoBean1.DataBeanX.DataBean> newShowData;
    private ArrayList<CompInfoBean1.DataBeanX> mData;
    private ArrayList<CompInfoBean1.DataBeanX> newData;
    private static CompInfoFinanceFragment compInfoFinanceFragment;
    Unbinder unbinder;
    @BindView(R.id.rv_compinfo_self)
    RecyclerView rvCompinfoSelf;
    private CompInfoAdapter adapterFinance;
    private CompInfoBean1 mFinanceBean;
    private String applyNumber;
    /**
     * One shared instance kept in a static field, so fields survive across view recreation
     * until it is destroyed.
     */
    public static CompInfoFinanceFragment getInstance() {
        if (compInfoFinanceFragment == null) {
            compInfoFinanceFragment = new CompInfoFinanceFragment();
        }
        return compInfoFinanceFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_compinfo_self, null);
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvCompinfoSelf.setLayoutManager(lm);
        // The adapter receives the apply number only when it is created, so a change to this field
        // after that shows only once the view is rebuilt.
        applyNumber = CompInfoActivity.applyNumber;
        if(TextUtils.isEmpty(applyNumber)) applyNumber = "";
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        mData = new ArrayList<>();
        newData = new ArrayList<>();
        mShowData = new ArrayList<>();
        newShowData = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        upDateUI(CompInfoActivity.financeBean,applyNumber);
    }

    public void upDateUI(CompInfoBean1 financeBean, String applyNumber) {
        // The JSON round trip yields fresh objects, so parent positions set in getShowData stay
        // off the activity's financeBean.
        Gson gson = new Gson();
        String jsonData = gson.toJson(financeBean);
        CompInfoBean1 compInfoBean1 = gson.fromJson(jsonData, CompInfoBean1.class);

        //建立mData
        mData.clear();
        // The new groups are copied into the existing mData list, which the adapter keeps a
        // reference to.
        newData = (ArrayList<CompInfoBean1.DataBeanX>) compInfoBean1.getData();
        mData.addAll(newData);
        getShowData(mData);
        // Null on the first resume after each view creation; later resumes reuse the adapter and
        // only notify it.
        if (adapterFinance == null) {
            adapterFinance = new CompInfoAdapter(getActivity(), 3, applyNumber,mData, mShowData);
            rvCompinfoSelf.setAdapter(adapterFinance);
        } else {
            adapterFinance.notifyDataSetChanged();
        }
    }


    /**
     * Each field bean is tagged with its group index before being added. For example, groups with
     * 1 and 2 fields give rows title, field, title, field, field, with parent positions 0,0,1,1,1.
     */
    private void getShowData(ArrayList<CompInfoBean1.DataBeanX> mData) {
        //建立解析成最表层的数据
        newShowData.clear();
        for (int i = 0; i < mData.size(); i++) {
            CompInfoBean1.DataBeanX.DataBean firstBean = new CompInfoBean1.DataBeanX.DataBean();
            firstBean.setTitle(mData.get(i).getTitle());
            firstBean.setIsMust("0");
            firstBean.setType("title");
            firstBean.setParentposition(i);
            newShowData.add(firstBean);

            List<CompInfoBean1.DataBeanX.DataBean> temp = mData.get(i).getData();
            for (CompInfoBean1.DataBeanX.DataBean bean : temp) {
                bean.setParentposition(i);
            }

            newShowData.addAll(temp);
        }

        // The first fill stores the row objects; later passes copy only values by index onto those
        // same objects. mShowData must have at least as many rows as newShowData, since get(i)
        // throws otherwise.
        if (mShowData.size() == 0) {
            mShowData.addAll(newShowData);
        } else {
            for (int i = 0; i < newShowData.size(); i++) {
                mShowData.get(i).setValue(newShowData.get(i).getValue());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvCompinfoSelf, so nothing may touch the list view until onCreateView
        // binds it again.
        unbinder.unbind();
        if (mData != null) {
            mData = null;
        }
        if (newData != null) {
            newData = null;
        }
        if (mShowData != null) {
            mShowData = null;
        }

        if (newShowData != null) {
            newShowData = null;
        }

        if (adapterFinance != null) {
            adapterFinance = null;
        }
        if (applyNumber != null) {
            applyNumber = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only while the static field still points here; the next getInstance call then
        // creates a new fragment.
        if (compInfoFinanceFragment == this) {
            compInfoFinanceFragment = null;
        }
    }
}
