/*
 * Pairs a title with a list of CompleteAttachmentInfoBean entries; it is one of the five sections
 * that CompleteInfoSubmitBean gathers.
 */
package com.cysato.taimengbao.entity.completeinformation;

import java.io.Serializable;
import java.util.List;

public class CompleteAttachmentMainBean implements Serializable {
    private String title;
    private List<CompleteAttachmentInfoBean> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CompleteAttachmentInfoBean> getData() {
        return data;
    }

    public void setData(List<CompleteAttachmentInfoBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints data with the list's own toString, so entries appear as their class defines, and
        // a null list prints as null.
        return "CompleteAttachmentMainBean{" +
                "title='" + title + '\'' +
                ", data=" + data +
                '}';
    }
}
