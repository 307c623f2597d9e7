/*
 * Models a response envelope with status and error strings and a list of DataBean records, each a
 * small row with uppercase-named fields. Unlike the neighbouring beans it does not implement
 * Serializable, so it cannot be put into an Intent or Bundle as a Serializable extra.
 */
package com.cysato.taimengbao.entity.completeinformation;

import java.util.List;

public class RefusedByHuaruiBean {

    private String status;
    private String error;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so rows can be created without an outer instance; BASQBH and ROWNO are ints
     * and read 0 when absent, while the others are strings and read null.
     */
    public static class DataBean {

        private String BASQLX;
        /**
         * APPID is a string, so an identifier with leading zeros keeps them, unlike the int
         * BASQBH.
         */
        private String APPID;
        private String BASQXM;
        private int BASQBH;
        private String CXRQ;
        private int ROWNO;
        private String BACPMC;

        public String getBACPMC() {
            return BACPMC;
        }

        public void setBACPMC(String BACPMC) {
            this.BACPMC = BACPMC;
        }

        public int getROWNO() {
            return ROWNO;
        }

        public void setROWNO(int ROWNO) {
            this.ROWNO = ROWNO;
        }

        public String getBASQLX() {
            return BASQLX;
        }

        public void setBASQLX(String BASQLX) {
            this.BASQLX = BASQLX;
        }

        public String getAPPID() {
            return APPID;
        }

        public void setAPPID(String APPID) {
            this.APPID = APPID;
        }

        public String getBASQXM() {
            return BASQXM;
        }

        public void setBASQXM(String BASQXM) {
            this.BASQXM = BASQXM;
        }

        public int getBASQBH() {
            return BASQBH;
        }

        public void setBASQBH(int BASQBH) {
            this.BASQBH = BASQBH;
        }

        public String getCXRQ() {
            return CXRQ;
        }

        public void setCXRQ(String CXRQ) {
            this.CXRQ = CXRQ;
        }
    }
}
