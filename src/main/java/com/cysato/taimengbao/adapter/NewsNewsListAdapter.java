/*
 * Lists news contents as rows with a title and an optional picture that Glide loads from the first
 * image URL. Row views are reused through a ViewHolder kept in each view's tag.
 */
package com.cysato.taimengbao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.NewsNewsEntity;

import java.util.ArrayList;

public class NewsNewsListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<NewsNewsEntity.Content> contents;

    /**
     * The list is held by reference, so changes the caller makes to it show up on the next
     * refresh; getCount reads its size directly.
     */
    public NewsNewsListAdapter(Context context, ArrayList<NewsNewsEntity.Content> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A holder is created only for a freshly inflated row; otherwise it is read back from the
        // tag set below.
        ViewHolder viewHolder = null;
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.news_news_item,null);
            viewHolder = new ViewHolder();
            viewHolder.newsNewsPictureLayout = convertView.findViewById(R.id.pic_layout);
            viewHolder.newsNewsPicture = convertView.findViewById(R.id.news_news_picture);
            viewHolder.newsNewsTitle = convertView.findViewById(R.id.news_news_tv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // A reused view without a holder tag is returned as it is, unbound.
        if (viewHolder==null){
            return convertView;
        }
        // Only the first URL is loaded. With no URLs the picture layout is hidden and its image
        // cleared.
        if(contents.get(position).getImgUrls()!=null&&contents.get(position).getImgUrls().size()>0){
            viewHolder.newsNewsPictureLayout.setVisibility(View.VISIBLE);
            // The placeholder shows while the image loads; loading into the holder's ImageView
            // lets Glide replace any earlier request on the same recycled view.
            Glide.with(context).load(contents.get(position).getImgUrls().get(0)).apply(new RequestOptions().placeholder(R.mipmap.loading_img)).into(viewHolder.newsNewsPicture);
        }else{
            // The view may be recycled from a row that had a picture, so clearing stops an earlier
            // pending load from still filling this row's image.
            Glide.with(context).clear(viewHolder.newsNewsPicture);
            viewHolder.newsNewsPictureLayout.setVisibility(View.GONE);
        }
        viewHolder.newsNewsTitle.setText(contents.get(position).getTitle());
        return convertView;
    }

    private class ViewHolder{
        public RelativeLayout newsNewsPictureLayout;
        public ImageView newsNewsPicture;
        public TextView newsNewsTitle;
    }
}
