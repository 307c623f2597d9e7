/*
 * Builds a full-screen area picker popup: a dimmed FrameLayout holds a 320dp-high white strip with
 * two lists side by side, parent areas on the left and the children of the selected parent on the
 * right. Both adapters get the same list. A click on the left list marks that row and feeds its
 * children to the right adapter, and the right adapter reports the final choice through the
 * OnClickArea it is given. The caller receives the popup not yet shown, and a tap on the dimmed
 * part below the strip dismisses it.
 */
package com.cysato.taimengbao.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cysato.taimengbao.adapter.statistics.StatisticsLeftAdapter;
import com.cysato.taimengbao.adapter.statistics.StatisticsRightAdapter;
import com.cysato.taimengbao.entity.SalesAreaDataEntity;
import com.cysato.taimengbao.entity.SalesAreaShowDataEntity;

import java.util.ArrayList;

/**
 * 区域选择弹窗：左边列出上级区域，右边列出所选上级的下级区域（首行“全部”）。
 * The drop-down fills the screen below its anchor; touching the dimmed part closes it.
 */
public class PopWindowAreaUi {

    //选择区域后的回调：所选区域、它的上级、所选区域的 levelId、上级的 levelId
    public interface OnClickArea {
        void onChooseArea(String areaName, String parentAreaName, String levelId, String parentLevelId);
    }

    public static PopupWindow PopWindowAreaInit(Context context, ArrayList<SalesAreaShowDataEntity> areaList,
                                                final OnClickArea onClickArea) {
        // A null list becomes an empty one, so the adapters and the click handler never get null;
        // the same list reference goes to both adapters.
        final ArrayList<SalesAreaShowDataEntity> list = areaList == null
                ? new ArrayList<SalesAreaShowDataEntity>() : areaList;

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x66000000);

        LinearLayout lists = new LinearLayout(context);
        lists.setOrientation(LinearLayout.HORIZONTAL);
        lists.setBackgroundColor(Color.WHITE);
        final ListView lvLeft = new ListView(context);
        lvLeft.setBackgroundColor(Color.parseColor("#e9e7e7"));
        final ListView lvRight = new ListView(context);
        // Width 0 with weights 1 and 2 gives the left list one third of the row and the right list
        // two thirds.
        lists.addView(lvLeft, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        lists.addView(lvRight, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
        // 320dp in pixels, e.g. 960px at density 3.
        int listHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320,
                context.getResources().getDisplayMetrics());
        root.addView(lists, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight));

        final StatisticsLeftAdapter adapterLeft = new StatisticsLeftAdapter(context, list);
        final StatisticsRightAdapter adapterRight = new StatisticsRightAdapter(context, list);
        adapterRight.setOnClickAreaListener(onClickArea);
        lvLeft.setAdapter(adapterLeft);
        lvRight.setAdapter(adapterRight);

        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击左边后刷新右边
                adapterLeft.changeSelected(position);
                adapterLeft.setClick(true);
                // position indexes the shared list directly, so the left adapter is expected to
                // show rows in list order; childrenOf turns a null child list into an empty one.
                adapterRight.onlyAddAll(childrenOf(list.get(position)), position);
            }
        });

        // 默认选中第一个上级区域
        if (list.size() > 0) {
            // The same three calls a click on row 0 would make; they are skipped for an empty
            // list, so get(0) never throws.
            adapterLeft.changeSelected(0);
            adapterLeft.setClick(true);
            adapterRight.onlyAddAll(childrenOf(list.get(0)), 0);
        }

        // MATCH_PARENT both ways, so the dimmed root covers all the space the popup is given.
        final FixPopWindow pw = new FixPopWindow(root, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        // Transparent, so the colour that shows is the root's own dim background.
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 点击半透明区域关闭
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        // Makes the white strip consume taps that land in it outside the rows, so they do not
        // reach root and dismiss the popup.
        lists.setClickable(true);
        return pw;
    }

    /**
     * Returns the entity's children, or a new empty list when they are null, so onlyAddAll always
     * receives a list.
     */
    private static ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> childrenOf(SalesAreaShowDataEntity entity) {
        ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> children = entity.getChildData();
        return children == null ? new ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity>() : children;
    }
}
