/*
 * Shows the spouse's grouped form fields in a vertical RecyclerView, fed from the CompInfoBean1 in
 * CompInfoActivity's static spouseBean field. Every onResume, the first one included, calls
 * upDateUI. upDateUI copies the bean through Gson, flattens each group into a title row followed
 * by its items, and either creates the adapter over mData and mShowData or notifies it.
 * onActivityCreated runs before onResume, so the lists already exist on the first reload.
 * onDestroyView nulls the lists together with the adapter, and a single instance is kept in a
 * static field until it is destroyed.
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

public class CompInfoSpouseFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.rv_compinfo_self)
    RecyclerView rvCompinfoSelf;
    private CompInfoAdapter adapterSpouse;
    private ArrayList<CompInfoBean1.DataBeanX> mData;
    private ArrayList<CompInfoBean1.DataBeanX.DataBean> mShowData;
    private ArrayList<CompInfoBean1.DataBeanX> newData;
    private ArrayList<CompInfoBean1.DataBeanX.DataBean> newShowData;
    private String applyNumber;
    /**
     * Backs getInstance; onDestroy clears it only while it still points at this object.
     */
    private static CompInfoSpouseFragment compInfoSpouseFragment;

    /**
     * Creates the fragment on first call and keeps it in a static field. Every later caller gets
     * that same instance, until it is destroyed.
     */
    public static CompInfoSpouseFragment getInstance() {
        if (compInfoSpouseFragment == null) {
            compInfoSpouseFragment = new CompInfoSpouseFragment();
        }
        return compInfoSpouseFragment;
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

    private void initData() {
        mData = new ArrayList<>();
        newData = new ArrayList<>();
        mShowData = new ArrayList<>();
        newShowData = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // There is no first-entry flag here: each resume, the first one too, reloads from
        // spouseBean.
        upDateUI(CompInfoActivity.spouseBean, applyNumber);
    }

    public void upDateUI(CompInfoBean1 compInfoBean, String applyNumber) {
        // The JSON round trip builds a fresh object graph, so the parentposition and value changes
        // below land on copies, not on spouseBean.
        String temp = new Gson().toJson(compInfoBean);
        CompInfoBean1 compInfoBean1 = new Gson().fromJson(temp, CompInfoBean1.class);
        mData.clear();
        // With no data, mData stays empty and mShowData keeps its old rows, yet the adapter is
        // still created or notified.
        if (compInfoBean1.getData() != null) {
            newData = (ArrayList<CompInfoBean1.DataBeanX>) compInfoBean1.getData();
            mData.addAll(newData);
            getShowData(mData);
        }
        if (adapterSpouse == null) {
            // Adapter mode is 1, against 0 in the self fragment. The adapter holds mData and
            // mShowData, which later calls refill in place.
            adapterSpouse = new CompInfoAdapter(getActivity(), 1, applyNumber, mData, mShowData);
            rvCompinfoSelf.setAdapter(adapterSpouse);
        } else {
            adapterSpouse.notifyDataSetChanged();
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
        // The first fill takes the new row objects; later fills copy only values by index, so the
        // new list must have no more rows than mShowData.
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
        // The lists and adapter go with the view; initData rebuilds the lists on the next
        // onActivityCreated, and upDateUI builds a new adapter.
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
        if (adapterSpouse != null) {
            adapterSpouse = null;
        }
        if (applyNumber != null) {
            applyNumber = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compInfoSpouseFragment == this) {
            compInfoSpouseFragment = null;
        }
    }
}
