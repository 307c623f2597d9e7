/*
 * Callback asked for each position whether that item should start out selected.
 */
package com.cysato.taimengbao.ui.tag;

public interface OnInitSelectedPosition {
    /**
     * 用于初始化已选择的位置
     */
    boolean isSelectedPosition(int position);
}
