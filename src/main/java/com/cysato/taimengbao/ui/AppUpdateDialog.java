/*
 * Builds an untitled update prompt entirely in code: a rounded white column holding a bold title,
 * a line naming the new version, a hairline, and a row of two equal-width buttons split by a
 * one-pixel divider. Either button first dismisses the dialog and then, if a listener was given
 * through setOnclickListener, calls onUpdate or onCancel. The listener field is read at click
 * time, so it can be set any time before the user taps. The window background is made transparent
 * so only the rounded white shape shows, and the window is sized to 80% of the screen width.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.entity.ApkVersionInfoEntity;

/**
 * 新版本提示框：显示新版本号，“立即更新”回调 onUpdate，“以后再说”回调 onCancel，两者都会关闭对话框。
 */
public class AppUpdateDialog extends Dialog {

    public interface AppUpdateDialogListener {
        void onUpdate();

        void onCancel();
    }

    private AppUpdateDialogListener listener;

    public AppUpdateDialog(Context context, ApkVersionInfoEntity entity) {
        super(context);
        // requestWindowFeature has to run before setContentView, which is why it comes first and
        // setContentView comes last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // dp() reads the display metrics through getContext(), which super(context) has already
        // set, so it is usable inside the constructor.
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        TextView tvTitle = new TextView(context);
        tvTitle.setText("发现新版本");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(dp(15), dp(15), dp(15), 0);
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvContent = new TextView(context);
        // A null entity or a null version shows as an empty version rather than the text "null".
        String version = entity == null || entity.getVersion() == null ? "" : entity.getVersion();
        tvContent.setText("最新版本：" + version + "\n是否立即更新？");
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvContent.setTextColor(Color.parseColor("#333333"));
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setPadding(dp(15), dp(10), dp(15), dp(15));
        root.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#dddddd"));
        // Height 1 here is one raw pixel, not 1dp, whatever the screen density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView btnCancel = createButton(context, "以后再说", Color.parseColor("#666666"));
        TextView btnUpdate = createButton(context, "立即更新", Color.parseColor("#037BFF"));
        View btnLine = new View(context);
        btnLine.setBackgroundColor(Color.parseColor("#dddddd"));
        // Width 0 with weight 1 on both buttons makes them split the row's width equally on either
        // side of the 1px divider.
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, dp(45), 1));
        buttons.addView(btnLine, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(btnUpdate, new LinearLayout.LayoutParams(0, dp(45), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the callback, so whatever the listener opens appears after
                // this dialog has started closing.
                dismiss();
                if (listener != null) {
                    listener.onUpdate();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example, a 1080px wide screen gives an 864px wide dialog.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
    }

    private TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * Replaces any earlier listener; with null both buttons still dismiss the dialog but call
     * nothing.
     */
    public void setOnclickListener(AppUpdateDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Converts dp to pixels and truncates toward zero; at density 3, dp(8) is 24 and dp(15) is 45.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
