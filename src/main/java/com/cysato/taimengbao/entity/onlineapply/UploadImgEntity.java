/*
 * One image waiting for upload: its local path, its remote address once uploaded, a type code, the
 * owning person and an upload status. type and person can be set but not read through this class,
 * and status can be read but not set, so it stays 0 unless filled by field-level access.
 */
package com.cysato.taimengbao.entity.onlineapply;

/**
 * 待上传的附件图片
 */
public class UploadImgEntity {

    /** 本地路径 */
    private String filePath;
    /** 上传后的地址 */
    private String url;
    /** 图片类型代码 */
    private int type;
    /** 所属人: 申请人 / 共申人 / 担保人 */
    private String person;
    /** 上传状态(写入 HasUpload) */
    private int status;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public int getStatus() {
        return status;
    }
}
