/*
 * Backs a grid of chosen pictures that ends with an add tile while fewer than maxImgCount images
 * are chosen. setImages copies the incoming list, appends a blank ImageItem as that tile when room
 * remains, records this in isAdded and refreshes the grid; getImages strips the tile off again.
 * Each holder binds either the add drawable with click position -1 or the item's path through the
 * ImagePicker image loader. Taps are forwarded with that position to the registered listener.
 */
package com.cysato.taimengbao.adapter.completeinformation;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.fragment.completeinformation.ItemPictrueFragment;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ChiosePictrueAdapter extends RecyclerView.Adapter<ChiosePictrueAdapter.SelectedPicViewHolder> {

    private List<ImageItem> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Upper limit on pictures; setImages compares the count against it, so it must be assigned
     * before setImages runs, as the constructor does.
     */
    private int maxImgCount;

    private ItemPictrueFragment picFragment;


    public ItemPictrueFragment getPicFragment() {
        return picFragment;
    }

    public void setPicFragment(ItemPictrueFragment picFragment) {
        this.picFragment = picFragment;
    }

    /**
     * True when the last entry of mData is the placeholder add tile rather than a real picture.
     */
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        // Copying keeps the appended placeholder out of the caller's list. Example with
        // maxImgCount 3: two pictures give three rows, the third being the add tile; three
        // pictures give three rows and no tile.
        mData = new ArrayList<>(data);
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a copy without the trailing placeholder when one was added; otherwise it returns the
     * internal list itself, so edits to the result change the adapter's data.
     */
    public List<ImageItem> getImages() {
        //由于图片未选满时，最后一张显示添加图片，因此这个方法返回真正的已选图片
        if (isAdded)
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        else
            return mData;
    }

    public ChiosePictrueAdapter(Context context, ArrayList<ImageItem> data, int maxImgCount) {
        mContext = context;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_chiose_pictrue, parent, false);
        return new SelectedPicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, final int position) {
        holder.bind(position);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem item = mData.get(position);
            // Only the last row can be the add tile, and only while isAdded is set; -1 lets the
            // listener tell a tap on the add tile from a tap on a picture.
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.drawable.choise_picture_selector);
                clickPosition = -1;
            } else {
                // The context is cast to Activity here, so the adapter must be built with an
                // Activity context or binding a picture row throws.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, iv_img, 0, 0);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) listener.onItemClick(v, clickPosition);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
