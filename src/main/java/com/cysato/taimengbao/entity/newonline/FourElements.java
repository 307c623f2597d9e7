/*
 * Groups two write-only request bodies for identity checks: one carrying name, ID number, reserved
 * phone, bank and card number, and one carrying the unique mark, phone and SMS code for a code
 * check. Neither has getters, so the values are read only by reflective serialization.
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 四要素(姓名/身份证/银行卡/手机号)验证
 */
public class FourElements {

    /**
     * 四要素信息(请求体)
     */
    public static class FourElementsEntity {

        /** 姓名 */
        private String name;
        /** 身份证号 */
        private String idCardNum;
        /** 预留手机号 */
        private String phoneNum;
        /** 开户行 */
        private String bank;
        /** 银行卡号 */
        private String bankCardNum;

        public void setName(String name) {
            this.name = name;
        }

        public void setIdCardNum(String idCardNum) {
            this.idCardNum = idCardNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public void setBankCardNum(String bankCardNum) {
            this.bankCardNum = bankCardNum;
        }
    }

    /**
     * 验证码校验(请求体)
     */
    public static class CheckEntity {

        /** 唯一标识 */
        private String uniqueMark;
        /** 手机号 */
        private String phoneNum;
        /** 验证码 */
        private String msgCode;

        public void setUniqueMark(String uniqueMark) {
            this.uniqueMark = uniqueMark;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        /**
         * Stored as text, so a code with leading zeros keeps them, which a numeric type would
         * drop.
         */
        public void setMsgCode(String msgCode) {
            this.msgCode = msgCode;
        }
    }
}
