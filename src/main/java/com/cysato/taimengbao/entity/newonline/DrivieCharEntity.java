/*
 * Serializable set of driving-licence fields: name, number, sex, birth date, address, issuer,
 * validity, nationality, licence class and registration date. Dates and periods are kept as raw
 * Strings, so no format is assumed or checked here.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class DrivieCharEntity implements Serializable {
    private String Name; //姓名
    /**
     * Num is text, so leading zeros are kept exactly as given.
     */
    private String Num;//证件号码
    private String Sex;//性别
    /**
     * Birt and RegisterDate are separate text dates, and nothing here compares them.
     */
    private String Birt;//出生日期
    private String Addr;//住址
    private String Issue;//发证机构
    /**
     * ValidPeriod is a single String and is never parsed into start or end dates.
     */
    private String ValidPeriod;//有效期限
    private String Nation;//国籍

    // 返回驾驶证类别
    private String DrivingType;

    /**
     * The licence class is returned exactly as set, and it is not checked against any list of
     * allowed classes.
     */
    public String getDrivingType() {
        return DrivingType;
    }

    public void setDrivingType(String drivingType) {
        DrivingType = drivingType;
    }
// 驾驶证注册日期
private String RegisterDate;

    public String getRegisterDate() {
        return RegisterDate;
    }

    public void setRegisterDate(String registerDate) {
        RegisterDate = registerDate;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String num) {
        Num = num;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getBirt() {
        return Birt;
    }

    public void setBirt(String birt) {
        Birt = birt;
    }

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    public String getIssue() {
        return Issue;
    }

    public void setIssue(String issue) {
        Issue = issue;
    }

    public String getValidPeriod() {
        return ValidPeriod;
    }

    public void setValidPeriod(String validPeriod) {
        ValidPeriod = validPeriod;
    }

    public String getNation() {
        return Nation;
    }

    public void setNation(String nation) {
        Nation = nation;
    }
}
