/*
 * Fills a ListView-style widget with waiting-list records, one row per DataBean, showing apply
 * number, applicant name, apply time and a product label. Rows are recycled through the
 * convertView pattern, with MyViewHolder stored as the view's tag. The scan-order text in each row
 * starts ZFBScanOrderActivity and passes that row's apply number and user name as extras. setData
 * swaps the list and redraws every row.
 */
package com.cysato.taimengbao.adapter.newapproval;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.ZFBScanOrderActivity;
import com.cysato.taimengbao.entity.completeinformation.CompInfoWaitingListBean;

import java.util.List;

public class NetBusinessOrderAdapter extends BaseAdapter{
    private Context mContext;
    private List<CompInfoWaitingListBean.DataBean> datas;
    /**
     * Holds the bean of the most recent getView call. It is shared by all rows, so getView copies
     * it into a final local before it builds the click listener.
     */
    private CompInfoWaitingListBean.DataBean dataBean;

    public NetBusinessOrderAdapter(Context context, List<CompInfoWaitingListBean.DataBean> datas){
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return datas == null ? 0 :datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // A row's id is its position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder holder = null;
        // A null view means there is no recycled row, so a new one is inflated, its child views
        // are found once, and they are stored in the tag. Recycled rows read them back from the
        // tag.
        if(view == null){
            // Because the root is null, the layout params on the item layout's root are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_net_business_order,null);
            holder = new MyViewHolder();
            holder.mTvApplyNum = (TextView)view.findViewById(R.id.tv_apply_number);
            holder.mTvScanOrder = (TextView)view.findViewById(R.id.tv_item_scan_order);
            holder.mTvUserName = (TextView)view.findViewById(R.id.tv_item_apply_user_name);
            holder.mTvApplyTime = (TextView)view.findViewById(R.id.tv_item_apply_time);
            holder.mTvProductInfo = (TextView)view.findViewById(R.id.tv_item_product_info);
            view.setTag(holder);
        }else{
            holder = (MyViewHolder)view.getTag();
        }
        if(datas != null){
            dataBean = datas.get(i);
            // Null strings are shown as empty text.
            holder.mTvApplyNum.setText(dataBean.getApplyNumber() == null ? "" : dataBean.getApplyNumber());
            holder.mTvUserName.setText(dataBean.getApplyName() == null ? "" : dataBean.getApplyName());
            holder.mTvApplyTime.setText(dataBean.getApplyTime() == null ? "" : dataBean.getApplyTime());
            String productName = dataBean.getProductName();
            // When the product name is null or empty, the label joins four fields with "-". For
            // example, A, B, C and D give "A-B-C-D", and a null field shows as "null" through
            // string concatenation.
            if(TextUtils.isEmpty(productName)){
                productName = dataBean.getApplicationType() + "-" + dataBean.getVehicleType() + "-" +
                        dataBean.getProductVehicleType() +  "-" + dataBean.getSource();
            }
            holder.mTvProductInfo.setText(productName);
        }
        // each row keeps the bean it was bound with
        final CompInfoWaitingListBean.DataBean itemBean = dataBean;
        // The listener is replaced on each getView, so a recycled row opens the record it
        // currently shows.
        holder.mTvScanOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goZFBScanOrder = new Intent(mContext, ZFBScanOrderActivity.class);
                // Null values are sent as empty strings, which matches what the row shows.
                goZFBScanOrder.putExtra("applyNumber", itemBean.getApplyNumber() == null ? "" : itemBean.getApplyNumber());
                goZFBScanOrder.putExtra("userName", itemBean.getApplyName() == null ? "" : itemBean.getApplyName());
                mContext.startActivity(goZFBScanOrder);
            }
        });
        return view;
    }

    /**
     * Replaces the list reference and redraws all rows. A null list leaves zero rows.
     */
    public void setData(List<CompInfoWaitingListBean.DataBean> data){
        this.datas = data;
        notifyDataSetChanged();
    }

    /**
     * Views of one row, found once at inflation and reused through the view's tag.
     */
    static class MyViewHolder{
        TextView mTvApplyNum;
        TextView mTvScanOrder;
        TextView mTvUserName;
        TextView mTvApplyTime;
        TextView mTvProductInfo;
    }
}
