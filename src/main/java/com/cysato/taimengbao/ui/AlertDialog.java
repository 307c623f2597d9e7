/*
 * Builds a rounded, centred dialog entirely in code and shows only the parts the caller asked for.
 * builder() creates every view hidden, along with the Dialog, so it must run before any setter.
 * The setters fill in text and set show flags, and show() turns those flags into visibility just
 * before the dialog appears. Each button's click wrapper calls the caller's listener and then
 * dismisses the dialog.
 */
package com.cysato.taimengbao.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 居中的提示对话框：标题、内容（或输入框）和一到两个按钮。
 * 用法：new AlertDialog(context).builder().setTitle(..).setMsg(..).setPositiveButton(..).show()。
 * 点击任一按钮先回调它的监听，再关闭对话框。
 */
public class AlertDialog {
    private final Context context;
    /**
     * Null until builder() runs; every setter and show() use the views created there.
     */
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private EditText mEditText;
    private TextView btnNeg;
    private TextView btnPos;
    private View btnLine;

    /**
     * The setters only record these flags, and show() applies them, so the order of setter calls
     * does not matter.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showEditText = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog and its views; must be called before any setter.
     */
    public AlertDialog builder() {
        // The views are stacked vertically: title, message, input box, a thin rule, then the
        // button row.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // The window background is set to transparent further down, so these rounded corners stay
        // visible.
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        txtTitle = new TextView(context);
        txtTitle.setTextColor(Color.BLACK);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setPadding(dp(15), dp(15), dp(15), 0);
        txtTitle.setVisibility(View.GONE);
        root.addView(txtTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        txtMsg = new TextView(context);
        txtMsg.setTextColor(Color.parseColor("#333333"));
        txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txtMsg.setGravity(Gravity.CENTER);
        txtMsg.setPadding(dp(15), dp(10), dp(15), 0);
        txtMsg.setVisibility(View.GONE);
        root.addView(txtMsg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mEditText.setVisibility(View.GONE);
        LinearLayout.LayoutParams etParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        etParams.setMargins(dp(15), dp(10), dp(15), 0);
        root.addView(mEditText, etParams);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#dddddd"));
        // The rule is one pixel high on every screen, unlike the dp-based sizes around it.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineParams.topMargin = dp(15);
        root.addView(line, lineParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        btnNeg = createButton(Color.parseColor("#666666"));
        btnLine = new View(context);
        btnLine.setBackgroundColor(Color.parseColor("#dddddd"));
        btnPos = createButton(Color.parseColor("#037BFF"));
        // Both buttons have zero width and weight 1, so they split the row evenly; when one is
        // GONE, the other takes the full width.
        buttons.addView(btnNeg, new LinearLayout.LayoutParams(0, dp(45), 1));
        buttons.addView(btnLine, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(btnPos, new LinearLayout.LayoutParams(0, dp(45), 1));
        btnNeg.setVisibility(View.GONE);
        btnLine.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, otherwise the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 宽度为屏幕宽度的 85%
            WindowManager.LayoutParams lp = window.getAttributes();
            // A 1080px-wide screen gives a 918px-wide dialog.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setAttributes(lp);
        }
        return this;
    }

    private TextView createButton(int textColor) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(textColor);
        button.setClickable(true);
        return button;
    }

    public AlertDialog setTitle(String title) {
        showTitle = true;
        // A null title becomes empty text, but the title view is still shown because the flag is
        // set.
        txtTitle.setText(title == null ? "" : title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        showMsg = true;
        txtMsg.setText(msg == null ? "" : msg);
        return this;
    }

    /**
     * Shows an input box in place of the message; read it through getmEditText().
     */
    public AlertDialog showEditText() {
        // Only the flag is set here; the listener can read the input because the click wrapper
        // dismisses the dialog after calling it.
        showEditText = true;
        return this;
    }

    public EditText getmEditText() {
        return mEditText;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        // Null text falls back to the default label, and a second call replaces both the text and
        // the click handler.
        btnPos.setText(text == null ? "确定" : text);
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        // Like the positive button, a null label falls back to the default and a repeated call
        // replaces the handler.
        btnNeg.setText(text == null ? "取消" : text);
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialog setNegativeTextColor(int color) {
        // Overrides the grey set in builder(), so it must be called after builder().
        btnNeg.setTextColor(color);
        return this;
    }

    /**
     * Visibility is recomputed from the current flags on every call, so show() can be called again
     * after more setters.
     */
    public void show() {
        txtTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        txtMsg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        mEditText.setVisibility(showEditText ? View.VISIBLE : View.GONE);
        btnPos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // 两个按钮都显示时才要中间的竖线
        btnLine.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    private int dp(float value) {
        // The cast rounds toward zero; 15dp at density 1.5 is 22.5, which gives 22px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
