/*
 * Lists history records for display only, reusing the item_requestfunds_info row layout of the
 * funding-request list. Each HistoryEntity fills the name, creator, request number and creation
 * date. The status text is hidden and no click handling is attached, so rows do nothing when
 * tapped.
 */
package com.cysato.taimengbao.adapter.sign;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.requestfunds.HistoryEntity;
import com.cysato.taimengbao.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<HistoryEntity> list;

    public HistoryAdapter(Context context, ArrayList<HistoryEntity> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_requestfunds_info, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        HistoryEntity entity = list.get(position);

        holder.tvName.setText(entity.getName());
        holder.tvCreater.setText(entity.getCreateUser());
        holder.tvOrderId.setText(entity.getApplyNum());

        // As in the request list, createTime must follow yyyyMMdd for DateUtils.parseDate to give
        // a date.
        Date date = DateUtils.parseDate(entity.getCreateTime(), "yyyyMMdd");
        holder.tvTime.setText(DateUtils.getTime(date));

        // The shared layout has a status field that history rows do not use, so it is hidden on
        // every bind.
        holder.tvStatus.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Static because it needs nothing from the adapter instance, only the inflated row view.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llRoot;
        TextView tvName,tvCreater,tvOrderId,tvTime,tvStatus;

        public MyViewHolder(View view) {
            super(view);

            tvName = (TextView) view.findViewById(R.id.tvName);
            tvCreater = (TextView) view.findViewById(R.id.tvCreater);
            tvOrderId = (TextView) view.findViewById(R.id.tvOrderId);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
        }
    }
}
