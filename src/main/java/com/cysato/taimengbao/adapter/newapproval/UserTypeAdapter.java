/*
 * Lists plain strings in a RecyclerView, one item_user_type row each, and reports which row was
 * tapped. Every row view shares this adapter as its click listener. onBindViewHolder stores the
 * row's position in the view's tag, and onClick reads that tag back and hands it, with the view,
 * to the listener set through setOnItemClickListener.
 */
package com.cysato.taimengbao.adapter.newapproval;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.interfaces.MyItemClickListener;

import java.util.ArrayList;

public class UserTypeAdapter extends RecyclerView.Adapter<UserTypeAdapter.MyViewHolder> implements View.OnClickListener {
    private Context mContext;
    private ArrayList<String> mData;

    public UserTypeAdapter(Context context, ArrayList<String> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_type, null);
        // One listener object serves all rows; the tag set at bind time is what tells the rows
        // apart.
        view.setOnClickListener(this);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Rewritten on every bind because a recycled view may have held another position.
        holder.itemView.setTag(position);

        if (mData != null && mData.size() > 0) {
            String typeName = mData.get(position);

            holder.tvItemUserType.setText(typeName);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size() > 0 ? mData.size() : 0;
    }

    private MyItemClickListener myItemClickListener = null;

    @Override
    public void onClick(View v) {
        if (myItemClickListener != null) {
            // Taps before setOnItemClickListener is called do nothing.
            myItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    /**
     * 设置条目点击事件
     */
    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemUserType;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvItemUserType = itemView.findViewById(R.id.tv_item_user_type);
        }
    }

}
