/*
 * Read-only first-level question category holding its id, its name and its second-level
 * categories; getChild returns the stored list itself, not a copy.
 */
package com.cysato.taimengbao.entity.questions;

import java.util.List;

/**
 * 问题一级分类
 */
public class CategoryParentBean {

    /** 分类 id */
    private String parentId;
    /** 分类名称 */
    private String parentName;
    /** 二级分类 */
    private List<CategoryChildBean> child;

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public List<CategoryChildBean> getChild() {
        return child;
    }
}
