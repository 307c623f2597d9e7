/*
 * Shows pledge-city entries from CompInfoPledgeCityBean, one getSpdycs value per row, using the
 * same area-list item layout as the payment-channel list with its label and icon hidden. Taps
 * reach callers by two routes. The row root forwards the position kept in its view tag to a
 * MyItemClickListener through the adapter's onClick. The inner ll_item_area_list layout reports
 * the position plus the getSpdycs text to an OnItemSelectedListener. Callers replace the data
 * through setDataChanged, which rebinds every visible row so tags and captured positions match the
 * new list.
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
import com.cysato.taimengbao.entity.completeinformation.CompInfoPledgeCityBean;
import com.cysato.taimengbao.interfaces.MyItemClickListener;

import java.util.ArrayList;

public class CompInfoPledgeCityAdapter extends RecyclerView.Adapter<CompInfoPledgeCityAdapter.MyViewHolder>
        implements View.OnClickListener {

    private Context context;
    private ArrayList<CompInfoPledgeCityBean.DataBean> mData;
    private MyItemClickListener myItemClickListener = null;
    private CompInfoPledgeCityAdapter.OnItemSelectedListener onItemSelectedListener = null;

    public CompInfoPledgeCityAdapter(Context context, ArrayList<CompInfoPledgeCityBean.DataBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    /**
     * Accepts null, which getItemCount turns into zero rows; the old list is simply dropped.
     */
    public void setDataChanged(ArrayList<CompInfoPledgeCityBean.DataBean> lists) {
        this.mData = lists;
        notifyDataSetChanged();
    }


    public void setOnItemSelectedListener(CompInfoPledgeCityAdapter.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comp_info_arearlist, null);
        // The adapter itself is the click handler for all rows, so it can only tell rows apart
        // through the tag.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CompInfoPledgeCityAdapter.MyViewHolder holder, final int position) {
        // Refreshed on every bind because a recycled view still carries the previous row's
        // position.
        holder.itemView.setTag(position);
        holder.setData(mData, position);
    }

    @Override
    public int getItemCount() {
        return (mData != null && mData.size() > 0) ? mData.size() : 0;
    }

    @Override
    public void onClick(View view) {
        // The cast relies on onBindViewHolder having stored an Integer tag on this view.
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

        public void setData(ArrayList<CompInfoPledgeCityBean.DataBean> mdata, final int position) {
            tvCompInfoArearlist1.setVisibility(View.INVISIBLE);
            ivCompInfoArearlist.setVisibility(View.INVISIBLE);
            // Only the second text shows data; the hidden views keep their space.
            tvCompInfoArearlist2.setText(mdata.get(position).getSpdycs());
            // Replaced on each bind. At tap time the listener looks the item up again in the list
            // passed to this bind, using the bound position.
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(position, mdata.get(position).getSpdycs());
                    }
                }
            });
        }
    }

    /**
     * The parameter is named channelName but carries the getSpdycs text of the tapped row.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position, String channelName);
    }

}
