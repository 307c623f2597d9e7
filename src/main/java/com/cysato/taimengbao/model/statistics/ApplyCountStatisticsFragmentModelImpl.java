/*
 * Fetches sales statistics for a user level, date range and area, and hands the parsed
 * SalesDataEntity to the callback. It also turns such a result into table rows headed by a summary
 * row. getData starts the loading dialog, and its onFinish override stops it. resolveNetData is a
 * separate step that needs the parsed entity plus the list of parent areas, and it reports through
 * updateUi.
 */
package com.cysato.taimengbao.model.statistics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.SalesAreaDataEntity;
import com.cysato.taimengbao.entity.SalesSearch.SalesDataEntity;
import com.cysato.taimengbao.entity.SalesSearch.SalesDetailEntity;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastMsgUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

public class ApplyCountStatisticsFragmentModelImpl implements ApplyCountStatisticsFragmentContract.ApplyCountStatisticsFragmentModel {
    private Context context;

    public ApplyCountStatisticsFragmentModelImpl(Activity activity) {
        this.context=activity;
    }

    @Override
    public void getData(String userLevel, String startDate, String endDate, String areaId, final ApplyCountStatisticsFragmentContract.ApplyCountStatisticsFragmentCallBack callBack) {
        LoadingUtils.init(context).startLoadingDialog();
        // The type parameter is fixed at "2", and the area id is sent under the name queryAll.
        new OkHttpRequest.Builder()
                .url("http://api.example/applicationVolume/salesEnquiries")
                .addRequestParams("type", "2")
                .addRequestParams("userLevel", userLevel)
                .addRequestParams("startDate", startDate)
                .addRequestParams("endDate", endDate)
                .addRequestParams("queryAll", areaId)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onSuccess(Call call, String response) {
                        // An empty body shows the common sales tip instead of calling back; a
                        // non-empty body is parsed by Gson into SalesDataEntity and passed to
                        // onGetInfoSuccess.
                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<SalesDataEntity>() {
                            }.getType();
                            SalesDataEntity salesDataEntity = gson.fromJson(response, type);
                            callBack.onGetInfoSuccess(salesDataEntity);
                        } else {
                            ToastUtil.showShortToast(context, R.string.common_sales_tip);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        // Failures show only the exception message, and the callback is not told.
                        ToastMsgUtils.showShort(context,e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        LoadingUtils.init(context).stopLoadingDialog();
                    }
                });
    }

    public void resolveNetData(ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup, SalesDataEntity dataBeen, ApplyCountStatisticsFragmentContract.ApplyCountStatisticsFragmentCallBack callBack) {
        // The summary row is inserted into this same list, so the list held by dataBeen changes
        // too.
        ArrayList<SalesDetailEntity> tableGrid = dataBeen.getTableGrid();
        double arrivalRate;
        int summaryPlanCount = 0;
        int summaryRealCount = 0;
        int summaryRefuseCount = 0;
        int summaryCancelCount = 0;
        for (int i = 0; i < tableGrid.size(); i++) {
            SalesDetailEntity itemContent = tableGrid.get(i);
            //填充汇总数据
            String planCount = itemContent.getPlanCount();
            // Null or empty counts add nothing. Any non-empty count must be an integer string, or
            // parseInt throws NumberFormatException.
            if (!TextUtils.isEmpty(planCount))
                summaryPlanCount += Integer.parseInt(planCount);
            String realCount = itemContent.getRealCount();
            if (!TextUtils.isEmpty(realCount))
                summaryRealCount += Integer.parseInt(realCount);
            String refuseCount = itemContent.getRefuseCount();
            if (!TextUtils.isEmpty(refuseCount))
                summaryRefuseCount += Integer.parseInt(refuseCount);
            String cancelCount = itemContent.getCancelCount();
            if (!TextUtils.isEmpty(cancelCount))
                summaryCancelCount += Integer.parseInt(cancelCount);
        }
        // Multiplying by 100.0 first keeps the division in floating point. Example: a planned
        // count of 40 and a real count of 30 give 75.0, stored as "75.0". A zero plan gives 0
        // instead of dividing by zero.
        if (summaryPlanCount != 0) {
            arrivalRate = 100.0 * summaryRealCount / summaryPlanCount;
        } else {
            arrivalRate = 0;
        }
        //组装汇总数据
        SalesDetailEntity summaryDataContent = new SalesDetailEntity();
        summaryDataContent.setPlanCount(String.valueOf(summaryPlanCount));
        summaryDataContent.setRealCount(String.valueOf(summaryRealCount));
        summaryDataContent.setRefuseCount(String.valueOf(summaryRefuseCount));
        summaryDataContent.setCancelCount(String.valueOf(summaryCancelCount));
        summaryDataContent.setArrivalRate(String.valueOf(arrivalRate));
        // The summary row takes its label and level id from the last entry of parentGroup, so that
        // list must be non-empty.
        summaryDataContent.setArea(parentGroup.get(parentGroup.size() - 1).getAreaName());
        summaryDataContent.setLevelId(parentGroup.get(parentGroup.size() - 1).getLevelId());
        // Inserting at index 0 puts the summary ahead of every area row before updateUi receives
        // the list.
        tableGrid.add(0, summaryDataContent);
        callBack.updateUi(tableGrid);
    }
}
