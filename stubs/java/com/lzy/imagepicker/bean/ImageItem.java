/* Stand-in for ImagePicker (com.lzy.imagepicker): a small working replacement written for this project. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * A picked image: its local path (or URL).
 */
public class ImageItem implements Serializable {

    public String path;

    public ImageItem() {
    }
}
