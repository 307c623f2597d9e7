/*
 * Holds one flat record of text and integer values, written through setters that store input
 * unchanged and read through getters that add an empty-string fallback. Each String getter asks
 * GeneralUtils.isNotNullOrZeroLength about its field and returns the field when the check passes,
 * else the literal "". The three int fields (year, badmid, carnumber) have no such check and read
 * 0 until set. No field depends on another and no call order is needed beyond setting before
 * reading; FPInfoResponse carries one instance as its data.
 */
package com.cysato.taimengbao.entity.fp;

import com.cysato.taimengbao.utils.GeneralUtils;

/**
 * Defines no constructor, equals, hashCode or toString of its own, so instances compare by
 * identity and print with Object's default text, which is what FPInfoResponse.toString embeds.
 */
public class FPInfoBean {
    /**
     * String fields start as null and the getters decide what a caller sees, so code inside this
     * class that reads a field directly can get null where the getter would give "".
     */
    private String bakhqy;
    private String fptel;
    private String baztmc;
    private String bajrzy;
    /**
     * Kept as an int, so it has no empty-string fallback: an unset year reads as 0, and callers
     * cannot tell it apart from a stored 0.
     */
    private int year;
    private String bakhcs;
    private String bafpzz;
    private String baztdm;
    private String remark;
    private String balxdh;
    private String xmjrzy;
    private String bakhzh;
    private String sales;
    private String fkid;
    private String bakhjd;
    private String bakhxm;
    private String balxry;
    private String badyfk;
    private String basspp;
    private String bakhlh;
    private String xtczsj;
    private String badmmc;
    private String dbksrq;
    /**
     * lat and lng are kept as text, not numbers; nothing here parses or range-checks them, so any
     * string set comes back as is whenever the helper accepts it.
     */
    private String lat;
    private String bakhyb;
    private String bakhdm;
    /**
     * Stored as an int here, while FPRegisterBean keeps BADMID as a String, so moving a value
     * between the two needs an explicit conversion such as Integer.parseInt, which throws
     * NumberFormatException on non-numeric text.
     */
    private int badmid;
    private String lng;
    private String balxdz;
    private String xtczrq;
    private String bakhsf;
    private String xtczry;
    private String bakhyh;
    private String baspbz;
    private String bahzsx;
    /**
     * A plain int with no bounds check, so a negative value passed to setCarnumber is kept and
     * returned unchanged.
     */
    private int carnumber;
    private String bakhmc;
    private String fpname;
    private String basxbz;
    private String dbjsrq;
    private String bayxdz;

    /**
     * Pattern shared by every String getter below: the stored reference is returned only if
     * GeneralUtils.isNotNullOrZeroLength accepts it, otherwise "" is returned. Example: after
     * setBakhqy("") both branches yield an empty string, so the result is "" whatever the helper
     * decides.
     */
    public String getBakhqy() {
        if(GeneralUtils.isNotNullOrZeroLength(bakhqy)){
            return bakhqy;
        }
        return "";
    }

    /**
     * Setters store the argument without any check, so the empty-string substitution happens only
     * on read and the field itself may still hold null or "".
     */
    public void setBakhqy(String bakhqy) {
        this.bakhqy = bakhqy;
    }

    public String getFptel() {
        if(GeneralUtils.isNotNullOrZeroLength(fptel)){
            return fptel;
        }
        return "";
    }

    public void setFptel(String fptel) {
        this.fptel = fptel;
    }

    public String getBaztmc() {
        if(GeneralUtils.isNotNullOrZeroLength(baztmc)){
            return baztmc;
        }
        return "";
    }

    public void setBaztmc(String baztmc) {
        this.baztmc = baztmc;
    }

    public String getBajrzy() {
        if(GeneralUtils.isNotNullOrZeroLength(bajrzy)){
            return bajrzy;
        }
        return "";
    }

    public void setBajrzy(String bajrzy) {
        this.bajrzy = bajrzy;
    }

    /**
     * Returns the raw int; unlike the String getters there is no fallback, because an int field
     * cannot be null.
     */
    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getBakhcs() {
        if(GeneralUtils.isNotNullOrZeroLength(bakhcs)){
            return bakhcs;
        }
        return "";
    }

    public void setBakhcs(String bakhcs) {
        this.bakhcs = bakhcs;
    }

    public String getBafpzz() {
        if(GeneralUtils.isNotNullOrZeroLength(bafpzz)){
            return bafpzz;
        }
        return "";
    }

    public void setBafpzz(String bafpzz) {
        this.bafpzz = bafpzz;
    }

    public String getBaztdm() {
        if(GeneralUtils.isNotNullOrZeroLength(baztdm)){
            return baztdm;
        }
        return "";
    }

    public void setBaztdm(String baztdm) {
        this.baztdm = baztdm;
    }

    /**
     * The result is either the stored remark or "", so it can be joined straight into display text
     * without a separate emptiness branch.
     */
    public String getRemark() {
        if(GeneralUtils.isNotNullOrZeroLength(remark)){
            return remark;
        }
        return "";
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBalxdh() {
        if(GeneralUtils.isNotNullOrZeroLength(balxdh)){
            return balxdh;
        }
        return "";
    }

    public void setBalxdh(String balxdh) {
        this.balxdh = balxdh;
    }

    public String getXmjrzy() {
        if(GeneralUtils.isNotNullOrZeroLength(xmjrzy)){
            return xmjrzy;
        }
        return "";
    }

    public void setXmjrzy(String xmjrzy) {
        this.xmjrzy = xmjrzy;
    }

    public String getBakhzh() {
        if(GeneralUtils.isNotNullOrZeroLength(bakhzh)){
            return bakhzh;
        }
        return "";
    }

    public void setBakhzh(String bakhzh) {
        this.bakhzh = bakhzh;
    }

    public String getSales() {
        if(GeneralUtils.isNotNullOrZeroLength(sales)){
            return sales;
        }
        return "";
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    /**
     * When the helper rejects the field the result is "", so code looking for a missing id should
     * test for empty text and not only for null.
     */
    public String getFkid() {
        if(GeneralUtils.isNotNullOrZeroLength(fkid)){
            return fkid;
        }
        return "";
    }

    public void setFkid(String fkid) {
        this.fkid = fkid;
    }

    public String getBakhjd() {
        if(GeneralUtils.isNotNullOrZeroLength(bakhjd)){
            return bakhjd;
        }
        return "";
    }

    public void setBakhjd(String bakhjd) {
        this.bakhjd = bakhjd;
    }

    public String getBakhxm() {
        if(GeneralUtils.isNotNullOrZeroLength(bakhxm)){
            return bakhxm;
        }
        return "";
    }

    public void setBakhxm(String bakhxm) {
        this.bakhxm = bakhxm;
    }

    public String getBalxry() {
        if(GeneralUtils.isNotNullOrZeroLength(balxry)){
            return balxry;
        }
        return "";
    }

    public void setBalxry(String balxry) {
        this.balxry = balxry;
    }

    public String getBadyfk() {
        if(GeneralUtils.isNotNullOrZeroLength(badyfk)){
            return badyfk;
        }
        return "";
    }

    public void setBadyfk(String badyfk) {
        this.badyfk = badyfk;
    }

    public String getBasspp() {
        if(GeneralUtils.isNotNullOrZeroLength(basspp)){
            return basspp;
        }
        return "";
    }

    public void setBasspp(String basspp) {
        this.basspp = basspp;
    }

    public String getBakhlh() {
        if(GeneralUtils.isNotNullOrZeroLength(bakhlh)){
            return bakhlh;
        }
        return "";
    }

    public void setBakhlh(String bakhlh) {
        this.bakhlh = bakhlh;
    }

    public String getXtczsj() {
        if(GeneralUtils.isNotNullOrZeroLength(xtczsj)){
            return xtczsj;
        }
        return "";
    }

    public void setXtczsj(String xtczsj) {
        this.xtczsj = xtczsj;
    }

    public String getBadmmc() {
        if(GeneralUtils.isNotNullOrZeroLength(badmmc)){
            return badmmc;
        }
        return "";
    }

    public void setBadmmc(String badmmc) {
        this.badmmc = badmmc;
    }

    /**
     * Returned as stored text; no parsing, format check or comparison with dbjsrq happens here.
     */
    public String getDbksrq() {
        if(GeneralUtils.isNotNullOrZeroLength(dbksrq)){
            return dbksrq;
        }
        return "";
    }

    public void setDbksrq(String dbksrq) {
        this.dbksrq = dbksrq;
    }

    public String getLat() {
        if(GeneralUtils.isNotNullOrZeroLength(lat)){
            return lat;
        }
        return "";
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getBakhyb() {
        if(GeneralUtils.isNotNullOrZeroLength(bakhyb)){
            return bakhyb;
        }
        return "";
    }

    public void setBakhyb(String bakhyb) {
        this.bakhyb = bakhyb;
    }

    public String getBakhdm() {
        if(GeneralUtils.isNotNullOrZeroLength(bakhdm)){
            return bakhdm;
        }
        return "";
    }

    public void setBakhdm(String bakhdm) {
        this.bakhdm = bakhdm;
    }

    /**
     * Returns 0 until setBadmid is called, so an unset value and a stored 0 read the same.
     */
    public int getBadmid() {
        return badmid;
    }

    public void setBadmid(int badmid) {
        this.badmid = badmid;
    }

    public String getLng() {
        if(GeneralUtils.isNotNullOrZeroLength(lng)){
            return lng;
        }
        return "";
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getBalxdz() {
        if(GeneralUtils.isNotNullOrZeroLength(balxdz)){
            return balxdz;
        }
        return "";
    }

    public void setBalxdz(String balxdz) {
        this.balxdz = balxdz;
    }

    public String getXtczrq() {
        if(GeneralUtils.isNotNullOrZeroLength(xtczrq)){
            return xtczrq;
        }
        return "";
    }

    public void setXtczrq(String xtczrq) {
        this.xtczrq = xtczrq;
    }

    public String getBakhsf() {
        if(GeneralUtils.isNotNullOrZeroLength(bakhsf)){
            return bakhsf;
        }
        return "";
    }

    public void setBakhsf(String bakhsf) {
        this.bakhsf = bakhsf;
    }

    public String getXtczry() {
        if(GeneralUtils.isNotNullOrZeroLength(xtczry)){
            return xtczry;
        }
        return "";
    }

    public void setXtczry(String xtczry) {
        this.xtczry = xtczry;
    }

    public String getBakhyh() {
        if(GeneralUtils.isNotNullOrZeroLength(bakhyh)){
            return bakhyh;
        }
        return "";
    }

    public void setBakhyh(String bakhyh) {
        this.bakhyh = bakhyh;
    }

    public String getBaspbz() {
        if(GeneralUtils.isNotNullOrZeroLength(baspbz)){
            return baspbz;
        }
        return "";
    }

    public void setBaspbz(String baspbz) {
        this.baspbz = baspbz;
    }

    public String getBahzsx() {
        if(GeneralUtils.isNotNullOrZeroLength(bahzsx)){
            return bahzsx;
        }
        return "";
    }

    public void setBahzsx(String bahzsx) {
        this.bahzsx = bahzsx;
    }

    /**
     * Same as the other int getters: the raw value, 0 when never set.
     */
    public int getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(int carnumber) {
        this.carnumber = carnumber;
    }

    public String getBakhmc() {
        if(GeneralUtils.isNotNullOrZeroLength(bakhmc)){
            return bakhmc;
        }
        return "";
    }

    public void setBakhmc(String bakhmc) {
        this.bakhmc = bakhmc;
    }

    public String getFpname() {
        if(GeneralUtils.isNotNullOrZeroLength(fpname)){
            return fpname;
        }
        return "";
    }

    public void setFpname(String fpname) {
        this.fpname = fpname;
    }

    public String getBasxbz() {
        if(GeneralUtils.isNotNullOrZeroLength(basxbz)){
            return basxbz;
        }
        return "";
    }

    public void setBasxbz(String basxbz) {
        this.basxbz = basxbz;
    }

    /**
     * Like dbksrq, passed back as text with only the empty-string fallback; nothing checks how the
     * two values relate.
     */
    public String getDbjsrq() {
        if(GeneralUtils.isNotNullOrZeroLength(dbjsrq)){
            return dbjsrq;
        }
        return "";
    }

    public void setDbjsrq(String dbjsrq) {
        this.dbjsrq = dbjsrq;
    }

    /**
     * Same fallback as the other String getters; a new String field needs this check copied into
     * its own getter, since nothing applies it automatically.
     */
    public String getBayxdz() {
        if(GeneralUtils.isNotNullOrZeroLength(bayxdz)){
            return bayxdz;
        }
        return "";
    }

    public void setBayxdz(String bayxdz) {
        this.bayxdz = bayxdz;
    }
}
