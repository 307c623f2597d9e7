/*
 * Shows a full-width, content-height popup anchored to the bottom of an Activity over a lightly
 * dimmed background. `show` hides the soft keyboard before displaying it.
 */
package com.cysato.taimengbao.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.cysato.taimengbao.R;

public class BottomWindow extends PopupWindow {

    private Context context;

    /**
     * This constructor leaves the context null and sets no content, so `show()` does nothing for
     * it.
     */
    public BottomWindow(Context context) {
        super(context);
    }

    public BottomWindow(Context context, View view) {
        super(context);
        this.context = context;
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0x33000000);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(dw);
    }

    public void show() {
        // Only an Activity context works, since the content root and window token come from it.
        if (context != null && context instanceof Activity) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            ViewGroup rootView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            // Closes any open keyboard, using the content root's window token, before the popup
            // appears.
            inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            // Anchors to the content view's first child, pinned to the bottom and centred
            // horizontally.
            showAtLocation(rootView.getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
