/*
 * Carries one overdue-rate record as strings and reformats its compact numeric date when it is
 * read, while the other fields pass through unchanged.
 */
package com.cysato.taimengbao.entity.SalesSearch;

import android.util.Log;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OverdueRateEntity implements Serializable{
    //当前逾期率entity
    private String dates;
    private String overdue;
    private String areaName;
    private String overdueRate;
    private String remain;

    public String getOverdueRate() {
        return overdueRate;
    }

    public void setOverdueRate(String overdueRate) {
        this.overdueRate = overdueRate;
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    /**
     * Chooses by length: 4 characters come back unchanged, 6 are parsed as yyyyMM and printed as
     * yyyy-M, and 8 are parsed as yyyyMMdd and printed as yyyy-M-d, so a month or day of 05 shows
     * as 5; any other length returns the raw string.
     */
    public String getDates() {
        try {
            if (dates.length() == 4) {
                return dates;
            } else if (dates.length() == 6) {
                SimpleDateFormat sim = new SimpleDateFormat("yyyyMM");
                Date da = sim.parse(dates);
                sim = new SimpleDateFormat("yyyy-M");
                return sim.format(da);
            } else if (dates.length() == 8) {
                SimpleDateFormat sim = new SimpleDateFormat("yyyyMMdd");
                Date da = sim.parse(dates);
                sim = new SimpleDateFormat("yyyy-M-d");
                return sim.format(da);
            }
        } catch (Exception s) {
            // Also reached when dates is null, because the length call throws inside the try;
            // after logging, the raw value is returned, which is null in that case.
            Log.e("OverdueRateEntity", "时间格式格式错误");
            return dates;
        }
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getOverdue() {
        return overdue;
    }

    public void setOverdue(String overdue) {
        this.overdue = overdue;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
