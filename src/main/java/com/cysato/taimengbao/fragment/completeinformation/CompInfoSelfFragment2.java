/*
 * Shows the applicant's form as one flat list driven by NoticeEvents delivered to
 * onEventMainThread. A TAG_TO_FRAGMENT_SELF event carries an apply number and a CompleteMainBean.
 * upDateUI flattens that bean's groups into showListData, stamping each row with its group index
 * and flat position, and passes it to the adapter created empty in initView. The two change tags
 * carry a position, a title and a new value; the row is updated when its title matches. In either
 * case the flat list is regrouped and stored as the self bean on the CompleteInfoSubmitBean
 * singleton, so change events need a prior TAG_TO_FRAGMENT_SELF, which sets showListData and
 * titleBeanSize.
 */
package com.cysato.taimengbao.fragment.completeinformation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.cysato.base.BaseAppActivity;
import com.cysato.base.BaseAppFragment;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.completeinformation.CompleteInfoAdapter;
import com.cysato.taimengbao.entity.completeinformation.CompleteDetailInfoBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteInfoSubmitBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteMainBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteTitleBean;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CompInfoSelfFragment2 extends BaseAppFragment{
    @BindView(R.id.rv_compinfo_self)
    RecyclerView rvSelf;
    private CompleteInfoAdapter adapter;
    private String applyNumber;
    /**
     * Number of groups in the last loaded bean; both conversion loops run over group indexes 0 to
     * titleBeanSize - 1.
     */
    private int titleBeanSize;
    private String mainBeanTitle;
    private List<CompleteDetailInfoBean> showListData;
    private boolean isFirstInter = true;

    @Override
    protected int getResLayoutId() {
        return R.layout.fragment_compinfo_self;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvSelf.setLayoutManager(linearLayoutManager);
        rvSelf.setHasFixedSize(true);

        // Starts with no list; rows arrive later through setDataChange. The apply number passed
        // here is whatever the field holds at this point.
        adapter = new CompleteInfoAdapter(getActivity(),0,applyNumber,null);
        rvSelf.setAdapter(adapter);
    }

    @Override
    protected void initBaseData() {

    }

    @Override
    protected void initModelImpl() {

    }

    @Override
    public void onEventMainThread(NoticeEvent event) {
        super.onEventMainThread(event);
        if("TAG_TO_FRAGMENT_SELF".equals(event.tag)){
            // Payload order: events[0] is the apply number and events[1] the bean; other types
            // fail the casts with ClassCastException.
            applyNumber = (String) event.events[0];
            CompleteMainBean bean = (CompleteMainBean) event.events[1];
            if (TextUtils.isEmpty(applyNumber)) {
                applyNumber = "";
            }
            upDateUI(bean,applyNumber);
        }
        if("TAG_COMPLETE_INFO_CHANGE_SELF".equals(event.tag)){
            int position = (int) event.events[0];
            String title = (String) event.events[1];
            String newValue = (String) event.events[2];
            // The title check ignores an event whose position no longer holds the same field; the
            // submit bean is rebuilt either way.
            if(title.equals(showListData.get(position).getTitle())){
                showListData.get(position).setValue(newValue);
                adapter.setSingleDataChanged(showListData,position);
            }
            CompleteInfoSubmitBean.getInstance().setSelfBean(changeShowToOriginData());
        }
        if("TAG_COMPLETE_INFO_CHANGE_SELF_EDITTEXT".equals(event.tag)){
            int position = (int) event.events[0];
            String title = (String) event.events[1];
            String newValue = (String) event.events[2];
            if(title.equals(showListData.get(position).getTitle())){
                showListData.get(position).setValue(newValue);
                // Same update as the branch above, but through the adapter overload that takes no
                // position.
                adapter.setSingleDataChanged(showListData);
            }
            CompleteInfoSubmitBean.getInstance().setSelfBean(changeShowToOriginData());
        }
    }

    public void upDateUI(CompleteMainBean mainBean,String applyNumber) {
        isFirstInter = false;
        // The title and group count are kept because changeShowToOriginData needs them to rebuild
        // the grouped bean.
        mainBeanTitle = mainBean.getTitle();
        titleBeanSize = mainBean.getData().size();
        showListData = changeToShowData(mainBean.getData());
        adapter.setDataChange(showListData,applyNumber);
    }

    @SuppressLint("HandlerLeak")
    private BaseAppActivity.NoLeakHandler mHandler = new BaseAppActivity.NoLeakHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            int position = bundle.getInt("pos");
            String dataContent = bundle.getString("title");
            String dataValue = bundle.getString("value");
        }
    };

    /**
     * 将原始数据格式转换为显示的数据格式（一维显示）
     */
    private List<CompleteDetailInfoBean> changeToShowData(List<CompleteTitleBean> list){
        // Example: groups A with 2 details and B with 1 give rows A, d, d, B, d at positions 0 to
        // 4, with titleType 0, 0, 0, 1, 1. Detail rows are the input bean's own objects, so later
        // setValue calls also change mainBean.
        List<CompleteDetailInfoBean> newShowData = new ArrayList<>();
        for(int i =0; i<titleBeanSize;i++){
            CompleteDetailInfoBean titleBean = new CompleteDetailInfoBean();
            titleBean.setTitleType(i);
            // Type "99" marks a header row; changeShowToOriginData uses it to tell headers from
            // details.
            titleBean.setType(99+"");
            titleBean.setTitle(list.get(i).getTitle());
            titleBean.setPosition(newShowData.size());
            newShowData.add(titleBean);
            for(int j=0;j<list.get(i).getData().size();j++){
                CompleteDetailInfoBean contentBean = list.get(i).getData().get(j);
                contentBean.setTitleType(i);
                contentBean.setPosition(newShowData.size());
                newShowData.add(contentBean);
            }
        }
        LogUtils.eLong("FFFFFFFFFF",newShowData.toString());
        return newShowData;
    }

    /**
     * 将显示格式的数据转换为原始格式（按标题分组存储）
     */
    private CompleteMainBean changeShowToOriginData(){
        // For each group index, scans every row: the header row supplies the group title and the
        // rest are collected in flat order. The earlier example yields A with 2 details and B with
        // 1, and the cost is groups times rows.
        CompleteMainBean resultData = new CompleteMainBean();
        List<CompleteTitleBean> listMainBean = new ArrayList<>();
        for(int n =0;n<titleBeanSize;n++){
            CompleteTitleBean titleBean= new CompleteTitleBean();
            List<CompleteDetailInfoBean> listDetailBean = new ArrayList<>();
            for(int m =0;m<showListData.size();m++){
                if(showListData.get(m).getTitleType()==n){
                    if((99+"").equals(showListData.get(m).getType())){
                        titleBean.setTitle(showListData.get(m).getTitle());
                    }else{
                        listDetailBean.add(showListData.get(m));
                    }
                }
                // Reassigns the same list on every pass, so the result equals setting it once;
                // when showListData is empty, setData is never called.
                titleBean.setData(listDetailBean);
            }
            listMainBean.add(titleBean);
        }
        resultData.setData(listMainBean);
        resultData.setTitle(mainBeanTitle);
        return resultData;
    }

}
