/*
 * Read-only list item for one application: its number, customer, bound account, contact, creator,
 * state and creation time.
 */
package com.cysato.taimengbao.entity;

/**
 * 订单(申请)列表项
 */
public class OrderEntity {

    /** 申请编号 */
    private String applyNum;
    /** 客户姓名 */
    private String name;
    /** 绑定账号 */
    private String userName;
    private String contactsName;
    private String createUser;
    private String state;
    /** 创建时间, 前 8 位为日期 yyyyMMdd */
    private String createTime;

    public String getApplyNum() {
        return applyNum;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getCreateUser() {
        return createUser;
    }

    /**
     * Raw state string from the reply; nothing here maps it to a label.
     */
    public String getState() {
        return state;
    }

    /**
     * Check the length before taking the first 8 characters as the date, because substring(0, 8)
     * throws on shorter strings.
     */
    public String getCreateTime() {
        return createTime;
    }
}
