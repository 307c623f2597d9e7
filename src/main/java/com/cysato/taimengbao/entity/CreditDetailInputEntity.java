/*
 * Holds the data entered for one person in a credit application: name, phone, ID number and
 * several image slots, plus an int type field marked as custom. It can be copied with clone, so
 * one filled record can serve as the template for another without sharing state.
 */
package com.cysato.taimengbao.entity;

import java.io.Serializable;

/**
 * 功能：信息录入
 */
public class CreditDetailInputEntity implements Serializable,Cloneable{

    //自定义字段
    private int type;
    private String phone;

    private String name;//姓名
    private String idCardComposeImg;//证件合成图
    private String idCardPostiveImg;//身份证人面像
    private String idCardOppositeImg;//身份证国徽像
    private String idCardNum;//身份证号
    private String holdAuthBookImg;//持证授权书
    private String faceImg;//人脸图
    private String authBookImg;//授权书

    /**
     * Makes a shallow copy through Object.clone. Every field is an int or a String, so the copy
     * and the original do not affect each other when either is later changed through setters.
     */
    @Override
    public Object clone(){
        Object o = null;
        try {
            o = (CreditDetailInputEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            // This branch cannot normally run, because the class implements Cloneable. If it did,
            // the trace is printed and null is returned, so callers would receive null rather than
            // an exception.
            e.printStackTrace();
        }
        return o;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardComposeImg() {
        return idCardComposeImg;
    }

    public void setIdCardComposeImg(String idCardComposeImg) {
        this.idCardComposeImg = idCardComposeImg;
    }

    public String getIdCardPostiveImg() {
        return idCardPostiveImg;
    }

    public void setIdCardPostiveImg(String idCardPostiveImg) {
        this.idCardPostiveImg = idCardPostiveImg;
    }

    public String getIdCardOppositeImg() {
        return idCardOppositeImg;
    }

    public void setIdCardOppositeImg(String idCardOppositeImg) {
        this.idCardOppositeImg = idCardOppositeImg;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getHoldAuthBookImg() {
        return holdAuthBookImg;
    }

    public void setHoldAuthBookImg(String holdAuthBookImg) {
        this.holdAuthBookImg = holdAuthBookImg;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }

    public String getAuthBookImg() {
        return authBookImg;
    }

    public void setAuthBookImg(String authBookImg) {
        this.authBookImg = authBookImg;
    }
}
