/*
 * Response type that extends BaseEntity and carries a single DataBean. DataBean holds thirty-eight
 * String values and three int values, year, badmid and carnumber. Every String getter passes its
 * field through GeneralUtils.isNotNullOrZeroLength and returns an empty string when that check
 * fails, so readers can use the String getters without null checks. Setters store whatever they
 * receive; the substitution happens only at read time. The int getters return the raw field, which
 * is 0 when never set.
 */
package com.cysato.taimengbao.entity.fp;

import com.cysato.base.BaseEntity;
import com.cysato.taimengbao.utils.GeneralUtils;

public class ChannelPropertyBean extends BaseEntity {

    /**
     * Stays null until setData is called. Callers must check it before calling any DataBean
     * getter, since the empty-string fallback lives inside DataBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each String getter follows one rule: if the utility check accepts the field it is returned,
     * otherwise "". A field set to null therefore reads back as "" and never as null. The int
     * fields have no such rule.
     */
    public static class DataBean {
        private String bakhqy;
        private String fptel;
        private String baztmc;
        private String bajrzy;
        /**
         * Declared as int, while the request beans use String for year. When copying across,
         * String.valueOf gives "2020" from 2020, and an unset value gives "0".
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
        private String lat;
        private String bakhyb;
        private String bakhdm;
        /**
         * An int, so an unset value reads as 0 rather than null; 0 cannot be told apart from a
         * real zero.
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
         * An int, unlike the String carnumber in the request beans; conversion is needed when
         * copying across.
         */
        private int carnumber;
        private String bakhmc;
        private String fpname;
        private String basxbz;
        private String dbjsrq;
        private String bayxdz;

        /**
         * Example: after setBakhqy(null), the field holds null but getBakhqy() returns "". After
         * setBakhqy("x"), it returns "x".
         */
        public String getBakhqy() {
            return GeneralUtils.isNotNullOrZeroLength(bakhqy) ? bakhqy : "";
        }

        /**
         * Stores the argument unchanged, including null. The fallback happens only when the value
         * is read.
         */
        public void setBakhqy(String bakhqy) {
            this.bakhqy = bakhqy;
        }

        public String getFptel() {
            return GeneralUtils.isNotNullOrZeroLength(fptel) ? fptel : "";
        }

        public void setFptel(String fptel) {
            this.fptel = fptel;
        }

        public String getBaztmc() {
            return GeneralUtils.isNotNullOrZeroLength(baztmc) ? baztmc : "";
        }

        public void setBaztmc(String baztmc) {
            this.baztmc = baztmc;
        }

        public String getBajrzy() {
            return GeneralUtils.isNotNullOrZeroLength(bajrzy) ? bajrzy : "";
        }

        public void setBajrzy(String bajrzy) {
            this.bajrzy = bajrzy;
        }

        /**
         * Returns the field directly, with no fallback; 0 when the value was never set.
         */
        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public String getBakhcs() {
            return GeneralUtils.isNotNullOrZeroLength(bakhcs) ? bakhcs : "";
        }

        public void setBakhcs(String bakhcs) {
            this.bakhcs = bakhcs;
        }

        public String getBafpzz() {
            return GeneralUtils.isNotNullOrZeroLength(bafpzz) ? bafpzz : "";
        }

        public void setBafpzz(String bafpzz) {
            this.bafpzz = bafpzz;
        }

        public String getBaztdm() {
            return GeneralUtils.isNotNullOrZeroLength(baztdm) ? baztdm : "";
        }

        public void setBaztdm(String baztdm) {
            this.baztdm = baztdm;
        }

        /**
         * Returns "" when the fallback applies, so callers cannot tell an absent remark from one
         * set to null.
         */
        public String getRemark() {
            return GeneralUtils.isNotNullOrZeroLength(remark) ? remark : "";
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getBalxdh() {
            return GeneralUtils.isNotNullOrZeroLength(balxdh) ? balxdh : "";
        }

        public void setBalxdh(String balxdh) {
            this.balxdh = balxdh;
        }

        public String getXmjrzy() {
            return GeneralUtils.isNotNullOrZeroLength(xmjrzy) ? xmjrzy : "";
        }

        public void setXmjrzy(String xmjrzy) {
            this.xmjrzy = xmjrzy;
        }

        public String getBakhzh() {
            return GeneralUtils.isNotNullOrZeroLength(bakhzh) ? bakhzh : "";
        }

        public void setBakhzh(String bakhzh) {
            this.bakhzh = bakhzh;
        }

        public String getSales() {
            return GeneralUtils.isNotNullOrZeroLength(sales) ? sales : "";
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getFkid() {
            return GeneralUtils.isNotNullOrZeroLength(fkid) ? fkid : "";
        }

        public void setFkid(String fkid) {
            this.fkid = fkid;
        }

        public String getBakhjd() {
            return GeneralUtils.isNotNullOrZeroLength(bakhjd) ? bakhjd : "";
        }

        public void setBakhjd(String bakhjd) {
            this.bakhjd = bakhjd;
        }

        public String getBakhxm() {
            return GeneralUtils.isNotNullOrZeroLength(bakhxm) ? bakhxm : "";
        }

        public void setBakhxm(String bakhxm) {
            this.bakhxm = bakhxm;
        }

        public String getBalxry() {
            return GeneralUtils.isNotNullOrZeroLength(balxry) ? balxry : "";
        }

        public void setBalxry(String balxry) {
            this.balxry = balxry;
        }

        public String getBadyfk() {
            return GeneralUtils.isNotNullOrZeroLength(badyfk) ? badyfk : "";
        }

        public void setBadyfk(String badyfk) {
            this.badyfk = badyfk;
        }

        public String getBasspp() {
            return GeneralUtils.isNotNullOrZeroLength(basspp) ? basspp : "";
        }

        public void setBasspp(String basspp) {
            this.basspp = basspp;
        }

        public String getBakhlh() {
            return GeneralUtils.isNotNullOrZeroLength(bakhlh) ? bakhlh : "";
        }

        public void setBakhlh(String bakhlh) {
            this.bakhlh = bakhlh;
        }

        public String getXtczsj() {
            return GeneralUtils.isNotNullOrZeroLength(xtczsj) ? xtczsj : "";
        }

        public void setXtczsj(String xtczsj) {
            this.xtczsj = xtczsj;
        }

        public String getBadmmc() {
            return GeneralUtils.isNotNullOrZeroLength(badmmc) ? badmmc : "";
        }

        public void setBadmmc(String badmmc) {
            this.badmmc = badmmc;
        }

        /**
         * Returned as raw text; nothing here parses it or checks its format.
         */
        public String getDbksrq() {
            return GeneralUtils.isNotNullOrZeroLength(dbksrq) ? dbksrq : "";
        }

        public void setDbksrq(String dbksrq) {
            this.dbksrq = dbksrq;
        }

        /**
         * Kept as a String. Because the fallback returns "" when no value is stored, code that
         * parses it, for example with Double.parseDouble, must handle "" first or it will throw
         * NumberFormatException.
         */
        public String getLat() {
            return GeneralUtils.isNotNullOrZeroLength(lat) ? lat : "";
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getBakhyb() {
            return GeneralUtils.isNotNullOrZeroLength(bakhyb) ? bakhyb : "";
        }

        public void setBakhyb(String bakhyb) {
            this.bakhyb = bakhyb;
        }

        public String getBakhdm() {
            return GeneralUtils.isNotNullOrZeroLength(bakhdm) ? bakhdm : "";
        }

        public void setBakhdm(String bakhdm) {
            this.bakhdm = bakhdm;
        }

        /**
         * Raw int with no fallback; 0 when unset.
         */
        public int getBadmid() {
            return badmid;
        }

        public void setBadmid(int badmid) {
            this.badmid = badmid;
        }

        /**
         * Same rule as getLat: check for "" before parsing it as a number.
         */
        public String getLng() {
            return GeneralUtils.isNotNullOrZeroLength(lng) ? lng : "";
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getBalxdz() {
            return GeneralUtils.isNotNullOrZeroLength(balxdz) ? balxdz : "";
        }

        public void setBalxdz(String balxdz) {
            this.balxdz = balxdz;
        }

        public String getXtczrq() {
            return GeneralUtils.isNotNullOrZeroLength(xtczrq) ? xtczrq : "";
        }

        public void setXtczrq(String xtczrq) {
            this.xtczrq = xtczrq;
        }

        public String getBakhsf() {
            return GeneralUtils.isNotNullOrZeroLength(bakhsf) ? bakhsf : "";
        }

        public void setBakhsf(String bakhsf) {
            this.bakhsf = bakhsf;
        }

        public String getXtczry() {
            return GeneralUtils.isNotNullOrZeroLength(xtczry) ? xtczry : "";
        }

        public void setXtczry(String xtczry) {
            this.xtczry = xtczry;
        }

        public String getBakhyh() {
            return GeneralUtils.isNotNullOrZeroLength(bakhyh) ? bakhyh : "";
        }

        public void setBakhyh(String bakhyh) {
            this.bakhyh = bakhyh;
        }

        public String getBaspbz() {
            return GeneralUtils.isNotNullOrZeroLength(baspbz) ? baspbz : "";
        }

        public void setBaspbz(String baspbz) {
            this.baspbz = baspbz;
        }

        public String getBahzsx() {
            return GeneralUtils.isNotNullOrZeroLength(bahzsx) ? bahzsx : "";
        }

        public void setBahzsx(String bahzsx) {
            this.bahzsx = bahzsx;
        }

        /**
         * Returns the int field directly; 0 when never set.
         */
        public int getCarnumber() {
            return carnumber;
        }

        public void setCarnumber(int carnumber) {
            this.carnumber = carnumber;
        }

        public String getBakhmc() {
            return GeneralUtils.isNotNullOrZeroLength(bakhmc) ? bakhmc : "";
        }

        public void setBakhmc(String bakhmc) {
            this.bakhmc = bakhmc;
        }

        public String getFpname() {
            return GeneralUtils.isNotNullOrZeroLength(fpname) ? fpname : "";
        }

        public void setFpname(String fpname) {
            this.fpname = fpname;
        }

        public String getBasxbz() {
            return GeneralUtils.isNotNullOrZeroLength(basxbz) ? basxbz : "";
        }

        public void setBasxbz(String basxbz) {
            this.basxbz = basxbz;
        }

        public String getDbjsrq() {
            return GeneralUtils.isNotNullOrZeroLength(dbjsrq) ? dbjsrq : "";
        }

        public void setDbjsrq(String dbjsrq) {
            this.dbjsrq = dbjsrq;
        }

        public String getBayxdz() {
            return GeneralUtils.isNotNullOrZeroLength(bayxdz) ? bayxdz : "";
        }

        public void setBayxdz(String bayxdz) {
            this.bayxdz = bayxdz;
        }
    }
}
