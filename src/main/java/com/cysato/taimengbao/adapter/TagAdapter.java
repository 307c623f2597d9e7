/*
 * Supplies tag views for a FlowTagLayout, one per sales area detail entity, each showing the
 * entity's area name. The adapter owns its list. Callers fill it through onlyAddAll or
 * clearAndAddAll, and each ends in notifyDataSetChanged. It also answers OnInitSelectedPosition by
 * marking even positions as initially selected.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.SalesAreaDataEntity.SalesAreaDetailEntity;
import com.cysato.taimengbao.ui.tag.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseAdapter implements OnInitSelectedPosition{
    private final Context mContext;
    private final ArrayList<SalesAreaDetailEntity> mDataList;

    public TagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public SalesAreaDetailEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh tag_item view is inflated on every call, and convertView is not reused.
        View view;
        view= LayoutInflater.from(mContext).inflate(R.layout.tag_item,null);

        TextView tv_tag= (TextView) view.findViewById(R.id.tv_tag);
        tv_tag.setText(mDataList.get(position).getAreaName());

        return view;
    }

    /**
     * Appends without clearing, so passing the same list twice shows each area twice;
     * clearAndAddAll empties the list first and then reuses this path.
     */
    public void onlyAddAll(List<SalesAreaDetailEntity> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void clearAndAddAll(List<SalesAreaDetailEntity> data) {
        mDataList.clear();
        onlyAddAll(data);
    }

    /**
     * Positions 0, 2 and 4 return true, while 1 and 3 return false.
     */
    @Override
    public boolean isSelectedPosition(int position) {
        return position % 2 == 0;
    }
}
