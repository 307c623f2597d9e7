/*
 * Row for a list of locally stored applicants: id, name, creation time and progress counts, filled
 * through setters only.
 */
package com.cysato.taimengbao.entity.onlineapply;

/**
 * 本地进件客户列表项
 */
public class ApplyUsersItemEntity {

    private int id;
    /** 姓名 */
    private String name;
    /** 创建时间 */
    private long date;
    /** 需填写的分区数 */
    private int totalCount;
    /** 已完成的分区数 */
    private int completeCount;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * The two counts are independent ints; with totalCount 5 and completeCount 3, three of five
     * sections are done, and nothing here keeps completeCount at or below totalCount.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }
}
