/*
 * Lists CompInfoArearListBean entries by name in the shared area-list layout and marks each row
 * whose isChecked flag is "1" with the check icon. It has no selection callback of its own. Taps
 * reach a MyItemClickListener only through the adapter's onClick, which reads the position stored
 * in the row's tag. There is no method here to replace the list.
 */
package com.cysato.taimengbao.adapter.completeinformation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.completeinformation.CompInfoArearListBean;
import com.cysato.taimengbao.interfaces.MyItemClickListener;

import java.util.ArrayList;

public class CompInfoVehicleInfoListAdapter extends RecyclerView.Adapter<CompInfoVehicleInfoListAdapter.MyViewHolder>
        implements View.OnClickListener {
    private Context context;
    /**
     * Held by reference; the caller owns and updates it and must notify the adapter after changes.
     */
    private ArrayList<CompInfoArearListBean.DataBean> mData;
    private MyItemClickListener myItemClickListener = null;


    public CompInfoVehicleInfoListAdapter(Context context, ArrayList<CompInfoArearListBean.DataBean> mData) {
        this.context = context;
        this.mData = mData;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comp_info_arearlist, null);
        // Shared click handler for every row; each row is told apart only by the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        holder.setData(mData, position);
    }

    @Override
    public int getItemCount() {
        // mData must be non-null because size() is called directly; an empty list gives 0 rows.
        return mData.size() > 0 ? mData.size() : 0;
    }

    @Override
    public void onClick(View view) {
        if (myItemClickListener != null) {
            // The cast relies on the Integer tag stored during binding.
            myItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        myItemClickListener = itemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvCompInfoArearlist1, tvCompInfoArearlist2;
        ImageView ivCompInfoArearlist;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvCompInfoArearlist1 = itemView.findViewById(R.id.tv_comp_info_arearlist1);
            tvCompInfoArearlist2 = itemView.findViewById(R.id.tv_comp_info_arearlist2);
            ivCompInfoArearlist = itemView.findViewById(R.id.iv_comp_info_arearlist);
        }

        public void setData(ArrayList<CompInfoArearListBean.DataBean> mdata, final int position) {
            // Only the label is hidden here; the icon's visibility depends on the data below.
            tvCompInfoArearlist1.setVisibility(View.INVISIBLE);
            tvCompInfoArearlist2.setText(mdata.get(position).getName());
            String isChecked = mdata.get(position).getIsChecked();
            // Only the exact string "1" shows the icon, so null, "" and "0" all hide it. The
            // INVISIBLE branch is needed so a recycled row that was checked does not keep its
            // icon.
            if (!TextUtils.isEmpty(isChecked) && isChecked.equals("1")){
                ivCompInfoArearlist.setVisibility(View.VISIBLE);
            }else {
                ivCompInfoArearlist.setVisibility(View.INVISIBLE);
            }

        }

    }

}
