/*
 * Shows a fixed list of four rows, each a different static layout with no data bound to it. The
 * row position doubles as its view type, so positions 0 to 3 map one to one onto the four layouts,
 * and getViewTypeCount of 4 matches getCount of 4.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cysato.taimengbao.R;

/**
 * 柜台费率
 *
 */
public class CounterAdapter extends BaseAdapter{

    private Context context;

    public CounterAdapter(Context context){
        this.context=context;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh layout is inflated on every call and the recycled view is not reused; a position
        // outside 0 to 3 would return the view that was passed in.
        if(getItemViewType(i)==0){
            view= LayoutInflater.from(context).inflate(R.layout.layout_counter_tehui,null);
        }else if(getItemViewType(i)==1){
            view= LayoutInflater.from(context).inflate(R.layout.layout_counter_kuaiyirong,null);
        }else if(getItemViewType(i)==2){
            view= LayoutInflater.from(context).inflate(R.layout.layout_counter_qingsongrong,null);
        }else if(getItemViewType(i)==3){
            view= LayoutInflater.from(context).inflate(R.layout.layout_counter_mingbairong,null);
        }
        return view;
    }

}
