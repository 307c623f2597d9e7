/*
 * Holds two emergency contacts as three parallel fields each (name, mobile and relationship), with
 * a getter and setter per field. Contacts are not grouped in objects, so code handling both
 * repeats the same steps for the 1 and 2 fields.
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 紧急联系人
 */
public class UrgencyContactEntity {

    /** 联系人一姓名 */
    private String contact1Name;
    /** 联系人一手机号 */
    private String contact1Mobile;
    /** 联系人一关系 */
    private String contact1Relationship;
    /** 联系人二姓名 */
    private String contact2Name;
    /** 联系人二手机号 */
    private String contact2Mobile;
    /** 联系人二关系 */
    private String contact2Relationship;

    public String getContact1Name() {
        return contact1Name;
    }

    public void setContact1Name(String contact1Name) {
        this.contact1Name = contact1Name;
    }

    public String getContact1Mobile() {
        return contact1Mobile;
    }

    public void setContact1Mobile(String contact1Mobile) {
        this.contact1Mobile = contact1Mobile;
    }

    public String getContact1Relationship() {
        return contact1Relationship;
    }

    /**
     * Relationship is free text here; no fixed set of values is enforced.
     */
    public void setContact1Relationship(String contact1Relationship) {
        this.contact1Relationship = contact1Relationship;
    }

    public String getContact2Name() {
        return contact2Name;
    }

    /**
     * Second contact fields are independent of the first, so one contact can be filled while the
     * other stays null.
     */
    public void setContact2Name(String contact2Name) {
        this.contact2Name = contact2Name;
    }

    public String getContact2Mobile() {
        return contact2Mobile;
    }

    public void setContact2Mobile(String contact2Mobile) {
        this.contact2Mobile = contact2Mobile;
    }

    public String getContact2Relationship() {
        return contact2Relationship;
    }

    public void setContact2Relationship(String contact2Relationship) {
        this.contact2Relationship = contact2Relationship;
    }
}
