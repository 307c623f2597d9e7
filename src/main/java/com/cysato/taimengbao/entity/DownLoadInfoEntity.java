/*
 * Mutable row model for downloaded material, filled field by field through setters. It also
 * carries a checked flag for selection in a list.
 */
package com.cysato.taimengbao.entity;

/**
 * 已下载的资料(来自本地 MaterialInfo 表)
 */
public class DownLoadInfoEntity {

    /** 资料 id */
    private String id;
    /** 资料名称 */
    private String materialName;
    /** 资料类型 */
    private String materialType;
    /** 本地文件路径 */
    private String filePath;
    /** 下载地址 */
    private String fileUrl;
    /** 文件状态 */
    private String fileState;
    /** 日期 */
    private String dateTime;
    /** 列表中是否选中 */
    private boolean checked;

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

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileState(String fileState) {
        this.fileState = fileState;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The checked state lives on the entity itself, so it survives list row recycling and stays
     * separate from the stored file data.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
