/*
 * Reply listing payment channels; each DataBean exposes only a read-only channel name.
 */
package com.cysato.taimengbao.entity.completeinformation;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 收款信息(渠道)列表
 */
public class CompInfoPaymentInformationBean extends BaseEntity {

    private List<DataBean> data;

    /**
     * May be null or empty, so check it before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * 收款渠道
     */
    public static class DataBean {

        /** 渠道名称 */
        private String channelName;

        public String getChannelName() {
            return channelName;
        }
    }
}
