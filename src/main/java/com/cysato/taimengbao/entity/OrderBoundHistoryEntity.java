/*
 * Read-only record of one order moved between accounts: the customer, the application number, the
 * target and operator accounts, and the creation time.
 */
package com.cysato.taimengbao.entity;

/**
 * 订单绑定(转移)历史
 */
public class OrderBoundHistoryEntity {

    /** 客户姓名 */
    private String name;
    /** 申请编号 */
    private String applyNum;
    /** 绑定到的账号 */
    private String targetUser;
    /** 操作人 */
    private String sourceUser;
    /** 创建时间, 前 8 位为日期 yyyyMMdd */
    private String createTime;

    public String getName() {
        return name;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public String getTargetUser() {
        return targetUser;
    }

    public String getSourceUser() {
        return sourceUser;
    }

    /**
     * Check that the string has at least 8 characters before taking the date with substring(0, 8),
     * because shorter input throws.
     */
    public String getCreateTime() {
        return createTime;
    }
}
