/*
 * Wraps the detail of one contract. The outer object holds a single ContractinfoDataDetailEntity,
 * which is a flat set of string fields. No field is derived from another, and nothing is computed
 * or checked, so each field holds exactly what was set. Every amount, ratio and term is a String,
 * so callers parse each one before use.
 */
package com.cysato.taimengbao.entity;

import com.cysato.base.BaseEntity;

public class ContractinfoDataEntity extends BaseEntity {

    /**
     * Null until setContractInfo runs. Readers must check it before touching any detail field.
     */
    private ContractinfoDataDetailEntity contractInfo;

    public ContractinfoDataDetailEntity getContractInfo() {
        return contractInfo;
    }

    public void setContractInfo(ContractinfoDataDetailEntity contractInfo) {
        this.contractInfo = contractInfo;
    }

    /**
     * Static, so it can be built without an outer instance. All of its fields start null.
     */
    public static class ContractinfoDataDetailEntity extends BaseEntity {

        /**申请编号*/
        private String BASQBH;

        /**车辆品牌*/
        private String BACLPP;

        /**车辆车型*/
        private String BACLCX;

        /**车辆类型*/
        private String BACLLX;

        /**商业返佣*/
        private String BAGPSY;

        /**按揭本金*/
        private String BABZJE;

        /**融资总金额*/
        private String BATZZE;

        /**第三方金额*/
        private String BASFJE;

        /**厂商金融费*/
        private String BARAXB;

        /**保险金*/
        private String BARBXJ;

        /**延保费*/
        private String BARYBJ;

        /**融资期限月*/
        private String BARZQX;

        /**成交价格*/
        private String BAXSJG;

        /**应付金额*/
        private String BAYBJE;

        /**其他费用*/
        private String BAWFJE;

        /**首付比例*/
        private String BASXFS;

        private String BABXJE;

        private String BAYZYG;

        /**手续费比例*/
        private String BASXFJ;

        /**
         * The getters and setters appear in an order unrelated to the field order. Each one pairs
         * with the field of the same name and does nothing else.
         */
        public String getBABXJE() {
            return BABXJE;
        }

        public void setBABXJE(String BABXJE) {
            this.BABXJE = BABXJE;
        }

        /**
         * BASXFS and BASXFJ are kept as text, and this class fixes no scale for them. Readers must
         * agree on whether a value is a fraction or a percentage before parsing it.
         */
        public String getBASXFS() {
            return BASXFS;
        }

        public void setBASXFS(String BASXFS) {
            this.BASXFS = BASXFS;
        }

        public String getBASFJE() {
            return BASFJE;
        }

        public void setBASFJE(String BASFJE) {
            this.BASFJE = BASFJE;
        }

        /**
         * The amounts in this class are never compared or summed here. Any check that they agree
         * belongs to the caller.
         */
        public String getBAXSJG() {
            return BAXSJG;
        }

        public void setBAXSJG(String BAXSJG) {
            this.BAXSJG = BAXSJG;
        }

        public String getBAWFJE() {
            return BAWFJE;
        }

        public void setBAWFJE(String BAWFJE) {
            this.BAWFJE = BAWFJE;
        }

        public String getBACLCX() {
            return BACLCX;
        }

        public void setBACLCX(String BACLCX) {
            this.BACLCX = BACLCX;
        }

        public String getBACLPP() {
            return BACLPP;
        }

        public void setBACLPP(String BACLPP) {
            this.BACLPP = BACLPP;
        }

        public String getBAYZYG() {
            return BAYZYG;
        }

        public void setBAYZYG(String BAYZYG) {
            this.BAYZYG = BAYZYG;
        }

        /**
         * Kept as text, so turning it into a number of periods needs parsing. An empty or null
         * value must be handled by the caller.
         */
        public String getBARZQX() {
            return BARZQX;
        }

        public void setBARZQX(String BARZQX) {
            this.BARZQX = BARZQX;
        }

        public String getBASQBH() {
            return BASQBH;
        }

        public void setBASQBH(String BASQBH) {
            this.BASQBH = BASQBH;
        }

        public String getBABZJE() {
            return BABZJE;
        }

        public void setBABZJE(String BABZJE) {
            this.BABZJE = BABZJE;
        }

        public String getBACLLX() {
            return BACLLX;
        }

        public void setBACLLX(String BACLLX) {
            this.BACLLX = BACLLX;
        }

        public String getBASXFJ() {
            return BASXFJ;
        }

        public void setBASXFJ(String BASXFJ) {
            this.BASXFJ = BASXFJ;
        }

        public String getBATZZE() {
            return BATZZE;
        }

        public void setBATZZE(String BATZZE) {
            this.BATZZE = BATZZE;
        }

        public String getBAGPSY() {
            return BAGPSY;
        }

        public void setBAGPSY(String BAGPSY) {
            this.BAGPSY = BAGPSY;
        }

        public String getBAYBJE() {
            return BAYBJE;
        }

        public void setBAYBJE(String BAYBJE) {
            this.BAYBJE = BAYBJE;
        }

        public String getBARYBJ() {
            return BARYBJ;
        }

        public void setBARYBJ(String BARYBJ) {
            this.BARYBJ = BARYBJ;
        }

        public String getBARAXB() {
            return BARAXB;
        }

        public void setBARAXB(String BARAXB) {
            this.BARAXB = BARAXB;
        }

        public String getBARBXJ() {
            return BARBXJ;
        }

        public void setBARBXJ(String BARBXJ) {
            this.BARBXJ = BARBXJ;
        }
    }
}
