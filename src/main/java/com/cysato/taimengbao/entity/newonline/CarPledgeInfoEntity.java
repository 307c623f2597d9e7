/*
 * Serializable holder for the pledge side of a vehicle: seller, pledge company, pledge city and
 * plate attribute, all plain Strings with no checks. It is carried inside CarInfoPledgeEntity next
 * to the car details.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class CarPledgeInfoEntity implements Serializable {
    /**
     * Every field starts null, and nothing here requires any of them to be set before the object
     * is used or serialized.
     */
    private String saler;
    private String pledgeCompany;//抵押公司
    private String pledgeCity;//抵押地
    private String licenseAttribute;//车牌属性

    public String getSaler() {
        return saler;
    }

    public void setSaler(String saler) {
        this.saler = saler;
    }

    public String getLicenseAttribute() {
        return licenseAttribute;
    }

    public void setLicenseAttribute(String licenseAttribute) {
        this.licenseAttribute = licenseAttribute;
    }

    public String getPledgeCity() {
        return pledgeCity;
    }

    public void setPledgeCity(String pledgeCity) {
        this.pledgeCity = pledgeCity;
    }

    public String getPledgeCompany() {
        return pledgeCompany;
    }

    public void setPledgeCompany(String pledgeCompany) {
        this.pledgeCompany = pledgeCompany;
    }
}
