/*
 * Read-only item for an application preview: a group id and name, a display type, a label, text
 * content and optional images. The group id and name are repeated on each item rather than held in
 * a parent object, and how type is read is left to callers.
 */
package com.cysato.taimengbao.entity.onlineapply;

import java.util.ArrayList;

/**
 * 进件预览项
 */
public class PreviewEntity {

    /** 分组 id */
    private long headerId;
    /** 分组名称 */
    private String headerName;
    /** 展示类型 */
    private int type;
    /** 项目名称 */
    private String description;
    /** 内容 */
    private String content;
    /** 图片 */
    private ArrayList<PreviewImgEntity> imgs;

    public long getHeaderId() {
        return headerId;
    }

    public String getHeaderName() {
        return headerName;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    /**
     * imgs is null when it was never filled, so check for null before iterating.
     */
    public ArrayList<PreviewImgEntity> getImgs() {
        return imgs;
    }

    /**
     * 预览图片
     */
    public static class PreviewImgEntity {

        /** 图片路径 */
        private String imgPath;
        /** 图片说明 */
        private String imgDecription;

        public String getImgPath() {
            return imgPath;
        }

        /**
         * The accessor keeps the field's spelling, getImgDecription.
         */
        public String getImgDecription() {
            return imgDecription;
        }
    }
}
