/*
 * Lists one city's districts and shows the check icon on the single row whose position equals
 * check; notifyDataChanged moves the check and redraws every row.
 */
package com.cysato.taimengbao.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.fp.city.DistrictAndCountryBean;

public class FPSelectDistrictAdapter extends BaseQuickAdapter<DistrictAndCountryBean, BaseViewHolder> {

    private String parentText = "";
    /**
     * -1 means nothing is checked, so a newly created adapter starts with no check icon.
     */
    private int check = -1;

    public FPSelectDistrictAdapter(String text) {
        super(R.layout.item_fp_district_select, null);
        parentText = text;
    }


    @Override
    protected void convert(BaseViewHolder holder, DistrictAndCountryBean s) {
        holder.setText(R.id.tv_city, s.getDistrictAndCountyName());
        if (check == holder.getAdapterPosition()) {
            holder.getView(R.id.iv_check).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_check).setVisibility(View.GONE);
        }
    }


    public void notifyDataChanged(int pos) {
        check = pos;
        // A full redraw clears the icon on the previously checked row as well as showing it on the
        // new one.
        notifyDataSetChanged();

    }

}
