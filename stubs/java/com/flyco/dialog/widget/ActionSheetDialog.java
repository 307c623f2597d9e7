/* Stand-in for FlycoDialog_Lib / FlycoAnimation_Lib (com.flyco.dialog, com.flyco.animation): a small working replacement written for this project. */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

/**
 * A sheet at the bottom of the screen: an optional title, one row per item and a 取消 button.
 * A tap on an item goes to the OnOperItemClickL (which closes the sheet itself if it wants);
 * 取消 closes it.
 */
public class ActionSheetDialog extends Dialog {

    private final TextView mTitle;
    private final TextView mCancel;
    private final ArrayAdapter<String> mAdapter;
    private int mItemTextColor = Color.parseColor("#44A2FF");
    private OnOperItemClickL mListener;

    /**
     * animateView is ignored here; in the library it is the view behind the sheet, which the sheet
     * animates as it shows and hides.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        mTitle = new TextView(context);
        mTitle.setText("提示");
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setPadding(pad, pad, pad, pad);
        mTitle.setTextColor(Color.GRAY);
        sheet.addView(mTitle);

        mAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setGravity(Gravity.CENTER);
                row.setTextColor(mItemTextColor);
                return row;
            }
        };
        ListView list = new ListView(context);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onOperItemClick(parent, view, position, id);
                }
            }
        });
        sheet.addView(list);
        root.addView(sheet);

        mCancel = new TextView(context);
        mCancel.setText("取消");
        mCancel.setGravity(Gravity.CENTER);
        mCancel.setPadding(pad, pad, pad, pad);
        mCancel.setBackgroundColor(Color.WHITE);
        mCancel.setTextColor(mItemTextColor);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = pad / 2;
        root.addView(mCancel, cancelParams);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        mTitle.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public ActionSheetDialog itemTextColor(int itemTextColor) {
        mItemTextColor = itemTextColor;
        mAdapter.notifyDataSetChanged();
        return this;
    }

    /** Colour of the 取消 text. */
    public ActionSheetDialog cancelText(int cancelTextColor) {
        mCancel.setTextColor(cancelTextColor);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mListener = listener;
    }
}
