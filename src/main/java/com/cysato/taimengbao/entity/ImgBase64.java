/*
 * Wraps a single image string, base64image, in a Serializable bean with one getter and setter.
 */
package com.cysato.taimengbao.entity;

import java.io.Serializable;

public class ImgBase64 implements Serializable{
    private String base64image;

    public String getBase64image() {
        return base64image;
    }

    public void setBase64image(String base64image) {
        this.base64image = base64image;
    }
}
