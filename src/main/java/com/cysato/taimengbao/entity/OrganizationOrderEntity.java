/*
 * Node of an account tree. Each node holds its own id, parent id, name, level and order count, and
 * its child nodes sit in users, so the tree can nest to any depth. Every field except users has a
 * setter. expand is a view flag that setExpand toggles, so a list can show or hide a node's
 * children.
 */
package com.cysato.taimengbao.entity;

import java.util.ArrayList;

/**
 * 组织架构节点(账号), 下级账号在 users 中
 */
public class OrganizationOrderEntity {

    private String userId;
    /** 上级账号 id */
    private String parentId;
    /** 账号 */
    private String userName;
    /** 操作员名称 */
    private String xtczmc;
    /** 主账号 / 子账号 */
    private String userLevel;
    /** 名下订单数 */
    private int applyCount;
    /** 列表中是否展开下级 */
    private boolean expand;
    /** 下级账号 */
    private ArrayList<OrganizationOrderEntity> users;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getXtczmc() {
        return xtczmc;
    }

    public void setXtczmc(String xtczmc) {
        this.xtczmc = xtczmc;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * The count for this node only. Nothing here adds up the counts of the users below it.
     */
    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    /**
     * False by default, so each node starts collapsed.
     */
    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * Returns the live child list, not a copy, so changes made through it alter this node. It may
     * be null.
     */
    public ArrayList<OrganizationOrderEntity> getUsers() {
        return users;
    }
}
