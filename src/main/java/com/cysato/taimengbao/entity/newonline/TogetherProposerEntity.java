/*
 * Holds the basic details of one joint borrower as five Strings with plain accessors and no
 * checks. It carries text only; the images for a joint borrower are held separately in
 * TogetherProposeEntity.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class TogetherProposerEntity implements Serializable {
    // 共同提议人 基本信息
    private String jointName;   // 共同借款人名称
    private String jointMobile;  // 共同借款人手机号
    /**
     * The ID type and the ID number are stored separately and never cross-checked, so a number
     * that does not fit its type is kept as given.
     */
    private String jointIdType;  // 证件类型
    /**
     * Kept as a String, which preserves leading zeros or a trailing letter that a numeric type
     * would lose.
     */
    private String jointIdty;    // 身份证号
    private String jointRelationship;     // 共同借款人关系


    public String getJointName() {
        return jointName;
    }

    public void setJointName(String jointName) {
        this.jointName = jointName;
    }

    public String getJointMobile() {
        return jointMobile;
    }

    public void setJointMobile(String jointMobile) {
        this.jointMobile = jointMobile;
    }

    public String getJointIdType() {
        return jointIdType;
    }

    public void setJointIdType(String jointIdType) {
        this.jointIdType = jointIdType;
    }

    public String getJointIdty() {
        return jointIdty;
    }

    public void setJointIdty(String jointIdty) {
        this.jointIdty = jointIdty;
    }

    public String getJointRelationship() {
        return jointRelationship;
    }

    public void setJointRelationship(String jointRelationship) {
        this.jointRelationship = jointRelationship;
    }
}
