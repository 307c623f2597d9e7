/*
 * Holds an organisation listing: a type string, branch offices as OrganizeInfoEntity items, and a
 * flat list of team names.
 */
package com.cysato.taimengbao.entity;

import java.util.ArrayList;

public class OrganizeListEntity {

    /**
     * branchOfficeList : [{"name":"中区营业部","teamList":["中区第一组","中区第二组"]},{"name":"东区营业部","teamList":["东区第一组","东区第二组"]}]
     * teamList : ["中区第一组","中区第二组","东区第一组","东区第二组"]
     * type : 1
     */

    private String type;
    private ArrayList<OrganizeInfoEntity> branchOfficeList;
    /**
     * In the sample this list repeats every team from the branch lists in order. Nothing here
     * builds it from branchOfficeList or keeps the two in step.
     */
    private ArrayList<String> teamList;

    public ArrayList<OrganizeInfoEntity> getBranchOfficeList() {
        return branchOfficeList;
    }

    public void setBranchOfficeList(ArrayList<OrganizeInfoEntity> branchOfficeList) {
        this.branchOfficeList = branchOfficeList;
    }

    public ArrayList<String> getTeamList() {
        return teamList;
    }

    public void setTeamList(ArrayList<String> teamList) {
        this.teamList = teamList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
