/*
 * Declares the model that fetches sales statistics for a level, date range and area, and the
 * callback through which the fragment receives the raw result and the table rows to display.
 */
package com.cysato.taimengbao.model.statistics;

import com.cysato.taimengbao.entity.SalesSearch.SalesDataEntity;
import com.cysato.taimengbao.entity.SalesSearch.SalesDetailEntity;

import java.util.ArrayList;

public class ApplyCountStatisticsFragmentContract {

    public interface ApplyCountStatisticsFragmentModel{
        void getData(String userLevel, String startDate, String endDate, String areaId, ApplyCountStatisticsFragmentCallBack callBack);
    }

    public interface ApplyCountStatisticsFragmentCallBack{
        void onError(String msg);

        void onFinish();

        void onGetInfoSuccess(SalesDataEntity dataBeen);

        void updateUi(ArrayList<SalesDetailEntity> adapterData);

    }

}
