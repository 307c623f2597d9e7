/*
 * Renders a horizontal strip of attachment images followed by one extra add cell, so the item
 * count is the URL count plus one. Positions below the URL count are images with a visible delete
 * badge, and the last position is the add button. Both kinds of cell share one holder type, so
 * each bind must reset what the other kind sets: the click listener, the badge visibility and the
 * Glide request.
 */
package com.cysato.taimengbao.adapter.requestfunds;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cysato.taimengbao.R;

import java.util.List;

/**
 * 附件图片(横向列表): 每张图片右上角可删除, 最后一格为添加图片。
 * 点添加回调 onItemClick, 点删除回调 onItemDelete。
 */
public class FileAttachImgAdapter extends RecyclerView.Adapter<FileAttachImgAdapter.MyViewHolder> {

    private Activity context;
    private List<String> urlList;
    private OnItemClickListener onItemClickListener;

    public FileAttachImgAdapter(Activity context, List<String> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file_attach_img, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // With two URLs, positions 0 and 1 are images and position 2 is the add cell; with a null
        // list only the add cell exists.
        if (position < size()) {
            // 图片
            holder.ivDelete.setVisibility(View.VISIBLE);
            Glide.with(context).load(urlList.get(position)).into(holder.ivImg);
            // Removes the add listener that a recycled add cell may still carry, so tapping an
            // image does nothing.
            holder.ivImg.setOnClickListener(null);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemDelete(position);
                    }
                }
            });
        } else {
            // 添加
            holder.ivDelete.setVisibility(View.GONE);
            // Cancels any pending image load so that it cannot overwrite the add icon on a
            // recycled cell.
            Glide.with(context).clear(holder.ivImg);
            holder.ivImg.setImageResource(android.R.drawable.ic_menu_add);
            holder.ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Here the position equals the URL count, which is the index a newly added
                        // image would take.
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    private int size() {
        return urlList == null ? 0 : urlList.size();
    }

    @Override
    public int getItemCount() {
        return size() + 1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemDelete(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        ImageView ivDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }
}
