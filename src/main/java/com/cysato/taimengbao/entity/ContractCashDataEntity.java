/*
 * Holds one page of repayment-plan summaries: a PageEntity describing the page plus a list of
 * ContractRepayPlanEntity rows. ContractRepayGroupEntity reuses the nested row type to group these
 * rows, so changing its fields affects both classes.
 */
package com.cysato.taimengbao.entity;

import com.cysato.base.BaseEntity;

import java.util.ArrayList;

public class ContractCashDataEntity extends BaseEntity{

    private PageEntity page;

    /**
     * Null until set. The list is stored and returned by reference, so edits made through the
     * getter change this object.
     */
    private ArrayList<ContractRepayPlanEntity> contractrepayplanlist;

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public ArrayList<ContractRepayPlanEntity> getContractrepayplanlist() {
        return contractrepayplanlist;
    }

    public void setContractrepayplanlist(ArrayList<ContractRepayPlanEntity> contractrepayplanlist) {
        this.contractrepayplanlist = contractrepayplanlist;
    }


    /**
     * Every field is a String. The application date in particular is kept as text, so any grouping
     * by date must parse it.
     */
    public static class ContractRepayPlanEntity extends BaseEntity{

        /**申请编号*/
        private String BASQBH;

        /**客户姓名*/
        private String BASQXM;

        /**申请日期*/
        private String BASQRQ;

        /**客户简称*/
        private String BAKHJC;

        /**还款状态*/
        private String BAHKZT;

        public String getBASQXM() {
            return BASQXM;
        }

        public void setBASQXM(String BASQXM) {
            this.BASQXM = BASQXM;
        }

        public String getBAHKZT() {
            return BAHKZT;
        }

        public void setBAHKZT(String BAHKZT) {
            this.BAHKZT = BAHKZT;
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
