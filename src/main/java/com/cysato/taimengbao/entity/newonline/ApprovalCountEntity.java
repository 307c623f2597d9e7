/*
 * Serializable holder for per-status list counts: items waiting to be submitted, sent back, under
 * approval, passed, and with a four-element mismatch. Each count is kept and returned as a String
 * exactly as set, so nothing here parses, defaults or sums them.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class ApprovalCountEntity implements Serializable {
    /**
     * All five counts start null until their setter runs, so callers that show or add them must
     * handle null and non-numeric text themselves.
     */
    private String toSubmitListCount;//待提交列表总数
    private String backListCount;// 退回列表总数
    private String approvalListCount;// 审批列表总数
    private String passListCount;// 审批通过列表总数
    private String fourelementsInconsistenListCount;// 四要素不一致列表总数


    public String getToSubmitListCount() {
        return toSubmitListCount;
    }

    public void setToSubmitListCount(String toSubmitListCount) {
        this.toSubmitListCount = toSubmitListCount;
    }

    public String getBackListCount() {
        return backListCount;
    }

    public void setBackListCount(String backListCount) {
        this.backListCount = backListCount;
    }

    public String getApprovalListCount() {
        return approvalListCount;
    }

    public void setApprovalListCount(String approvalListCount) {
        this.approvalListCount = approvalListCount;
    }

    public String getPassListCount() {
        return passListCount;
    }

    public void setPassListCount(String passListCount) {
        this.passListCount = passListCount;
    }

    public String getFourelementsInconsistenListCount() {
        return fourelementsInconsistenListCount;
    }

    public void setFourelementsInconsistenListCount(String fourelementsInconsistenListCount) {
        this.fourelementsInconsistenListCount = fourelementsInconsistenListCount;
    }
}
