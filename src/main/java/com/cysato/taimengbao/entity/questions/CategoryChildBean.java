/*
 * Read-only second-level question category with an id and a display name, listed under
 * CategoryParentBean.child.
 */
package com.cysato.taimengbao.entity.questions;

/**
 * 问题二级分类
 */
public class CategoryChildBean {

    /** 分类 id */
    private String categoryId;
    /** 分类名称 */
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
