/*
 * Request body for a bank-card check holding the account holder name and the card number, both
 * written by setters and never read back here.
 */
package com.cysato.taimengbao.entity.onlineapply;

/**
 * 银行卡校验(请求体)
 */
public class CardCheckConfirmEntity {

    /** 户名 */
    private String userName;
    /** 卡号 */
    private String bankCardNum;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The number is a String, so leading zeros and its length are kept exactly as given.
     */
    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }
}
