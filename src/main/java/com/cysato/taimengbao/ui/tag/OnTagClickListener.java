/*
 * Callback told which tag position in a FlowTagLayout was clicked.
 */
package com.cysato.taimengbao.ui.tag;

import android.view.View;

public interface OnTagClickListener {
    /**
     * 触发条目点击事件
     */
    void onItemClick(FlowTagLayout parent, View view, int position);
}
