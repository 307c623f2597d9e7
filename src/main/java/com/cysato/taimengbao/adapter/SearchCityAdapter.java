/*
 * Lists PledgeCityEntity items in a ListView, one layout_manufacture row per item showing its
 * getSpdycs text, and reuses rows through a ViewHoder tag.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.onlineapply.PledgeCityEntity;

import java.util.ArrayList;

public class SearchCityAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<PledgeCityEntity> mList;
    public SearchCityAdapter(Context mContext,ArrayList<PledgeCityEntity> mList) {
        this.mContext=mContext;
        this.mList=mList;
    }

    @Override
    public int getCount() {
        // mList must be non-null, since its size is read directly without a guard.
        return mList.size();
    }

    @Override
    public PledgeCityEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder;
        // There is a single view type, so any convertView already carries a holder for the same
        // layout.
        if(convertView==null){
            hoder=new ViewHoder();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.layout_manufacture,null);
            hoder.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
            convertView.setTag(hoder);
        }else{
            hoder=(ViewHoder)convertView.getTag();
        }
        if(getItem(position)!=null){
            hoder.tv_name.setText(getItem(position).getSpdycs());
        }
        return convertView;
    }

    class ViewHoder{
        TextView tv_name;
    }

}
