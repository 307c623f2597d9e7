/*
 * Shows a list of image URLs or paths, each loaded by Glide into a single ImageView, and reports
 * taps through a MyItemClickListener. At creation this adapter is set as the click handler of
 * every row view. Binding stores the position as the view tag, which onClick reads back.
 */
package com.cysato.taimengbao.adapter.completeinformation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.interfaces.MyItemClickListener;

import java.util.ArrayList;

public class CompInfoConfirmInfoAttachmentAdapter
        extends RecyclerView.Adapter<CompInfoConfirmInfoAttachmentAdapter.MyViewHolder>
        implements View.OnClickListener {

    private Context context;
    private ArrayList<String> mData;

    public CompInfoConfirmInfoAttachmentAdapter(Context context, ArrayList<String> mData) {
        this.context = context;
        this.mData = mData;
    }

    private MyItemClickListener myItemClickListener = null;


    @Override
    public int getItemCount() {
        // Equal to mData.size(); the list is the caller's own, held by reference.
        return mData.size() > 0 ? mData.size() : 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_confirm_pictrue, null);
        /**将创建的View注册点击事件*/
        view.setOnClickListener(this);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        myViewHolder.setIsRecyclable(true);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Rewritten on every bind so that a recycled row reports its current position.
        holder.itemView.setTag(position);
        holder.setData(mData, position);
    }

    @Override
    public void onClick(View view) {
        if (myItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            myItemClickListener.onItemClick(view, (Integer) view.getTag());
        }

    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        ImageView ivImg;

        public MyViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.iv_confrim);

        }

        public void setData(ArrayList<String> mData, final int position) {
            // Loading into a view clears Glide's earlier request for it, so a recycled row does
            // not show a late image from its old position.
            Glide.with(context).load(mData.get(position)).into(ivImg);

        }
    }

}
