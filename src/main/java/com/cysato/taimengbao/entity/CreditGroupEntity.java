/*
 * Mutable holder that pairs a date key with that date's credit records. The list is kept by
 * reference, so later edits to the passed list show through getCreditDetail.
 */
package com.cysato.taimengbao.entity;

import java.util.ArrayList;

/**
 * 征信记录按日期分组
 */
public class CreditGroupEntity {

    /** 分组日期(更新时间前 11 位) */
    private String dateTime;
    /** 该日期下的征信记录 */
    private ArrayList<CreditDetailEntity> creditDetail;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public ArrayList<CreditDetailEntity> getCreditDetail() {
        return creditDetail;
    }

    public void setCreditDetail(ArrayList<CreditDetailEntity> creditDetail) {
        this.creditDetail = creditDetail;
    }
}
