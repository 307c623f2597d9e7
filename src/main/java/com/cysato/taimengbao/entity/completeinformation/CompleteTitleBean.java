/*
 * A titled group inside a CompleteMainBean, holding a list of CompleteDetailInfoBean entries with
 * plain accessors.
 */
package com.cysato.taimengbao.entity.completeinformation;

import java.io.Serializable;
import java.util.List;

public class CompleteTitleBean implements Serializable {
    private String title;

    @Override
    public String toString() {
        // data is declared below this method but is still in scope, since field order does not
        // affect toString.
        return "CompleteTitleBean{" +
                "title='" + title + '\'' +
                ", data=" + data +
                '}';
    }

    private List<CompleteDetailInfoBean> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CompleteDetailInfoBean> getData() {
        return data;
    }

    public void setData(List<CompleteDetailInfoBean> data) {
        this.data = data;
    }

    public CompleteTitleBean() {
    }
}
