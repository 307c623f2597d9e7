/*
 * RecyclerView adapter that binds each CarType name to a row and reports taps by position through
 * OnAdapterClickListener. The list is held by reference, so the caller must notify the adapter
 * after changing it.
 */
package com.ellezo.remotesign.sign.cars.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellezo.remotesign.R;
import com.ellezo.remotesign.bean.result.CarTypesResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型列表，与品牌、车系共用一行布局；点击即选定车型
 */
public class CarTypeAdapter extends RecyclerView.Adapter {

    private List<CarTypesResult.CarType> list;
    private Context context;
    private OnAdapterClickListener listener;

    /**
     * A null list becomes an empty one, so getItemCount and binding never dereference null.
     */
    public CarTypeAdapter(List<CarTypesResult.CarType> list, Context context) {
        if (null == list) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 转换布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_car_info, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Sets a fresh click listener on each bind that captures the bound position; the adapter's
     * listener field is read at click time, so a listener set later still applies.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((MyViewHolder) holder).tvType.setText(list.get(position).getCarName());
        // 最后一行不显示分割线
        ((MyViewHolder) holder).tvDivide.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        ((MyViewHolder) holder).tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnAdapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the name and divider views by id once per row and keeps them for rebinding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvType;
        TextView tvDivide;

        public MyViewHolder(View view) {
            super(view);
            tvType = (TextView) view.findViewById(R.id.tv_item_carband_name);
            tvDivide = (TextView) view.findViewById(R.id.tv_item_carband_divide);
        }
    }
}
