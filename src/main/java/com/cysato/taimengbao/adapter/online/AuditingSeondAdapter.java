/*
 * Lists AuditingEntity records in a RecyclerView using item_newonline_backinfo rows that show
 * name, application number, status and creator. Tapping a row starts CompleteDetailActivity_ from
 * the adapter's context, passing the item's unique mark as the "condition" extra.
 */
package com.cysato.taimengbao.adapter.online;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.CompleteDetailActivity_;
import com.cysato.taimengbao.entity.newonline.AuditingEntity;

import java.util.ArrayList;

public class AuditingSeondAdapter extends RecyclerView.Adapter<AuditingSeondAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<AuditingEntity> list;

    public AuditingSeondAdapter(Context context, ArrayList<AuditingEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_newonline_backinfo, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener created below can capture this row's item.
        final AuditingEntity item = list.get(position);
        holder.tvName.setText(item.getName());
        holder.tvApplyNum.setText(item.getApplyNum());
        holder.tvReason.setText(item.getStatus());
        holder.tvDistributor.setText(item.getCreateUser());
        // Replaced on every bind, so a recycled row opens the details of the item it shows now,
        // not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CompleteDetailActivity_.class);
                Bundle bundle = new Bundle();
                bundle.putString("condition", item.getUniqueMark());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }


    /**
     * Looks up the four TextViews once per inflated row; tvReason holds the status in this
     * adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDistributor;
        TextView tvApplyNum;
        TextView tvReason;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvDistributor = itemView.findViewById(R.id.tvDistributor);
            tvApplyNum = itemView.findViewById(R.id.tvApplyNum);
            tvReason = itemView.findViewById(R.id.tvReason);
        }
    }
}
