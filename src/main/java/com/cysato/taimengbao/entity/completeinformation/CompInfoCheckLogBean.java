/*
 * Reply listing review log records, each with an operator, remarks and an operation time, all
 * read-only strings.
 */
package com.cysato.taimengbao.entity.completeinformation;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 审核日志
 */
public class CompInfoCheckLogBean extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 日志记录
     */
    public static class DataBean {

        /** 操作人 */
        private String operator;
        /** 备注 */
        private String remarks;
        /** 操作时间 */
        private String operationdate;

        public String getOperator() {
            return operator;
        }

        public String getRemarks() {
            return remarks;
        }

        /**
         * Kept as text and not parsed here, so any ordering by this value is by text.
         */
        public String getOperationdate() {
            return operationdate;
        }
    }
}
