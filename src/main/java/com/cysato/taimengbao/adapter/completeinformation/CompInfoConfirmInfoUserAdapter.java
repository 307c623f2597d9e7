/*
 * Shows customer-information title/value pairs from CompInfoConfirmBean in a RecyclerView, one row
 * per 客户信息Bean, with the title on the left and the value on the right. The holder decides how to
 * render the value by comparing the title against four fixed labels. Three phone-number titles
 * pass their value through DesensitizationUserInfoUtil.dealPhoneNum, one licence-number title
 * passes through dealIdCard, and every other title shows the value unchanged. The list is held by
 * reference and there is no refresh method here, so a caller that edits it must notify the adapter
 * itself.
 */
package com.cysato.taimengbao.adapter.completeinformation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.completeinformation.CompInfoConfirmBean;
import com.cysato.taimengbao.utils.DesensitizationUserInfoUtil;

import java.util.ArrayList;

public class CompInfoConfirmInfoUserAdapter extends RecyclerView.Adapter<CompInfoConfirmInfoUserAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<CompInfoConfirmBean.DataBean.客户信息Bean> mData;

    public CompInfoConfirmInfoUserAdapter(Context context, ArrayList<CompInfoConfirmBean.DataBean.客户信息Bean> mData) {
        this.context = context;
        this.mData = mData;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout_ attributes of the item layout are
        // not applied to the row.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comp_info_confirm_user, null));
        holder.setIsRecyclable(true);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.setData(mData, position);
    }

    @Override
    public int getItemCount() {
        // mData must be non-null because size() is called directly; an empty list yields 0 rows.
        return mData.size() > 0 ? mData.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        TextView tvCompInfoConfirm1, tvCompInfoConfirm2;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCompInfoConfirm1 = itemView.findViewById(R.id.tv_comp_info_confirm1);
            tvCompInfoConfirm2 = itemView.findViewById(R.id.tv_comp_info_confirm2);
        }

        public void setData(ArrayList<CompInfoConfirmBean.DataBean.客户信息Bean> mdata, final int position) {
            CompInfoConfirmBean.DataBean.客户信息Bean item = mdata.get(position);
            // A null item skips both setText calls, so a recycled holder keeps whatever texts it
            // showed before.
            if (item != null) {
                // A null or empty title or value falls back to "", so setText never receives null.
                // Example: title null and value "x" gives a blank left text and "x" on the right.
                String title = "";
                String value = "";
                if (!TextUtils.isEmpty(item.getTitle())) {
                    title = item.getTitle();
                }
                if (!TextUtils.isEmpty(item.getValue())) {
                    value = item.getValue();
                }
                tvCompInfoConfirm1.setText(title);
                // The match is exact on the whole title string, so a title with extra spaces or
                // different punctuation falls through to the else branch and shows the raw value.
                if ("手机号码".equals(title)) {
                    tvCompInfoConfirm2.setText(DesensitizationUserInfoUtil.dealPhoneNum(value));
                } else if ("联系人1手机".equals(title)) {
                    tvCompInfoConfirm2.setText(DesensitizationUserInfoUtil.dealPhoneNum(value));
                } else if ("联系人2手机".equals(title)) {
                    tvCompInfoConfirm2.setText(DesensitizationUserInfoUtil.dealPhoneNum(value));
                } else if ("驾驶证号码".equals(title)) {
                    tvCompInfoConfirm2.setText(DesensitizationUserInfoUtil.dealIdCard(value));
                }else {
                    tvCompInfoConfirm2.setText(value);
                }

            }
        }

    }

}
