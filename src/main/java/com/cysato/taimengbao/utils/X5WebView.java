/*
 * WebView subclass on the X5 SDK that adds only the two-argument constructor used when inflating
 * from layout XML.
 */
package com.cysato.taimengbao.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 基于 X5 内核的 WebView，设置与回调由使用方（BilibiliWebActivity）完成。
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
