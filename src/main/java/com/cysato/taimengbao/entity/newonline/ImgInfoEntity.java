/*
 * Pairs a local image File with the category text under which it is uploaded; both fields stay
 * null until set.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.File;

/**
 * 待上传的本地图片
 */
public class ImgInfoEntity {

    /** 图片文件 */
    private File file;
    /** 图片类型(上传时的类别) */
    private String type;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
