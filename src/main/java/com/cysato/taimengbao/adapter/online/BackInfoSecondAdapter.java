/*
 * Lists BackInfoEntity records in a RecyclerView using item_newonline_backinfo rows that show
 * name, application number, reason and creator. Row taps are not handled here: they pass the
 * item's unique mark, application number and name to the OnClickItem set through setOnClickItem,
 * and do nothing while none is set.
 */
package com.cysato.taimengbao.adapter.online;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.BackInfoEntity;

import java.util.ArrayList;

public class BackInfoSecondAdapter extends RecyclerView.Adapter<BackInfoSecondAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<BackInfoEntity> list;

    public BackInfoSecondAdapter(Context context, ArrayList<BackInfoEntity> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public BackInfoSecondAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_newonline_backinfo, null));
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    private BackInfoSecondAdapter.OnClickItem onClickItem;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Final so the click listener created below can capture this row's item.
        final BackInfoEntity item = list.get(position);
        holder.tvName.setText(item.getName());
        holder.tvApplyNum.setText(item.getApplyNum());
        holder.tvReason.setText(item.getReason());
        holder.tvDistributor.setText(item.getCreateUser());

        // Set anew on every bind so a recycled row reports its current item; the onClickItem field
        // is read at tap time, so setOnClickItem may also be called after rows are bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickItem != null) {
                    onClickItem.onClick(item.getUniqueMark(), item.getApplyNum(), item.getName());
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public interface OnClickItem {
        /**
         * condition carries the item's unique mark, num its application number and name its name.
         */
        void onClick(String condition, String num, String name);
    }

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
