/*
 * Viewfinder for ID-card scanning; the one-argument constructor delegates to the two-argument one,
 * so both set frameRatio to 85.6/54, about 1.585.
 */
package com.cysato.taimengbao.ocr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 身份证识别的取景框，比例与身份证相同（85.6 : 54）。
 */
public class IDViewfinderView extends ViewfinderView {

    public IDViewfinderView(Context context) {
        this(context, null);
    }

    public IDViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameRatio = 85.6f / 54f;
    }
}
