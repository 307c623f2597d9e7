/*
 * Binds CompleteEntity fields straight into the four text views of the shared back-info layout.
 * Unlike the ListView adapters, it has no "-" placeholder, so a null field shows as empty text.
 * Each bind replaces the row's click listener, so a recycled row always opens the item it
 * currently shows.
 */
package com.cysato.taimengbao.adapter.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.CompleteDetailActivity_;
import com.cysato.taimengbao.entity.newonline.CompleteEntity;

import java.util.ArrayList;

/**
 * RecyclerView adapter of CompleteEntity rows on the shared back-info layout. Tapping a row opens
 * CompleteDetailActivity with the unique mark under "condition".
 */
public class CompleteSecondAdapter extends RecyclerView.Adapter<CompleteSecondAdapter.MyViewHolder> {

    private Activity context;
    private ArrayList<CompleteEntity> list;

    public CompleteSecondAdapter(Activity context, ArrayList<CompleteEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root gets no layout parameters from the
        // RecyclerView.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_newonline_backinfo, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener can capture the item bound at this moment.
        final CompleteEntity item = list.get(position);
        holder.tvName.setText(item.getName());
        holder.tvApplyNum.setText(item.getApplyNum());
        holder.tvDistributor.setText(item.getStatus());
        holder.tvReason.setText(item.getReason());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CompleteDetailActivity_.class);
                Bundle bundle = new Bundle();
                // The unique mark, not the apply number, is what is passed on.
                bundle.putString("condition", item.getUniqueMark());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDistributor;
        TextView tvApplyNum;
        TextView tvReason;

        /**
         * View lookups happen once per holder rather than on every bind.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvDistributor = itemView.findViewById(R.id.tvDistributor);
            tvApplyNum = itemView.findViewById(R.id.tvApplyNum);
            tvReason = itemView.findViewById(R.id.tvReason);
        }
    }
}
