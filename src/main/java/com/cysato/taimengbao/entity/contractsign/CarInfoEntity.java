/*
 * Holds a vehicle's identifying and descriptive details, three image references for authorisation
 * documents and a submission state, all as plain strings with no validation or derived values.
 * Each getter returns its field exactly as the matching setter stored it, so a field that was
 * never set reads back as null. The class implements Serializable, and because every field is a
 * String the whole object can pass through Java serialization unchanged.
 */
package com.cysato.taimengbao.entity.contractsign;

import java.io.Serializable;

public class CarInfoEntity implements Serializable {

    private String vehicleIdentifyNum;
    private String dateOfManufacture;
    private String colour;
    private String engineNo;
    private String vehicleLicensePlate;
    private String vehicleConfigDescription;
    /**
     * The three image fields are independent strings: setting one does not clear or check the
     * others, so callers decide which must be present before treating the record as complete.
     */
    private String signAuthBookImg;
    private String authBookImg;
    private String holdAuthBookImg;
    /**
     * submitState is an unconstrained string. This class gives its values no meaning, and no other
     * setter changes it as a side effect.
     */
    private String submitState;

    public String getVehicleIdentifyNum() {
        return vehicleIdentifyNum;
    }

    public void setVehicleIdentifyNum(String vehicleIdentifyNum) {
        this.vehicleIdentifyNum = vehicleIdentifyNum;
    }

    public String getDateOfManufacture() {
        return dateOfManufacture;
    }

    public void setDateOfManufacture(String dateOfManufacture) {
        this.dateOfManufacture = dateOfManufacture;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getVehicleLicensePlate() {
        return vehicleLicensePlate;
    }

    public void setVehicleLicensePlate(String vehicleLicensePlate) {
        this.vehicleLicensePlate = vehicleLicensePlate;
    }

    public String getVehicleConfigDescription() {
        return vehicleConfigDescription;
    }

    public void setVehicleConfigDescription(String vehicleConfigDescription) {
        this.vehicleConfigDescription = vehicleConfigDescription;
    }

    public String getSignAuthBookImg() {
        return signAuthBookImg;
    }

    public void setSignAuthBookImg(String signAuthBookImg) {
        this.signAuthBookImg = signAuthBookImg;
    }

    public String getAuthBookImg() {
        return authBookImg;
    }

    public void setAuthBookImg(String authBookImg) {
        this.authBookImg = authBookImg;
    }

    public String getHoldAuthBookImg() {
        return holdAuthBookImg;
    }

    public void setHoldAuthBookImg(String holdAuthBookImg) {
        this.holdAuthBookImg = holdAuthBookImg;
    }

    public String getSubmitState() {
        return submitState;
    }

    public void setSubmitState(String submitState) {
        this.submitState = submitState;
    }
}
