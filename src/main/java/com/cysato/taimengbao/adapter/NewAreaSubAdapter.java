/*
 * Shows a list of NewChooseAreaSubEntity items as inflated tag views labelled with each area name.
 * It reports each item's own selected flag through OnInitSelectedPosition, so selection state is
 * read from the data list rather than kept in the adapter.
 */
package com.cysato.taimengbao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.SalesSearch.NewChooseAreaSubEntity;
import com.cysato.taimengbao.ui.tag.OnInitSelectedPosition;

import java.util.ArrayList;

public class NewAreaSubAdapter extends BaseAdapter implements OnInitSelectedPosition {
    private final Context mContext;
    private final ArrayList<NewChooseAreaSubEntity> mDataList;

    public NewAreaSubAdapter(Context context, ArrayList<NewChooseAreaSubEntity> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }
    @Override
    public int getCount() {
        // A null list gives zero rows, so no other method is asked for a position.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public NewChooseAreaSubEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call and the recycled view argument is ignored, hence
        // the ViewHolder lint suppression.
        @SuppressLint("ViewHolder") View linearLayout = LayoutInflater.from(mContext).inflate(R.layout.item_new_area_sub, null);
        TextView tvTag = linearLayout.findViewById(R.id.tv_tag);
        tvTag.setText(mDataList.get(i).getAreaName());
        return linearLayout;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return mDataList.get(position).isSelected();
    }
}
