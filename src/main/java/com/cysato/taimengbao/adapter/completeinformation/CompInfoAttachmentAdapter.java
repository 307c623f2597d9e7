/*
 * Lists attachment entries of CompInfoBean2.DataBean, each with a title and a marker view shown
 * only when isMust equals "1". The item layout must hold, as the second child of its
 * RelativeLayout, a RecyclerView whose adapter is a ChiosePictrueAdapter with an
 * ItemPictrueFragment set. Binding passes the whole list and the position to that fragment's
 * upDateData so its picture grid follows the row. The fragment stored through this adapter's own
 * getter and setter is not used in binding.
 */
package com.cysato.taimengbao.adapter.completeinformation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean2;
import com.cysato.taimengbao.fragment.completeinformation.ItemPictrueFragment;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.ArrayList;

public class CompInfoAttachmentAdapter extends RecyclerView.Adapter<CompInfoAttachmentAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<CompInfoBean2.DataBean> mData;
    private ItemPictrueFragment picFragment;


    public ItemPictrueFragment getPicFragment() {
        return picFragment;
    }

    public void setPicFragment(ItemPictrueFragment picFragment) {
        this.picFragment = picFragment;
    }

    public CompInfoAttachmentAdapter(Context context, ArrayList<CompInfoBean2.DataBean> mData) {
        this.context = context;
        this.mData = mData;
    }


    @Override
    public int getItemCount() {
        return mData.size() > 0 ? mData.size() : 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_compinfo_attachment, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // Recycling is the default for holders; passing true keeps them reusable.
        myViewHolder.setIsRecyclable(true);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(mData, position);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvItemFmCompinfoAttachment0;
        TextView tvItemFmCompinfoAttachment;

        RelativeLayout rlItemFmCompinfoAttachment;

        public MyViewHolder(View view) {
            super(view);
            tvItemFmCompinfoAttachment0 = view.findViewById(R.id.tv_item_fm_compinfo_attachment0);
            tvItemFmCompinfoAttachment = view.findViewById(R.id.tv_item_fm_compinfo_attachment);

            rlItemFmCompinfoAttachment = view.findViewById(R.id.rl_item_fm_compinfo_attachment);

        }

        /**
         * The list and position go straight to the fragment, so it reads the same entry the row
         * shows. A missing child, a different adapter type or an unset fragment makes this bind
         * throw.
         */
        public void setData(final ArrayList<CompInfoBean2.DataBean> mData, final int position) {
            tvItemFmCompinfoAttachment.setText(mData.get(position).getTitle());
            String isMust = mData.get(position).getIsMust();

            // Logs every bound row's isMust value at error level.
            LogUtils.e("isMust = " + isMust);

            // Null or any value other than "1" hides the marker; INVISIBLE keeps its space in the
            // layout.
            if (!TextUtils.isEmpty(isMust) && isMust.equals("1")) {
                tvItemFmCompinfoAttachment0.setVisibility(View.VISIBLE);
            } else {
                tvItemFmCompinfoAttachment0.setVisibility(View.INVISIBLE);
            }

            // The second child of the item layout is the picture grid; its adapter's fragment holds the item data
            RecyclerView.Adapter adapter = ((RecyclerView) rlItemFmCompinfoAttachment.getChildAt(1)).getAdapter();
            ((ChiosePictrueAdapter) adapter).getPicFragment().upDateData(mData, position);

        }
    }

}
