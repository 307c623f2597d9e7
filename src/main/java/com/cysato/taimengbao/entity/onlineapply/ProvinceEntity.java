/*
 * A province name paired with the first letter of its pinyin, read through getters only.
 */
package com.cysato.taimengbao.entity.onlineapply;

/**
 * 省份(按拼音首字母分组显示)
 */
public class ProvinceEntity {

    /** 省份名称 */
    private String name;
    /** 拼音首字母 */
    private String firstPinyin;

    public String getName() {
        return name;
    }

    /**
     * Returned as a String, not a char.
     */
    public String getFirstPinyin() {
        return firstPinyin;
    }
}
