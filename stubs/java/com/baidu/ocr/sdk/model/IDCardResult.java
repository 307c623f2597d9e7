/* Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): a plain replacement written for this project; no Baidu service is reached. */
package com.baidu.ocr.sdk.model;

/**
 * 身份证识别结果，每个字段是一个 Word；识别不到的字段为 null。
 * 结果由运行方（测试）填好后交给 OCR.setNextIDCardResult。
 */
public class IDCardResult {

    private Word name;
    private Word gender;
    private Word ethnic;
    private Word birthday;
    private Word address;
    private Word idNumber;
    private Word issueAuthority;
    private Word signDate;
    private Word expiryDate;

    public Word getName() {
        return name;
    }

    public void setName(Word name) {
        this.name = name;
    }

    public Word getGender() {
        return gender;
    }

    public void setGender(Word gender) {
        this.gender = gender;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public void setEthnic(Word ethnic) {
        this.ethnic = ethnic;
    }

    public Word getBirthday() {
        return birthday;
    }

    public void setBirthday(Word birthday) {
        this.birthday = birthday;
    }

    public Word getAddress() {
        return address;
    }

    public void setAddress(Word address) {
        this.address = address;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(Word idNumber) {
        this.idNumber = idNumber;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }

    public void setIssueAuthority(Word issueAuthority) {
        this.issueAuthority = issueAuthority;
    }

    public Word getSignDate() {
        return signDate;
    }

    public void setSignDate(Word signDate) {
        this.signDate = signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Word expiryDate) {
        this.expiryDate = expiryDate;
    }
}
