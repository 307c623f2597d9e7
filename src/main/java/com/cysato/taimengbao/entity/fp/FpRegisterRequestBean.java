/*
 * Carries three text values, baztdm, page and badmmc, with plain getters and setters; page is a
 * String, so a caller with a numeric page must format it as text, for example "2" rather than 2.
 */
package com.cysato.taimengbao.entity.fp;

public class FpRegisterRequestBean {
    private String baztdm;
    private String page;
    private String badmmc;

    public String getBaztdm() {
        return baztdm;
    }

    public void setBaztdm(String baztdm) {
        this.baztdm = baztdm;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getBadmmc() {
        return badmmc;
    }

    public void setBadmmc(String badmmc) {
        this.badmmc = badmmc;
    }
}
