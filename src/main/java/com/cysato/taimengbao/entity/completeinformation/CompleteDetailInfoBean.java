/*
 * Describes one fill-in item of the information form: title, value, kind, required flag, input
 * type, unit and option list. It also has three int fields used only for laying out a display
 * list. title, value and type can be changed, while isMust, inputType, company and list are
 * read-only. The display ints start at 0 until set, and 0 is neither of the visible states 1 and
 * 2.
 */
package com.cysato.taimengbao.entity.completeinformation;

import java.io.Serializable;
import java.util.List;

/**
 * 完善信息填写项(CompleteTitleBean 的一项)
 */
public class CompleteDetailInfoBean implements Serializable {

    /** 项目名称 */
    private String title;
    /** 填写值 */
    private String value;
    /** 项目类型(决定输入方式) */
    private String type;
    /** 是否必填: 1 必填 */
    private String isMust;
    /** 输入类型 */
    private String inputType;
    /** 单位 */
    private String company;
    /** 可选值 */
    private List<String> list;
    /** 所属分组序号(仅用于列表展示) */
    private int titleType;
    /** 在展示列表中的位置(仅用于列表展示) */
    private int position;
    /** 展示状态: 1 显示, 2 隐藏(仅用于列表展示) */
    private int visible;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    /**
     * The entry is kept as text whatever the item's type, so numeric items need parsing by the
     * caller.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsMust() {
        return isMust;
    }

    public String getInputType() {
        return inputType;
    }

    public String getCompany() {
        return company;
    }

    public List<String> getList() {
        return list;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getVisible() {
        return visible;
    }

    /**
     * Accepts any int, but only 1 and 2 carry the meanings noted on the field.
     */
    public void setVisible(int visible) {
        this.visible = visible;
    }
}
