/*
 * Four static lookups fetch customer type, vehicle type, vehicle models and product type, each a
 * GET to its own endpoint. Every method first shows the loading dialog, then relays the outcome to
 * an IGetCallback as raw strings. The response body goes to getSuccess, server errors to getError
 * and exception messages to getFailed. getVehicleModels sends applyType and carType as query
 * parameters, and getProductType sends those plus carModel. The first two lookups send none.
 */
package com.cysato.taimengbao.control.newapproval;

import android.content.Context;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.utils.LoadingUtils;

import okhttp3.Call;

public class NewApprovalControl {



    /**
     * Success is delivered from onResponse; the onSuccess override only defers to the base class
     * and reports nothing to the caller.
     */
    public static void  getCustomerType(Context context, final IGetCallback callback) {
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://app.example/approval/getCustomerType").get(new BaseNetCallBack(context) {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);

                callback.getSuccess(response);

            }

            @Override
            public void onSuccess(Call call, String response) {
                super.onSuccess(call, response);
            }

            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);

                // Server-reported errors go to getError, kept apart from exceptions, which go to
                // getFailed.
                callback.getError(msg);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);

                // e.getMessage() may be null, so getFailed can receive null.
                callback.getFailed(e.getMessage());
            }


        });
    }




    /**
     * Same flow as getCustomerType against the vehicle-type endpoint, with no request parameters.
     */
    public static void  getVehicleType (Context context, final IGetCallback callback){
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://app.example/approval/getVehicleType").get(new BaseNetCallBack(context) {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);

                callback.getSuccess(response);

            }

            @Override
            public void onSuccess(Call call, String response) {
                super.onSuccess(call, response);
            }

            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);

                callback.getError(msg);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);

                callback.getFailed(e.getMessage());
            }


        });
    }

    /**
     * 获取 车辆 品牌、型号
     */
    public static void  getVehicleModels (Context context,String applyType,String carType, final IGetCallback callback){
        LoadingUtils.init(context).startLoadingDialog();
        // applyType and carType become request parameters on the GET; the callback wiring matches
        // getCustomerType.
        new OkHttpRequest.Builder().url("http://app.example/approval/getVehicleModels")
                .addRequestParams("applyType",applyType)
                .addRequestParams("carType",carType)
                .get(new BaseNetCallBack(context) {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);

                // The body reaches getSuccess unparsed, so decoding the models is left to the
                // listener.
                callback.getSuccess(response);

            }

            @Override
            public void onSuccess(Call call, String response) {
                super.onSuccess(call, response);
            }

            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);

                callback.getError(msg);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);

                callback.getFailed(e.getMessage());
            }


        });
    }


    /**
     * 获取产品类型
     */
    public static void  getProductType(Context context, String applyType, String carType, String carModel, final IGetCallback callback){
        LoadingUtils.init(context).startLoadingDialog();
        // Adds carModel to the applyType and carType parameters; outcomes are relayed through the
        // same three IGetCallback methods.
        new OkHttpRequest.Builder().url("http://app.example/approval/getProductType")
                .addRequestParams("applyType",applyType)
                .addRequestParams("carType",carType)
                .addRequestParams("carModel",carModel)
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);

                        callback.getSuccess(response);

                    }

                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);

                        callback.getError(msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);

                        // As in the other lookups, a null exception message reaches getFailed as
                        // null.
                        callback.getFailed(e.getMessage());
                    }


                });
    }




}
