/*
 * Models a response envelope with a status string, an error string and a list of DataBean records,
 * each describing one channel with bank, contact and location details. The outer class only stores
 * and returns these values and does not tie status or error to the contents of data. Both classes
 * implement Serializable, so an instance can travel as a Serializable extra only while every field
 * it holds stays serializable.
 */
package com.cysato.taimengbao.entity.completeinformation;

import java.io.Serializable;
import java.util.List;

public class CompInfoChannelInfoBean implements Serializable {

    /**
     * Kept as text; this class defines no set of allowed status values.
     */
    private String status;
    /**
     * error is separate from status, and both are null until set.
     */
    private String error;
    /**
     * Stays null until setData runs, and the getter returns the stored list itself.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a record can be created without an outer instance; it must stay
     * Serializable, because serializing the outer bean also serializes every element of data.
     */
    public static class DataBean implements Serializable {

        /**
         * ROW_ID, XTCZSJ, BADMID and XTCZRQ are ints, so an absent value reads as 0; the remaining
         * fields are strings and read as null.
         */
        private int ROW_ID;
        /**
         * Because XTCZSJ and XTCZRQ are ints rather than strings, any leading zero in the received
         * value is lost, and a value outside the int range cannot be held.
         */
        private int XTCZSJ;
        private int BADMID;
        private int XTCZRQ;
        private String BADMMC;
        private String BAHZSX;
        private String BAKHSF;
        private String BAKHCS;
        private String BAZTDM;
        private String BAZTMC;
        private String BASSPP;
        private String BALXRY;
        private String BALXDH;
        private String FPNUMBER;
        /**
         * The lowercase fields from address onward are all strings with plain accessors, and none
         * of them is trimmed or validated.
         */
        private String address;
        private String province;
        private String city;
        private String bankOfName;
        private String channelName;
        private String telephone;
        /**
         * Returned exactly as stored; nothing here masks or formats it.
         */
        private String bankOfAccount;
        private String id;
        private String jointLineNumber;
        private String bankOfDeposit;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getBankOfName() {
            return bankOfName;
        }

        public void setBankOfName(String bankOfName) {
            this.bankOfName = bankOfName;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getBankOfAccount() {
            return bankOfAccount;
        }

        public void setBankOfAccount(String bankOfAccount) {
            this.bankOfAccount = bankOfAccount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJointLineNumber() {
            return jointLineNumber;
        }

        public void setJointLineNumber(String jointLineNumber) {
            this.jointLineNumber = jointLineNumber;
        }

        public String getBankOfDeposit() {
            return bankOfDeposit;
        }

        public void setBankOfDeposit(String bankOfDeposit) {
            this.bankOfDeposit = bankOfDeposit;
        }

        /**
         * The accessors below keep the uppercase field names as they stand, and each one returns
         * or overwrites its field with no conversion.
         */
        public String getBAHZSX() {
            return BAHZSX;
        }

        public void setBAHZSX(String BAHZSX) {
            this.BAHZSX = BAHZSX;
        }

        /**
         * Returns the int field directly, so 0 may mean either unset or an actual zero.
         */
        public int getXTCZSJ() {
            return XTCZSJ;
        }

        public void setXTCZSJ(int XTCZSJ) {
            this.XTCZSJ = XTCZSJ;
        }

        public String getFPNUMBER() {
            return FPNUMBER;
        }

        public void setFPNUMBER(String FPNUMBER) {
            this.FPNUMBER = FPNUMBER;
        }

        public String getBALXRY() {
            return BALXRY;
        }

        public void setBALXRY(String BALXRY) {
            this.BALXRY = BALXRY;
        }

        public String getBADMMC() {
            return BADMMC;
        }

        public void setBADMMC(String BADMMC) {
            this.BADMMC = BADMMC;
        }

        public int getROW_ID() {
            return ROW_ID;
        }

        public void setROW_ID(int ROW_ID) {
            this.ROW_ID = ROW_ID;
        }

        public int getBADMID() {
            return BADMID;
        }

        public void setBADMID(int BADMID) {
            this.BADMID = BADMID;
        }

        public String getBAZTMC() {
            return BAZTMC;
        }

        public void setBAZTMC(String BAZTMC) {
            this.BAZTMC = BAZTMC;
        }

        public String getBAKHSF() {
            return BAKHSF;
        }

        public void setBAKHSF(String BAKHSF) {
            this.BAKHSF = BAKHSF;
        }

        public String getBALXDH() {
            return BALXDH;
        }

        public void setBALXDH(String BALXDH) {
            this.BALXDH = BALXDH;
        }

        public String getBAKHCS() {
            return BAKHCS;
        }

        public void setBAKHCS(String BAKHCS) {
            this.BAKHCS = BAKHCS;
        }

        public int getXTCZRQ() {
            return XTCZRQ;
        }

        public void setXTCZRQ(int XTCZRQ) {
            this.XTCZRQ = XTCZRQ;
        }

        public String getBAZTDM() {
            return BAZTDM;
        }

        public void setBAZTDM(String BAZTDM) {
            this.BAZTDM = BAZTDM;
        }

        public String getBASSPP() {
            return BASSPP;
        }

        public void setBASSPP(String BASSPP) {
            this.BASSPP = BASSPP;
        }
    }
}
