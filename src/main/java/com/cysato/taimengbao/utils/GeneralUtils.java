/*
 * Null checks and view helpers. The null and empty predicates wrap TextUtils and Collection
 * checks. setEditTextNotEditable walks a layout tree applying setEditable to each EditText, and
 * adjustTvTextSize shrinks a TextView's font to fit a width.
 */
package com.cysato.taimengbao.utils;

import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Collection;

/**
 * 通用判断和控件处理
 */
public class GeneralUtils {

    /**
     * adjustTvTextSize 缩小字号时的最小字号（px）
     */
    private static final float MIN_TEXT_SIZE = 8f;

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * 字符串为 null 或 ""
     */
    public static boolean isNullOrZeroLength(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotNullOrZeroLength(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * 集合为 null 或没有元素
     */
    public static boolean isNullOrZeroSize(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotNullOrZeroSize(Collection<?> collection) {
        return !isNullOrZeroSize(collection);
    }

    /**
     * 设置输入框能否编辑
     */
    public static void setEditable(EditText editText, boolean editable) {
        // Passing true restores all three flags; enabled state and input type are not touched.
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setCursorVisible(editable);
    }

    /**
     * 把布局中所有的输入框设为不可编辑
     */
    public static void setEditTextNotEditable(ViewGroup viewGroup) {
        // Recurses depth-first into nested layouts, so EditTexts at any depth are covered.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof EditText) {
                setEditable((EditText) child, false);
            } else if (child instanceof ViewGroup) {
                setEditTextNotEditable((ViewGroup) child);
            }
        }
    }

    /**
     * 隐藏（GONE）控件
     */
    public static void hideView(View... views) {
        // Null entries are skipped.
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 文字在 maxWidth（px）内放不下时缩小字号直到放下
     */
    public static void adjustTvTextSize(TextView textView, int maxWidth, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Measures with a copy of the view's paint, so the view keeps its size until the final
        // value is chosen.
        TextPaint paint = new TextPaint(textView.getPaint());
        float textSize = textView.getTextSize();
        paint.setTextSize(textSize);
        // Shrinks 1 px per step and stops at 8 px even if the text still overflows. The text
        // itself is only measured, never set on the view.
        while (textSize > MIN_TEXT_SIZE && paint.measureText(text) > maxWidth) {
            textSize--;
            paint.setTextSize(textSize);
        }
        // getTextSize returns pixels, so the unit must be PX; the default sp unit would scale the
        // value a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
