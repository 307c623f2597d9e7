/*
 * Serializable holder for one attachment entry: two Strings and a list of Strings. getURL returns
 * a non-null list in every case.
 */
package com.cysato.taimengbao.entity.fp;

import com.cysato.taimengbao.utils.GeneralUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FPAttachmentBean implements Serializable {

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
     * If the utility check rejects URL, a new ArrayList is returned and not stored. Adding to that
     * returned list leaves the bean unchanged, so use setURL to keep new entries.
     */
    public List<String> getURL() {
        if (GeneralUtils.isNotNullOrZeroSize(URL)) {
            return URL;
        }
        return new ArrayList<>();
    }

    public void setURL(List<String> URL) {
        this.URL = URL;
    }
}
