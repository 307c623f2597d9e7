/*
 * Binds a list of pending-application records to list rows, each showing a number, a name, a time
 * and a product label. getView reuses recycled rows through a ViewHolder stored in the row's tag
 * and fills all four text fields from the record at that position. setData swaps the whole list
 * and redraws. A null list is allowed: getCount then reports zero rows.
 */
package com.cysato.taimengbao.adapter.completeinformation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.completeinformation.CompInfoWaitingListBean;

import java.util.ArrayList;
import java.util.List;

public class CompInfoWaitingAdapter extends BaseAdapter{

    private Context context;
    private String type;

    private List<CompInfoWaitingListBean.DataBean> data;

    public CompInfoWaitingAdapter(Context context, String type, ArrayList<CompInfoWaitingListBean.DataBean> data){
        this.context = context;
        this.data = data;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before data arrives and filled
        // later through setData.
        return data != null ? data.size() : 0;
    }

    @Override
    public CompInfoWaitingListBean.DataBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row inflates the layout and looks up its four text views. A recycled row
        // reuses the holder kept in its tag, so every field must be rewritten below or it would
        // keep the previous record's text.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_compinfo_waiting, null);
            holder = new ViewHolder();
            holder.tvItemCompinfoWaiting1 = (TextView)convertView.findViewById(R.id.tv_item_compinfo_waiting1);
            holder.tvItemCompinfoWaiting2 = (TextView)convertView.findViewById(R.id.tv_item_compinfo_waiting2);
            holder.tvItemCompinfoWaiting3 = (TextView)convertView.findViewById(R.id.tv_item_compinfo_waiting3);
            holder.tvItemCompinfoWaiting4 = (TextView)convertView.findViewById(R.id.tv_item_compinfo_waiting4);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (data != null){
            CompInfoWaitingListBean.DataBean dataBean = data.get(position);
            holder.tvItemCompinfoWaiting1.setText(dataBean.getApplyNumber() == null ? "" : dataBean.getApplyNumber() );
            holder.tvItemCompinfoWaiting2.setText(dataBean.getApplyName() == null ? "" : dataBean.getApplyName());
            holder.tvItemCompinfoWaiting3.setText(dataBean.getApplyTime() == null ? "" : dataBean.getApplyTime());

            String productName = dataBean.getProductName();
            String itemCompinfoWaiting4Text;
            // With no product name, the label joins four fields with hyphens; for example A, B, C
            // and D give A-B-C-D. A null part appears as the word null, as Java string
            // concatenation does.
            if (TextUtils.isEmpty(productName)) {
                itemCompinfoWaiting4Text = dataBean.getApplicationType() + "-" + dataBean.getVehicleType() + "-" + dataBean.getProductVehicleType() + "-" + dataBean.getSource();
            } else {
                itemCompinfoWaiting4Text = productName;
            }
            holder.tvItemCompinfoWaiting4.setText(itemCompinfoWaiting4Text);
        }

        return convertView;
    }

    class ViewHolder{
        TextView tvItemCompinfoWaiting1;
        TextView tvItemCompinfoWaiting2;
        TextView tvItemCompinfoWaiting3;
        TextView tvItemCompinfoWaiting4;
    }
    /**
     * Keeps the given list by reference and refreshes every row.
     */
    public void setData(List<CompInfoWaitingListBean.DataBean> data){
        this.data = data;
        this.notifyDataSetChanged();
    }
}
