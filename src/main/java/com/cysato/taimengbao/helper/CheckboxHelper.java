/*
 * Makes a set of check boxes act as one single-choice group for marital status, and shows or hides
 * a related layout to match the choice. Boxes are registered with addViews, and their order
 * matters. setChecked and onCheckedChanged refer to them by index 0 to 4, in the order 未婚, 离异,
 * 已婚有子女, 已婚无子女, 丧偶. Each time a box is checked, the others are unchecked and the position and text
 * go to the optional OnMyCheckedChangedListener. Then llNewappMarital is hidden or shown, and
 * nsvNewApproval may scroll to the bottom.
 */
package com.cysato.taimengbao.helper;

import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 自定义单选按钮组helper
 */

public class CheckboxHelper implements CompoundButton.OnCheckedChangeListener {
    /**
     * The boxes in registration order. The index of each box must match the status order used in
     * setChecked and onCheckedChanged.
     */
    private List<CheckBox> mViewSet;
    private OnMyCheckedChangedListener onMyCheckedChangedListener;

    public void setOnMyCheckedChangedListener(OnMyCheckedChangedListener onMyCheckedChangedListener) {
        this.onMyCheckedChangedListener = onMyCheckedChangedListener;
    }

    private LinearLayout llNewappMarital;
    private NestedScrollView nsvNewApproval;

    /**
     * llNewappMarital is the layout whose visibility follows the choice. nsvNewApproval is the
     * scroll view moved to the bottom when that layout appears.
     */
    public CheckboxHelper(LinearLayout llNewappMarital, NestedScrollView nsvNewApproval) {
        this.llNewappMarital = llNewappMarital;
        this.nsvNewApproval = nsvNewApproval;
    }

    public void addViews(CheckBox... views) {
        if (views == null) return;
        // The list is created on the first call only. Later calls add to the same list, so the
        // indexes carry on from earlier boxes.
        if (mViewSet == null) this.mViewSet = new ArrayList<>(views.length - 1);
        for (CheckBox view : views) {
            view.setOnCheckedChangeListener(this);
            mViewSet.add(view);
        }

    }

    /**
     * After this call mViewSet is null, so setChecked and onCheckedChanged need another addViews
     * before they are used again.
     */
    public void removeViews() {
        if (mViewSet == null) return;

        mViewSet.clear();
        mViewSet = null;
    }

    public interface OnMyCheckedChangedListener {
        void onChecked(int po, String status);
    }


    /**
     * Checks the box for a status text. This goes through onCheckedChanged, so the group logic and
     * the layout change run as they would for a tap. Text that matches no status changes nothing.
     */
    public void setChecked(String text) {
        if ("未婚".equals(text)) {
            mViewSet.get(0).setChecked(true);
        } else if ("离异".equals(text)) {
            mViewSet.get(1).setChecked(true);
        } else if ("已婚有子女".equals(text)) {
            mViewSet.get(2).setChecked(true);
        } else if ("已婚无子女".equals(text)) {
            mViewSet.get(3).setChecked(true);
        }
        else if ("丧偶".equals(text)) {
            mViewSet.get(4).setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stays -1 when a checked box's text matches none of the five statuses. The listener then
        // gets -1 together with that text.
        int position = -1;
        if (isChecked) {
            Log.i("HHHHHHHH", "选择");
            // Every box is unchecked before buttonView is checked again. A box that was checked
            // before calls back into this method with isChecked false, so the listener can receive
            // onChecked(-1, "") before the new choice.
            for (CheckBox box : mViewSet) {
                box.setChecked(false);
            }
            buttonView.setChecked(true);
            if ("未婚".equals(buttonView.getText().toString())) {
                position = 0;
            } else if ("离异".equals(buttonView.getText().toString())) {
                position = 1;
            } else if ("已婚有子女".equals(buttonView.getText().toString())) {
                position = 2;
            } else if ("已婚无子女".equals(buttonView.getText().toString())) {
                position = 3;
            } else if ("丧偶".equals(buttonView.getText().toString())) {
                position = 4;
            }
            if (onMyCheckedChangedListener != null)
                onMyCheckedChangedListener.onChecked(position, buttonView.getText().toString());
        } else {
            // Reported each time a box in the group becomes unchecked, including the boxes
            // unchecked by the loop above.
            if (onMyCheckedChangedListener != null)
                onMyCheckedChangedListener.onChecked(-1, "");
        }

        //未婚，离异，丧偶时隐藏
        if (mViewSet.get(0).isChecked() || mViewSet.get(1).isChecked() || mViewSet.get(4).isChecked()) {
            // INVISIBLE keeps the layout's space. The branch below also shows the layout only when
            // it is INVISIBLE, so a GONE layout stays hidden.
            llNewappMarital.setVisibility(View.INVISIBLE);
        }
        //已婚有子女，已婚无子女时显示并滚动到底部
        else if (mViewSet.get(2).isChecked() || mViewSet.get(3).isChecked()) {
            // Showing and scrolling happen only on the change from INVISIBLE. Switching between
            // the two married choices does not scroll the view again.
            if (llNewappMarital.getVisibility() == View.INVISIBLE) {
                llNewappMarital.setVisibility(View.VISIBLE);
                // The 100 ms delay lets the layout that was just made visible take its size before
                // fullScroll computes the bottom.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nsvNewApproval.fullScroll(View.FOCUS_DOWN);
                    }
                }, 100);
            }
        }
    }
}
