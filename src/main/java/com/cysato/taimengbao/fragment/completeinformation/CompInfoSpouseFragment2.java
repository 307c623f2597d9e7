/*
 * Shows the spouse's form as one flat list driven by NoticeEvents on onEventMainThread. A
 * TAG_TO_FRAGMENT_SPOUSE event carries an apply number and a CompleteMainBean. upDateUI flattens
 * its groups into showListData and passes it to the adapter created empty, in mode 1, in initView.
 * The two spouse change tags update a row when its title matches the event's title, then store the
 * regrouped bean as the spouse bean on the CompleteInfoSubmitBean singleton. Change events need a
 * prior TAG_TO_FRAGMENT_SPOUSE, since that event sets showListData and titleBeanSize.
 */
package com.cysato.taimengbao.fragment.completeinformation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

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

public class CompInfoSpouseFragment2 extends BaseAppFragment{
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
    @Override
    protected int getResLayoutId() {
        return R.layout.fragment_compinfo_self;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvSelf.setLayoutManager(linearLayoutManager);
        // Starts with no list; rows arrive through setDataChange. The apply number passed is
        // whatever the field holds at this point.
        adapter = new CompleteInfoAdapter(getActivity(),1,applyNumber,null);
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
        if("TAG_TO_FRAGMENT_SPOUSE".equals(event.tag)){
            // Payload order: events[0] is the apply number and events[1] the bean; other types
            // fail the casts with ClassCastException.
            applyNumber = (String) event.events[0];
            CompleteMainBean bean = (CompleteMainBean) event.events[1];
            if (TextUtils.isEmpty(applyNumber)) {
                applyNumber = "";
            }
            upDateUI(bean,applyNumber);
        }
        if("TAG_COMPLETE_INFO_CHANGE_SPOUSE".equals(event.tag)){
            int position = (int) event.events[0];
            String title = (String) event.events[1];
            String newValue = (String) event.events[2];
            // The title check ignores an event whose position no longer holds the same field; the
            // spouse bean is rebuilt either way.
            if(title.equals(showListData.get(position).getTitle())){
                showListData.get(position).setValue(newValue);
                adapter.setSingleDataChanged(showListData,position);
            }
            CompleteInfoSubmitBean.getInstance().setSpouseBean(changeShowToOriginData());
        }
        if("TAG_COMPLETE_INFO_CHANGE_SPOUSE_EDITTEXT".equals(event.tag)){
            int position = (int) event.events[0];
            String title = (String) event.events[1];
            String newValue = (String) event.events[2];
            if(title.equals(showListData.get(position).getTitle())){
                showListData.get(position).setValue(newValue);
                // Same update as the branch above, but through the adapter overload that takes no
                // position.
                adapter.setSingleDataChanged(showListData);
            }
            CompleteInfoSubmitBean.getInstance().setSpouseBean(changeShowToOriginData());
        }
    }

    public void upDateUI(CompleteMainBean mainBean,String applyNumber) {
        // The title and group count are kept for changeShowToOriginData, which needs them to
        // rebuild the grouped bean.
        mainBeanTitle = mainBean.getTitle();
        titleBeanSize = mainBean.getData().size();
        showListData = changeToShowData(mainBean.getData());
        adapter.setDataChange(showListData,applyNumber);
    }

    /**
     * 将原始数据格式转换为显示的数据格式（一维显示）
     */
    private List<CompleteDetailInfoBean> changeToShowData(List<CompleteTitleBean> list){

        // Example: groups A with 2 details and B with 1 give rows A, d, d, B, d at positions 0 to
        // 4, with titleType 0, 0, 0, 1, 1. Detail rows are the input bean's own objects, so later
        // edits also change mainBean.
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

    // 将显示格式的数据按标题重新分组为原始格式
    private CompleteMainBean changeShowToOriginData(){
        // Each group index scans every row, so the cost is groups times rows. The header row
        // supplies the title and the other rows keep their flat order.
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
