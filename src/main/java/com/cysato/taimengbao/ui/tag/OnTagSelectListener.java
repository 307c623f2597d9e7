package com.cysato.taimengbao.ui.tag;

import java.util.List;

/**
 * Each call passes the whole current selection, so handlers can replace their state instead of
 * merging.
 */
public interface OnTagSelectListener {

    /**
     * 触发条目选中事件
     *
     * @param parent      controller视图
     * @param selectedList 所有选中item的位置
     */
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
