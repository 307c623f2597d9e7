/*
 * Shows a city list sorted by letter in a ListView, adding a letter heading above the first city
 * of each letter group. getItemViewType decides whether a row starts a group by comparing its sort
 * letters with the previous row's. getView inflates and binds the heading layout only for those
 * rows. getPositionForSection maps a section character to the first row whose letters start with
 * it, so the list can jump by letter.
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

/**
 * 切换城市
 *
 */
public class PledgeCityAdapter extends BaseAdapter{
    private Context mContext;
    private ArrayList<PledgeCityEntity> mList;
    class ViewHoder{
        TextView tv_name,tv_letter;
    }

    public PledgeCityAdapter(Context mContext, ArrayList<PledgeCityEntity> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly.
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
    public int getItemViewType(int position) {
        // The first row always starts a group, and this also keeps the lookup below from reading
        // position -1.
        if(position==0){
            return 0;
        }
        String currentStr = getItem(position).getSortLetters();
        String previewStr = getItem(position -1).getSortLetters();
        // Letters A, A, B give types 0, 1, 0, so positions 0 and 2 carry a heading. The comparison
        // uses the whole sort-letter string, not just its first character.
        if(!currentStr.equals(previewStr)){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHoder hoder =null;
        if(view==null){
            if(getItemViewType(position)==0){
                hoder = new ViewHoder();
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_manufacture_head, null);
                hoder.tv_letter = (TextView) view.findViewById(R.id.tv_letter);
            }else{
                hoder = new ViewHoder();
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_manufacture, null);
            }
            // Both layouts contain tv_name, so it is looked up for either type. tv_letter exists
            // only in the heading layout.
            hoder.tv_name = (TextView) view.findViewById(R.id.tv_name);//省或城市名字
            view.setTag(hoder);
        }else{
            hoder = (ViewHoder) view.getTag();
        }
        PledgeCityEntity itemData = getItem(position);
        if(itemData!=null){
            if(getItemViewType(position)==0){
                hoder.tv_letter.setText(getItem(position).getSortLetters());
            }
            hoder.tv_name.setText(getItem(position).getSpdycs());
        }
        return view;
    }
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).getSortLetters();
            // The first character is upper-cased, so "b" matches section 'B'. The scan is linear
            // and returns -1 when no row starts with that character.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
