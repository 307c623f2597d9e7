/*
 * Holds the account, organisation, bank and endpoint values returned for remote signing, all
 * getter-only and filled reflectively, so each stays null when absent from the data.
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 远程面签账号信息
 */
public class SignAccountEntity {

    /** 面签账号 */
    private String signAccount;
    /** 面签密码 */
    private String password;
    /** 机构代码 */
    private String orgCode;
    /** 担保编号 */
    private String assureNo;
    /** 银行代码 */
    private String bankCode;
    /** 注册来源 */
    private String regfrom;
    /** ESB 地址 */
    private String esbUrl;
    /** 用户类型 */
    private String userType;
    /** 业务类型 */
    private String businessType;

    public String getSignAccount() {
        return signAccount;
    }

    public String getPassword() {
        return password;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getAssureNo() {
        return assureNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getRegfrom() {
        return regfrom;
    }

    /**
     * Carries an endpoint address as received; nothing in this class checks its form.
     */
    public String getEsbUrl() {
        return esbUrl;
    }

    public String getUserType() {
        return userType;
    }

    public String getBusinessType() {
        return businessType;
    }
}
