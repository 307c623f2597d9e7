/*
 * Configures a PopupWindow created by the caller, shows it at the bottom of the anchor view's
 * window, and dims the activity while it is open. One layout params object is shared between the
 * two steps. It is set to alpha 0.5 before showing, and the dismiss listener sets that same object
 * back to 1.0.
 */
package com.cysato.taimengbao.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cysato.taimengbao.R;

/**
 * 帮助类
 */
public class PopupWidowHelper {
    /**
     * 初始化popWindow的属性，并设置给popWindow
     */
    public static void InitPopWindow(final Activity context,PopupWindow popupWindow, View v) {
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchable(true);
        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch reach the popup's normal handling.
                return false;
            }
        });

        final WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);

        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // The listener is attached after showing but still fires on any later dismissal, restoring
        // full opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                context.getWindow().setAttributes(params);
            }
        });
    }

}
