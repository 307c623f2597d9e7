/*
 * Shows news items in a RecyclerView, each row holding a title and the first image of a
 * BannerContentDetailEntity, loaded through Glide with a placeholder. Tapping a row opens
 * NewsBroadcastActivity_ with the item's id passed under the key "NewsId".
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.news.NewsBroadcastActivity_;
import com.cysato.taimengbao.entity.BannerContentDetailEntity;

import java.util.ArrayList;

public class MainBroadcastAdapter extends RecyclerView.Adapter<MainBroadcastAdapter.ViewHolder> {

    private ArrayList<BannerContentDetailEntity> datas;
    private Context context;

    public MainBroadcastAdapter(Context context, ArrayList<BannerContentDetailEntity> datas) {
        this.context = context;
        this.datas = datas;
    }
    /**
     * Each row is inflated from item_main_news without a parent, so the layout parameters set on
     * the root in XML are not applied.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_news, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BannerContentDetailEntity item = datas.get(position);
        holder.tvNewsTitle.setText(item.getTitle());
        // Falls back to an empty URL when the item has no images. getImgUrls() itself must not be
        // null, and a null first entry is passed on as it is.
        String imgUrl = "";
        if (item.getImgUrls().size()>0){
            imgUrl = item.getImgUrls().get(0);
        }
        Glide.with(context).load(imgUrl).apply(new RequestOptions().placeholder(R.mipmap.default_head)).into(holder.ivNews);
        // The listener is replaced on every bind because holders are recycled. It captures the
        // item bound last, so a tap opens the news shown in that row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsBroadcastActivity_.class);
                Bundle bundle = new Bundle();
                bundle.putString("NewsId", item.getId());
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNewsTitle;
        ImageView ivNews;
        public ViewHolder(View itemView) {
            super(itemView);
            tvNewsTitle = (TextView) itemView.findViewById(R.id.tvNewsTitle);
            ivNews = (ImageView) itemView.findViewById(R.id.ivNews);
        }
    }
}
