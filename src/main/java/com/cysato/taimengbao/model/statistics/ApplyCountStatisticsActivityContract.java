/*
 * Pairs the model that loads the sales-area hierarchy for application-count statistics with the
 * callback that receives it.
 */
package com.cysato.taimengbao.model.statistics;

import com.cysato.taimengbao.entity.EmptyBean;
import com.cysato.taimengbao.entity.SalesAreaDataEntity;
import com.cysato.taimengbao.entity.statistics.RealShowDataBean;

import java.util.ArrayList;

public class ApplyCountStatisticsActivityContract {
    public interface ApplyCountStatisticsActivityModel {
        void getData(ApplyCountStatisticsActivityCallBack callBack);
    }

    /**
     * Of these callbacks, ApplyCountStatisticsActivityModelImpl calls only onGetAreaInfoSuccess.
     */
    public interface ApplyCountStatisticsActivityCallBack {
        void onError(String msg);

        void onFinish();

        void onGetAreaInfoSuccess(String levelId, String areaName, ArrayList<RealShowDataBean> dataList, ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> treeList);

        void getInfoSuccess(EmptyBean mData);
    }
}
