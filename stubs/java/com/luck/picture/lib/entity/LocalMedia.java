/* Stand-in for PictureSelector 2.x (com.luck.picture.lib): a small working replacement written for this project. */
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * A picked image: its path, and the path of its compressed copy (null when not compressed).
 */
public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
