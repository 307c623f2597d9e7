/*
 * Carries an application's status data. One ContractinfoEntity holds the application identifiers,
 * two state beans with three keys each (one for the applicant and one for the mate), and a list of
 * ContractApplyDeatilEntity rows. The two state beans do not extend BaseEntity, unlike the other
 * nested classes. All nested classes are static, and every value is a String left as received.
 */
package com.cysato.taimengbao.entity;

import com.cysato.base.BaseEntity;

import java.util.ArrayList;

public class ContractApplyDataEntity extends BaseEntity {

    /**
     * Null until setContractinfo runs, so every reader of the nested state must check it first.
     */
    private ContractinfoEntity contractinfo;

    public ContractinfoEntity getContractinfo() {
        return contractinfo;
    }

    public void setContractinfo(ContractinfoEntity contractinfo) {
        this.contractinfo = contractinfo;
    }

    public static class ContractinfoEntity extends BaseEntity {

        /**
         * 申请编号
         */
        private String BASQBH;

        /**
         * 申请人姓名
         */
        private String BASQXM;

        /**
         * 配偶的申请状态
         */
        private MateApplyStateBean mateApplyState;

        /**
         * 本人的申请状态
         */
        private ApplyStateBean applyState;

        /**
         * The list holds rows as given, in whatever order they were set. No sorting by date and no
         * removal of duplicates happens here.
         */
        private ArrayList<ContractApplyDeatilEntity> contractstatelist;

        /**
         * Either state bean may be null independently of the other. The getters supply no default
         * values.
         */
        public MateApplyStateBean getMateApplyState() {
            return mateApplyState;
        }

        public void setMateApplyState(MateApplyStateBean mateApplyState) {
            this.mateApplyState = mateApplyState;
        }

        public ApplyStateBean getApplyState() {
            return applyState;
        }

        public void setApplyState(ApplyStateBean applyState) {
            this.applyState = applyState;
        }

        public String getBASQBH() {
            return BASQBH;
        }

        public void setBASQBH(String BASQBH) {
            this.BASQBH = BASQBH;
        }

        public String getBASQXM() {
            return BASQXM;
        }

        public void setBASQXM(String BASQXM) {
            this.BASQXM = BASQXM;
        }

        public ArrayList<ContractApplyDeatilEntity> getContractstatelist() {
            return contractstatelist;
        }

        public void setContractstatelist(ArrayList<ContractApplyDeatilEntity> contractstatelist) {
            this.contractstatelist = contractstatelist;
        }
    }

    /**
     * Each row keeps its fields as raw strings. State and expiry values are not checked against
     * any allowed set here.
     */
    public static class ContractApplyDeatilEntity extends BaseEntity {

        /**
         * 决策日期
         */
        private String BASHRQ;

        /**
         * 过期状态
         */
        private String BAGQZT;

        /**
         * 系统操作人员
         */
        private String XTCZRY;

        /**
         * 申请状态
         */
        private String BASQZT;

        /**
         * 业务申请单号
         */
        private String BATHYY;

        /**
         * 人工退回原因
         */
        private String RGTHYY;


        public String getBAGQZT() {
            return BAGQZT;
        }

        public void setBAGQZT(String BAGQZT) {
            this.BAGQZT = BAGQZT;
        }

        public String getBASHRQ() {
            return BASHRQ;
        }

        public void setBASHRQ(String BASHRQ) {
            this.BASHRQ = BASHRQ;
        }

        public String getBASQZT() {
            return BASQZT;
        }

        public void setBASQZT(String BASQZT) {
            this.BASQZT = BASQZT;
        }

        public String getBATHYY() {
            return BATHYY;
        }

        public void setBATHYY(String BATHYY) {
            this.BATHYY = BATHYY;
        }

        public String getXTCZRY() {
            return XTCZRY;
        }

        public void setXTCZRY(String XTCZRY) {
            this.XTCZRY = XTCZRY;
        }

        public String getRGTHYY() {
            return RGTHYY;
        }

        public void setRGTHYY(String RGTHYY) {
            this.RGTHYY = RGTHYY;
        }
    }


    /**
     * ApplyStateBean and MateApplyStateBean have the same three fields but are distinct types with
     * no shared parent. A value of one cannot be passed where the other is expected, so code
     * handling both must be written twice or must copy the fields across.
     */
    public static class ApplyStateBean {
        /**
         * icbc : 0
         * tq : 0
         * webank : 0
         */

        private String icbc;
        private String tq;
        private String webank;

        public String getIcbc() {
            return icbc;
        }

        public void setIcbc(String icbc) {
            this.icbc = icbc;
        }

        public String getTq() {
            return tq;
        }

        public void setTq(String tq) {
            this.tq = tq;
        }

        public String getWebank() {
            return webank;
        }

        public void setWebank(String webank) {
            this.webank = webank;
        }
    }


    /**
     * Kept in step with ApplyStateBean by hand, so adding a key field means adding it to both
     * classes.
     */
    public static class MateApplyStateBean {
        /**
         * icbc : 0
         * tq : 0
         * webank : 0
         */

        private String icbc;
        private String tq;
        private String webank;

        public String getIcbc() {
            return icbc;
        }

        public void setIcbc(String icbc) {
            this.icbc = icbc;
        }

        public String getTq() {
            return tq;
        }

        public void setTq(String tq) {
            this.tq = tq;
        }

        public String getWebank() {
            return webank;
        }

        public void setWebank(String webank) {
            this.webank = webank;
        }
    }


}
