/*
 * Read-only result of a pre-review query, grouped into the application's product info, per-person
 * results for the main borrower and for the spouse, and a history of earlier reviews. The outer
 * class and all four nested beans expose getters only, so they can be filled only through
 * field-level access; any part left unfilled comes back as null, not as an empty list.
 */
package com.cysato.taimengbao.entity.onlineapply;

import java.util.List;

/**
 * 预审状态
 */
public class PerAuditingStateEntity {

    /** 申请信息 */
    private ApplyInfoBean applyInfo;
    /** 主贷人预审结果 */
    private List<ApplicantListBean> applicantList;
    /** 配偶预审结果 */
    private List<MateListBean> mateList;
    /** 预审历史记录 */
    private List<ApplyRecordDtoListBean> applyRecordDtoList;

    /**
     * applyInfo is a single object, while the other three parts are lists.
     */
    public ApplyInfoBean getApplyInfo() {
        return applyInfo;
    }

    /**
     * Check for null before iterating, because an absent list is returned as null.
     */
    public List<ApplicantListBean> getApplicantList() {
        return applicantList;
    }

    public List<MateListBean> getMateList() {
        return mateList;
    }

    public List<ApplyRecordDtoListBean> getApplyRecordDtoList() {
        return applyRecordDtoList;
    }

    /**
     * 申请信息
     */
    public static class ApplyInfoBean {

        /** 产品来源 */
        private String origin;
        /** 产品名称 */
        private String originName;

        public String getOrigin() {
            return origin;
        }

        public String getOriginName() {
            return originName;
        }
    }

    /**
     * 主贷人预审结果
     */
    public static class ApplicantListBean {

        /** 姓名 */
        private String name;
        /** 产品 */
        private String productSource;
        /** 状态 */
        private String state;
        /** 0 未通过, 1 通过 */
        private int code;
        /** 可进行的操作 */
        private String operation;
        /** 原因 */
        private String reason;

        public String getName() {
            return name;
        }

        public String getProductSource() {
            return productSource;
        }

        public String getState() {
            return state;
        }

        /**
         * code is an int, so a fresh bean reads 0, which the field's own comment gives as the
         * not-passed value; an unfilled result therefore looks like a failure.
         */
        public int getCode() {
            return code;
        }

        /**
         * operation and reason are free text, returned exactly as stored.
         */
        public String getOperation() {
            return operation;
        }

        public String getReason() {
            return reason;
        }
    }

    /**
     * 配偶预审结果
     */
    public static class MateListBean {

        /** 姓名 */
        private String name;
        /** 产品 */
        private String productSource;
        /** 状态 */
        private String state;
        /** 0 未通过, 1 通过 */
        private int code;
        /** 可进行的操作 */
        private String operation;
        /** 原因 */
        private String reason;

        /**
         * MateListBean repeats ApplicantListBean field for field, but the two are distinct types,
         * so code that handles both needs an overload or a copy step.
         */
        public String getName() {
            return name;
        }

        public String getProductSource() {
            return productSource;
        }

        public String getState() {
            return state;
        }

        /**
         * This is the same int code as in the applicant bean and reads 0 on an unfilled instance.
         */
        public int getCode() {
            return code;
        }

        public String getOperation() {
            return operation;
        }

        public String getReason() {
            return reason;
        }
    }

    /**
     * 预审历史记录
     */
    public static class ApplyRecordDtoListBean {

        /** 产品名称 */
        private String originName;
        /** 原因 */
        private String reason;
        /** 时间 */
        private String createTime;

        public String getOriginName() {
            return originName;
        }

        public String getReason() {
            return reason;
        }

        /**
         * createTime is a String, so ordering history by time needs parsing unless the stored
         * format happens to sort as text.
         */
        public String getCreateTime() {
            return createTime;
        }
    }
}
