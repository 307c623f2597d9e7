/*
 * Read-only holder for one customer's quality-certification record, with String fields exposed
 * only through getters. There are no setters and no constructor arguments, so the fields can be
 * filled only by field-level access such as reflection; otherwise every getter returns null.
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 优质客户认证信息
 */
public class YouzhiInfoEntity {

    /** 客户姓名 */
    private String name;
    /** 申请编号 */
    private String applyNum;
    /** 手机号 */
    private String phoneNumber;
    /** 身份证号 */
    private String idCardNum;
    /** 经销商(创建人) */
    private String createUser;
    /** 时间 */
    private String time;
    /** 唯一标识 */
    private String uniqueMark;
    /** 认证状态, 每位一个渠道(微信/支付宝/淘宝): 1 已认证 */
    private String certificationStatus;

    public String getName() {
        return name;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getTime() {
        return time;
    }

    public String getUniqueMark() {
        return uniqueMark;
    }

    /**
     * Returned as the raw String, so any per-position reading is left to the caller, and null
     * comes back if it was never filled.
     */
    public String getCertificationStatus() {
        return certificationStatus;
    }
}
