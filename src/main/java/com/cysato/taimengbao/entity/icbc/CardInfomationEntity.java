/*
 * Holds a bank card's delivery details as the data payload of a response: card number, courier
 * number, recipient, sender, phone and address. DataBean's fields are read-only and use upper-case
 * names, which their getters repeat.
 */
package com.cysato.taimengbao.entity.icbc;

import com.cysato.base.BaseEntity;

/**
 * 工行卡寄送信息
 */
public class CardInfomationEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * 寄送信息(键名为服务端的大写字段)
     */
    public static class DataBean {

        /** 卡号 */
        private long BANKCARDNUM;
        /** 快递单号 */
        private long COURIERNUMBER;
        /** 收件人 */
        private String CONSIGNEE;
        /** 寄件人 */
        private String CONSIGNOR;
        /** 收件人手机号 */
        private String PHONENUM;
        /** 收件地址 */
        private String RECEIVEADDRESSR;

        /**
         * Returned as a primitive long, so an absent value reads as 0 rather than null, and
         * displaying it as text needs a conversion.
         */
        public long getBANKCARDNUM() {
            return BANKCARDNUM;
        }

        /**
         * Same as the card number: a long defaulting to 0 when absent.
         */
        public long getCOURIERNUMBER() {
            return COURIERNUMBER;
        }

        public String getCONSIGNEE() {
            return CONSIGNEE;
        }

        public String getCONSIGNOR() {
            return CONSIGNOR;
        }

        public String getPHONENUM() {
            return PHONENUM;
        }

        public String getRECEIVEADDRESSR() {
            return RECEIVEADDRESSR;
        }
    }
}
