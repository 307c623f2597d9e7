/*
 * Supplies wheel-view rows for finance products: each call inflates item_wheelview and shows the
 * name of the product at that position in mList, which comes from BaseWheelAdapter.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.FinanceProductsEntity;
import com.cysato.taimengbao.ui.wheelview.adapter.BaseWheelAdapter;

public class FinanceWheelAdapter extends BaseWheelAdapter<FinanceProductsEntity> {

    private Context context;

    public FinanceWheelAdapter(Context context) {
        this.context = context;
    }


    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so no row is reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_wheelview, null);
        ((TextView) view.findViewById(R.id.tvName)).setText(mList.get(position).getName());
        return view;
    }
}
