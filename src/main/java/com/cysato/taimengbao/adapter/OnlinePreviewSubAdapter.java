/*
 * Fills the nested image grid of a preview row: each cell shows an image that Glide loads from the
 * entity's path, together with its description text.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.onlineapply.PreviewEntity;

import java.util.ArrayList;

public class OnlinePreviewSubAdapter extends RecyclerView.Adapter<OnlinePreviewSubAdapter.ViewHolder> {
    private Context context;
    private ArrayList<PreviewEntity.PreviewImgEntity> datas;

    public OnlinePreviewSubAdapter(Context context, ArrayList<PreviewEntity.PreviewImgEntity> datas){
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the cell's root layout parameters from XML are not applied
        // and the grid's layout manager supplies its own.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_online_preview_img_sub,null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItemCount returns 0 for a null list, so this bind is not reached then; the check
        // repeats that guard.
        if(datas!=null){
            PreviewEntity.PreviewImgEntity entity = datas.get(position);
            holder.tvDes.setText(entity.getImgDecription());
            // Loading into the cell's ImageView replaces any earlier request on a recycled cell,
            // and the default_head placeholder shows while loading.
            Glide.with(context).load(entity.getImgPath()).apply(new RequestOptions().placeholder(R.mipmap.default_head)).into(holder.iv);
        }
    }

    @Override
    public int getItemCount() {
        return datas==null?0:datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvDes;
        ImageView iv;

        public ViewHolder(View view){
            super(view);
            iv = view.findViewById(R.id.iv);
            tvDes = view.findViewById(R.id.tvDes);
        }
    }
}
