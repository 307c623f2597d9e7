/*
 * Lists image buckets from the shared static PicConstant.bucketImageItems, preceded by one "all
 * pictures" row, with each row showing a name and a thumbnail loaded through Glide. Every getView
 * call inflates a new row because convertView is never reused, and getItem and getItemId always
 * return null and 0, so callers work by position alone.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cysato.taimengbao.PicConstant;
import com.cysato.taimengbao.R;

import java.io.File;

public class BucketNamesAdapter extends BaseAdapter {

    private Context context;

    public BucketNamesAdapter(Context context) {
        this.context =  context;
    }

    @Override
    public int getCount() {
        // first row is the "all pictures" entry
        return PicConstant.bucketImageItems.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String path = "";
        String name = "";
        // Row 0 borrows the first bucket's path as its thumbnail when a bucket exists.
        // getCount still reports 1 when there is none.
        if (position == 0) {
            name = "所有图片";
            if (!PicConstant.bucketImageItems.isEmpty()) {
                path =  PicConstant.bucketImageItems.get(0).getPath();
            }
        }else
        {
            // Rows after the first are shifted by one into the list: position 1 shows bucket 0 and
            // position 2 shows bucket 1.
            path = PicConstant.bucketImageItems.get(position - 1).getPath();
            name = PicConstant.bucketImageItems.get(position - 1).getBucketName();
        }

        // A fresh view is inflated on each call, so any recycled view passed in is discarded.
        View view = View.inflate(context, R.layout.item_buketsselector, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv);
        ImageView ivImage = (ImageView) view.findViewById(R.id.iv);
        tvName.setText(name);
        // The thumbnail is loaded as a file Uri built from the bucket's path.
        Glide.with(context).load(Uri.fromFile(new File(path))).into(ivImage);
        return view;
    }
}
