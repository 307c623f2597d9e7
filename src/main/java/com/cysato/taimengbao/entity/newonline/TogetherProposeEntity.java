/*
 * Holds four image fields for a joint borrower, two for the ID card and two for the credit report,
 * each kept as a String with its own getter and setter. The fields are independent and none is
 * checked against another, so a half-filled set is accepted as is.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

/**
 * 共同提议人  借款人图片
 */

public class TogetherProposeEntity implements Serializable {
    // 共同借款人 证件图片
    private String jointIdCardFrontImg;
    private String jointIdCardBehindImg;

    // 共同借款人 征信图片
    private String jointLetterOfCredit;
    /**
     * Paired with jointLetterOfCredit in the same way that letterOfCredit and
     * handHoldLetterOfCredit pair in TwoCardImgEntity.
     */
    private String jointHandHoldLetterOfCredit;

    public String getJointIdCardFrontImg() {
        return jointIdCardFrontImg;
    }

    public void setJointIdCardFrontImg(String jointIdCardFrontImg) {
        this.jointIdCardFrontImg = jointIdCardFrontImg;
    }

    public String getJointIdCardBehindImg() {
        return jointIdCardBehindImg;
    }

    public void setJointIdCardBehindImg(String jointIdCardBehindImg) {
        this.jointIdCardBehindImg = jointIdCardBehindImg;
    }

    public String getJointLetterOfCredit() {
        return jointLetterOfCredit;
    }

    public void setJointLetterOfCredit(String jointLetterOfCredit) {
        this.jointLetterOfCredit = jointLetterOfCredit;
    }

    public String getJointHandHoldLetterOfCredit() {
        return jointHandHoldLetterOfCredit;
    }

    public void setJointHandHoldLetterOfCredit(String jointHandHoldLetterOfCredit) {
        this.jointHandHoldLetterOfCredit = jointHandHoldLetterOfCredit;
    }
}
