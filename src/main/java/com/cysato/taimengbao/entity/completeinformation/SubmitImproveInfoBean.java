/*
 * Pairs an application number with an AddImproveInfoBean payload, such as the one
 * CompleteInfoSubmitBean.getSubmitData builds, in one serializable object.
 */
package com.cysato.taimengbao.entity.completeinformation;

import java.io.Serializable;

public class SubmitImproveInfoBean implements Serializable{
    private String applyNum;
    private AddImproveInfoBean content;

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public AddImproveInfoBean getContent() {
        return content;
    }

    public void setContent(AddImproveInfoBean content) {
        this.content = content;
    }
}
