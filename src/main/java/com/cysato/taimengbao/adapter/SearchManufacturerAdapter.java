/*
 * Feeds a ListView with one row per manufacturer entity from the list passed in, showing each
 * entity's getBalbmc value in the tv_name view of layout_manufacture. The list is held by
 * reference, so the caller changes it and then calls notifyDataSetChanged to refresh. Rows are
 * recycled through a holder kept in the view tag.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.ManufacturerEntity;

import java.util.ArrayList;

public class SearchManufacturerAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ManufacturerEntity> mList;

    public SearchManufacturerAdapter(Context context,ArrayList<ManufacturerEntity> list){
        this.mContext=context;
        this.mList = list;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ManufacturerEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // On first use of a row view the layout is inflated and its TextView is cached in the tag.
        // Recycled views read the cached holder back and skip findViewById.
        ViewHoder viewHoder = null;
        if (null == convertView){
            viewHoder = new ViewHoder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_manufacture,null);
            viewHoder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHoder);
        }else{
            viewHoder = (ViewHoder)convertView.getTag();
        }

        // A null entry skips setText, so a recycled row keeps whatever text its view already had.
        if (null != getItem(position)){
            viewHoder.tv_name.setText(getItem(position).getBalbmc());
        }

        return convertView;
    }

    class ViewHoder{
        TextView tv_name;
    }
}
