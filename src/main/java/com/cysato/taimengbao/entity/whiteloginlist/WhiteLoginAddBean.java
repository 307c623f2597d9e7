/*
 * Read-only data of a whitelist account application: account, personal and dealer details, the
 * review and approval remarks, and the addresses of the portrait and ID card photos. Every field
 * is a string returned exactly as stored, including the two photo fields, which hold addresses
 * rather than image data.
 */
package com.cysato.taimengbao.entity.whiteloginlist;

/**
 * 白名单账号申请信息(WhiteLoginAddResponse 的 data)
 */
public class WhiteLoginAddBean {

    /** 账号 */
    private String fpNumber;
    /** 姓名 */
    private String name;
    /** 身份证号 */
    private String idCard;
    /** 手机号 */
    private String phone;
    /** 经销商名称 */
    private String distributorName;
    /** 审核备注 */
    private String checksRemarks;
    /** 审批备注 */
    private String approvalRemarks;
    /** 大头照地址 */
    private String bigHeadPhoto;
    /** 身份证照片地址 */
    private String idCardPhoto;

    public String getFpNumber() {
        return fpNumber;
    }

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPhone() {
        return phone;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public String getChecksRemarks() {
        return checksRemarks;
    }

    public String getApprovalRemarks() {
        return approvalRemarks;
    }

    /**
     * Returns the portrait photo's address string, not the image itself.
     */
    public String getBigHeadPhoto() {
        return bigHeadPhoto;
    }

    public String getIdCardPhoto() {
        return idCardPhoto;
    }
}
