package com.cysato.taimengbao.model.completeinfo;

import com.cysato.taimengbao.entity.completeinformation.AddressBean;

public class CompleteInfoAreaAnalysisActivityContract {

    public interface CompleteInfoAreaAnalysisActivityModel {
        /**
         * 根据地址去获取省市区数据
         *
         * @param address  完整地址
         * @param callBack 地址数据回调
         */
        void getAreaAnalysisResult(String address, CompleteInfoCallBack callBack);
    }

    public interface CompleteInfoCallBack {
        /**
         * 得到地址数据
         *
         * @param addressBean 完整地址解析成字段
         */
        void onAddressSuccess(AddressBean addressBean);

        /**
         * 地址解析没有数据时的错误信息
         *
         * @param error 错误信息
         */
        void onError(String error);
    }
}
