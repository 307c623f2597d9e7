/*
 * One titled section of collected information holding a list of CompleteTitleBean groups;
 * CompleteInfoSubmitBean keeps four of these.
 */
package com.cysato.taimengbao.entity.completeinformation;

import java.io.Serializable;
import java.util.List;

public class CompleteMainBean implements Serializable {
    /**
     * An explicit no-argument constructor, so the class can still be created empty if another
     * constructor is added.
     */
    public CompleteMainBean() {
    }

    private String title;
    private List<CompleteTitleBean> data;

    @Override
    public String toString() {
        return "CompleteMainBean{" +
                "title='" + title + '\'' +
                ", data=" + data +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CompleteTitleBean> getData() {
        return data;
    }

    public void setData(List<CompleteTitleBean> data) {
        this.data = data;
    }
}
