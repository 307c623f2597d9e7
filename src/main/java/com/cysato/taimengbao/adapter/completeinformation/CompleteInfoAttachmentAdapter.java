/*
 * Lists attachment categories, each row showing a title, a required badge and up to three image
 * slots. onBindViewHolder fills the title and badge, passes the row's image paths to loadImage,
 * and wires the three slots. A tap on a slot holding an image posts a preview event, and a tap on
 * an empty slot posts a select-photo event. Both events go out on the default EventBus carrying
 * the row position and slot index. setItemDataChanged and setDataChanged let the caller push an
 * updated list back in.
 */
package com.cysato.taimengbao.adapter.completeinformation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.completeinformation.CompleteAttachmentInfoBean;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：附件信息
 */

public class CompleteInfoAttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CompleteAttachmentInfoBean> mData;
    private String applyId;

    public CompleteInfoAttachmentAdapter(FragmentActivity context, List<CompleteAttachmentInfoBean> data, String applyId) {
        super();
        this.context = context;
        this.mData = data;
        this.applyId = applyId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the parent's layout parameters
        // apply to the row.
        return new MyViewHolder(LayoutInflater
                .from(context)
                .inflate(R.layout.item_fragment_compinfo_attachment2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.tvTitle.setText(mData.get(position).getTitle());

            String isMust = mData.get(position).getIsMust();
            LogUtils.e("isMust = " + isMust);
            // Only the exact string 1 marks the category as required. Null, empty or any other
            // value hides the badge with GONE, which also frees its space.
            if (!TextUtils.isEmpty(isMust) && isMust.equals("1")) {
                myViewHolder.tvBadge.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.tvBadge.setVisibility(View.GONE);
            }

            ArrayList<String> img;
            // The category's data is treated as a list of image paths. A non-empty value must be
            // an ArrayList of strings at runtime because it is cast, and null or empty becomes a
            // fresh empty list.
            if (GeneralUtils.isNotNullOrZeroSize(mData.get(position).getData())) {
                img = (ArrayList<String>) mData.get(position).getData();
            } else {
                img = new ArrayList<>();
            }

            // The count is captured at bind time. Slot i posts a preview when i is less than size
            // and a select-photo event otherwise. For example, with one image, slot 0 previews it
            // and slot 1 asks for a new photo.
            final int size = img.size();
            loadImage(img, myViewHolder);

            myViewHolder.iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (size == 0) {
                        toChoosePhoto(position,0);
                    } else {
                        toPreviewActivity(position, 0);
                    }
                }
            });

            myViewHolder.iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (size == 0 || size == 1) {
                        toChoosePhoto(position, 1);
                    } else {
                        toPreviewActivity(position, 1);
                    }
                }
            });

            myViewHolder.iv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (size <= 2) {
                        toChoosePhoto(position, 2);
                    } else {
                        toPreviewActivity(position, 2);
                    }
                }
            });
        }
    }

    /**
     * Posts a TAG_SELECT_PHOTO notice whose payload is a two-element array of row position, then
     * slot index.
     */
    private void toChoosePhoto(int position,int img) {
        EventBus.getDefault().post(new NoticeEvent<>("TAG_SELECT_PHOTO", new Integer[]{position, img}));
    }

    /**
     * Same payload shape as toChoosePhoto, under the TAG_PREVIEW_PHOTO tag.
     */
    private void toPreviewActivity(int position, int img) {
        EventBus.getDefault().post(new NoticeEvent<>("TAG_PREVIEW_PHOTO", new Integer[]{position,img}));
    }

    /**
     * Shows one more slot than there are images, up to three; images beyond the third are not
     * shown. Slots without an image get the placeholder drawable, loaded even into invisible slots
     * so a recycled row does not keep a picture from an earlier row. With two paths, for example,
     * slots one and two show them and slot three shows the placeholder.
     */
    private void loadImage(ArrayList<String> sourceList, MyViewHolder myViewHolder) {
        int size = sourceList != null && sourceList.size() > 0 ? sourceList.size() : 0;
        if (size == 0) {
            myViewHolder.iv1.setVisibility(View.VISIBLE);
            myViewHolder.iv2.setVisibility(View.INVISIBLE);
            myViewHolder.iv3.setVisibility(View.INVISIBLE);
            Glide.with(context).load(R.drawable.icon_chiose_pictrue2).into(myViewHolder.iv1);
            Glide.with(context).load(R.drawable.icon_chiose_pictrue2).into(myViewHolder.iv2);
            Glide.with(context).load(R.drawable.icon_chiose_pictrue2).into(myViewHolder.iv3);
        } else if (size == 1) {
            myViewHolder.iv1.setVisibility(View.VISIBLE);
            myViewHolder.iv2.setVisibility(View.VISIBLE);
            myViewHolder.iv3.setVisibility(View.INVISIBLE);
            if (sourceList.get(0) != null)
                Glide.with(context).load(sourceList.get(0)).into(myViewHolder.iv1);
            Glide.with(context).load(R.drawable.icon_chiose_pictrue2).into(myViewHolder.iv2);
            Glide.with(context).load(R.drawable.icon_chiose_pictrue2).into(myViewHolder.iv3);
        } else if (size == 2) {
            myViewHolder.iv1.setVisibility(View.VISIBLE);
            myViewHolder.iv2.setVisibility(View.VISIBLE);
            myViewHolder.iv3.setVisibility(View.VISIBLE);
            Glide.with(context).load(sourceList.get(0)).into(myViewHolder.iv1);
            Glide.with(context).load(sourceList.get(1)).into(myViewHolder.iv2);
            Glide.with(context).load(R.drawable.icon_chiose_pictrue2).into(myViewHolder.iv3);
        } else if (size > 2) {
            myViewHolder.iv1.setVisibility(View.VISIBLE);
            myViewHolder.iv2.setVisibility(View.VISIBLE);
            myViewHolder.iv3.setVisibility(View.VISIBLE);
            Glide.with(context).load(sourceList.get(0)).into(myViewHolder.iv1);
            Glide.with(context).load(sourceList.get(1)).into(myViewHolder.iv2);
            Glide.with(context).load(sourceList.get(2)).into(myViewHolder.iv3);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return (mData != null && mData.size() > 0) ? mData.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an id moves with its position rather than with the item.
        return position;
    }

    /**
     * Replaces the list by reference, stores the application id and redraws every row.
     */
    public void setDataChanged(List<CompleteAttachmentInfoBean> data, String applyId) {
        this.mData = data;
        this.applyId = applyId;
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the list but redraws only the given row. Changes to any other row appear only when
     * that row is bound again.
     */
    public void setItemDataChanged(List<CompleteAttachmentInfoBean> data, int position) {
        this.mData = data;
        this.notifyItemChanged(position);
    }

    /**
     * Holds the title, badge and three image slots, looked up once per created row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv1, iv2, iv3;
        private TextView tvTitle, tvBadge;

        public MyViewHolder(View view) {
            super(view);
            tvBadge = view.findViewById(R.id.tv_compinfo_attachment_badge);
            tvTitle = view.findViewById(R.id.tv_compinfo_attachment_title);
            iv1 = view.findViewById(R.id.iv_img1);
            iv2 = view.findViewById(R.id.iv_img2);
            iv3 = view.findViewById(R.id.iv_img3);
        }
    }
}
