/*
 * Serializable holder for three status strings (GPS, file info and insurance info), so an instance
 * can travel in an Intent or Bundle; it has only plain getters and setters.
 */
package com.cysato.taimengbao.activity.requestfunds;

import java.io.Serializable;

public class StatusEntity implements Serializable {

    private String gpsStatus;
    private String fileInfoState;
    private String insuranceInfoState;

    public String getGpsStatus() {
        return gpsStatus;
    }

    public void setGpsStatus(String gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public String getFileInfoState() {
        return fileInfoState;
    }

    public void setFileInfoState(String fileInfoState) {
        this.fileInfoState = fileInfoState;
    }

    public String getInsuranceInfoState() {
        return insuranceInfoState;
    }

    public void setInsuranceInfoState(String insuranceInfoState) {
        this.insuranceInfoState = insuranceInfoState;
    }
}
