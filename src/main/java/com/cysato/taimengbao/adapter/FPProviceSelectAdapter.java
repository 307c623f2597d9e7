/*
 * Lists provinces by name and shades the row at checkPos with a translucent color, drawing every
 * other row white; notifyDataChanged moves the shading and redraws every row.
 */
package com.cysato.taimengbao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.fp.city.ProvinceBean;

public class FPProviceSelectAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {

    /**
     * Holds an adapter position, not a province, and starts at 0, so the first row is shaded
     * before any tap.
     */
    private int checkPos = 0;

    public FPProviceSelectAdapter() {
        super(R.layout.item_fp_provice_select, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProvinceBean s) {
        if (checkPos == holder.getAdapterPosition()) {
            holder.getView(R.id.tv_province).setBackgroundColor(mContext.getResources().getColor(R.color.color_20000000));
        } else {
            holder.getView(R.id.tv_province).setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.setText(R.id.tv_province, s.getProvinceName());
    }

    public void notifyDataChanged(int pos) {
        checkPos=pos;
        // A full redraw is needed because both the old and the new highlighted rows must change
        // background.
        notifyDataSetChanged();
    }
}
