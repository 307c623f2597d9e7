/*
 * Guesses whether the soft keyboard is open from the window's visible frame, and toggles the
 * keyboard through InputMethodManager.
 */
package com.cysato.taimengbao.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示状态和切换
 */
public class SoftKeyboardUtils {

    /**
     * 软键盘是否正在显示：可见区域的底部比窗口高度的 2/3 还高时认为被键盘挡住
     */
    public static boolean isSoftShowing(Activity activity) {
        // Before layout the height is 0, so the test below is false. Example: with a height of
        // 1920, 1920 * 2 / 3 = 1280, and the keyboard counts as showing only when the visible
        // bottom is under 1280.
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * 切换软键盘：显示时收起，收起时显示
     */
    public static void showORhideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flips the keyboard's current state rather than setting a fixed one, so the outcome
            // depends on whether it was open.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
