/*
 * Holds one application's insurance policy details as strings, in a plain Serializable bean. The
 * fields cover direct compensation, policy identity and period, amounts, and the insurer. Nothing
 * here parses the times or amounts, checks that the start comes before the end, or ties the
 * compensation amount to its flag.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class InsurancePolicyInfoEntity implements Serializable {
    /**
     * applyNum is a String here, while FirstInformationEntity types its field of the same name as
     * Object, so copying between the two needs a conversion.
     */
    private String applyNum;
    private String isStraightToCompensate;
//                    是否直赔  ISINACSUI
    private String straightToCompensateAmount;
//                     VACOFQHE
    private String policyNumber;
//                     LIMAUADG
    private String startTime;
//                     DASTQZAF
    private String endTime;
//                     FTIMSPAC
    private String practicalAmount;
//实际投保金额 赔付额 AUSDNTIU
    private String referAmount;
//    参考保额 SOMDTGCO

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public String getStraightToCompensateAmount() {
        return straightToCompensateAmount;
    }

    public void setStraightToCompensateAmount(String straightToCompensateAmount) {
        this.straightToCompensateAmount = straightToCompensateAmount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getIsStraightToCompensate() {
        return isStraightToCompensate;
    }

    public void setIsStraightToCompensate(String isStraightToCompensate) {
        this.isStraightToCompensate = isStraightToCompensate;
    }

    /**
     * practicalAmount and referAmount are independent strings; any numeric parsing, or any check
     * that one does not exceed the other, happens outside this class.
     */
    public String getPracticalAmount() {
        return practicalAmount;
    }

    public void setPracticalAmount(String practicalAmount) {
        this.practicalAmount = practicalAmount;
    }

    public String getReferAmount() {
        return referAmount;
    }

    public void setReferAmount(String referAmount) {
        this.referAmount = referAmount;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Declared after the other fields' accessors but behaves the same: it starts null and is
     * stored and returned unchanged.
     */
    private String insurancecompanyName;

    public String getInsurancecompanyName() {
        return insurancecompanyName;
    }

    public void setInsurancecompanyName(String insurancecompanyName) {
        this.insurancecompanyName = insurancecompanyName;
    }
}
