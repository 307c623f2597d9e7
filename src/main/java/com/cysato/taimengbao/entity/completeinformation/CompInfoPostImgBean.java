/*
 * Reply to a picture upload: a list of DataBean with one entry per uploaded file, each giving its
 * path.
 */
package com.cysato.taimengbao.entity.completeinformation;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 图片上传结果
 */
public class CompInfoPostImgBean extends BaseEntity {

    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy; it may be null or empty.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * 上传的文件
     */
    public static class DataBean {

        /** 文件地址 */
        private String path;

        public String getPath() {
            return path;
        }
    }
}
