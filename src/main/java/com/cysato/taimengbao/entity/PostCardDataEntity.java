/*
 * Holds a recognition result as an angle string and an item_list of PostCardEntity entries. The
 * list is kept by reference and stays null until set.
 */
package com.cysato.taimengbao.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PostCardDataEntity implements Serializable {

    private String angle;
    private ArrayList<PostCardEntity> item_list;

    public String getAngle() {
        return angle;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public ArrayList<PostCardEntity> getItem_list() {
        return item_list;
    }

    public void setItem_list(ArrayList<PostCardEntity> item_list) {
        this.item_list = item_list;
    }
}
