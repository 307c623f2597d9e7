/*
 * Shows the financing-plan group of the complete-information form and keeps a shared submit bean
 * in step with user edits, all driven by EventBus notices. TAG_TO_FRAGMENT_FINANCE delivers the
 * apply number and main bean, and upDateUI flattens its groups into showListData for the adapter.
 * The two change tags write a row's new value, then rebuild the grouped bean with
 * changeShowToOriginData and store it in CompleteInfoSubmitBean. TAG_INVEST_INSURANCE sends the
 * submit data to CompleteInfoControl, whose success callback posts a refresh notice. The change
 * tags expect upDateUI to have run first, since they index into showListData and rely on
 * titleBeanSize.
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
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.ICompGetAreaListCallback;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteDetailInfoBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteInfoSubmitBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteMainBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteTitleBean;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功    能：完善信息-融资方案
 */

public class CompInfoFinanceFragment2 extends BaseAppFragment implements ICompGetAreaListCallback {

    @BindView(R.id.rv_compinfo_self)
    RecyclerView rvSelf;
    private List<CompleteDetailInfoBean> showListData;
    private CompleteInfoAdapter adapter;
    private String applyNumber;
    /**
     * Number of groups in the last main bean; both conversions loop over this many groups.
     */
    private int titleBeanSize;
    private String mainBeanTitle;

    @Override
    protected int getResLayoutId() {
        return R.layout.fragment_compinfo_self;
    }

    @Override
    protected void initView() {

        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvSelf.setLayoutManager(lm);
        // Up to 99 rows that scroll off are held in the view cache and reused at the same position
        // without rebinding.
        rvSelf.setItemViewCacheSize(99);
        // The adapter starts with a null last argument and an applyNumber that is still unset
        // here. Rows and the apply number arrive later through setDataChange.
        adapter = new CompleteInfoAdapter(getActivity(),3,applyNumber,null);
        rvSelf.setAdapter(adapter);
    }


    @Override
    protected void initModelImpl() {

    }

    @Override
    protected void initBaseData() {
    }

    @Override
    public void onEventMainThread(NoticeEvent event) {
        super.onEventMainThread(event);
        if ("TAG_TO_FRAGMENT_FINANCE".equals(event.tag)) {
            // events[0] must be a String and events[1] a CompleteMainBean, or the casts throw
            // ClassCastException.
            applyNumber = (String) event.events[0];
            CompleteMainBean completeMainBean = (CompleteMainBean) event.events[1];
            if (TextUtils.isEmpty(applyNumber)) applyNumber = "";
            upDateUI(completeMainBean,applyNumber);
        }

        if ("TAG_COMPLETE_INFO_CHANGE_FINANCE".equals(event.tag)) {
            int position = (int) event.events[0];
            String title = (String) event.events[1];
            String selectData = (String) event.events[2];
            // The title check confirms the position still refers to the same row before its value
            // is overwritten. The submit bean below is rebuilt even when the check fails.
            if (title.equals(showListData.get(position).getTitle())) {
                showListData.get(position).setValue(selectData);
                adapter.setSingleDataChanged(showListData,position);
            }

            CompleteInfoSubmitBean.getInstance().setFinanceBean(changeShowToOriginData());
        }
        if ("TAG_COMPLETE_INFO_CHANGE_FINANCE_EDITTEXT".equals(event.tag)) {
            int position = (int) event.events[0];
            String title = (String) event.events[1];
            String selectData = (String) event.events[2];
            if (title.equals(showListData.get(position).getTitle())) {
                showListData.get(position).setValue(selectData);
                adapter.setSingleDataChanged(showListData);
            }
            CompleteInfoSubmitBean.getInstance().setFinanceBean(changeShowToOriginData());
        }
        if ("TAG_INVEST_INSURANCE".equals(event.tag)) {
            // Reads the event.args strings rather than event.events. This fragment is passed as
            // the callback, so getSuccess runs when the call succeeds.
            String applyId = event.args[0];
            String pageType = event.args[1];
            AddImproveInfoBean addImproveInfoBean = CompleteInfoSubmitBean.getInstance().getSubmitData();
            CompleteInfoControl.getInstance().addImproveInfoAddInvestmentCalculate(getActivity(),applyId,pageType,addImproveInfoBean,this);
        }
    }

    @Override
    public void getSuccess(String message, int tag) {
        // Shows a success toast and posts TAG_REFRESH_COMPLETE_INFO on the default EventBus.
        ToastUtil.showShortToast(mContext, "试算成功");
        EventBus.getDefault().post(new NoticeEvent<>("TAG_REFRESH_COMPLETE_INFO"));
    }

    public void upDateUI(CompleteMainBean completeMainBean, String applyNumber) {
        // The title and group count are kept so that changeShowToOriginData can rebuild the bean
        // later.
        mainBeanTitle = completeMainBean.getTitle();
        titleBeanSize = completeMainBean.getData().size();
        //1.首先遍历所有数据，转换成显示格式
        showListData = changeToShowData(completeMainBean.getData());
        adapter.setDataChange(showListData,applyNumber);

    }

    /**
     * Header rows get type "99", and each row records its group index in titleType and its own
     * index in position. For example, groups with 2 and 1 fields give header 0, fields 1 and 2,
     * header 3 and field 4. Child beans are the objects from the main bean, not copies.
     */
    private List<CompleteDetailInfoBean> changeToShowData(List<CompleteTitleBean> completeTitleBeans) {
        List<CompleteDetailInfoBean> tempList = new ArrayList<>();
        for (int i = 0; i < titleBeanSize; i++) {
            //添加主标题
            CompleteDetailInfoBean comp = new CompleteDetailInfoBean();
            comp.setTitleType(i);
            comp.setType("99");
            comp.setTitle(completeTitleBeans.get(i).getTitle());
            comp.setPosition(tempList.size());
            tempList.add(comp);

            //添加子项，先置tag
            for (int j = 0; j < completeTitleBeans.get(i).getData().size(); j++) {
                CompleteDetailInfoBean completeDetailInfoBean = completeTitleBeans.get(i).getData().get(j);
                completeDetailInfoBean.setTitleType(i);
                completeDetailInfoBean.setPosition(tempList.size());
                tempList.add(completeDetailInfoBean);
            }
        }
        LogUtils.eLong("FFFFFFFFFF",tempList.toString());
        return tempList;
    }

    /**
     * Regroups the rows by titleType. For each group index it scans every row, taking the title
     * from the "99" row and collecting the other rows in order, so the cost is groups times rows.
     */
    private CompleteMainBean changeShowToOriginData() {
        CompleteMainBean completeMainBean = new CompleteMainBean();
        List<CompleteTitleBean> tempList = new ArrayList<>();         //主标题数组
        for (int i = 0; i < titleBeanSize; i++) {
            CompleteTitleBean completeTitleBean = new CompleteTitleBean();
            List<CompleteDetailInfoBean> tempList2 = new ArrayList<>();
            for (int j = 0; j < showListData.size(); j++) {
                if (showListData.get(j).getTitleType() == i) {
                    if ("99".equals(showListData.get(j).getType())) {
                        completeTitleBean.setTitle(showListData.get(j).getTitle());
                    } else {
                        tempList2.add(showListData.get(j));
                    }
                }
                completeTitleBean.setData(tempList2);
            }
            tempList.add(completeTitleBean);
        }
        completeMainBean.setData(tempList);
        completeMainBean.setTitle(mainBeanTitle);
        return completeMainBean;
    }

}
