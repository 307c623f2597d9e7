/*
 * Supplies a RecyclerView for picking an image. Position 0 shows a fixed camera icon, and each
 * later position shows the local image file at images[position - 1], which Glide loads at 200 by
 * 200. A click on any row, including position 0, is passed with its position to the listener set
 * through setOnItemClickLitener, if that listener was set before the row was bound.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.ImageItem;

import java.io.File;
import java.util.List;

public class ChooseSingleRecyclerAdapter extends RecyclerView.Adapter<ChooseSingleRecyclerAdapter.ViewHolder> {

    /**
     * This is the width and height, in pixels, that Glide decodes each thumbnail to.
     */
    public static final int SCALE_SIZE = 200;
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private List<ImageItem> images;
    private Context context;
    private LayoutInflater inflater;

    public ChooseSingleRecyclerAdapter(List<ImageItem> images, Context context) {
        this.images = images;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        // 第一项固定为拍照入口
        return images.size()+1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_gv_choose,viewGroup,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if(position != 0){
            // The index is shifted by one because position 0 is the camera entry, so position 3
            // shows images[2].
            String path = images.get(position-1).getPath();
            Uri uri = Uri.fromFile(new File(path));

            // Loads straight into the ImageView at a fixed size, so a recycled holder's earlier
            // load is replaced. The launcher icon serves as both placeholder and error image.
            Glide.with(context).load(uri).apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_hl_launcher)
                            .error(R.mipmap.ic_hl_launcher)
                            .override(SCALE_SIZE, SCALE_SIZE)
                            .diskCacheStrategy(DiskCacheStrategy.ALL) //设置缓存模式
            ).into(holder.iv);
        }else{
            // Clearing cancels any pending Glide load on a recycled holder. Without it, a finished
            // image load could overwrite the camera icon.
            Glide.with(context).clear(holder.iv);
            holder.iv.setImageResource(R.mipmap.comm_camera_n);
        }
        // The listener is read at bind time, so a listener set after rows are bound applies only
        // once they bind again. A click passes the position captured at this bind.
        if (mOnItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(holder.itemView,position);
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private final ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_reg_icon);
        }
    }

    /**
     * Receives the clicked row view and its position. Position 0 is the camera entry, and position
     * n is images[n - 1].
     */
    public interface  OnItemClickLitener{
        void onItemClick(View view,int position);
    }




}
