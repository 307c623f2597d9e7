/*
 * One row of a flattened category list, either a first-level heading or a second-level entry, told
 * apart by type (1 or 2 per the field comment). The constructor fixes all five values, and they
 * are only read back afterwards.
 */
package com.cysato.taimengbao.entity.questions;

/**
 * 分类列表的一行(一级分类或二级分类)
 */
public class QuestionsListBean {

    /** 1 一级分类, 2 二级分类 */
    private int type;
    /** 一级分类名称 */
    private String parentName;
    /** 一级分类 id */
    private String parentId;
    /** 二级分类名称(一级分类行为空) */
    private String categoryName;
    /** 二级分类 id(一级分类行为空) */
    private String categoryId;

    /**
     * For a first-level row, pass type 1 with the parent name and id, and leave both category
     * arguments empty as the field comments describe.
     */
    public QuestionsListBean(int type, String parentName, String parentId, String categoryName, String categoryId) {
        this.type = type;
        this.parentName = parentName;
        this.parentId = parentId;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
    }

    public int getType() {
        return type;
    }

    public String getParentName() {
        return parentName;
    }

    public String getParentId() {
        return parentId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
