/*
 * Lists attachment categories in a RecyclerView, each row showing the category's type, comment and
 * a required marker above a collapsible three-column photo grid served by a nested
 * AttachedFilePhotoAdapter. The photo listener given to the constructor is handed to every nested
 * adapter, so photo taps from any row reach one handler. Tapping a row header flips the entity's
 * expanded flag, redraws the whole list and then reports the row's file type to the optional item
 * click listener. Expansion state lives on the entities rather than on the views, so it survives
 * view recycling.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.onlineapply.AttachedFilesEntity;

import java.util.ArrayList;

public class AttachedFileAdapter extends RecyclerView.Adapter<AttachedFileAdapter.ViewHolder> {

    private Context context;

    private ArrayList<AttachedFilesEntity> attachedFilesEntities;

    private AttachedFilePhotoAdapter.AttachedFilePhotoListener attachedFilePhotoListener;

    private OnItemClickListener onItemClickListener;

    public AttachedFileAdapter(Context context, ArrayList<AttachedFilesEntity> attachedFilesEntities, AttachedFilePhotoAdapter.AttachedFilePhotoListener attachedFilePhotoListener) {
        this.context = context;
        this.attachedFilesEntities = attachedFilesEntities;
        this.attachedFilePhotoListener = attachedFilePhotoListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.item_attached_files, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null entry is tolerated: both the grid setup and the rest of the binding are skipped
        // for it.
        final AttachedFilesEntity attachedFiles = attachedFilesEntities.get(position);
        if (attachedFiles != null) {
            // A fresh nested adapter is built on every bind, so the grid always reflects the
            // entity's current photo list at the time of binding.
            AttachedFilePhotoAdapter attachedFilePhotoAdapter = new AttachedFilePhotoAdapter(context, attachedFiles);
            holder.rvPhoto.setHasFixedSize(true);
            // Nested scrolling is turned off so that scroll gestures on the grid move the outer
            // list instead of the inner one.
            holder.rvPhoto.setNestedScrollingEnabled(false);
            holder.rvPhoto.setLayoutManager(new GridLayoutManager(context, 3));
            holder.rvPhoto.setAdapter(attachedFilePhotoAdapter);
            attachedFilePhotoAdapter.setOnAttachedFilePhotoListener(attachedFilePhotoListener);
        }
        if (attachedFiles == null) {
            return;
        }
        // The photo count is written into the view but kept invisible, so it still takes up its
        // layout space.
        holder.tvPhotoNum.setVisibility(View.INVISIBLE);
        holder.tvPhotoNum.setText(String.valueOf(attachedFiles.getPhotoNum()));
        holder.tvPhotoText.setText(attachedFiles.getFileType());
        holder.tvPhotoComment.setText(attachedFiles.getFileComment());
        // The else branch matters because holders are recycled: without clearing the text, a row
        // that is not required could keep the asterisk from a required row bound earlier.
        if (attachedFiles.isMust()) {
            holder.tvMust.setText("*");
        }else
        {
            holder.tvMust.setText("");
        }
        // The container visibility and the arrow icon are both driven by the same flag, so the
        // arrow points up only while the photos are shown.
        if (attachedFiles.isExpanded()) {
            holder.llPhotoContainer.setVisibility(View.VISIBLE);
            holder.iconExpand.setBackgroundResource(R.drawable.up_arrow);
        } else {
            holder.llPhotoContainer.setVisibility(View.GONE);
            holder.iconExpand.setBackgroundResource(R.drawable.down_arrow);
        }
        holder.btnExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (attachedFiles.isExpanded()) {
                    attachedFiles.setExpanded(false);
                } else {
                    attachedFiles.setExpanded(true);
                }
                // Every row is rebound, not just this one, which also rebuilds every nested photo
                // adapter; the listener is told only after the flag has changed.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(attachedFiles.getFileType());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return attachedFilesEntities == null ? 0 : attachedFilesEntities.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout btnExpand;
        public TextView tvPhotoText;
        public TextView tvPhotoComment;
        public TextView tvMust;
        public TextView tvPhotoNum;
        public ImageView iconExpand;
        public LinearLayout llPhotoContainer;
        public RecyclerView rvPhoto;

        public ViewHolder(View view) {
            super(view);
            btnExpand = (RelativeLayout) view.findViewById(R.id.btnExpand);
            tvPhotoText = (TextView) view.findViewById(R.id.tvPhotoText);
            tvPhotoComment = (TextView) view.findViewById(R.id.tvPhotoComment);
            tvMust = (TextView) view.findViewById(R.id.tvMust);
            tvPhotoNum = (TextView) view.findViewById(R.id.tvPhotoNum);
            iconExpand = (ImageView) view.findViewById(R.id.iconExpand);
            llPhotoContainer = (LinearLayout) view.findViewById(R.id.llPhotoContainer);
            rvPhoto = (RecyclerView) view.findViewById(R.id.rvPhoto);
        }
    }

    /**
     * Optional; when no listener is set, a header tap still toggles expansion.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String type);
    }

}
