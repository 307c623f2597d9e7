/*
 * Mutable container for the photo addresses of a used-car evaluation, one String per vehicle
 * position or document, plus a remark. Every field has a plain getter and setter, so callers fill
 * it piece by piece and read it back field by field; nothing validates, trims or requires any
 * field, and unset ones stay null. It is Serializable with no declared serialVersionUID, so
 * adding, removing or retyping a field changes the computed id and instances serialized earlier
 * will no longer deserialize.
 */
package com.cysato.taimengbao.entity.oldcar;

import java.io.Serializable;

/**
 * 二手车评估附件(各部位照片地址)
 */
public class UsedCarFileDto implements Serializable {

    /** 行驶证 */
    private String drivingLicense;
    /** 登记证 1、2 页 */
    private String registrationPage12;
    /** 登记证 3、4 页 */
    private String registrationPage34;
    /** 左前 45 度 */
    private String leftFront45;
    /** 左 A 柱与左 B 柱 */
    private String leftAAndLeftB;
    /** 仪表盘 */
    private String dashboard;
    /** 安全带 */
    private String seatBelt;
    /** 左 C 柱 */
    private String leftC;
    /** 中控台 */
    private String centerConsole;
    /** 后备箱 */
    private String trunk;
    /** 后备箱底板 */
    private String trunkFloor;
    /** 右后 45 度 */
    private String rightRear45;
    /** 右 C 柱 */
    private String rightC;
    /** 右 A 柱与右 B 柱 */
    private String rightAAndRightB;
    /** 铭牌 */
    private String nameplate;
    /** 发动机舱 */
    private String engineCompartment;
    /** 车架号照片 */
    private String vin;
    /** 评估备注 */
    private String remake;

    /**
     * Null until setDrivingLicense is called, like every other field here.
     */
    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    /**
     * The registration certificate is split by page pair, 1-2 here and 3-4 in registrationPage34,
     * so a complete certificate needs both fields set.
     */
    public String getRegistrationPage12() {
        return registrationPage12;
    }

    public void setRegistrationPage12(String registrationPage12) {
        this.registrationPage12 = registrationPage12;
    }

    public String getRegistrationPage34() {
        return registrationPage34;
    }

    public void setRegistrationPage34(String registrationPage34) {
        this.registrationPage34 = registrationPage34;
    }

    /**
     * The diagonal shots are leftFront45 and rightRear45 only; there is no right-front or
     * left-rear field.
     */
    public String getLeftFront45() {
        return leftFront45;
    }

    public void setLeftFront45(String leftFront45) {
        this.leftFront45 = leftFront45;
    }

    /**
     * Pillar shots mirror each side: A and B pillars share one field per side (leftAAndLeftB,
     * rightAAndRightB), while each C pillar has its own (leftC, rightC).
     */
    public String getLeftAAndLeftB() {
        return leftAAndLeftB;
    }

    public void setLeftAAndLeftB(String leftAAndLeftB) {
        this.leftAAndLeftB = leftAAndLeftB;
    }

    public String getDashboard() {
        return dashboard;
    }

    public void setDashboard(String dashboard) {
        this.dashboard = dashboard;
    }

    public String getSeatBelt() {
        return seatBelt;
    }

    public void setSeatBelt(String seatBelt) {
        this.seatBelt = seatBelt;
    }

    public String getLeftC() {
        return leftC;
    }

    public void setLeftC(String leftC) {
        this.leftC = leftC;
    }

    public String getCenterConsole() {
        return centerConsole;
    }

    public void setCenterConsole(String centerConsole) {
        this.centerConsole = centerConsole;
    }

    public String getTrunk() {
        return trunk;
    }

    public void setTrunk(String trunk) {
        this.trunk = trunk;
    }

    /**
     * trunk and trunkFloor are separate values; setting one leaves the other null.
     */
    public String getTrunkFloor() {
        return trunkFloor;
    }

    public void setTrunkFloor(String trunkFloor) {
        this.trunkFloor = trunkFloor;
    }

    public String getRightRear45() {
        return rightRear45;
    }

    public void setRightRear45(String rightRear45) {
        this.rightRear45 = rightRear45;
    }

    public String getRightC() {
        return rightC;
    }

    public void setRightC(String rightC) {
        this.rightC = rightC;
    }

    public String getRightAAndRightB() {
        return rightAAndRightB;
    }

    public void setRightAAndRightB(String rightAAndRightB) {
        this.rightAAndRightB = rightAAndRightB;
    }

    public String getNameplate() {
        return nameplate;
    }

    public void setNameplate(String nameplate) {
        this.nameplate = nameplate;
    }

    public String getEngineCompartment() {
        return engineCompartment;
    }

    public void setEngineCompartment(String engineCompartment) {
        this.engineCompartment = engineCompartment;
    }

    /**
     * Although it shares its name with the frame-number fields in GetVinMsg and
     * EvaluationHistoryInfo, vin here is one of this class's photo fields.
     */
    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * remake is spelled this way in both the field and its accessors; unlike the other fields it
     * is not tied to a vehicle position.
     */
    public String getRemake() {
        return remake;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }
}
