/*
 * Holds an apply number and a face image string, set only through the constructor; no getters or
 * setters are present.
 */
package com.cysato.taimengbao.entity.livingidentify;

import java.io.Serializable;

public class SubmitSignFaceImgEntity implements Serializable {
    private String applyNum;
    private String faceImg;

    public SubmitSignFaceImgEntity(String applyNum, String faceImg) {
        this.applyNum = applyNum;
        this.faceImg = faceImg;
    }
}
