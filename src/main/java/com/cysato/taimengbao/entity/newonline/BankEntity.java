/*
 * Bank card recognition result: issuing bank, card number and a local photo path. bank has only a
 * setter, so this class can store and serialize it but never return it.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

/**
 * 银行卡识别结果
 */
public class BankEntity implements Serializable {

    /** 开户行 */
    private String bank;
    /** 卡号 */
    private String accountNum;
    /** 银行卡照片本地路径 */
    private String bankImg;

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public String getBankImg() {
        return bankImg;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
    }
}
