/*
 * Models a response made of a status string, an error string and a list of DataBean entries. Each
 * entry holds two groups of columns, prefixed CS_ and CI_, plus RN. The classes only store values:
 * nothing here reads status or error, validates entries, or links the two groups. Field and
 * accessor names keep the upper-case spelling of the keys in the sample comment, so renaming them
 * breaks any name-based match to those keys.
 */
package com.cysato.taimengbao.entity.icbc;

import java.util.List;

public class ICBCOrderListEntity {
    /**
     * Both status and error are kept as text and never interpreted here; each stays null if never
     * set.
     */
    private String status;
    private String error;
    /**
     * Null until setData is called; the getter returns the stored list itself rather than a copy.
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
     * Static, so entries can be built without an outer ICBCOrderListEntity. Unset int and long
     * fields read back as 0 and unset String fields as null, so a zero can mean either a real zero
     * or a missing value.
     */
    public static class DataBean {
        /**
         * CS_ID : 1
         * CS_FLOW_ID : 0
         * CS_CONTRACT_NO : 4287095
         * CS_APPLY_NO : 95
         * CS_STS_CODE : 96016
         * CS_STS_DESC : 审批节点分配保险员
         * CS_STS_REMARK : aaaaa
         * CS_OPR : 00000
         * CS_OPR_ID : 111
         * CS_OPR_NAME :
         * CS_CREATE_TM : 1499670361000
         * CS_UPDATE_TM : 1499670361000
         * CI_ID : 1
         * CI_CONTRACT_NO : 4287095
         * CI_APPLY_NO : 95
         * CI_OPR : 00000
         * CI_OPR_ID : 111
         * CI_OPR_NAME :
         * CI_CREATE_TM : 1500453502000
         * CI_COUNT : 3
         * CI_UPDATE_TM : 1500453502000
         * RN : 1
         */

        private int CS_ID;
        private int CS_FLOW_ID;
        /**
         * Held as a long, unlike CI_CARD_NO, which is a String; as a number it keeps no leading
         * zeros, while the String keeps the text exactly.
         */
        private long CS_CARD_NO;
        /**
         * The sample's contract number 4287095 fits an int, whose maximum is 2,147,483,647; a
         * larger value would not fit this field.
         */
        private int CS_CONTRACT_NO;
        private int CS_APPLY_NO;
        /**
         * The code and its text CS_STS_DESC are separate fields, and nothing here keeps them
         * consistent with each other.
         */
        private int CS_STS_CODE;
        private String CS_STS_DESC;
        private String CS_STS_REMARK;
        private String CS_OPR;
        private int CS_OPR_ID;
        private String CS_OPR_NAME;
        /**
         * The time fields are longs because 13-digit values such as the sample's 1499670361000
         * exceed the int maximum of 2,147,483,647.
         */
        private long CS_CREATE_TM;
        private long CS_UPDATE_TM;
        /**
         * From here the CI_ group repeats several CS_ names (CONTRACT_NO, APPLY_NO, OPR, OPR_ID,
         * OPR_NAME, CREATE_TM, UPDATE_TM, CARD_NO) and adds CI_NAME, CI_RECEIVER, CI_ID_CARD and
         * CI_COUNT.
         */
        private int CI_ID;
        /**
         * CI_CARD_NO, CI_NAME, CI_RECEIVER and CI_ID_CARD, like CS_CARD_NO, are absent from the
         * sample above, so they keep their defaults when no value is supplied.
         */
        private String CI_CARD_NO;
        private int CI_CONTRACT_NO;
        private int CI_APPLY_NO;
        private String CI_NAME;
        private String CI_RECEIVER;
        private String CI_OPR;
        private int CI_OPR_ID;
        private String CI_OPR_NAME;
        private long CI_CREATE_TM;
        private String CI_ID_CARD;
        private int CI_COUNT;
        private long CI_UPDATE_TM;
        /**
         * RN belongs to neither prefix group; its accessors are placed first, ahead of the CS_
         * ones.
         */
        private int RN;

        public int getRN() {
            return RN;
        }

        public void setRN(int RN) {
            this.RN = RN;
        }

        public int getCS_ID() {
            return CS_ID;
        }

        /**
         * Setters store values unchecked, so zero or negative ids are kept as given.
         */
        public void setCS_ID(int CS_ID) {
            this.CS_ID = CS_ID;
        }

        public int getCS_FLOW_ID() {
            return CS_FLOW_ID;
        }

        public void setCS_FLOW_ID(int CS_FLOW_ID) {
            this.CS_FLOW_ID = CS_FLOW_ID;
        }

        public long getCS_CARD_NO() {
            return CS_CARD_NO;
        }

        public void setCS_CARD_NO(long CS_CARD_NO) {
            this.CS_CARD_NO = CS_CARD_NO;
        }

        public int getCS_CONTRACT_NO() {
            return CS_CONTRACT_NO;
        }

        public void setCS_CONTRACT_NO(int CS_CONTRACT_NO) {
            this.CS_CONTRACT_NO = CS_CONTRACT_NO;
        }

        public int getCS_APPLY_NO() {
            return CS_APPLY_NO;
        }

        public void setCS_APPLY_NO(int CS_APPLY_NO) {
            this.CS_APPLY_NO = CS_APPLY_NO;
        }

        public int getCS_STS_CODE() {
            return CS_STS_CODE;
        }

        public void setCS_STS_CODE(int CS_STS_CODE) {
            this.CS_STS_CODE = CS_STS_CODE;
        }

        public String getCS_STS_DESC() {
            return CS_STS_DESC;
        }

        public void setCS_STS_DESC(String CS_STS_DESC) {
            this.CS_STS_DESC = CS_STS_DESC;
        }

        public String getCS_STS_REMARK() {
            return CS_STS_REMARK;
        }

        public void setCS_STS_REMARK(String CS_STS_REMARK) {
            this.CS_STS_REMARK = CS_STS_REMARK;
        }

        public String getCS_OPR() {
            return CS_OPR;
        }

        public void setCS_OPR(String CS_OPR) {
            this.CS_OPR = CS_OPR;
        }

        public int getCS_OPR_ID() {
            return CS_OPR_ID;
        }

        public void setCS_OPR_ID(int CS_OPR_ID) {
            this.CS_OPR_ID = CS_OPR_ID;
        }

        public String getCS_OPR_NAME() {
            return CS_OPR_NAME;
        }

        public void setCS_OPR_NAME(String CS_OPR_NAME) {
            this.CS_OPR_NAME = CS_OPR_NAME;
        }

        public long getCS_CREATE_TM() {
            return CS_CREATE_TM;
        }

        public void setCS_CREATE_TM(long CS_CREATE_TM) {
            this.CS_CREATE_TM = CS_CREATE_TM;
        }

        public long getCS_UPDATE_TM() {
            return CS_UPDATE_TM;
        }

        public void setCS_UPDATE_TM(long CS_UPDATE_TM) {
            this.CS_UPDATE_TM = CS_UPDATE_TM;
        }

        public int getCI_ID() {
            return CI_ID;
        }

        public void setCI_ID(int CI_ID) {
            this.CI_ID = CI_ID;
        }

        public String getCI_CARD_NO() {
            return CI_CARD_NO;
        }

        public void setCI_CARD_NO(String CI_CARD_NO) {
            this.CI_CARD_NO = CI_CARD_NO;
        }

        public int getCI_CONTRACT_NO() {
            return CI_CONTRACT_NO;
        }

        public void setCI_CONTRACT_NO(int CI_CONTRACT_NO) {
            this.CI_CONTRACT_NO = CI_CONTRACT_NO;
        }

        public int getCI_APPLY_NO() {
            return CI_APPLY_NO;
        }

        public void setCI_APPLY_NO(int CI_APPLY_NO) {
            this.CI_APPLY_NO = CI_APPLY_NO;
        }

        public String getCI_NAME() {
            return CI_NAME;
        }

        public void setCI_NAME(String CI_NAME) {
            this.CI_NAME = CI_NAME;
        }

        public String getCI_RECEIVER() {
            return CI_RECEIVER;
        }

        public void setCI_RECEIVER(String CI_RECEIVER) {
            this.CI_RECEIVER = CI_RECEIVER;
        }

        public String getCI_OPR() {
            return CI_OPR;
        }

        public void setCI_OPR(String CI_OPR) {
            this.CI_OPR = CI_OPR;
        }

        public int getCI_OPR_ID() {
            return CI_OPR_ID;
        }

        public void setCI_OPR_ID(int CI_OPR_ID) {
            this.CI_OPR_ID = CI_OPR_ID;
        }

        public String getCI_OPR_NAME() {
            return CI_OPR_NAME;
        }

        public void setCI_OPR_NAME(String CI_OPR_NAME) {
            this.CI_OPR_NAME = CI_OPR_NAME;
        }

        public long getCI_CREATE_TM() {
            return CI_CREATE_TM;
        }

        public void setCI_CREATE_TM(long CI_CREATE_TM) {
            this.CI_CREATE_TM = CI_CREATE_TM;
        }

        public String getCI_ID_CARD() {
            return CI_ID_CARD;
        }

        public void setCI_ID_CARD(String CI_ID_CARD) {
            this.CI_ID_CARD = CI_ID_CARD;
        }

        public int getCI_COUNT() {
            return CI_COUNT;
        }

        public void setCI_COUNT(int CI_COUNT) {
            this.CI_COUNT = CI_COUNT;
        }

        public long getCI_UPDATE_TM() {
            return CI_UPDATE_TM;
        }

        public void setCI_UPDATE_TM(long CI_UPDATE_TM) {
            this.CI_UPDATE_TM = CI_UPDATE_TM;
        }
    }
}
