/*
 * Reply listing rejected or returned applications. Each DataBean carries the number, applicant,
 * operation time, flow state, description and remarks as read-only strings.
 */
package com.cysato.taimengbao.entity.completeinformation;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 被拒 / 发回的申请列表
 */
public class CompInfoReusedBean extends BaseEntity {

    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy; it may be null or empty when there are no
     * applications.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * 申请
     */
    public static class DataBean {

        /** 申请编号 */
        private String appNumber;
        /** 申请人 */
        private String userName;
        /** 操作时间 */
        private String operationDate;
        /** 流程状态 */
        private String flowState;
        /** 说明 */
        private String describe;
        /** 备注 */
        private String remarks;

        public String getAppNumber() {
            return appNumber;
        }

        public String getUserName() {
            return userName;
        }

        public String getOperationDate() {
            return operationDate;
        }

        /**
         * Raw state text; nothing here maps it to a label or a code.
         */
        public String getFlowState() {
            return flowState;
        }

        public String getDescribe() {
            return describe;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
