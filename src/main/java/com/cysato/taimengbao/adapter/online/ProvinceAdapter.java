/*
 * Lists provinces in a RecyclerView and, on a tap, starts the city screen for the tapped province.
 * Each row shows the province name. The click handler builds the intent extras from the
 * ProvinceEntity captured when the row was bound, so the host screen needs no listener or
 * callback.
 */
package com.cysato.taimengbao.adapter.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.CityActivity_;
import com.cysato.taimengbao.entity.newonline.ProvinceEntity;

import java.util.ArrayList;

/**
 * Adapter of province names. A tap opens the city list of that province, passing its cities under
 * "citys" and its name under "province".
 */
public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.MyViewHolder> {
    private Activity context;
    private ArrayList<ProvinceEntity> list;

    public ProvinceAdapter(Activity context, ArrayList<ProvinceEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares its row layout with the online list, which is why the name goes into the view
        // named tvCity.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_online_province_item, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ProvinceEntity province = list.get(position);
        holder.tvCity.setText(province.getName());
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CityActivity_.class);
                Bundle bundle = new Bundle();
                // A province without a city list still sends an empty list, so the receiving
                // screen always gets a non-null value under this key.
                bundle.putSerializable("citys", province.getCitys() == null ? new ArrayList<>() : province.getCitys());
                bundle.putString("province", province.getName());
                intent.putExtras(bundle);
                // Started from the adapter's Activity, so no new-task flag is needed.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCity;
        LinearLayout llItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCity = itemView.findViewById(R.id.tvCity);
            llItem = itemView.findViewById(R.id.llItem);
        }
    }
}
