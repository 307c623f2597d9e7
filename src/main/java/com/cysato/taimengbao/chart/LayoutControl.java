/*
 * Sizes chart containers and a row of name labels in column units so that a chart view and the
 * labels beneath it line up. Most overloads convert a per-column width in dp to pixels using the
 * display density and multiply it by the column count. One overload instead divides the screen's
 * pixel width.
 */
package com.cysato.taimengbao.chart;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import java.util.List;

public class LayoutControl {

    /**
     * 默认宽度控制图表宽度，每列宽度为70dp
     */
    public static void controlLayoutWidth(WindowManager mWindowManager, View view, int colNum) {

        // A null view or a column count below 1 leaves the layout unchanged.
        if (view == null || colNum < 1){
            return;
        }

        DisplayMetrics outDisplayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(outDisplayMetrics);
        float density = outDisplayMetrics.density;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // For example, 6 columns at density 2.0 give 70 × 6 × 2.0 = 840 px.
        layoutParams.width = (int)(70 * colNum * density);
        view.setLayoutParams(layoutParams);

    }


    /**
     * 宽度控制图表宽度，仅指定宽度
     */
    public static void controlLayoutWidth(WindowManager mWindowManager, View view, int colNum, int width) {

        if (view == null || colNum < 1){
            return;
        }

        DisplayMetrics outDisplayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(outDisplayMetrics);
        float density = outDisplayMetrics.density;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Same as the default overload but with a caller-chosen dp width per column; for example,
        // 60 dp × 4 columns × 3.0 density gives 720 px.
        layoutParams.width = (int)(width * colNum * density);
        view.setLayoutParams(layoutParams);

    }


    /**
     * 可直接控制宽度，不使用density计算，直接使用像素
     */
    public static void controlLayoutWidth(WindowManager mWindowManager, View view, int colNum, int divi,int dimen) {

        if (view == null || colNum < 1){
            return;
        }

        // getWidth and divi are both int, so the division truncates before the float conversion:
        // 1080 / 7 gives 154, not 154.28. A divi of 0 throws ArithmeticException.
        float everyColWidth = mWindowManager.getDefaultDisplay().getWidth() / divi;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int)(everyColWidth * colNum);
        view.setLayoutParams(layoutParams);

    }


    /**
     * 默认方式设置文字
     * @param names 按列传入
     */
    public static void controlTextShow(Context context, WindowManager mWindowManager, LinearLayout layout, List<String> names) {

        // Old labels are removed first, so repeated calls replace the row instead of appending to
        // it.
        if (layout == null || names == null){
            return;
        }

        DisplayMetrics outDisplayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(outDisplayMetrics);
        float density = outDisplayMetrics.density;

        layout.removeAllViews();
        for (String s : names) {
            TextView textView = new TextView(context);
            textView.setText(s);
            // The size is in sp, while the padding on the next lines is in raw pixels.
            textView.setTextSize(10);
            textView.setTextColor(context.getResources().getColor(R.color.colorBlack));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(5, 0, 5, 0);
            // 70 dp matches the default column width in controlLayoutWidth, so each name sits
            // under its chart column.
            textView.setWidth((int)(70 * density));
            layout.addView(textView);
        }

    }


    /**
     * 仅指定宽度
     */
    public static void controlTextShow(Context context, WindowManager mWindowManager, LinearLayout layout, List<String> names, int width) {

        if (layout == null || names == null){
            return;
        }

        DisplayMetrics outDisplayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(outDisplayMetrics);
        float density = outDisplayMetrics.density;

        layout.removeAllViews();
        for (String s : names) {
            TextView textView = new TextView(context);
            textView.setText(s);
            textView.setTextSize(10);
            textView.setTextColor(context.getResources().getColor(R.color.colorBlack));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(5, 0, 5, 0);
            // Use the same width here as in the controlLayoutWidth call that sized the chart, so
            // that the labels stay aligned with the columns.
            textView.setWidth((int)(width * density));
            layout.addView(textView);
        }

    }

}
