/*
 * Shows the photos of one AttachedFilesEntity as grid cells, loading each image from its file path
 * with Glide. What a tap means depends on the entity's photo-fixed flag: fixed entities show a
 * name under each cell and report onFixedPhoto, while the others treat the last cell as an add
 * slot and every other cell as a replacement. Every outcome goes to the single listener set
 * through setOnAttachedFilePhotoListener, and when none is set, taps do nothing.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.onlineapply.AttachedFiles;
import com.cysato.taimengbao.entity.onlineapply.AttachedFilesEntity;

public class AttachedFilePhotoAdapter extends RecyclerView.Adapter<AttachedFilePhotoAdapter.ViewHolder> {

    private Context context;

    private AttachedFilesEntity attachedFilesEntity;

    private AttachedFilePhotoListener attachedFilePhotoListener;

    public AttachedFilePhotoAdapter(Context context, AttachedFilesEntity attachedFilesEntity) {
        this.context = context;
        this.attachedFilesEntity = attachedFilesEntity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.item_attached_files_photo, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {
        // The position indexes the entity's list directly and is captured by the click listener,
        // so the callback receives the position the cell had when it was bound.
        final AttachedFiles attachedFiles = attachedFilesEntity.getAttachedFiles().get(pos);
        // File names are shown only for fixed entities; the GONE branch also hides a name left
        // over on a recycled cell.
        if (!attachedFilesEntity.isPhotoFixed()) {
            holder.tvPhotoName.setVisibility(View.GONE);
        }else
        {
            holder.tvPhotoName.setVisibility(View.VISIBLE);
            holder.tvPhotoName.setText(attachedFiles.getFileName());
        }
        Glide.with(context).load(attachedFiles.getFilePath()).into(holder.btnAddPhoto);
        holder.btnAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example for a non-fixed entity with 4 entries: a tap on pos 3 adds and taps on
                // pos 0 to 2 replace; with 8 entries, pos 7 fails the pos < 7 test, so even the
                // last cell replaces.
                if (attachedFilesEntity.isPhotoFixed()) {
                    if (attachedFilePhotoListener != null) {
                        attachedFilePhotoListener.onFixedPhoto(attachedFilesEntity, pos);
                    }
                }else
                {
                    // the last cell adds a new photo, as long as fewer than 7 are already in front of it
                    if (pos == attachedFilesEntity.getAttachedFiles().size() - 1 && pos < 7) {
                        if (attachedFilePhotoListener != null) {
                            attachedFilePhotoListener.onNoFixedPhotoAdd(attachedFilesEntity, pos);
                        }
                    }else
                    {
                        if (attachedFilePhotoListener != null) {
                            attachedFilePhotoListener.onNoFixedPhotoReplace(attachedFilesEntity, pos);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only the file list may be null here; the entity itself is dereferenced unchecked.
        return attachedFilesEntity.getAttachedFiles() == null ? 0 : attachedFilesEntity.getAttachedFiles().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPhotoName;
        public ImageView btnAddPhoto;
        public ViewHolder(View view) {
            super(view);
            tvPhotoName = (TextView) view.findViewById(R.id.tvPhotoName);
            btnAddPhoto = (ImageView) view.findViewById(R.id.btnAddPhoto);
        }
    }

    public void setOnAttachedFilePhotoListener(AttachedFilePhotoListener attachedFilePhotoListener) {
        this.attachedFilePhotoListener = attachedFilePhotoListener;
    }

    /**
     * Each callback receives the entity and position, so the handler can locate and change the
     * tapped photo in the entity's own list.
     */
    public interface AttachedFilePhotoListener {
        void onFixedPhoto(AttachedFilesEntity attachedFilesEntity, int pos);

        void onNoFixedPhotoAdd(AttachedFilesEntity attachedFilesEntity, int pos);

        void onNoFixedPhotoReplace(AttachedFilesEntity attachedFilesEntity, int pos);
    }
}
