/*
 * Serializable attachment section with two lists of URL strings, one for case proof and one for
 * court verdicts. The lists are package-private, stored by reference and null until set, so
 * callers must check them before iterating.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;
import java.util.ArrayList;

//附件
public class EnclosureEntity implements Serializable {
    ArrayList<String> caseProveUrl;//案件信息证明
    ArrayList<String> courtVerdictUrl;//法院判决证明

    public ArrayList<String> getCaseProveUrl() {
        return caseProveUrl;
    }

    public void setCaseProveUrl(ArrayList<String> caseProveUrl) {
        this.caseProveUrl = caseProveUrl;
    }

    public ArrayList<String> getCourtVerdictUrl() {
        return courtVerdictUrl;
    }

    public void setCourtVerdictUrl(ArrayList<String> courtVerdictUrl) {
        this.courtVerdictUrl = courtVerdictUrl;
    }
}
