/*
 * Holds an item's integer id and its display name; only the name has a getter.
 */
package com.cysato.taimengbao.ui.wheelview.common;

/**
 * 滚轮里的一项：编号和显示的名称。
 */
public class WheelData {
    private int id;
    private String name;

    public WheelData(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
