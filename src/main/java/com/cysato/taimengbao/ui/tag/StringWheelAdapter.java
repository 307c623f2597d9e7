/*
 * Wheel adapter that shows each list item as text in an item_wheelview row.
 */
package com.cysato.taimengbao.ui.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.ui.wheelview.adapter.BaseWheelAdapter;

public class StringWheelAdapter<T> extends BaseWheelAdapter<T> {
    private Context context;
    public StringWheelAdapter(Context context) {
        this.context = context;
    }
    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused; because the parent is
        // null, the root layout params from the XML are dropped.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_wheelview, null);
        TextView textView = view.findViewById(R.id.tvName);
        // Each item is cast to String, so any other element type throws ClassCastException here.
        textView.setText((String) mList.get(position));
        return view;
    }
}
