/*
 * Lists online-communication records in a RecyclerView, one row per record showing its apply
 * number. A row tap is forwarded as the row's adapter position to the listener registered with
 * setOnItemClick. That index points into the list passed to the constructor.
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
import com.cysato.taimengbao.entity.newonline.OnLineListBean;

import java.util.List;

/**
 * 在线沟通列表: 每行显示申请编号, 点击回调行号。
 */
public class OnLineListAdapter extends RecyclerView.Adapter<OnLineListAdapter.MyViewHolder> {
    private Activity context;
    private List<OnLineListBean> list;
    private OnItemClickListener onItemClickListener;

    public OnLineListAdapter(Activity context, List<OnLineListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the province row layout, so the apply number is shown in the view named tvCity.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_online_province_item, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvCity.setText(list.get(position).getApplyNum());
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored; the index sent is the position captured
                // when the row was bound.
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Called on each row tap with that row's index.
         */
        void setOnItemClick(int i);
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
