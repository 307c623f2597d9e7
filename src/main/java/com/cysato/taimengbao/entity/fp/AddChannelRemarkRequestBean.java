/*
 * Holds the fields of a request as a mutable, serializable bean. It has seventeen String values
 * and a list of nested ListBean entries, each with two Strings and a list of Strings. Callers fill
 * it through the setters. Nothing is checked or converted on the way in, so null and empty values
 * are kept exactly as given. toString joins every field, including the nested list, into one
 * readable line.
 */
package com.cysato.taimengbao.entity.fp;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so the bean can go through Java serialization. The list elements are
 * written along with it, which is why ListBean also implements Serializable; otherwise writing a
 * filled list would throw NotSerializableException.
 */
public class AddChannelRemarkRequestBean implements Serializable {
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
     * carnumber and year are Strings here, and so is badmid, while ChannelPropertyBean.DataBean
     * keeps all three as int. Copying from that bean needs a conversion, for example
     * String.valueOf(3) gives "3". An unset int there arrives as "0", not as null.
     */
    private String carnumber;
    private String year;
    private String sales;
    private String fptel;
    private String fpname;
    /**
     * Stays null until setList is called. The getter hands back this same reference, so a caller
     * that adds to it changes the bean's list.
     */
    private List<ListBean> list;

    public String getBadmid() {
        return badmid;
    }

    public void setBadmid(String badmid) {
        this.badmid = badmid;
    }

    public String getBadmmc() {
        return badmmc;
    }

    public void setBadmmc(String badmmc) {
        this.badmmc = badmmc;
    }

    public String getBakhsf() {
        return bakhsf;
    }

    public void setBakhsf(String bakhsf) {
        this.bakhsf = bakhsf;
    }

    public String getBakhcs() {
        return bakhcs;
    }

    public void setBakhcs(String bakhcs) {
        this.bakhcs = bakhcs;
    }

    public String getBalxdh() {
        return balxdh;
    }

    public void setBalxdh(String balxdh) {
        this.balxdh = balxdh;
    }

    public String getBalxdz() {
        return balxdz;
    }

    public void setBalxdz(String balxdz) {
        this.balxdz = balxdz;
    }

    public String getBahzsx() {
        return bahzsx;
    }

    public void setBahzsx(String bahzsx) {
        this.bahzsx = bahzsx;
    }

    public String getBalxry() {
        return balxry;
    }

    public void setBalxry(String balxry) {
        this.balxry = balxry;
    }

    public String getBasspp() {
        return basspp;
    }

    public void setBasspp(String basspp) {
        this.basspp = basspp;
    }

    public String getBasxbz() {
        return basxbz;
    }

    public void setBasxbz(String basxbz) {
        this.basxbz = basxbz;
    }

    public String getBakhqy() {
        return bakhqy;
    }

    public void setBakhqy(String bakhqy) {
        this.bakhqy = bakhqy;
    }

    public String getBakhjd() {
        return bakhjd;
    }

    public void setBakhjd(String bakhjd) {
        this.bakhjd = bakhjd;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getFptel() {
        return fptel;
    }

    public void setFptel(String fptel) {
        this.fptel = fptel;
    }

    public String getFpname() {
        return fpname;
    }

    public void setFpname(String fpname) {
        this.fpname = fpname;
    }

    @Override
    public String toString() {
        // Prints null fields as the text null. The list is rendered through List.toString, which
        // calls ListBean.toString for each element, for example list=[ListBean{BAZDID='1',
        // BAFJMC='a', URL=[u1]}].
        return "AddChannelRemarkRequestBean{" +
                "badmid='" + badmid + '\'' +
                ", badmmc='" + badmmc + '\'' +
                ", bakhsf='" + bakhsf + '\'' +
                ", bakhcs='" + bakhcs + '\'' +
                ", balxdh='" + balxdh + '\'' +
                ", balxdz='" + balxdz + '\'' +
                ", bahzsx='" + bahzsx + '\'' +
                ", balxry='" + balxry + '\'' +
                ", basspp='" + basspp + '\'' +
                ", basxbz='" + basxbz + '\'' +
                ", bakhqy='" + bakhqy + '\'' +
                ", bakhjd='" + bakhjd + '\'' +
                ", carnumber='" + carnumber + '\'' +
                ", year='" + year + '\'' +
                ", sales='" + sales + '\'' +
                ", fptel='" + fptel + '\'' +
                ", fpname='" + fpname + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * Has the same three fields as FPAttachmentBean and AnnexResponseBean.DataBean, but it is a
     * separate type. Moving data between these classes means copying each field by hand.
     */
    public static class ListBean implements Serializable {
        private String BAZDID;
        private String BAFJMC;
        private List<String> URL;

        public String getBAZDID() {
            return BAZDID;
        }

        public void setBAZDID(String BAZDID) {
            this.BAZDID = BAZDID;
        }

        public String getBAFJMC() {
            return BAFJMC;
        }

        public void setBAFJMC(String BAFJMC) {
            this.BAFJMC = BAFJMC;
        }

        /**
         * Returns the stored list as is, so the result may be null. FPAttachmentBean.getURL
         * differs: it hands back a new empty list instead of null.
         */
        public List<String> getURL() {
            return URL;
        }

        public void setURL(List<String> URL) {
            this.URL = URL;
        }

        @Override
        public String toString() {
            return "ListBean{" +
                    "BAZDID='" + BAZDID + '\'' +
                    ", BAFJMC='" + BAFJMC + '\'' +
                    ", URL=" + URL +
                    '}';
        }
    }
}
