/*
 * Downloads a flat list of sales-area records, groups it into RealShowDataBean nodes, and reports
 * the result with the top area's id and name. getData parses the response with Gson and hands it
 * to resolveResultData. That method links records by matching one record's parentId to another
 * record's levelId, then passes the groups to toShowData. toShowData picks the top area and wraps
 * it in a one-item tree list for onGetAreaInfoSuccess. Any exception during parsing or grouping is
 * printed, and then no callback is made.
 */
package com.cysato.taimengbao.model.statistics;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.entity.SalesAreaDataEntity;
import com.cysato.taimengbao.entity.statistics.RealShowDataBean;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ApplyCountStatisticsActivityModelImpl implements ApplyCountStatisticsActivityContract.ApplyCountStatisticsActivityModel {
    private Context context;

    public ApplyCountStatisticsActivityModelImpl(Activity activity) {
        this.context=activity;
    }

    @Override
    public void getData(final ApplyCountStatisticsActivityContract.ApplyCountStatisticsActivityCallBack callBack) {
        // The loading dialog is opened here. The onSuccess and onError overrides below do not call
        // super, so their base handling does not run.
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/applicationVolume/acquiringInstitution")
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onSuccess(Call call, String response) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<SalesAreaDataEntity.SalesAreaDetailEntity>>() {
                            }.getType();
                            ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> dataBeen = gson.fromJson(response, type);
                            resolveResultData(dataBeen, callBack);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Errors only show a toast; the callback passed to getData is never told.
                    @Override
                    public void onError(Call call, String message) {
                        ToastUtil.showShortToast(context, message);
                    }
                });
    }

    /**
     * 将结果数据封装成自己的类型
     *
     * @param dataBeen 网络请求到的结果数据
     */
    void resolveResultData(ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> dataBeen, ApplyCountStatisticsActivityContract.ApplyCountStatisticsActivityCallBack callBack) {
        ArrayList<RealShowDataBean> dataList = new ArrayList<>();
        // A null or empty list skips grouping and goes straight to toShowData with an empty list,
        // which then falls back to the stored level id and area name.
        if (dataBeen!=null&&dataBeen.size()>0){
            //第一条数据作为顶层结点
            RealShowDataBean firstShowData = new RealShowDataBean();
            ArrayList<RealShowDataBean> secondChild = new ArrayList<>();
            firstShowData.setParentArea(dataBeen.get(0));
            firstShowData.setChildData(secondChild);
            dataList.add(firstShowData);
            //根据源数据按父类生成自己的分组
            String firstParentId = dataBeen.get(0).getLevelId();
            //在源数据里面查找当前结点为父结点的，并且解析成自己的数据
            for (int i = 0; i < dataBeen.size(); i++) {
                SalesAreaDataEntity.SalesAreaDetailEntity itemSourceData = dataBeen.get(i);
                // The first record's levelId acts as the root. Every record whose parentId matches
                // it becomes a second-level node appended to dataList after the root, not nested
                // inside it.
                if (itemSourceData.getParentId().equals(firstParentId)) {//当前id是父亲
                    RealShowDataBean secondShowData = new RealShowDataBean();
                    ArrayList<RealShowDataBean> thirdChild = new ArrayList<>();
                    secondShowData.setParentArea(itemSourceData);
                    secondShowData.setChildData(thirdChild);
                    dataList.add(secondShowData);
                }
            }

            //把子类查找完以后再查找子类下面的子类，放在三级子类中
            for (int i = 0; i < dataList.size(); i++) {
                RealShowDataBean itemShowData = dataList.get(i);
                SalesAreaDataEntity.SalesAreaDetailEntity childParentArea = itemShowData.getParentArea();
                for (int j = 0; j < dataBeen.size(); j++) {
                    SalesAreaDataEntity.SalesAreaDetailEntity itemSourceData = dataBeen.get(j);
                    // A node whose own parentId is "0" gets no children here. Example: records
                    // A(level 1, parent 0), B(2, parent 1) and C(3, parent 2) give dataList [A,
                    // B]. A is skipped because its parentId is "0", and B collects C, so the
                    // result is [A with no children, B with [C]].
                    if (!childParentArea.getParentId().equals("0")&&childParentArea.getLevelId().equals(itemSourceData.getParentId())) {//当前id是父亲
                        RealShowDataBean thirdShowData = new RealShowDataBean();
                        ArrayList<RealShowDataBean> thirdChild = new ArrayList<>();
                        thirdShowData.setParentArea(itemSourceData);
                        thirdShowData.setChildData(thirdChild);
                        dataList.get(i).getChildData().add(thirdShowData);
                    }
                }
            }
        }
        toShowData(dataList,callBack);
    }


    void toShowData(ArrayList<RealShowDataBean> dataList, ApplyCountStatisticsActivityContract.ApplyCountStatisticsActivityCallBack callBack){
        ArrayList<RealShowDataBean> dataListTemp=new ArrayList<>();
        // The nodes are copied into a new list for the callback; the node objects themselves are
        // shared with dataList.
        dataListTemp.addAll(dataList);
        ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> treeList;
        // These defaults come from stored preferences and are used only when dataList is empty.
        // Otherwise the first node, which is the root from resolveResultData, supplies both the
        // level id and the area name.
        String temTopLevelId = String.valueOf(SharedPreferencesUtils.init().getLevelId());
        String temTopAreaName = SharedPreferencesUtils.init().getAreaName();
        if (dataListTemp.size()>0){
            temTopLevelId = dataListTemp.get(0).getParentArea().getLevelId();
            temTopAreaName = dataListTemp.get(0).getParentArea().getAreaName();
        }
        // The tree list starts with a fresh entity that carries only the chosen name and level id,
        // not the original root record.
        SalesAreaDataEntity.SalesAreaDetailEntity boss = new SalesAreaDataEntity.SalesAreaDetailEntity();
        boss.setAreaName(temTopAreaName);
        boss.setLevelId(temTopLevelId);
        treeList = new ArrayList<>();
        treeList.add(boss);
        callBack.onGetAreaInfoSuccess(temTopLevelId,temTopAreaName,dataListTemp,treeList);
    }
}
