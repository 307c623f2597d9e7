/*
 * Renders check log entries of CompInfoCheckLogBean.DataBean as a vertical timeline. The first row
 * is styled as the newest step: highlighted text colour, hidden upper connector and an icon chosen
 * from the status string passed at construction. The last row hides the lower connector. Other
 * rows use the normal colours and the plain icon, and null text fields show as empty strings.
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
import com.cysato.taimengbao.entity.completeinformation.CompInfoCheckLogBean;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.ArrayList;

public class CompInfoCheckLogAdapter extends RecyclerView.Adapter<CompInfoCheckLogAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<CompInfoCheckLogBean.DataBean> mData;
    /**
     * Read only when position 0 is bound: "0" or "2" selects icon_compinfo_check_log1, and
     * anything else, null included, selects icon_compinfo_check_log3.
     */
    private String mStatus;

    public CompInfoCheckLogAdapter(Context context, ArrayList<CompInfoCheckLogBean.DataBean> data, String status) {
        this.mContext = context;
        this.mData = data;
        this.mStatus = status;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_compinfo_check_log, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        CompInfoCheckLogBean.DataBean dataBean = mData.get(position);

        // A null entry skips all binding and leaves the holder's views unchanged.
        if (dataBean != null) {
            // Both branches set every styled property because holders move between positions;
            // without the else branch, the first row's colours would carry over to other rows.
            if (position == 0) {
                holder.tvItemCheckLog1.setTextColor(mContext.getResources().getColor(R.color.textff6f61));
                holder.tvItemCheckLog2.setTextColor(mContext.getResources().getColor(R.color.textff6f61));
                holder.vItemCheckLog1.setVisibility(View.INVISIBLE);
            } else {
                holder.tvItemCheckLog1.setTextColor(mContext.getResources().getColor(R.color.text2c));
                holder.tvItemCheckLog2.setTextColor(mContext.getResources().getColor(R.color.text666));
                holder.vItemCheckLog1.setVisibility(View.VISIBLE);
            }

            // With one entry, position 0 is also the last, so both connectors are hidden. Example
            // with three entries: row 0 hides the upper line, row 2 hides the lower line and row 1
            // shows both.
            if (position == mData.size() - 1) {
                holder.vItemCheckLog2.setVisibility(View.INVISIBLE);
            } else {
                holder.vItemCheckLog2.setVisibility(View.VISIBLE);
            }

            // Null or empty fields become "", so setText always receives a string.
            holder.tvItemCheckLog1.setText(TextUtils.isEmpty(dataBean.getOperator()) ? "" : dataBean.getOperator());
            holder.tvItemCheckLog2.setText(TextUtils.isEmpty(dataBean.getRemarks()) ? "" : dataBean.getRemarks());
            holder.tvItemCheckLog3.setText(TextUtils.isEmpty(dataBean.getOperationdate()) ? "" : dataBean.getOperationdate());

            // Every other row gets the plain icon, so a recycled first-row holder does not keep
            // the status icon.
            if (position == 0) {
                LogUtils.e("mStatus = " + mStatus);
                if (!TextUtils.isEmpty(mStatus) && (mStatus.equals("0") || mStatus.equals("2"))) {
                    holder.ivItemCheckLog.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_compinfo_check_log1));
                } else {
                    holder.ivItemCheckLog.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_compinfo_check_log3));
                }
            } else {
                holder.ivItemCheckLog.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_compinfo_check_log3));
            }


        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return mData == null ? 0 : mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivItemCheckLog;
        View vItemCheckLog1;
        View vItemCheckLog2;
        TextView tvItemCheckLog1;
        TextView tvItemCheckLog2;
        TextView tvItemCheckLog3;

        public MyViewHolder(View view) {
            super(view);

            ivItemCheckLog = view.findViewById(R.id.iv_item_check_log);
            vItemCheckLog1 = view.findViewById(R.id.v_item_check_log1);
            vItemCheckLog2 = view.findViewById(R.id.v_item_check_log2);
            tvItemCheckLog1 = view.findViewById(R.id.tv_item_check_log1);
            tvItemCheckLog2 = view.findViewById(R.id.tv_item_check_log2);
            tvItemCheckLog3 = view.findViewById(R.id.tv_item_check_log3);
        }
    }
}
