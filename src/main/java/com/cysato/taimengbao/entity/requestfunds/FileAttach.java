/*
 * Payment-request attachment category: its name plus the addresses of images already uploaded
 * under it, returned as stored.
 */
package com.cysato.taimengbao.entity.requestfunds;

import java.util.List;

/**
 * 请款附件分类
 */
public class FileAttach {

    /** 分类名称 */
    private String name;
    /** 已上传的图片地址 */
    private List<String> urlList;

    public String getName() {
        return name;
    }

    public List<String> getUrlList() {
        return urlList;
    }
}
