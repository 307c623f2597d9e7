/*
 * Lists CityEntity items in a RecyclerView, one activity_online_province_item row each showing the
 * city name. Taps on a row's llItem area pass only that name to the OnClickCity set through
 * setClick, and do nothing while none is set.
 */
package com.cysato.taimengbao.adapter.online;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.CityEntity;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<CityEntity> list;

    public CityAdapter(Context context, ArrayList<CityEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_online_province_item, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener created below can capture this row's city; the listener is
        // replaced on every bind, so a recycled row reports the city it shows now.
        final CityEntity city = list.get(position);
        holder.tvCity.setText(city.getName());
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click != null) {
                    click.onClick(city.getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    private OnClickCity click;

    public void setClick(OnClickCity click) {
        this.click = click;
    }

    public interface OnClickCity {
        void onClick(String cityName);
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
