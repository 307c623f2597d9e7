/*
 * Holds the reply to a submission as seven Strings, fnote, ftype, fuser, fflow, ferror, fdate and
 * fparameter, with plain accessors and no conversion. ftype is text, so a check against the sample
 * value "0" must use equals. fdate keeps a formatted date-time string exactly as given, so sorting
 * or date arithmetic needs parsing first.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class Submit2MainEntity implements Serializable {


    /**
     * fnote : 贷款进件，出现重复的合同申请人，请联系系统处理。
     * ftype : 0
     * fflow : 20170612-0164
     * fdate : 2017/06/12 13:56:42
     */

    private String fnote;
    private String ftype;
    private String fuser;
    private String fflow;
    /**
     * ferror, fuser and fparameter have no sample in the comment above and stay null until their
     * setters run.
     */
    private String ferror;
    private String fdate;
    private String fparameter;

    public String getFtype() {
        return ftype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public String getFparameter() {
        return fparameter;
    }

    public void setFparameter(String fparameter) {
        this.fparameter = fparameter;
    }

    public String getFerror() {
        return ferror;
    }

    public void setFerror(String ferror) {
        this.ferror = ferror;
    }

    public String getFflow() {
        return fflow;
    }

    public void setFflow(String fflow) {
        this.fflow = fflow;
    }

    public String getFuser() {
        return fuser;
    }

    public void setFuser(String fuser) {
        this.fuser = fuser;
    }

    public String getFdate() {
        return fdate;
    }

    public void setFdate(String fdate) {
        this.fdate = fdate;
    }

    public String getFnote() {
        return fnote;
    }

    public void setFnote(String fnote) {
        this.fnote = fnote;
    }

}
