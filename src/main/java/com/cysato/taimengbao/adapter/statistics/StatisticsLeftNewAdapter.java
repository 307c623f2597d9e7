/*
 * RecyclerView counterpart of the left area list, built on BaseQuickAdapter: each RealShowDataBean
 * row shows its parent area's name in item_simple_lv. Selection works the same way. changeSelected
 * stores an index without refreshing, and setClick flips the highlight flag and rebinds all rows.
 */
package com.cysato.taimengbao.adapter.statistics;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.statistics.RealShowDataBean;

import java.util.ArrayList;

public class StatisticsLeftNewAdapter extends BaseQuickAdapter<RealShowDataBean, BaseViewHolder> {
    private int mCurrentItem = 0;
    private boolean isClick = false;
    private final Context context;

    public StatisticsLeftNewAdapter(Context context, ArrayList<RealShowDataBean> list) {
        super(R.layout.item_simple_lv, list);
        this.context = context;
    }

    public void changeSelected(int position) {
        mCurrentItem = position;
    }

    public void setClick(boolean click) {
        isClick = click;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RealShowDataBean item) {
        TextView textView = helper.getView(R.id.tv_left);
        textView.setText(item.getParentArea().getAreaName());
        // The stored index is matched against the holder's adapter position, so the highlight
        // follows whatever position a caller passed to changeSelected.
        if (mCurrentItem == helper.getAdapterPosition() && isClick) {
            textView.setBackgroundColor(Color.parseColor("#ffffff"));
            textView.setTextColor(Color.parseColor("#000000"));
        } else {
            textView.setBackgroundColor(Color.parseColor("#e9e7e7"));
            textView.setTextColor(Color.parseColor("#999999"));
        }
    }



}
