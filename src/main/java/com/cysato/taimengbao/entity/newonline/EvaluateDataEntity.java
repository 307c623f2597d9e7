/*
 * Groups a carBillId, a mark string and a list of EvaluateImageEntity images for one evaluation.
 * The image list is kept by reference and is null until set, so callers that iterate it must guard
 * against null.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;
import java.util.ArrayList;

public class EvaluateDataEntity implements Serializable {
    private String carBillId;
    private String mark;
    private ArrayList<EvaluateImageEntity> images;

    public String getCarBillId() {
        return carBillId;
    }

    public void setCarBillId(String carBillId) {
        this.carBillId = carBillId;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public ArrayList<EvaluateImageEntity> getImages() {
        return images;
    }

    public void setImages(ArrayList<EvaluateImageEntity> images) {
        this.images = images;
    }
}
