/*
 * One finished application: customer, number, status, reason, an auto-approval flag and a unique
 * mark, all read-only. isAutoApproval is a string, not a boolean, so tests on it must compare
 * text.
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 已完成的申请
 */
public class CompleteEntity {

    /** 客户姓名 */
    private String name;
    /** 申请编号 */
    private String applyNum;
    /** 状态 */
    private String status;
    /** 原因 */
    private String reason;
    /** 是否自动审批 */
    private String isAutoApproval;
    /** 唯一标识 */
    private String uniqueMark;

    public String getName() {
        return name;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getIsAutoApproval() {
        return isAutoApproval;
    }

    public String getUniqueMark() {
        return uniqueMark;
    }
}
