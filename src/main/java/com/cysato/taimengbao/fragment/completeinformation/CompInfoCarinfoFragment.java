/*
 * Shows the car-information group of the complete-information form as one flat RecyclerView list,
 * with a title row before each group's fields. On each resume it reads the bean held statically by
 * CompInfoActivity and passes it to upDateUI, which deep-copies it, flattens it in getShowData and
 * hands both lists to a single CompInfoAdapter. The lists must exist before onResume, so initData
 * runs in onActivityCreated. onDestroyView drops the lists and the adapter so a recreated view
 * builds new ones.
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

public class CompInfoCarinfoFragment extends BaseFragment {

    private static CompInfoCarinfoFragment compInfoCarinfoFragment;
    Unbinder unbinder;
    @BindView(R.id.rv_compinfo_self)
    RecyclerView rvCompinfoSelf;
    private CompInfoAdapter adapterCars;
    private ArrayList<CompInfoBean1.DataBeanX> mData;
    private ArrayList<CompInfoBean1.DataBeanX.DataBean> mShowData;
    private ArrayList<CompInfoBean1.DataBeanX> newData;
    private ArrayList<CompInfoBean1.DataBeanX.DataBean> newShowData;
    private String applyNumber;

    /**
     * Lazily creates one instance in a static field. Every caller gets the same fragment, and its
     * fields outlive individual views, until it is destroyed.
     */
    public static CompInfoCarinfoFragment getInstance() {
        if (compInfoCarinfoFragment == null) {
            compInfoCarinfoFragment = new CompInfoCarinfoFragment();
        }
        return compInfoCarinfoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_compinfo_self, null);
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvCompinfoSelf.setLayoutManager(lm);
        // Taken from the activity's static field only when the view is built; the adapter receives
        // it only when it is created, so a later change there shows only after the view is
        // recreated.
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
        upDateUI(CompInfoActivity.carsBean,applyNumber);
    }

    public void upDateUI(CompInfoBean1 carsBean, String applyNumber) {
        // Round-tripping through JSON builds a separate object tree, so setting parent positions
        // in getShowData never touches the beans held by CompInfoActivity.
        Gson gson = new Gson();
        String jsonData = gson.toJson(carsBean);
        CompInfoBean1 compInfoBean1 = gson.fromJson(jsonData, CompInfoBean1.class);

        //建立mData
        mData.clear();
        newData = (ArrayList<CompInfoBean1.DataBeanX>) compInfoBean1.getData();
        mData.addAll(newData);
        getShowData(mData);
        // The adapter is built only on the first resume after each view creation. Later resumes
        // just notify it, because it already holds references to mData and mShowData.
        if (adapterCars == null) {
            adapterCars = new CompInfoAdapter(getActivity(), 2,applyNumber, mData, mShowData);
            rvCompinfoSelf.setAdapter(adapterCars);
        } else {
            adapterCars.notifyDataSetChanged();
        }
    }


    /**
     * Flattens groups into rows. For groups with 2 and 3 fields the rows are title, field, field,
     * title, field, field, field, with parent positions 0,0,0,1,1,1,1.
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

        // On the first pass mShowData takes the row objects themselves. Afterwards only each row's
        // value is copied by index, so the adapter keeps its original row objects and any other
        // state on them.
        if (mShowData.size() == 0) {
            mShowData.addAll(newShowData);
        } else {
            for (int i = 0; i < newShowData.size(); i++) {
                // An exception on one row, such as an index past the end of mShowData, is printed
                // and the loop moves on to the next row.
                try {
                    mShowData.get(i).setValue(newShowData.get(i).getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvCompinfoSelf. The nulled adapter makes the next upDateUI build a new
        // adapter for the new view.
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

        if (adapterCars != null) {
            adapterCars = null;
        }

        if (applyNumber != null) {
            applyNumber = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only while it refers to this instance, so the next
        // getInstance call creates a fresh fragment.
        if (compInfoCarinfoFragment == this) {
            compInfoCarinfoFragment = null;
        }
    }
}
