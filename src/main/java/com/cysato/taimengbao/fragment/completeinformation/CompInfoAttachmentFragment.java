/*
 * Shows the attachment entries of the complete-information screen as a vertical RecyclerView list,
 * reading its data from static fields on CompInfoActivity. onCreateView inflates and binds the
 * layout and copies the apply number. Each onResume hands CompInfoActivity.attachmentBean to
 * upDateUI, which refills the list the adapter displays. onDestroyView unbinds the views and drops
 * the adapter, so the next view gets a fresh one. onDestroy clears the shared instance.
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

import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.completeinformation.CompInfoActivity;
import com.cysato.taimengbao.adapter.completeinformation.CompInfoAttachmentAdapter;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean2;

import java.util.ArrayList;

/**
 * 完善信息—附件信息
 */
public class CompInfoAttachmentFragment extends BaseFragment{
    @BindView(R.id.rv_compinfo_attachment)
    RecyclerView rvCompinfoAttachment;
    Unbinder unbinder;
    private CompInfoAttachmentAdapter attachmentAdapter;
    private ArrayList<CompInfoBean2.DataBean> newAttachmentData = new ArrayList<>();
    private ArrayList<CompInfoBean2.DataBean> showAttachmentData = new ArrayList<>();
    private static CompInfoAttachmentFragment compInfoAttachmentFragment;
    private String applyNumber;

    /**
     * Returns one shared instance, created on the first call. Later calls get the same fragment,
     * still holding its lists and adapter, until it is destroyed.
     */
    public static CompInfoAttachmentFragment getInstance() {
        if (compInfoAttachmentFragment == null) {
            compInfoAttachmentFragment = new CompInfoAttachmentFragment();
        }
        return compInfoAttachmentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_comp_info_attachment, null);
        unbinder=ButterKnife.bind(this,view);

        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
        // 设置布局管理器
        rvCompinfoAttachment.setLayoutManager(layoutManager);

        // The apply number is read from a static field on CompInfoActivity, and null or empty is
        // normalised to "".
        applyNumber = CompInfoActivity.applyNumber;

        if (TextUtils.isEmpty(applyNumber)){
            applyNumber = "";
        }
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes the list show the activity's current attachment bean
        // after the user comes back from another screen.
        upDateUI(CompInfoActivity.attachmentBean);
    }

    public void upDateUI(CompInfoBean2 data){
        // The adapter keeps a reference to showAttachmentData, so the list is cleared and refilled
        // in place. Assigning a new list would leave the adapter showing the old one.
        showAttachmentData.clear();
        // The cast requires getData to return an ArrayList.
        newAttachmentData = (ArrayList<CompInfoBean2.DataBean>) data.getData();
        showAttachmentData.addAll(newAttachmentData);
        // The adapter is null on the first call and after onDestroyView, so a new adapter is
        // attached to the newly inflated RecyclerView. Otherwise a change notification is enough.
        if (attachmentAdapter == null) {
            attachmentAdapter = new CompInfoAttachmentAdapter(getActivity(),showAttachmentData);
            rvCompinfoAttachment.setAdapter(attachmentAdapter);
        }else {
            attachmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound RecyclerView field, which is why the adapter is dropped with
        // it.
        unbinder.unbind();
        if (attachmentAdapter !=null){
            attachmentAdapter=null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a destroyed older instance from clearing a newer shared
        // instance.
        if (compInfoAttachmentFragment == this) {
            compInfoAttachmentFragment = null;
        }
    }
}
