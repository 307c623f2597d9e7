/*
 * Request body with the signer's ID card details: application number, card number, validity,
 * address and name, all set once in the constructor. Only the application number has a getter, so
 * the rest are write-only.
 */
package com.cysato.taimengbao.entity.livingidentify;

/**
 * 签约人身份证信息(/onApplySign/submitSignIdCardInfo 的请求体)
 */
public class SubmitSignIdcardInfoEntity {

    /** 申请编号 */
    private String applyNum;
    /** 身份证号 */
    private String idcardNumber;
    /** 有效期限 */
    private String availTime;
    /** 住址 */
    private String idcardAddress;
    /** 姓名 */
    private String idcardName;

    public SubmitSignIdcardInfoEntity(String applyNum, String idcardNumber, String availTime, String idcardAddress, String idcardName) {
        this.applyNum = applyNum;
        this.idcardNumber = idcardNumber;
        this.availTime = availTime;
        this.idcardAddress = idcardAddress;
        this.idcardName = idcardName;
    }

    public String getApplyNum() {
        return applyNum;
    }
}
