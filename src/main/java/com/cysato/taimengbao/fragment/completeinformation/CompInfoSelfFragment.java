/*
 * Shows the applicant's grouped form fields in a vertical RecyclerView, fed from the CompInfoBean1
 * that CompInfoActivity holds in its static selfBean field. upDateUI copies that bean through Gson
 * and flattens each group into a title row followed by its items. It then either creates the
 * adapter over mData and mShowData or notifies it of changes made to those same lists. The lists
 * exist only between onActivityCreated and onDestroyView, so upDateUI must run inside that window.
 * Until upDateUI has run once, onResume does nothing; after that, each resume reloads from
 * selfBean.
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

public class CompInfoSelfFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.rv_compinfo_self)
    RecyclerView rvCompinfoSelf;
    private CompInfoAdapter adapterSelf;
    private ArrayList<CompInfoBean1.DataBeanX> mData;
    private ArrayList<CompInfoBean1.DataBeanX.DataBean> mShowData;
    private ArrayList<CompInfoBean1.DataBeanX> newData;
    private ArrayList<CompInfoBean1.DataBeanX.DataBean> newShowData;
    private String applyNumber;
    /**
     * Backs getInstance; onDestroy clears it only while it still points at this object, so a newer
     * instance is never dropped by an older one's destruction.
     */
    private static CompInfoSelfFragment compInfoSelfFragment = null;
    /**
     * True until upDateUI first runs, and onResume skips reloading while it is set; onDestroyView
     * sets it again, so a recreated view waits for the next explicit upDateUI.
     */
    private boolean isFirstInter = true;

    /**
     * Creates the fragment on first call and keeps it in a static field. Every later caller gets
     * that same instance, until it is destroyed.
     */
    public static CompInfoSelfFragment getInstance() {
        if (compInfoSelfFragment == null) {
            compInfoSelfFragment = new CompInfoSelfFragment();
        }
        return compInfoSelfFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_compinfo_self, null);
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvCompinfoSelf.setLayoutManager(linearLayoutManager);
        // Read from the activity's static field each time the view is created; null or empty
        // becomes "" so the adapter is always given a non-null string.
        applyNumber = CompInfoActivity.applyNumber;
        if (TextUtils.isEmpty(applyNumber)) {
            applyNumber = "";
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Runs from onActivityCreated, after onCreateView, and recreates the lists that onDestroyView
     * nulls; an upDateUI call before this point would find mData null.
     */
    private void initData() {
        mData = new ArrayList<>();
        newData = new ArrayList<>();
        mShowData = new ArrayList<>();
        newShowData = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstInter) {
            upDateUI(CompInfoActivity.selfBean, applyNumber);
        }
    }

    public void upDateUI(CompInfoBean1 compInfoBean, String applyNumber) {
        isFirstInter = false;
        // The JSON round trip builds a fresh object graph, so the parentposition and value changes
        // made below land on copies, not on the activity's selfBean.
        String temp = new Gson().toJson(compInfoBean);
        CompInfoBean1 compInfoBean1 = new Gson().fromJson(temp, CompInfoBean1.class);
        mData.clear();
        newData = (ArrayList<CompInfoBean1.DataBeanX>) compInfoBean1.getData();
        mData.addAll(newData);
        getShowData(mData);
        // The adapter is built once and keeps mData and mShowData; later calls refill those same
        // list objects and only notify it.
        if (adapterSelf == null) {
            adapterSelf = new CompInfoAdapter(getActivity(), 0, applyNumber, mData, mShowData);
            rvCompinfoSelf.setAdapter(adapterSelf);
        } else {
            adapterSelf.notifyDataSetChanged();
        }
    }

    /**
     * Flattens groups into rows: groups with 2 and 1 items give title0, a, b, title1, c, with
     * parentposition 0, 0, 0, 1, 1.
     */
    private void getShowData(ArrayList<CompInfoBean1.DataBeanX> mData) {
        newShowData.clear();
        for (int i = 0; i < mData.size(); i++) {
            CompInfoBean1.DataBeanX.DataBean bean_title = new CompInfoBean1.DataBeanX.DataBean();
            bean_title.setTitle(mData.get(i).getTitle());
            // Synthetic header row, with type "title", isMust "0" and the group index as its
            // parentposition.
            bean_title.setIsMust("0");
            bean_title.setType("title");
            bean_title.setParentposition(i);
            newShowData.add(bean_title);
            List<CompInfoBean1.DataBeanX.DataBean> dataBeans = mData.get(i).getData();
            for (CompInfoBean1.DataBeanX.DataBean bean : dataBeans) {
                bean.setParentposition(i);
            }
            newShowData.addAll(dataBeans);
        }
        // On the first fill, mShowData takes the new row objects. Afterwards only each row's value
        // is copied by index, so the existing rows stay and the new list must have no more rows
        // than mShowData.
        if (mShowData.size() == 0) {
            mShowData.addAll(newShowData);
        } else {
            for (int j = 0; j < newShowData.size(); j++) {
                mShowData.get(j).setValue(newShowData.get(j).getValue());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Reset so that onResume waits for upDateUI again after the view is recreated.
        isFirstInter = true;
        // The lists and adapter go with the view; initData rebuilds the lists, and upDateUI builds
        // a new adapter because adapterSelf is then null.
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
        if (adapterSelf != null) {
            adapterSelf = null;
        }
        if (applyNumber != null) {
            applyNumber = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer instance stored by getInstance is left in place; only this object's own entry is
        // cleared.
        if (compInfoSelfFragment == this) {
            compInfoSelfFragment = null;
        }
    }
}
