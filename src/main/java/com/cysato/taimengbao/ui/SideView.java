package com.cysato.taimengbao.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 新版预审批页上的侧边栏容器（sv_new_approval），子 View 按 XML 的 orientation 排列。
 * Only placed from XML; no code calls into it.
 */
public class SideView extends LinearLayout {

    public SideView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
