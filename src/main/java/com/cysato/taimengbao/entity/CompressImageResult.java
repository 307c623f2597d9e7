/*
 * Mutable pair of a success flag and an output file. The file stays null until it is set, so check
 * isSuccess before using getFile.
 */
package com.cysato.taimengbao.entity;

import java.io.File;

/**
 * 图片压缩结果(BitmapUtil.compressBitmap 的返回值)
 */
public class CompressImageResult {

    /** 压缩是否成功 */
    private boolean success;
    /** 压缩后的文件 */
    private File file;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
