/*
 * Shows company news in a RecyclerView using the same item_main_news row as the broadcast list: a
 * title and the item's first image, or the default head image when there is none. Tapping a row
 * opens NewsCompanyNewsActivity_ with the item's id under the key "NewsId".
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
import com.cysato.taimengbao.activity.news.NewsCompanyNewsActivity_;
import com.cysato.taimengbao.entity.BannerContentDetailEntity;

import java.util.ArrayList;

public class MainNewsAdapter extends RecyclerView.Adapter<MainNewsAdapter.ViewHolder> {
    private ArrayList<BannerContentDetailEntity> datas;
    private Context context;

    public MainNewsAdapter(Context context, ArrayList<BannerContentDetailEntity> datas) {
        this.context = context;
        this.datas = datas;
    }
    /**
     * Rows are inflated without a parent, so the root's XML layout parameters are not applied, and
     * every view type gets the same layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_news, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BannerContentDetailEntity item = datas.get(position);
        holder.tvNewsTitle.setText(item.getTitle());
        // Glide runs only when a first URL exists and is non-null. Otherwise the recycled
        // ImageView is cleared and shows the placeholder. getImgUrls() itself must not be null.
        if (item.getImgUrls().size()>0&&item.getImgUrls().get(0)!=null){
            Glide.with(context).load(item.getImgUrls().get(0)).apply(new RequestOptions().placeholder(R.mipmap.default_head)).into(holder.ivNews);
        } else {
            // Clearing first cancels any load still pending for the recycled view. Otherwise that
            // load could finish later and overwrite the default image.
            Glide.with(context).clear(holder.ivNews);
            holder.ivNews.setImageResource(R.mipmap.default_head);
        }
        // The listener is set anew on every bind and captures this position's item, so a reused
        // holder never opens the news of an earlier row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsCompanyNewsActivity_.class);
                Bundle bundle = new Bundle();
                bundle.putString("NewsId", item.getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * A null list counts as empty, but onBindViewHolder still needs every element and its image
     * list to be non-null.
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
