/*
 * RecyclerView adapter listing distributor names on the province item layout. A tap passes the
 * row's name and id to an optional OnClickCity listener. The listener is read at tap time, so it
 * can be set after rows are bound.
 */
package com.cysato.taimengbao.adapter.online;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.DistributorEntity;

import java.util.ArrayList;

/**
 * Adapter of distributor names. A tap reports the name and the id of the distributor.
 */
public class DistributorAdapter extends RecyclerView.Adapter<DistributorAdapter.MyViewHolder> {
    private Activity context;
    private ArrayList<DistributorEntity> list;
    /**
     * Null until setClick is called; taps are ignored while it is null.
     */
    private OnClickCity click;

    public DistributorAdapter(Activity context, ArrayList<DistributorEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root gets no layout parameters from the
        // RecyclerView.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_online_province_item, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DistributorEntity entity = list.get(position);
        // getBADMMC is shown as the row text and later passed as the name argument; getBADMID is
        // passed as the id.
        holder.tvCity.setText(entity.getBADMMC());
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at tap time, so a listener set after binding still receives taps.
                if (click != null) {
                    click.onClick(entity.getBADMMC(), entity.getBADMID());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public void setClick(OnClickCity click) {
        this.click = click;
    }

    public interface OnClickCity {
        /**
         * Receives the name first, then the id.
         */
        void onClick(String name, String id);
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
