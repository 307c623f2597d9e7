/*
 * Holds a paged contract-state listing together with a result block. ResultEntity carries a code,
 * a message and a success flag, ContractStateEntity rows carry per-application fields, and
 * PageEntity describes the page. The three parts are set independently, so any of them may be
 * null. All nested classes are static and keep every value as a String.
 */
package com.cysato.taimengbao.entity;

import com.cysato.base.BaseEntity;

import java.util.ArrayList;

public class ContractDataEntity extends BaseEntity{

    private ResultEntity result;

    /**
     * Null until set. The list is kept by reference, and no order is imposed on it.
     */
    private ArrayList<ContractStateEntity> contractstatelist;

    private PageEntity page;


    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public ArrayList<ContractStateEntity> getContractstatelist() {
        return contractstatelist;
    }

    public void setContractstatelist(ArrayList<ContractStateEntity> contractstatelist) {
        this.contractstatelist = contractstatelist;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public static class ResultEntity extends BaseEntity{

        private String resultCode;

        private String resultMsg;

        private String isSuccess;


        public String getResultMsg() {
            return resultMsg;
        }

        public void setResultMsg(String resultMsg) {
            this.resultMsg = resultMsg;
        }

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        /**
         * Despite the is prefix, this returns the raw String rather than a boolean, so callers
         * must compare its text. A null field returns null rather than false.
         */
        public String isSuccess() {
            return isSuccess;
        }

        /**
         * Stores the given string as is. No check limits it to any set of values.
         */
        public void setSuccess(String success) {
            isSuccess = success;
        }
    }



    /**
     * ContractStateEntity shares several field names with
     * ContractCashDataEntity.ContractRepayPlanEntity. The two are separate types, so a row of one
     * cannot be used as the other.
     */
    public static class ContractStateEntity extends BaseEntity{

        /**
         * 申请编号
         */
        private String BASQBH;

        /**
         * 客户姓名
         */
        private String BASQXM;

        /**
         * 申请日期
         */
        private String BASQRQ;

        /**
         * 客户简称
         */
        private String BAKHJC;

        /**
         * 申请状态
         */
        private String BASQZT;

        /**
         * 过期状态
         */
        private String BAGQZT;

        /**
         * 注册时间
         */
        private String BADDSJ;


        public String getBADDSJ() {
            return BADDSJ;
        }

        public void setBADDSJ(String BADDSJ) {
            this.BADDSJ = BADDSJ;
        }

        public String getBAGQZT() {
            return BAGQZT;
        }

        public void setBAGQZT(String BAGQZT) {
            this.BAGQZT = BAGQZT;
        }

        public String getBASQXM() {
            return BASQXM;
        }

        public void setBASQXM(String BASQXM) {
            this.BASQXM = BASQXM;
        }

        public String getBASQZT() {
            return BASQZT;
        }

        public void setBASQZT(String BASQZT) {
            this.BASQZT = BASQZT;
        }

        public String getBAKHJC() {
            return BAKHJC;
        }

        public void setBAKHJC(String BAKHJC) {
            this.BAKHJC = BAKHJC;
        }

        public String getBASQBH() {
            return BASQBH;
        }

        public void setBASQBH(String BASQBH) {
            this.BASQBH = BASQBH;
        }

        public String getBASQRQ() {
            return BASQRQ;
        }

        public void setBASQRQ(String BASQRQ) {
            this.BASQRQ = BASQRQ;
        }
    }

}
