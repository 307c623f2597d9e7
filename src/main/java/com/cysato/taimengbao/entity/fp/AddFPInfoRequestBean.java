/*
 * Holds the same seventeen String values as AddChannelRemarkRequestBean, plus a list of
 * FPAttachmentBean entries. The attachment entries are the one difference. Because those entries
 * replace empty URL lists with a new empty list on read, code reading this bean's attachments can
 * iterate URLs without a null check. The list itself, however, can still be null. Setters store
 * values unchanged, and toString prints the String fields in getter order.
 */
package com.cysato.taimengbao.entity.fp;

import java.util.List;

/**
 * Does not implement Serializable, unlike AddChannelRemarkRequestBean. Instances cannot go through
 * Java serialization unless that is added, even though FPAttachmentBean itself is Serializable.
 */
public class AddFPInfoRequestBean {
    private String badmid;
    private String badmmc;
    private String bakhsf;
    private String bakhcs;
    private String balxdh;
    private String balxdz;
    private String bahzsx;
    private String balxry;
    private String basspp;
    private String basxbz;
    private String bakhqy;
    private String bakhjd;
    /**
     * carnumber, year and badmid are kept as text. Values taken from ChannelPropertyBean.DataBean,
     * where they are int, must be turned into Strings first, so 12 becomes "12".
     */
    private String carnumber;
    private String year;
    private String sales;
    private String fptel;
    private String fpname;
    /**
     * Each element's getURL never returns null. This list is only non-null after setList.
     */
    private List<FPAttachmentBean> list;

    public String getBadmid() {
        return badmid;
    }

    public void setBadmid(String badmid) {
        this.badmid = badmid;
    }

    public String getBakhjd() {
        return bakhjd;
    }

    public void setBakhjd(String bakhjd) {
        this.bakhjd = bakhjd;
    }

    public String getBahzsx() {
        return bahzsx;
    }

    public void setBahzsx(String bahzsx) {
        this.bahzsx = bahzsx;
    }

    public String getBasspp() {
        return basspp;
    }

    public void setBasspp(String basspp) {
        this.basspp = basspp;
    }

    public String getBalxry() {
        return balxry;
    }

    public void setBalxry(String balxry) {
        this.balxry = balxry;
    }

    public String getFpname() {
        return fpname;
    }

    public void setFpname(String fpname) {
        this.fpname = fpname;
    }

    public String getBadmmc() {
        return badmmc;
    }

    public void setBadmmc(String badmmc) {
        this.badmmc = badmmc;
    }

    public String getFptel() {
        return fptel;
    }

    public void setFptel(String fptel) {
        this.fptel = fptel;
    }

    public String getBakhqy() {
        return bakhqy;
    }

    public void setBakhqy(String bakhqy) {
        this.bakhqy = bakhqy;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getBalxdz() {
        return balxdz;
    }

    public void setBalxdz(String balxdz) {
        this.balxdz = balxdz;
    }

    public String getBakhsf() {
        return bakhsf;
    }

    public void setBakhsf(String bakhsf) {
        this.bakhsf = bakhsf;
    }

    public String getBalxdh() {
        return balxdh;
    }

    public void setBalxdh(String balxdh) {
        this.balxdh = balxdh;
    }

    public String getBakhcs() {
        return bakhcs;
    }

    public void setBakhcs(String bakhcs) {
        this.bakhcs = bakhcs;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }


    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getBasxbz() {
        return basxbz;
    }

    public void setBasxbz(String basxbz) {
        this.basxbz = basxbz;
    }

    /**
     * Returns the field itself, not a copy, so it is null before setList and shares changes with
     * the caller.
     */
    public List<FPAttachmentBean> getList() {
        return list;
    }

    public void setList(List<FPAttachmentBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Covers only the seventeen String fields; the attachment list does not appear in the
        // output.
        return "AddChannelRemarkRequestBean{" +
                "badmid='" + badmid + '\'' +
                ", bakhjd='" + bakhjd + '\'' +
                ", bahzsx='" + bahzsx + '\'' +
                ", basspp='" + basspp + '\'' +
                ", balxry='" + balxry + '\'' +
                ", fpname='" + fpname + '\'' +
                ", badmmc='" + badmmc + '\'' +
                ", fptel='" + fptel + '\'' +
                ", bakhqy='" + bakhqy + '\'' +
                ", year='" + year + '\'' +
                ", balxdz='" + balxdz + '\'' +
                ", bakhsf='" + bakhsf + '\'' +
                ", balxdh='" + balxdh + '\'' +
                ", bakhcs='" + bakhcs + '\'' +
                ", sales='" + sales + '\'' +
                ", carnumber='" + carnumber + '\'' +
                ", basxbz='" + basxbz + '\'' +
                '}';
    }
}
