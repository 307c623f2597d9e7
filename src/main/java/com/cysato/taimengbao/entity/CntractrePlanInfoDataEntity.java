/*
 * Wraps one repayment-plan response. The outer object holds a single
 * ContractrePersonDetailInfoEntity, which carries summary strings for an application and a list of
 * RepayplanEntity rows. Both nested classes are static, so they can be created on their own
 * without an outer instance. Every value, counts and amounts included, is a String, so callers
 * parse values before comparing or summing them.
 */
package com.cysato.taimengbao.entity;

import com.cysato.base.BaseEntity;

import java.util.ArrayList;

public class CntractrePlanInfoDataEntity extends BaseEntity{

    /**
     * Null until setContractrepayplaninfo runs. Callers reading the plan must check it before
     * going further.
     */
    private ContractrePersonDetailInfoEntity contractrepayplaninfo;

    public ContractrePersonDetailInfoEntity getContractrepayplaninfo() {
        return contractrepayplaninfo;
    }

    public void setContractrepayplaninfo(ContractrePersonDetailInfoEntity contractrepayplaninfo) {
        this.contractrepayplaninfo = contractrepayplaninfo;
    }

    public static class ContractrePersonDetailInfoEntity extends BaseEntity{

        /**申请编号*/
        private String BASQBH;

        /**姓名*/
        private String BASQXM;

        /**申请期数*/
        private String BASQZQ;

        /**贷款期数*/
        private String BAYQQS;

        /**已还期数*/
        private String BAYHQS;

        /**逾期期数*/
        private String BAYQTS;

        /**逾期利息*/
        private String BAYQLX;

        /**
         * Rows are kept as given, with no sorting or copying. Nothing checks that their number
         * matches any of the string fields above.
         */
        private ArrayList<RepayplanEntity> repayplan;


        public String getBAYQTS() {
            return BAYQTS;
        }

        public void setBAYQTS(String BAYQTS) {
            this.BAYQTS = BAYQTS;
        }

        public String getBAYHQS() {
            return BAYHQS;
        }

        public void setBAYHQS(String BAYHQS) {
            this.BAYHQS = BAYHQS;
        }

        public String getBASQXM() {
            return BASQXM;
        }

        public void setBASQXM(String BASQXM) {
            this.BASQXM = BASQXM;
        }

        public String getBAYQLX() {
            return BAYQLX;
        }

        public void setBAYQLX(String BAYQLX) {
            this.BAYQLX = BAYQLX;
        }

        public String getBASQZQ() {
            return BASQZQ;
        }

        public void setBASQZQ(String BASQZQ) {
            this.BASQZQ = BASQZQ;
        }

        public String getBAYQQS() {
            return BAYQQS;
        }

        public void setBAYQQS(String BAYQQS) {
            this.BAYQQS = BAYQQS;
        }

        public String getBASQBH() {
            return BASQBH;
        }

        public void setBASQBH(String BASQBH) {
            this.BASQBH = BASQBH;
        }

        public ArrayList<RepayplanEntity> getRepayplan() {
            return repayplan;
        }

        public void setRepayplan(ArrayList<RepayplanEntity> repayplan) {
            this.repayplan = repayplan;
        }
    }

    /**
     * Each RepayplanEntity is one row of the plan. Its BAYQLX is separate from the field of the
     * same name on ContractrePersonDetailInfoEntity, and nothing here keeps the two in step.
     */
    public static class RepayplanEntity extends BaseEntity{


        /**还款日期*/
        private String BAHKRQ;

        /**还款状态*/
        private String BAKKZT;

        /**逾期利息*/
        private String BAYQLX;

        /**还款应归*/
        private String BAHKYG;

        /**申请期数*/
        private String BASQQS;

        /**客户本金*/
        private String BBKHBJ;

        /**客户利息*/
        private String BBKHLX;


        /**
         * The date is kept as received text, with no format enforced. Any ordering or grouping by
         * date must parse it first.
         */
        public String getBAHKRQ() {
            return BAHKRQ;
        }

        public void setBAHKRQ(String BAHKRQ) {
            this.BAHKRQ = BAHKRQ;
        }

        public String getBAKKZT() {
            return BAKKZT;
        }

        public void setBAKKZT(String BAKKZT) {
            this.BAKKZT = BAKKZT;
        }

        public String getBAYQLX() {
            return BAYQLX;
        }

        public void setBAYQLX(String BAYQLX) {
            this.BAYQLX = BAYQLX;
        }

        public String getBAHKYG() {
            return BAHKYG;
        }

        public void setBAHKYG(String BAHKYG) {
            this.BAHKYG = BAHKYG;
        }

        public String getBASQQS() {
            return BASQQS;
        }

        public void setBASQQS(String BASQQS) {
            this.BASQQS = BASQQS;
        }

        public String getBBKHBJ() {
            return BBKHBJ;
        }

        public void setBBKHBJ(String BBKHBJ) {
            this.BBKHBJ = BBKHBJ;
        }

        public String getBBKHLX() {
            return BBKHLX;
        }

        public void setBBKHLX(String BBKHLX) {
            this.BBKHLX = BBKHLX;
        }
    }





}
