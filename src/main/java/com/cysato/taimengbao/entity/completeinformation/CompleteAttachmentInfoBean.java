/*
 * Describes one attachment category: its title, whether it is required, and the image addresses
 * uploaded so far. Only the image list can be replaced.
 */
package com.cysato.taimengbao.entity.completeinformation;

import java.io.Serializable;
import java.util.List;

/**
 * 附件分类(CompleteAttachmentMainBean 的一项)
 */
public class CompleteAttachmentInfoBean implements Serializable {

    /** 分类名称 */
    private String title;
    /** 是否必传: 1 必传 */
    private String isMust;
    /** 已上传的图片地址 */
    private List<String> data;

    public String getTitle() {
        return title;
    }

    public String getIsMust() {
        return isMust;
    }

    public List<String> getData() {
        return data;
    }

    /**
     * This stores the caller's list reference as is, so later changes to that list show through
     * here.
     */
    public void setData(List<String> data) {
        this.data = data;
    }
}
