/*
 * Describes one attachment slot: a type code, an availability flag, an upload key and name, a
 * must-upload flag, a note and a file path. All seven are Strings with plain accessors, and
 * toString prints each one in quotes.
 */
package com.cysato.taimengbao.entity.newapproval.approval;

import java.io.Serializable;

public class AttachmentsInfoBean implements Serializable{

    /** 原始交易类型id  **/
    private String originTypeCode;
    /** 是否可用 1:可用  **/
    private String enableFlag;
    private String uploadFileKey;
    private String uploadFileName;
    /**
     * Note the order: "0" means required and "1" means not required, the reverse of enableFlag,
     * where "1" means usable.
     */
    private String mustUpload;    //是否必传 0：是  1：否
    private String remark;        //图片说明
    private String fileUrl;       //图片路径

    public String getOriginTypeCode() {
        return originTypeCode;
    }

    public void setOriginTypeCode(String originTypeCode) {
        this.originTypeCode = originTypeCode;
    }

    /**
     * Per the field comment, "1" means usable; since the flag is a String, compare with
     * "1".equals(...) rather than ==.
     */
    public String getEnableFlag() {
        return enableFlag;
    }

    public void setEnableFlag(String enableFlag) {
        this.enableFlag = enableFlag;
    }

    public String getUploadFileKey() {
        return uploadFileKey;
    }

    public void setUploadFileKey(String uploadFileKey) {
        this.uploadFileKey = uploadFileKey;
    }

    public String getUploadFileName() {
        return uploadFileName;
    }

    public void setUploadFileName(String uploadFileName) {
        this.uploadFileName = uploadFileName;
    }

    public String getMustUpload() {
        return mustUpload;
    }

    public void setMustUpload(String mustUpload) {
        this.mustUpload = mustUpload;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * fileUrl is stored as given; nothing here builds or checks the path.
     */
    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Unset fields print as 'null' because each is concatenated directly.
     */
    @Override
    public String toString() {
        return "AttachmentsInfoBean{" +
                "originTypeCode='" + originTypeCode + '\'' +
                ", enableFlag='" + enableFlag + '\'' +
                ", uploadFileKey='" + uploadFileKey + '\'' +
                ", uploadFileName='" + uploadFileName + '\'' +
                ", mustUpload='" + mustUpload + '\'' +
                ", remark='" + remark + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                '}';
    }
}
