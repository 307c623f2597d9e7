/*
 * Holds product limits as range strings plus two setting strings, read by getters; only SFBLQJ
 * also has a setter, so it alone can be changed after loading.
 */
package com.cysato.taimengbao.entity.newonline;

/**
 * 产品详情: 各比例区间为 "最小-最大"
 */
public class ProductDetailEntity {

    /** 首付比例区间 */
    private String SFBLQJ;
    /** 首付金额区间 */
    private String SFJEQJ;
    /** 尾付比例区间 */
    private String WFBLQJ;
    /** 服务费比例区间 */
    private String FWFLQJ;
    /** 手续费比例区间 */
    private String SXFLQJ;
    /** 保证金比例区间 */
    private String BZJLQJ;
    /** 租赁管理费比例区间 */
    private String ZLGLFLQJ;
    /** 可融资项目设置 */
    private String RZXMSZ;
    /** 融资期限设置 */
    private String RZQXSZ;

    /**
     * Per the class note a range such as "20-50" splits on "-" into a minimum of 20 and a maximum
     * of 50.
     */
    public String getSFBLQJ() {
        return SFBLQJ;
    }

    public void setSFBLQJ(String SFBLQJ) {
        this.SFBLQJ = SFBLQJ;
    }

    public String getSFJEQJ() {
        return SFJEQJ;
    }

    public String getWFBLQJ() {
        return WFBLQJ;
    }

    public String getFWFLQJ() {
        return FWFLQJ;
    }

    public String getSXFLQJ() {
        return SXFLQJ;
    }

    public String getBZJLQJ() {
        return BZJLQJ;
    }

    public String getZLGLFLQJ() {
        return ZLGLFLQJ;
    }

    public String getRZXMSZ() {
        return RZXMSZ;
    }

    public String getRZQXSZ() {
        return RZQXSZ;
    }
}
