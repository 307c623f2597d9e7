/*
 * Mutable tag option that pairs the displayed name with the value submitted for it; neither field
 * is checked.
 */
package com.cysato.taimengbao.entity;

/**
 * 标签选项(名称与提交值)
 */
public class CommonTagEntity {

    /** 显示名称 */
    private String name;
    /** 提交值 */
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
