/*
 * Read-only payment-request history record: customer name, application number, creator and
 * creation time, with createTime kept as the raw string rather than a parsed date.
 */
package com.cysato.taimengbao.entity.requestfunds;

/**
 * 请款历史记录
 */
public class HistoryEntity {

    /** 客户姓名 */
    private String name;
    /** 申请编号 */
    private String applyNum;
    /** 创建人 */
    private String createUser;
    /** 创建时间 yyyyMMdd... */
    private String createTime;

    public String getName() {
        return name;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCreateTime() {
        return createTime;
    }
}
