/*
 * One list entry exposing only its application number, filled reflectively.
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 进件列表项
 */
public class OnLineListBean {

    /** 申请编号 */
    private String applyNum;

    public String getApplyNum() {
        return applyNum;
    }
}
