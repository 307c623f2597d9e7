/*
 * Shows the car information form as one flat list of group headers and fields, built from a
 * CompleteMainBean received through a NoticeEvent. changeToShowData flattens the groups into
 * showListData, giving each group a header row of type "99" and tagging every row with its group
 * index in titleType. After each edit event, changeShowToOriginData regroups showListData into a
 * CompleteMainBean and stores it in the CompleteInfoSubmitBean singleton. A visible flag of 1
 * keeps a field out of the adapter's list, and the "是否需要发票" answer switches the flags of that
 * group's other fields between 1 and 2. A time change also calls the server, and the success
 * callback writes the returned value back.
 */
package com.cysato.taimengbao.fragment.completeinformation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.cysato.base.BaseAppFragment;
import com.cysato.base.BaseEntity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.completeinformation.CompleteInfoAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IAddCarTimeInfoCallBack;
import com.cysato.taimengbao.entity.completeinformation.AddTimeInfoBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteDetailInfoBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteInfoSubmitBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteMainBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteTitleBean;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版 完善信息— 车辆信息
 */
public class CompInfoCarInfoFragment2 extends BaseAppFragment implements IAddCarTimeInfoCallBack {
    @BindView(R.id.rv_compinfo_self)
    RecyclerView rvSelf;
    private CompleteInfoAdapter adapter;
    private String mainBeanTitle;
    /**
     * Number of groups in the loaded bean. Both conversion methods use it as their loop bound, so
     * upDateUI must run before any edit event.
     */
    private int titleBeanSize;
    private String applyNumber;
    private List<CompleteDetailInfoBean> showListData;

    @Override
    protected int getResLayoutId() {
        return R.layout.fragment_compinfo_self;
    }

    @Override
    protected void initModelImpl() {

    }

    @Override
    protected void initBaseData() {

    }

    @Override
    protected void initView() {
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // 设置布局管理器
        rvSelf.setLayoutManager(layoutManager);
        // 适配器
        adapter = new CompleteInfoAdapter(getActivity(), 2, applyNumber, null);
        rvSelf.setAdapter(adapter);
    }

    @Override
    public void onEventMainThread(NoticeEvent event) {
        super.onEventMainThread(event);
        if ("TAG_TO_FRAGMENT_CAR".equals(event.tag)) {
            // events[0] must be the apply number and events[1] the CompleteMainBean.
            applyNumber = (String) event.events[0];
            CompleteMainBean rowDetailMainBean = (CompleteMainBean) event.events[1];
            if (TextUtils.isEmpty(applyNumber)){
                applyNumber = "";
            }
            upDateUI(rowDetailMainBean, applyNumber);
        }

        if ("TAG_COMPLETE_INFO_CHANGE_CARS".equals(event.tag)) {
            // events[0] is an index into the full showListData, header rows included. The value is
            // applied only when the title at that index matches events[1].
            int titleRow = (Integer) event.events[0];
            String title = (String) event.events[1];
            String value = (String) event.events[2];
            if (title.equals(showListData.get(titleRow).getTitle())) {
                showListData.get(titleRow).setValue(value);
                // Answering "是" turns every hidden field (1) into shown (2) and sends all rows to
                // the adapter.
                if (title.equals("是否需要发票") && value.equals("是")) {
                    List<CompleteDetailInfoBean> list = new ArrayList<>();
                    if (showListData != null && showListData.size() > 0) {
                        for (int i = 0; i < showListData.size(); i++) {
                            if (showListData.get(i).getVisible() == 1) {
                                showListData.get(i).setVisible(2);
                            }
                            list.add(showListData.get(i));
                        }
                    }
                    adapter.setDataChange(list, applyNumber);

                } else if (title.equals("是否需要发票") && value.equals("否")) {
                    List<CompleteDetailInfoBean> list = new ArrayList<>();
                    if (showListData != null && showListData.size() > 0) {
                        for (int i = 0; i < showListData.size(); i++) {
                            if (showListData.get(i).getVisible() == 2) {
                                showListData.get(i).setVisible(1);
                            }
                            if (showListData.get(i).getVisible() != 1) {
                                list.add(showListData.get(i));
                            }
                        }
                    }
                    adapter.setDataChange(list, applyNumber);
                } else {
                    adapter.setSingleDataChanged(showListData, titleRow);
                }

            }
            // The submit bean is rebuilt even when the title did not match, so it always mirrors
            // showListData.
            CompleteInfoSubmitBean.getInstance().setCarsBean(changeShowToOriginData());

        }

        if ("TAG_COMPLETE_INFO_CHANGE_CARS_TIME".equals(event.tag)) {

            int titleRow = (Integer) event.events[0];
            String title = (String) event.events[1];
            String value = (String) event.events[2];
            if (title.equals(showListData.get(titleRow).getTitle())) {
                showListData.get(titleRow).setValue(value);
                adapter.setSingleDataChanged(showListData, titleRow);
                //请求接口
                CompleteInfoControl.getInstance().addCarTimeInfo(mContext, applyNumber, value, this);

            }
            CompleteInfoSubmitBean.getInstance().setCarsBean(changeShowToOriginData());
        }

        if ("TAG_COMPLETE_INFO_CHANGE_CARS_EDITTEXT".equals(event.tag)) {
            int titleRow = (Integer) event.events[0];
            String title = (String) event.events[1];
            String value = (String) event.events[2];
            if (title.equals(showListData.get(titleRow).getTitle())) {
                showListData.get(titleRow).setValue(value);
                adapter.setSingleDataChanged(showListData);
            }
            CompleteInfoSubmitBean.getInstance().setCarsBean(changeShowToOriginData());
        }
    }

    public void upDateUI(CompleteMainBean bean, String applyNumaber) {
        mainBeanTitle = bean.getTitle();
        // titleBeanSize has to be set before changeToShowData runs, because that method loops up
        // to it.
        titleBeanSize = bean.getData().size();
        showListData = changeToShowData(bean.getData());
        List<CompleteDetailInfoBean> list = new ArrayList<>();
        if (showListData != null && showListData.size() > 0) {
            for (int i = 0; i < showListData.size(); i++) {
                // Rows flagged 1 stay in showListData for submission but are not displayed.
                if (showListData.get(i).getVisible() != 1) {
                    list.add(showListData.get(i));
                }
            }
        }
        adapter.setDataChange(list, applyNumaber);
    }

    /**
     * 把主实体类数据转成要展示的数据
     */
    private List<CompleteDetailInfoBean> changeToShowData(List<CompleteTitleBean> beans) {
        List<CompleteDetailInfoBean> lists = new ArrayList<>();
        // Each group adds a header row whose position is its index in the flat list. For example,
        // group 0 with two fields gives header 0 and fields 1 and 2, and group 1's header then
        // takes position 3.
        for (int i = 0; i < titleBeanSize; i++) {
            //设置Title,长度随着数据的内容而变化
            CompleteDetailInfoBean bean = new CompleteDetailInfoBean();
            bean.setTitleType(i);
            bean.setType("99");
            bean.setTitle(beans.get(i).getTitle());
            bean.setPosition(lists.size());
            lists.add(bean);
            for (int j = 0; j < beans.get(i).getData().size(); j++) {
                // The field beans are used directly rather than copied, so edits to showListData
                // change the objects of the loaded bean too.
                CompleteDetailInfoBean dataBean = beans.get(i).getData().get(j);
                dataBean.setTitleType(i);
                dataBean.setPosition(lists.size());
                // Only the group's first field is checked. If it is "是否需要发票" with "否", the group's
                // other fields get 1, and with "是" they get 2. Groups whose first field differs
                // keep the flags they arrived with.
                if (beans.get(i).getData().get(0).getTitle().equals("是否需要发票") && beans.get(i).getData().get(0).getValue().equals("否")) {

                    if (!dataBean.getTitle().equals("是否需要发票")) {
                        dataBean.setVisible(1);
                    }
                } else if (beans.get(i).getData().get(0).getTitle().equals("是否需要发票") && beans.get(i).getData().get(0).getValue().equals("是")) {
                    if (!dataBean.getTitle().equals("是否需要发票")) {
                        dataBean.setVisible(2);
                    }
                }
                lists.add(dataBean);
            }

        }
        LogUtils.eLong("FFFFFFFFFF", lists.toString());
        return lists;
    }

    /**
     * 把当前展示的数据转换成需要提交的数据
     */
    private CompleteMainBean changeShowToOriginData() {
        CompleteMainBean bean = new CompleteMainBean();
        List<CompleteTitleBean> beans = new ArrayList<>();
        // Rows are regrouped by titleType in display order. The header row supplies the group
        // title and the other rows become its data, including hidden fields and their visible
        // flags.
        for (int i = 0; i < titleBeanSize; i++) {
            CompleteTitleBean newBean = new CompleteTitleBean();
            List<CompleteDetailInfoBean> dataBeans = new ArrayList<>();
            for (int j = 0; j < showListData.size(); j++) {
                if (showListData.get(j).getTitleType() == i) {
                    if ("99".equals(showListData.get(j).getType())) {
                        newBean.setTitle(showListData.get(j).getTitle());
                    } else {
                        dataBeans.add(showListData.get(j));
                    }
                }
                newBean.setData(dataBeans);
            }
            beans.add(newBean);
        }
        bean.setData(beans);
        bean.setTitle(mainBeanTitle);
        return bean;
    }

    /**
     * 添加车辆时间信息成功
     */
    @Override
    public void addCarTimeInfoSuccess(String json) {
        // The reply is parsed twice: first as BaseEntity for the status, then as AddTimeInfoBean.
        // Any status other than "SUCCESS" is ignored.
        if (GsonHelper.toType(json, BaseEntity.class).getStatus().equals("SUCCESS")) {
            AddTimeInfoBean timeInfoBean = GsonHelper.toType(json, AddTimeInfoBean.class);
            String title = timeInfoBean.getData().getTitle();
            String value = timeInfoBean.getData().getValue();
            // Every row whose title equals the returned title takes the returned value and is
            // refreshed on its own.
            for (int i = 0; i < showListData.size(); i++) {
                if (showListData.get(i).getTitle().equals(title)) {
                    showListData.get(i).setValue(value);
                    adapter.setSingleDataChanged(showListData, i);
                }
            }
            CompleteInfoSubmitBean.getInstance().setCarsBean(changeShowToOriginData());
        }
    }
}
