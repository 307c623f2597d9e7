/*
 * Shows one level of a multi-level vehicle list from CompInfoQueryVehicleInfoListBean, one vehicle
 * name per row, and reports the tapped row together with the current level and the vehicle ID. The
 * caller drives each step through setDataChanged, passing the list for a level, the level number
 * and the total number of levels. Each row shows a "more" arrow only while level is below
 * levelSize. The row root also forwards its tag position to a MyItemClickListener through onClick,
 * separately from the OnItemSelectedListener fired by the inner ll_item_area_list layout.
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
import com.cysato.taimengbao.entity.completeinformation.CompInfoQueryVehicleInfoListBean;
import com.cysato.taimengbao.interfaces.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CompInfoQueryVehicleInfoListAdapter extends RecyclerView.Adapter<CompInfoQueryVehicleInfoListAdapter.MyViewHolder>
        implements View.OnClickListener {

    private Context context;
    private ArrayList<CompInfoQueryVehicleInfoListBean.DataBean> mData;
    private MyItemClickListener myItemClickListener = null;
    private CompInfoQueryVehicleInfoListAdapter.OnItemSelectedListener onItemSelectedListener = null;
    /**
     * Both stay 0 until setDataChanged is called; with 0 and 0, no row shows the arrow.
     */
    private int level;
    private int levelSize;

    public CompInfoQueryVehicleInfoListAdapter(Context context, ArrayList<CompInfoQueryVehicleInfoListBean.DataBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    public void setDataChanged(List<CompInfoQueryVehicleInfoListBean.DataBean> lists, int level, int levelSize) {
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        this.mData = (ArrayList<CompInfoQueryVehicleInfoListBean.DataBean>) lists;
        this.level = level;
        this.levelSize = levelSize;
        // All three fields change before the refresh, so every rebound row sees the new level
        // together with the new list.
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(CompInfoQueryVehicleInfoListAdapter.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comp_info_arearlist, null);
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Kept current on each bind for the tag-based onClick below.
        holder.itemView.setTag(position);
        holder.setData(mData, position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows.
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

        TextView tvCompInfoArearlist1, tvCompInfoArearlist2;
        ImageView ivCompInfoArearlist, ivCompInfoAreaMore;
        LinearLayout llLL;

        public MyViewHolder(View itemView) {
            super(itemView);
            llLL = itemView.findViewById(R.id.ll_item_area_list);
            ivCompInfoAreaMore = itemView.findViewById(R.id.iv_comp_info_more);
            tvCompInfoArearlist1 = itemView.findViewById(R.id.tv_comp_info_arearlist1);
            tvCompInfoArearlist2 = itemView.findViewById(R.id.tv_comp_info_arearlist2);
            ivCompInfoArearlist = itemView.findViewById(R.id.iv_comp_info_arearlist);
        }

        public void setData(ArrayList<CompInfoQueryVehicleInfoListBean.DataBean> mdata, final int position) {
            tvCompInfoArearlist1.setVisibility(View.INVISIBLE);
            // GONE here, unlike the other area lists, so the icon takes no space.
            ivCompInfoArearlist.setVisibility(View.GONE);
            // Example: level 1 of levelSize 3 shows the arrow, while level 3 of 3 hides it at the
            // last level. Both branches set visibility so a recycled row never keeps its old
            // state.
            if (level < levelSize) {
                ivCompInfoAreaMore.setVisibility(View.VISIBLE);
            } else {
                ivCompInfoAreaMore.setVisibility(View.GONE);
            }
            tvCompInfoArearlist2.setText(mdata.get(position).getVehicleName());
            llLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemSelectedListener != null) {
                        // level is read at tap time, not at bind time, and is passed as the type
                        // argument. The value matches the bound rows because setDataChanged
                        // rebinds after changing it.
                        onItemSelectedListener.onItemSelected(position, level, mdata.get(position).getVehicleName(), mdata.get(position).getVehicleID());
                    }
                }
            });
        }
    }

    public interface OnItemSelectedListener {
        /**
         * type receives the adapter's level; channelName and id carry the vehicle name and vehicle
         * ID.
         */
        void onItemSelected(int position, int type, String channelName, String id);
    }

}
