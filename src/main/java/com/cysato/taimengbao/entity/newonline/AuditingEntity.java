/*
 * One application under review: customer, application number, status, creator, submission time and
 * unique mark, all read-only strings. uniqueMark, not applyNum, is the field described as the
 * unique identifier.
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 审核中的申请
 */
public class AuditingEntity {

    /** 客户姓名 */
    private String name;
    /** 申请编号 */
    private String applyNum;
    /** 状态 */
    private String status;
    /** 经销商(创建人) */
    private String createUser;
    /** 提交审批时间 */
    private String approvalSubmitTime;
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

    public String getCreateUser() {
        return createUser;
    }

    public String getApprovalSubmitTime() {
        return approvalSubmitTime;
    }

    public String getUniqueMark() {
        return uniqueMark;
    }
}
