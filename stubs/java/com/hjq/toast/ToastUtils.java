/* Stand-in for the ToastUtils library (com.hjq.toast): a small working replacement written for this project. */
package com.hjq.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows short Android toasts in the style given to {@link #init}. show() may be called from any
 * thread; the toast is posted to the main thread.
 */
public final class ToastUtils {

    private static Application sApplication;
    private static IToastStyle sStyle;
    private static Toast sToast;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application application, IToastStyle style) {
        sApplication = application;
        sStyle = style;
    }

    /**
     * Shows the text, replacing a toast that is still on screen. Empty text and calls before
     * init() show nothing.
     */
    public static void show(final CharSequence text) {
        if (sApplication == null || text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    private static void showNow(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        Toast toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
        TextView view = new TextView(sApplication);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        if (sStyle != null) {
            float density = sApplication.getResources().getDisplayMetrics().density;
            int padH = (int) (16 * density);
            int padV = (int) (10 * density);
            view.setPadding(padH, padV, padH, padV);
            view.setTextColor(sStyle.getTextColor());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sStyle.getTextSize());
            GradientDrawable background = new GradientDrawable();
            background.setColor(sStyle.getBackgroundColor());
            background.setCornerRadius(sStyle.getCornerRadius() * density);
            view.setBackground(background);
        }
        toast.setView(view);
        toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        sToast = toast;
    }
}
