/*
 * Reply listing pledge cities; each DataBean exposes one read-only spdycs string.
 */
package com.cysato.taimengbao.entity.completeinformation;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 抵押城市列表
 */
public class CompInfoPledgeCityBean extends BaseEntity {

    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy; it may be null.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * 抵押城市
     */
    public static class DataBean {

        /** 城市名称 */
        private String spdycs;

        public String getSpdycs() {
            return spdycs;
        }
    }
}
