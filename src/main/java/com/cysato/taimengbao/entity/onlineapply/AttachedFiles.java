/*
 * One image belonging to an attachment: which attachment it belongs to, its name, local path,
 * uploaded address and an upload flag. It is built either empty or from attachment id and name; in
 * the second form filePath and fileUrl stay null and hasUpload stays 0 until set.
 */
package com.cysato.taimengbao.entity.onlineapply;

/**
 * 附件中的一张图片(本地 AttachedFileList 表)
 */
public class AttachedFiles {

    /** 所属附件编号 */
    private String fileId;
    /** 名称 */
    private String fileName;
    /** 本地路径 */
    private String filePath;
    /** 上传后的地址 */
    private String fileUrl;
    /** 是否已上传 */
    private int hasUpload;

    /**
     * Leaves every field null or 0.
     */
    public AttachedFiles() {
    }

    public AttachedFiles(String fileId, String fileName) {
        this.fileId = fileId;
        this.fileName = fileName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * hasUpload is an int, so callers decide which non-zero values mean uploaded; a new instance
     * reads 0.
     */
    public int getHasUpload() {
        return hasUpload;
    }

    public void setHasUpload(int hasUpload) {
        this.hasUpload = hasUpload;
    }
}
