/*
 * Mutable record for one downloadable document, with a getter and a setter for each field so it
 * can be read from a store and written back to it. filePositon and progress track a partial
 * download together: the first is the byte offset reached so far and the second is the percentage
 * shown.
 */
package com.cysato.taimengbao.entity;

/**
 * 资料(公司内刊/培训资料)下载信息, 存于本地 MaterialInfo 表
 */
public class MaterialInfoEntity {

    /** 资料 id */
    private String id;
    /** 资料名称 */
    private String materialName;
    /** 资料类型: 公司内刊 / 培训资料 */
    private String materialType;
    /** 本地文件路径 */
    private String filePath;
    /** 已下载的字节位置 */
    private long filePositon;
    /** 下载地址 */
    private String fileUrl;
    /** 文件状态: 未下载 / 下载中 / 暂停 / 已完成 */
    private String fileState;
    /** 日期 */
    private String dateTime;
    /** 下载进度(百分比) */
    private int progress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFilePositon() {
        return filePositon;
    }

    /**
     * A long is used because an int caps at 2147483647, about 2 GB, so larger files would overflow
     * the offset.
     */
    public void setFilePositon(long filePositon) {
        this.filePositon = filePositon;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileState() {
        return fileState;
    }

    /**
     * Free text: no enum limits it, so writers and comparers must use exactly the same strings.
     */
    public void setFileState(String fileState) {
        this.fileState = fileState;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Whole percent: 512 of 2048 bytes gives 25. Nothing here limits the value to 0..100.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }
}
