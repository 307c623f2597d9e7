/*
 * Wraps a list of applications waiting for more information. Each entry is a set of read-only
 * strings about the applicant, product, vehicle, source and state. No setters exist, so every
 * value arrives by reflection and stays as received.
 */
package com.cysato.taimengbao.entity.completeinformation;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 待完善信息的申请列表
 */
public class CompInfoWaitingListBean extends BaseEntity {

    /**
     * Null until set. A missing list and an empty list are separate cases for callers.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 申请
     */
    public static class DataBean {

        /** 申请编号 */
        private String applyNumber;
        /** 申请人 */
        private String applyName;
        /** 申请时间 */
        private String applyTime;
        /** 产品名称 */
        private String productName;
        /** 申请类型 */
        private String applicationType;
        /** 车辆类型 */
        private String vehicleType;
        /** 产品车型 */
        private String productVehicleType;
        /** 来源 */
        private String source;
        /** 状态: 0 / 1 */
        private String state;

        public String getApplyNumber() {
            return applyNumber;
        }

        public String getApplyName() {
            return applyName;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getProductName() {
            return productName;
        }

        public String getApplicationType() {
            return applicationType;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getProductVehicleType() {
            return productVehicleType;
        }

        public String getSource() {
            return source;
        }

        /**
         * The state is a String, so callers compare it with the text "0" or "1" rather than with a
         * number.
         */
        public String getState() {
            return state;
        }
    }
}
