package com.cysato.taimengbao.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that measures to the full height of all its rows, for use inside a ScrollView.
 */
public class ReheightListView extends ListView {

    public ReheightListView(Context context) {
        super(context);
    }

    public ReheightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReheightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST 加一个极大值，ListView 会把所有行都量一遍
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
