/*
 * Holds one row of text values with plain getters and setters that return fields unchanged,
 * including null, unlike FPInfoBean whose getters substitute "". Most names match FPInfoBean
 * fields in upper case, but every value here is a String, including BADMID, which is an int there.
 * FpRegisterResponse carries a list of these rows.
 */
package com.cysato.taimengbao.entity.fp;

public class FPRegisterBean {
    private String BAHZSX;
    private String XTCZSJ;
    private String BASSPP;
    private String BALXRY;
    private String BADMMC;
    private String ROW_ID;
    /**
     * A String here but an int in FPInfoBean, so convert before comparing the two.
     */
    private String BADMID;
    private String BAZTMC;
    private String BAKHSF;
    private String BALXDH;
    private String BAKHCS;
    private String XTCZRQ;
    private String BAZTDM;

    /**
     * Getters in this class return null for any field never set, so callers must null-check before
     * calling String methods on the result.
     */
    public String getBAHZSX() {
        return BAHZSX;
    }

    public void setBAHZSX(String BAHZSX) {
        this.BAHZSX = BAHZSX;
    }

    public String getXTCZSJ() {
        return XTCZSJ;
    }

    public void setXTCZSJ(String XTCZSJ) {
        this.XTCZSJ = XTCZSJ;
    }

    public String getBASSPP() {
        return BASSPP;
    }

    public void setBASSPP(String BASSPP) {
        this.BASSPP = BASSPP;
    }

    public String getBALXRY() {
        return BALXRY;
    }

    public void setBALXRY(String BALXRY) {
        this.BALXRY = BALXRY;
    }

    public String getBADMMC() {
        return BADMMC;
    }

    public void setBADMMC(String BADMMC) {
        this.BADMMC = BADMMC;
    }

    /**
     * ROW_ID is the only field here with no same-named field, ignoring case, in FPInfoBean, so it
     * cannot be carried across by name.
     */
    public String getROW_ID() {
        return ROW_ID;
    }

    public void setROW_ID(String ROW_ID) {
        this.ROW_ID = ROW_ID;
    }

    public String getBADMID() {
        return BADMID;
    }

    public void setBADMID(String BADMID) {
        this.BADMID = BADMID;
    }

    public String getBAZTMC() {
        return BAZTMC;
    }

    public void setBAZTMC(String BAZTMC) {
        this.BAZTMC = BAZTMC;
    }

    public String getBAKHSF() {
        return BAKHSF;
    }

    public void setBAKHSF(String BAKHSF) {
        this.BAKHSF = BAKHSF;
    }

    public String getBALXDH() {
        return BALXDH;
    }

    public void setBALXDH(String BALXDH) {
        this.BALXDH = BALXDH;
    }

    public String getBAKHCS() {
        return BAKHCS;
    }

    public void setBAKHCS(String BAKHCS) {
        this.BAKHCS = BAKHCS;
    }

    public String getXTCZRQ() {
        return XTCZRQ;
    }

    public void setXTCZRQ(String XTCZRQ) {
        this.XTCZRQ = XTCZRQ;
    }

    public String getBAZTDM() {
        return BAZTDM;
    }

    public void setBAZTDM(String BAZTDM) {
        this.BAZTDM = BAZTDM;
    }
}
