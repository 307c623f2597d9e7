/*
 * Holds three insurance and tax amounts as strings in a plain Serializable bean; each trailing
 * comment gives the snake_case key matching its field.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class InsuranceTrialEntity implements Serializable {
    /**
     * Because the amounts are strings, no total is computed here; a caller that sums them must
     * parse each one and handle null or empty values itself.
     */
    private String commercialInsurance;
//                    commercial_insurance
    private String compulsoryInsurance;
//                    compulsory_insurance
    private String vehicleTax;
//                     vehicle_tax

    public String getCommercialInsurance() {
        return commercialInsurance;
    }

    public void setCommercialInsurance(String commercialInsurance) {
        this.commercialInsurance = commercialInsurance;
    }

    public String getCompulsoryInsurance() {
        return compulsoryInsurance;
    }

    public void setCompulsoryInsurance(String compulsoryInsurance) {
        this.compulsoryInsurance = compulsoryInsurance;
    }

    public String getVehicleTax() {
        return vehicleTax;
    }

    public void setVehicleTax(String vehicleTax) {
        this.vehicleTax = vehicleTax;
    }
}
