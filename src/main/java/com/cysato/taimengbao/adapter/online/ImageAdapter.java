/*
 * Fills a grid or list with square image cells, one for each address in the list, and loads each
 * address through Glide. The cells are plain ImageViews built in code, and a recycled view is
 * reused when it is already an ImageView.
 */
package com.cysato.taimengbao.adapter.online;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 图片网格: 按地址列表显示图片。
 */
public class ImageAdapter extends BaseAdapter {
    private Context context;
    private List<String> urls;

    public ImageAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public String getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only a recycled ImageView is reused; a null convertView on first display, or any other
        // view type, gets a fresh cell.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(context);
            // Converts 80 dp to pixels; for example, a density of 2.0 gives a 160 by 160 pixel
            // square.
            int size = (int) (80 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Loading into a reused cell replaces the request Glide still held for that cell's
        // previous address.
        Glide.with(context).load(urls.get(position)).into(imageView);
        return imageView;
    }
}
