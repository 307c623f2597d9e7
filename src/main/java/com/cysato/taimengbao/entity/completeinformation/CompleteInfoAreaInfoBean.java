/*
 * One region entry: an id used to query the next level and a display name, both read-only.
 */
package com.cysato.taimengbao.entity.completeinformation;

/**
 * 地区
 */
public class CompleteInfoAreaInfoBean {

    /** 地区 id, 用于查询下一级 */
    private String id;
    /** 地区名称 */
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
