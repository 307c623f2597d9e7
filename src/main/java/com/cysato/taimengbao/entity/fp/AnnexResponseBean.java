/*
 * Response type that extends BaseEntity and carries a list of DataBean items, each with two
 * Strings and a list of Strings. The getters return the stored values unchanged, so both the list
 * and each URL list may be null.
 */
package com.cysato.taimengbao.entity.fp;

import com.cysato.base.BaseEntity;

import java.util.List;

public class AnnexResponseBean extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Same field layout as FPAttachmentBean, but getURL here applies no empty-list fallback.
     */
    public static class DataBean {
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

        public List<String> getURL() {
            return URL;
        }

        public void setURL(List<String> URL) {
            this.URL = URL;
        }
    }
}
