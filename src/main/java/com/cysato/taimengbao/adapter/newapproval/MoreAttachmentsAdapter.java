/*
 * Shows attachment beans in a RecyclerView, one row each, with the uploaded file name and an image
 * that Glide loads from the bean's file URL, or a fixed drawable when that URL is null or empty.
 * The adapter keeps the list it is given. setDataChanged can replace that list and redraws only
 * one row. A tap on a row's image goes, with the row position, to the OnItemClickListener; taps
 * are ignored until setOnItemClickListener has been called.
 */
package com.cysato.taimengbao.adapter.newapproval;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newapproval.approval.AttachmentsInfoBean;
import com.cysato.taimengbao.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreAttachmentsAdapter extends RecyclerView.Adapter<MoreAttachmentsAdapter.ViewHolder> {

    private Context context;
    /**
     * Backing list of rows. It may be null, in which case getItemCount reports zero rows.
     */
    private ArrayList<AttachmentsInfoBean> beans;
    private OnItemClickListener onItemClickListener;

    public MoreAttachmentsAdapter(Context context, ArrayList<AttachmentsInfoBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the item's layout params
        // resolve against the RecyclerView, which attaches the view itself.
        return new MoreAttachmentsAdapter.ViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_approval_attachments, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvName.setText(beans.get(position).getUploadFileName());
        // Both branches set DiskCacheStrategy.NONE, so Glide writes none of these images to its
        // disk cache.
        if (GeneralUtils.isNotNullOrZeroLength(beans.get(position).getFileUrl())) {
            Glide.with(context)
                    .load(beans.get(position).getFileUrl())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(holder.imageView);
        } else {
            Glide.with(context)
                    .load(R.drawable.choise_picture_selector)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(holder.imageView);
        }

        // A new listener is set on every bind, which replaces the one left by the row's earlier
        // binding; it reports the position passed to this bind.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before a listener is registered do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Callback for taps on an attachment image. It receives the adapter position of the tapped
     * row.
     */
    public interface OnItemClickListener {
        /**
         * 要更新的数据编号
         *
         * @param position
         */
        void onItemClick(int position);
    }

    /**
     * Replaces the backing list but refreshes only the row at position, so other rows keep their
     * old content until they are rebound. The list must be an ArrayList because of the cast.
     */
    public void setDataChanged(List<AttachmentsInfoBean> list, int position){
        beans = (ArrayList<AttachmentsInfoBean>) list;
        notifyItemChanged(position);
    }

    /**
     * 设置回调接口
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return beans != null && beans.size() > 0 ? beans.size() : 0;
    }

    /**
     * Caches the image and name views looked up once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_approval_img);
            tvName = (TextView) itemView.findViewById(R.id.tv_attachments_name);
        }
    }



}
