/*
 * Describes one local picture by its bucket name and path, both fixed by the constructor, plus a
 * selection flag that is false until setCheck changes it.
 */
package com.cysato.taimengbao.entity;

/**
 * 本地相册图片
 */
public class ImageItem {

    /** 所在相册名 */
    private String bucketName;
    /** 图片路径 */
    private String path;
    /** 是否选中 */
    private boolean check;

    public ImageItem(String bucketName, String path) {
        this.bucketName = bucketName;
        this.path = path;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getPath() {
        return path;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
