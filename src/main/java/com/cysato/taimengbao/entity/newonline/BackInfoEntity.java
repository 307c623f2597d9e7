/*
 * One returned application with its reason and status, all read-only strings. Because status is a
 * string, checking whether the application can be filled in again means comparing it with the text
 * "300".
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 被退回的申请
 */
public class BackInfoEntity {

    /** 客户姓名 */
    private String name;
    /** 申请编号 */
    private String applyNum;
    /** 退回原因 */
    private String reason;
    /** 状态: 300 可重新填写 */
    private String status;
    /** 经销商(创建人) */
    private String createUser;
    /** 唯一标识 */
    private String uniqueMark;

    public String getName() {
        return name;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getUniqueMark() {
        return uniqueMark;
    }
}
