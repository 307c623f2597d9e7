/*
 * Lists payment channels from CompInfoPaymentInformationBean as single-text rows in the shared
 * area-list layout, and reports taps back through two separate listener paths. The row root sends
 * clicks to the adapter's own onClick, which reads the position stored in the view tag at bind
 * time and hands it to a MyItemClickListener. The inner ll_item_area_list layout gets its own
 * listener on each bind, which passes the position and channel name to an OnItemSelectedListener.
 * setDataChanged swaps the backing list and rebinds every row, which also refreshes the tags and
 * the captured positions.
 */
package com.cysato.taimengbao.adapter.completeinformation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.completeinformation.CompInfoPaymentInformationBean;
import com.cysato.taimengbao.interfaces.MyItemClickListener;

import java.util.ArrayList;

public class CompInfoPaymentInformationAdapter extends
        RecyclerView.Adapter<CompInfoPaymentInformationAdapter.MyViewHolder> implements
        View.OnClickListener {
    private Context context;
    private ArrayList<CompInfoPaymentInformationBean.DataBean> mData;
    /**
     * Both listeners stay null until set; a tap with no listener set does nothing.
     */
    private MyItemClickListener myItemClickListener = null;
    private CompInfoPaymentInformationAdapter.OnItemSelectedListener onItemSelectedListener = null;

    public CompInfoPaymentInformationAdapter(Context context, ArrayList<CompInfoPaymentInformationBean.DataBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    public void setOnItemSelectedListener(CompInfoPaymentInformationAdapter.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comp_info_arearlist, null);
        // One listener instance, the adapter, serves every row. The row is identified by the tag
        // set in onBindViewHolder, not by the holder.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CompInfoPaymentInformationAdapter.MyViewHolder holder, final int position) {
        // Stored as a boxed Integer that onClick casts back, so nothing else may overwrite this
        // tag.
        holder.itemView.setTag(position);
        holder.setData(mData, position);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows, so the adapter can be built before data
        // arrives.
        return (mData != null && mData.size() > 0) ? mData.size() : 0;
    }

    @Override
    public void onClick(View view) {
        if (myItemClickListener != null) {
            myItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        myItemClickListener = itemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llItem;
        TextView tvCompInfoArearlist1, tvCompInfoArearlist2;
        ImageView ivCompInfoArearlist;

        public MyViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item_area_list);
            tvCompInfoArearlist1 = itemView.findViewById(R.id.tv_comp_info_arearlist1);
            tvCompInfoArearlist2 = itemView.findViewById(R.id.tv_comp_info_arearlist2);
            ivCompInfoArearlist = itemView.findViewById(R.id.iv_comp_info_arearlist);
        }

        public void setData(ArrayList<CompInfoPaymentInformationBean.DataBean> mdata, final int position) {
            // INVISIBLE rather than GONE keeps the hidden label and icon taking up room, so the
            // channel name sits where it does in the other lists that use this layout.
            tvCompInfoArearlist1.setVisibility(View.INVISIBLE);
            ivCompInfoArearlist.setVisibility(View.INVISIBLE);
            tvCompInfoArearlist2.setText(mdata.get(position).getChannelName());
            // A new listener is set on each bind with the position as it was at bind time. That
            // position stays correct as long as list changes go through setDataChanged, which
            // rebinds every row.
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(position, mdata.get(position).getChannelName());
                    }
                }
            });
        }
    }

    /**
     * The new list replaces the old reference; a null list is accepted and shows no rows.
     */
    public void setDataChanged(ArrayList<CompInfoPaymentInformationBean.DataBean> lists) {
        this.mData = lists;
        notifyDataSetChanged();
    }

    /**
     * Receives the tapped position and that row's channel name.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position, String channelName);
    }

}
