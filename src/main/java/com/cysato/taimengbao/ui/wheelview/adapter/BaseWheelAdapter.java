/*
 * Turns a list of items into wheel rows, with subclasses building each row view in bindView.
 * setData keeps the given list object itself, replacing null with an empty list, and notifies
 * observers so the wheel rebuilds. Item ids are simply positions.
 */
package com.cysato.taimengbao.ui.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮的数据适配器：子类只需在 bindView 里为 mList 中的一项生成行视图。
 * The WheelView hands the data over through setData.
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    protected List<T> mList = new ArrayList<>();

    public void setData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Forwards to bindView unchanged, so subclasses handle view reuse through convertView
        // themselves.
        return bindView(position, convertView, parent);
    }

    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
