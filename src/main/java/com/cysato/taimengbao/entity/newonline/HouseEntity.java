/*
 * Carries a customer's property and address details as text, in three groups: property facts,
 * registration place and actual residence. The bean has no logic: setters store values unchanged,
 * getters return them, and every field starts as null. Each trailing comment gives a snake_case
 * key and a Chinese label for the field above it.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class HouseEntity implements Serializable {
    /**
     * The pledge state and both area figures are strings, so any unit handling or numeric parsing
     * is left to callers; an empty or non-numeric value passes through untouched.
     */
    private String propertyPledgeState;
//                    property_lpledge_state	房产抵押状态
    private String propertyAcreage;
//                    property_acreage	房产建筑面积
    private String propertyArea;
//                    property_area	房产套内面积
    private String livingState;
//                    living_state //居住状况代码 WPWGONQR;

    private String householdRegistrationProv;
//                     address_prov	户籍所在地省
    private String householdRegistrationCity;
//                     address	户籍所在地市

    private String actualAddress;
//                     living_address_prov	实际居住地址省
    private String actualAddressProv;
//                     living_address	实际居住地址
    private String actualAddressCity;
//                     living_address_city	实际居住地址市

    public String getLivingState() {
        return livingState;
    }

    public void setLivingState(String livingState) {
        this.livingState = livingState;
    }

    /**
     * propertyArea and propertyAcreage are separate values, and setting one never updates the
     * other.
     */
    public String getPropertyArea() {
        return propertyArea;
    }

    public void setPropertyArea(String propertyArea) {
        this.propertyArea = propertyArea;
    }

    public String getPropertyPledgeState() {
        return propertyPledgeState;
    }

    public void setPropertyPledgeState(String propertyPledgeState) {
        this.propertyPledgeState = propertyPledgeState;
    }

    public String getPropertyAcreage() {
        return propertyAcreage;
    }

    public void setPropertyAcreage(String propertyAcreage) {
        this.propertyAcreage = propertyAcreage;
    }

    public String getHouseholdRegistrationProv() {
        return householdRegistrationProv;
    }

    public void setHouseholdRegistrationProv(String householdRegistrationProv) {
        this.householdRegistrationProv = householdRegistrationProv;
    }

    public String getHouseholdRegistrationCity() {
        return householdRegistrationCity;
    }

    public void setHouseholdRegistrationCity(String householdRegistrationCity) {
        this.householdRegistrationCity = householdRegistrationCity;
    }

    /**
     * actualAddress, actualAddressProv and actualAddressCity are stored independently. Nothing
     * here keeps the province, city and address consistent with one another, and registration
     * fields are never copied into them.
     */
    public String getActualAddress() {
        return actualAddress;
    }

    public void setActualAddress(String actualAddress) {
        this.actualAddress = actualAddress;
    }

    public String getActualAddressProv() {
        return actualAddressProv;
    }

    public void setActualAddressProv(String actualAddressProv) {
        this.actualAddressProv = actualAddressProv;
    }

    public String getActualAddressCity() {
        return actualAddressCity;
    }

    public void setActualAddressCity(String actualAddressCity) {
        this.actualAddressCity = actualAddressCity;
    }
}
