/*
 * Binds a RecyclerView of YouzhiInfoEntity rows, each showing name, apply number, time and
 * creator. Tapping a row opens the YouZiAuthActivity_ screen with that entity's details. The list
 * is held by reference, and a null list shows no rows.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.YouZiAuthActivity_;
import com.cysato.taimengbao.entity.newonline.YouzhiInfoEntity;

import java.util.ArrayList;

public class YouzhiAdapter extends RecyclerView.Adapter<YouzhiAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<YouzhiInfoEntity> list;

    public YouzhiAdapter(Context ctx, ArrayList<YouzhiInfoEntity> list) {
        this.context = ctx;
        this.list = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the row root in XML are not
        // applied as layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_newonline_backinfo, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // item is final, so the click listener below captures this exact entity rather than
        // whatever the holder is rebound to later.
        final YouzhiInfoEntity item = list.get(position);
        holder.tvName.setText(item.getName());
        holder.tvApplyNum.setText(item.getApplyNum());
        // The entity's time value goes into the tvReason view.
        holder.tvReason.setText(item.getTime());
        holder.tvDistributor.setText(item.getCreateUser());
        // A new listener replaces the old one on every bind, keeping a recycled holder tied to its
        // current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Four extras carry the entity's name, phone number, ID card number and unique
                // mark under the keys name, phone, idCard and uniqueMark.
                Intent intent = new Intent(context, YouZiAuthActivity_.class);
                intent.putExtra("name",item.getName() );
                intent.putExtra("phone",item.getPhoneNumber());
                intent.putExtra("idCard", item.getIdCardNum());
                intent.putExtra("uniqueMark",item.getUniqueMark());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvApplyNum;
        TextView tvReason;
        TextView tvDistributor;


        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvDistributor = (TextView) view.findViewById(R.id.tvDistributor);
            tvApplyNum = (TextView) view.findViewById(R.id.tvApplyNum);
            tvReason = (TextView) view.findViewById(R.id.tvReason);
        }

    }

}
