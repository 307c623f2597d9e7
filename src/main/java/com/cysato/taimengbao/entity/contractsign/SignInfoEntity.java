/*
 * Describes one signing record: application number, product code, type and value, user and
 * sub-user fields, a pass time and several separate state strings. Only getContractState adds
 * behaviour: it substitutes an empty string whenever GeneralUtils.isNotNullOrZeroLength returns
 * false for the stored value. Every other getter returns its field as stored and may return null.
 * The class implements Serializable, and all of its fields are Strings.
 */
package com.cysato.taimengbao.entity.contractsign;

import com.cysato.taimengbao.utils.GeneralUtils;

import java.io.Serializable;

public class SignInfoEntity implements Serializable {
    private String applyNum;

    private String root;
    private String subUserName;
    private String subUserDM;
    private String name;
    private String productCode;
    private String productType;
    private String productValue;
    private String userName;
    private String passTime;
    /**
     * signState, state, contractState and bankVerifyState are independent fields. No setter
     * derives one from another, so a caller must update each one that changes.
     */
    private String signState;
    private String state;
    private String contractState;
    private String bankVerifyState;

    public String getProductValue() {
        return productValue;
    }

    public void setProductValue(String productValue) {
        this.productValue = productValue;
    }

    public String getSubUserDM() {
        return subUserDM;
    }

    public void setSubUserDM(String subUserDM) {
        this.subUserDM = subUserDM;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getSubUserName() {
        return subUserName;
    }

    public void setSubUserName(String subUserName) {
        this.subUserName = subUserName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getSignState() {
        return signState;
    }

    public void setSignState(String signState) {
        this.signState = signState;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * The substitution happens only when the value is read. The field keeps whatever
     * setContractState stored, so this getter can return a different string from the one that was
     * set, and a serialized copy still carries the raw value.
     */
    public String getContractState() {
        if (GeneralUtils.isNotNullOrZeroLength(contractState)) {
            return contractState;
        } else {
            return "";
        }

    }

    public void setContractState(String contractState) {
        this.contractState = contractState;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public String getRoot() {
        return root;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public String getPassTime() {
        return passTime;
    }

    public void setPassTime(String passTime) {
        this.passTime = passTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBankVerifyState() {
        return bankVerifyState;
    }

    public void setBankVerifyState(String bankVerifyState) {
        this.bankVerifyState = bankVerifyState;
    }
}
