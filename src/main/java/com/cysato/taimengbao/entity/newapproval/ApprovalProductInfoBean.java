/*
 * One selectable product: a name and a logo address, both read-only.
 */
package com.cysato.taimengbao.entity.newapproval;

/**
 * 可选产品
 */
public class ApprovalProductInfoBean {

    /** 产品名称 */
    private String name;
    /** 产品图标地址 */
    private String logoUrl;

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
