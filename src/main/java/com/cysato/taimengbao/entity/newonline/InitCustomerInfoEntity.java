/*
 * Holds three customer strings that the field comments map from keys of another record, with no
 * validation or conversion in between.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class InitCustomerInfoEntity implements Serializable{
    //                             bad_person_major_dto.custName
    private String realDriverName;
    //                             bad_person_major_dto.custMobile
    private String realDriverMobile;
    //                             bad_person_major_dto.indiState  // FAIPAWBO 婚姻状态
    private String marriage;

    public String getRealDriverName() {
        return realDriverName;
    }

    public void setRealDriverName(String realDriverName) {
        this.realDriverName = realDriverName;
    }

    public String getRealDriverMobile() {
        return realDriverMobile;
    }

    public void setRealDriverMobile(String realDriverMobile) {
        this.realDriverMobile = realDriverMobile;
    }

    /**
     * marriage is stored as given, with no mapping to a fixed set of values, so an unknown, empty
     * or null code is kept as is.
     */
    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }
}
