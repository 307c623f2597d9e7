/*
 * Shows a list of tag entities, one text view per row, filled from getName(). Each getView call
 * inflates a new row and ignores convertView, so no rows are recycled. The list passed to the
 * constructor is used as is.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.CommonTagEntity;

import java.util.ArrayList;

/**
 * 通用标签
 *
 */
public class CommonTagAdapter extends BaseAdapter {

    private ArrayList<CommonTagEntity> mDataList;
    private Context mContext;

    public CommonTagAdapter(Context context,
                            ArrayList<CommonTagEntity> list) {
        mContext = context;
        mDataList = new ArrayList<CommonTagEntity>();

        mDataList = list;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must not be null, because the count and every lookup
        // read it directly.
        return mDataList.size();
    }

    @Override
    public CommonTagEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflating with a null root means the layout's own root layout params are not applied to
        // the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tag_item,
                null);
        TextView tv = view.findViewById(R.id.tv_tag);
        tv.setText(mDataList.get(position).getName());
        return view;

    }

}
