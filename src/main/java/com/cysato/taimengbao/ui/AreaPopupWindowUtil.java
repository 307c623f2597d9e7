/*
 * Builds a two-pane area picker popup. The left list shows parent areas and the right list shows
 * the children of the selected parent. The given list is kept in a static field that each call
 * overwrites, falling back to a new empty list when the argument is null. The first parent is
 * preselected so the right list starts with its children. Tapping a left item refreshes the right
 * list, and tapping a right item reports the child and its parent through `OnClickArea` without
 * closing the popup.
 */
package com.cysato.taimengbao.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.statistics.StatisticsLeftNewAdapter;
import com.cysato.taimengbao.adapter.statistics.StatisticsRightNewAdapter;
import com.cysato.taimengbao.entity.SalesAreaShowDataEntity;
import com.cysato.taimengbao.entity.statistics.RealShowDataBean;
import com.cysato.taimengbao.helper.LoadType;
import com.cysato.taimengbao.helper.RecycleViewShowUtils;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.ArrayList;

public class AreaPopupWindowUtil {
    
    
    //这里是选择区域后的回调
    public interface OnClickArea {
        void onChooseArea(String province, String city, String Lan, String Level);

    }

    Context context;
    String parentAreaName;
    String parentLevelId;
    /**
     * Static, so it is shared by every popup this class builds; the latest call decides its
     * contents.
     */
    private static ArrayList<RealShowDataBean> mAreaList;


    public static PopupWindow PopWindowAreaInit(final Context context, ArrayList<RealShowDataBean> mAreaList, final OnClickArea onClickArea) {
        // Reset first, so a null argument leaves an empty list rather than the previous call's
        // data.
        AreaPopupWindowUtil.mAreaList = new ArrayList<>();

        View view = LayoutInflater.from(context).inflate(R.layout.personnel_statistics_area_new, null); //获得父布局
        final RecyclerView lv_left = (RecyclerView) view.findViewById(R.id.lv_left);

        final RecyclerView lv_Right = (RecyclerView) view.findViewById(R.id.lv_Right);

        if (mAreaList != null) {
            AreaPopupWindowUtil.mAreaList = mAreaList;
        }
        //这里我们需要两个列表的适配器
        StatisticsLeftNewAdapter adapterLeft = new StatisticsLeftNewAdapter(context, null);
        StatisticsRightNewAdapter adapterRight = new StatisticsRightNewAdapter(context, null);
        RecycleViewShowUtils.initVerticalRecycle(context, lv_left);
        // Both adapters start with the full parent list. The right one is replaced by the
        // preselection below when the list is not empty.
        RecycleViewShowUtils.setLoadDataResult(adapterLeft, AreaPopupWindowUtil.mAreaList, LoadType.TYPE_REFRESH_SUCCESS);
        RecycleViewShowUtils.initVerticalRecycle(context, lv_Right);
        RecycleViewShowUtils.setLoadDataResult(adapterRight, AreaPopupWindowUtil.mAreaList, LoadType.TYPE_REFRESH_SUCCESS);

        lv_Right.setAdapter(adapterRight);
        lv_left.setAdapter(adapterLeft);



        //在这里设置左边列表的点击事件
        adapterLeft.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Marks the tapped parent as selected before the right list is refilled with its
                // children.
                adapterLeft.changeSelected(position);
                adapterLeft.setClick(true);
                RealShowDataBean selected = (RealShowDataBean) baseQuickAdapter.getData().get(position);
                
                ArrayList<RealShowDataBean> selectedData = selected.getChildData();
                String selectedLevelId = selected.getParentArea().getLevelId();
                String selectedParentAreaName = selected.getParentArea().getAreaName();
                //这里所做的操作就是点击左边后右边刷新一下
                adapterRight.setItemDataChanged(selectedData, selectedLevelId ,selectedParentAreaName);
            }
        });

        //处理右边的点击事件
        adapterRight.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                RealShowDataBean selected = (RealShowDataBean) baseQuickAdapter.getData().get(position);
                //把需要的东西使用回调返回
                onClickArea.onChooseArea(selected.getParentArea().getAreaName(), adapterRight.getParentName(),
                        selected.getParentArea().getLevelId(), adapterRight.getParentId());
                
             
            }
        });


        LogUtils.e("mAreaList.size() = " + AreaPopupWindowUtil.mAreaList.size());
        // Preselects the first parent, and its children replace the right list.
        if (AreaPopupWindowUtil.mAreaList != null && AreaPopupWindowUtil.mAreaList.size() > 0) {
            adapterLeft.changeSelected(0);
            adapterLeft.setClick(true);
            adapterRight.setItemDataChanged(AreaPopupWindowUtil.mAreaList.get(0).getChildData(), AreaPopupWindowUtil.mAreaList.get(0).getParentArea().getLevelId(), AreaPopupWindowUtil.mAreaList.get(0).getParentArea().getAreaName());
        }

        //弹窗的生成
        FixPopWindow pw = new FixPopWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false does not consume the touch, so the popup's normal touch handling
                // still runs.
                return false;
            }
        });

        pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return pw;
    }

    public static void DataUpdate(ArrayList<SalesAreaShowDataEntity> list) {
        
        
    }
}
