/*
 * Feeds a ListView with one row per SalesAreaShowDataEntity, showing the parent area's name. One
 * row can be highlighted. changeSelected records the position but does not redraw, while setClick
 * sets the highlight flag and calls notifyDataSetChanged. Callers therefore set the position first
 * and then call setClick to see it. While the flag is false, every row gets the unselected grey
 * colors.
 */
package com.cysato.taimengbao.adapter.statistics;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.SalesAreaShowDataEntity;

import java.util.ArrayList;

public class StatisticsLeftAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<SalesAreaShowDataEntity> mDataList;
    /**
     * Index of the highlighted row. It defaults to 0, so calling setClick(true) without
     * changeSelected highlights the first row.
     */
    private int mCurrentItem = 0;
    private boolean isClick = false;
    StatisticsRightAdapter adapter;

    public StatisticsLeftAdapter(Context context, ArrayList<SalesAreaShowDataEntity> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_simple_lv, null);
        TextView tvName = (TextView) item.findViewById(R.id.tv_left);
        tvName.setText(mDataList.get(position).getParentArea().getAreaName());
        // Both conditions are needed. For example, with mCurrentItem 2 and isClick true, only row
        // 2 turns white with black text, and every other row stays grey.
        if (mCurrentItem == position && isClick) {
            tvName.setBackgroundColor(Color.parseColor("#ffffff"));
            tvName.setTextColor(Color.parseColor("#000000"));
        } else {
            tvName.setBackgroundColor(Color.parseColor("#e9e7e7"));
            tvName.setTextColor(Color.parseColor("#999999"));
        }
        return item;
    }

    /**
     * Only stores the index. The list redraws on the next notifyDataSetChanged, which setClick
     * triggers.
     */
    public void changeSelected(int position) {
        mCurrentItem = position;
    }

    public void setClick(boolean click) {
        isClick = click;
        notifyDataSetChanged();
    }
}
