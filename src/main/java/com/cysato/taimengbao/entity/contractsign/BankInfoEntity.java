/*
 * Carries a repayment bank card for signing, serving both as a query result and as a request body.
 * The card fields have getters and setters so they can be edited. applyNum can only be written,
 * for the request. authState can only be read, so it is set only when the object is filled from a
 * result.
 */
package com.cysato.taimengbao.entity.contractsign;

/**
 * 签约还款银行卡信息(查询结果, 也是 /onApplySign/submitBankCardInfo 的请求体)
 */
public class BankInfoEntity {

    /** 申请编号 */
    private String applyNum;
    /** 户名 */
    private String name;
    /** 开户行 */
    private String bank;
    /** 卡号 */
    private String bankCardNum;
    /** 预留手机号 */
    private String phoneNum;
    /** 银行卡照片地址 */
    private String bankcardImg;
    /** 认证状态: 1 已认证 */
    private String authState;

    /**
     * No getter exists for applyNum. Set it before sending so the body names the application.
     */
    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getBankcardImg() {
        return bankcardImg;
    }

    public void setBankcardImg(String bankcardImg) {
        this.bankcardImg = bankcardImg;
    }

    /**
     * The class offers no way to change this value. Compare it as the text "1".
     */
    public String getAuthState() {
        return authState;
    }
}
