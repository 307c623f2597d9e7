/*
 * Pairs a branch account name with the list of its team account names.
 */
package com.cysato.taimengbao.entity;

import java.util.ArrayList;

/**
 * 分公司账号及其团队账号
 */
public class OrganizeInfoEntity {

    /** 分公司账号 */
    private String userName;
    /** 团队账号 */
    private ArrayList<String> teamList;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the stored list itself, not a copy; it may be null when no team is given.
     */
    public ArrayList<String> getTeamList() {
        return teamList;
    }
}
