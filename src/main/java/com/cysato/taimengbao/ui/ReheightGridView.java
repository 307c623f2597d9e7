package com.cysato.taimengbao.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures to the full height of all its rows, for use inside a ScrollView or a
 * WRAP_CONTENT popup.
 */
public class ReheightGridView extends GridView {

    public ReheightGridView(Context context) {
        super(context);
    }

    public ReheightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReheightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
