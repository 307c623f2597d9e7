/*
 * Supplies one text tag per province for the FlowTagLayout in a ProvinceAdapter row, showing each
 * ProvinceEntity's name.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.onlineapply.ProvinceEntity;

import java.util.ArrayList;

public class ProvinceSubAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<ProvinceEntity> mDataList;

    public ProvinceSubAdapter(Context mContext, ArrayList<ProvinceEntity> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public int getCount() {
        return mDataList == null?0:mDataList.size();
    }

    @Override
    public ProvinceEntity getItem(int position) {
        // Unlike getCount, this reads the list without a null check.
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvinceEntity provinceEntity = mDataList.get(position);

        // A new view is inflated on every call and convertView is never reused, so each tag gets
        // its own inflated layout.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_sub_province, null);
        TextView tvProvince = (TextView) inflate.findViewById(R.id.tvProvince);
        tvProvince.setText(provinceEntity.getName());

        return inflate;
    }
}
