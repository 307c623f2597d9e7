/*
 * Serializable credit section holding three Strings: the credit report path, the hand-held report
 * photo and the authorization form. Nothing here checks that they refer to existing files; they
 * are stored and returned as set.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

//征信信息
public class CreditEntitiy implements Serializable {
    private String letterOfCredit;//征信报告路径
    private String handHoldLetterOfCredit;//手持征信报告照片
    private String applyForm;//授权书

    public String getLetterOfCredit() {
        return letterOfCredit;
    }

    public void setLetterOfCredit(String letterOfCredit) {
        this.letterOfCredit = letterOfCredit;
    }

    public String getHandHoldLetterOfCredit() {
        return handHoldLetterOfCredit;
    }

    public void setHandHoldLetterOfCredit(String handHoldLetterOfCredit) {
        this.handHoldLetterOfCredit = handHoldLetterOfCredit;
    }

    public String getApplyForm() {
        return applyForm;
    }

    public void setApplyForm(String applyForm) {
        this.applyForm = applyForm;
    }
}
