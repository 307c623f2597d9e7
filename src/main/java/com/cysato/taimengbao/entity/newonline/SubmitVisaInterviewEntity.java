/*
 * Request body for submitting a face-sign result, pairing application and sign numbers with a
 * location, each readable and writable.
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 面签结果提交(/videoSign/submitVisaInterview 的请求体)
 */
public class SubmitVisaInterviewEntity {

    /** 申请编号 */
    private String applyNum;
    /** 面签编号 */
    private String signNum;
    /** 经度 */
    private String longitude;
    /** 纬度 */
    private String latitude;

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public String getSignNum() {
        return signNum;
    }

    public void setSignNum(String signNum) {
        this.signNum = signNum;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Longitude and latitude are text, so their precision is whatever string the caller sets, and
     * each is set separately.
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
