/*
 * Lists returned applications, with each row showing a name, an application number, a reason and
 * the creating user. Only rows whose status is "300" react to taps: they open
 * EnclosurePostActivity_ and pass the row's unique mark under the "userId" extra. Taps on rows
 * with any other status are ignored.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.EnclosurePostActivity_;
import com.cysato.taimengbao.entity.newonline.BackInfoEntity;

import java.util.ArrayList;

public class BackInfoAdapter extends RecyclerView.Adapter<BackInfoAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<BackInfoEntity> list;

    public BackInfoAdapter(Context context, ArrayList<BackInfoEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new row view is inflated without a parent for each holder the RecyclerView asks for.
        return new MyViewHolder(View.inflate(context, R.layout.item_newonline_backinfo, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int pos) {
        // The entity is final so that the click listener closes over this row's data rather than
        // over the position.
        final BackInfoEntity item = list.get(pos);
        holder.tvName.setText(item.getName());
        holder.tvApplyNum.setText(item.getApplyNum());
        holder.tvReason.setText(item.getReason());
        holder.tvDistributor.setText(item.getCreateUser());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is compared as text against the string "300"; no other value starts
                // the activity.
                if (item.getStatus().equals("300")) {
                    // The intent is built from the adapter's stored context, which must be able to
                    // start activities.
                    Intent intent = new Intent(context, EnclosurePostActivity_.class);
                    intent.putExtra("userId", item.getUniqueMark());
                    context.startActivity(intent);
                }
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

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvDistributor = (TextView) view.findViewById(R.id.tvDistributor);
            tvApplyNum = (TextView) view.findViewById(R.id.tvApplyNum);
            tvReason = (TextView) view.findViewById(R.id.tvReason);
        }
    }
}
