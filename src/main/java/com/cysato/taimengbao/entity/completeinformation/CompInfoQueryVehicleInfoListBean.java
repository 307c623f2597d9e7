/*
 * Reply holding one level of a cascading vehicle list; the vehicleID of each DataBean is passed
 * back to load the next level.
 */
package com.cysato.taimengbao.entity.completeinformation;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 车型逐级列表
 */
public class CompInfoQueryVehicleInfoListBean extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 车型
     */
    public static class DataBean {

        /** 车型 id, 用于查询下一级 */
        private String vehicleID;
        /** 车型名称 */
        private String vehicleName;

        public String getVehicleID() {
            return vehicleID;
        }

        /**
         * Display text only; loading the next level uses getVehicleID instead.
         */
        public String getVehicleName() {
            return vehicleName;
        }
    }
}
