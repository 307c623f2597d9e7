/*
 * One text message: operator, avatar, text, time and attached images, where each image is a type
 * and an address. All fields are read-only. Inside this package, and wherever this class is
 * imported by name, Character means this class rather than java.lang.Character.
 */
package com.cysato.taimengbao.entity.newonline;

import java.util.List;

/**
 * 文字沟通记录
 */
public class Character {

    /** 操作人 */
    private String operator;
    /** 操作人头像地址 */
    private String txUrl;
    /** 内容 */
    private String text;
    /** 操作时间 */
    private String operationTime;
    /** 附带的图片 */
    private List<FileListBean> fileList;

    public String getOperator() {
        return operator;
    }

    public String getTxUrl() {
        return txUrl;
    }

    public String getText() {
        return text;
    }

    public String getOperationTime() {
        return operationTime;
    }

    /**
     * May be null, so check it before iterating.
     */
    public List<FileListBean> getFileList() {
        return fileList;
    }

    /**
     * 图片
     */
    public static class FileListBean {

        /** 图片类型 */
        private String type;
        /** 图片地址 */
        private String url;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
