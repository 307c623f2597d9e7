/*
 * Lists refused records, one row per record, showing application number, user name, operation date
 * and flow state. Tapping a row's click area opens the check-log screen. getView reuses rows
 * through a tagged ViewHolder, rebinds the click handler to the current record and then fills the
 * text. The status given at construction is passed to the check-log screen along with the
 * application number.
 */
package com.cysato.taimengbao.adapter.completeinformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.completeinformation.ComInfoCheckLogActivity;
import com.cysato.taimengbao.entity.completeinformation.CompInfoReusedBean;

import java.util.ArrayList;

public class CompinfoRefusedAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<CompInfoReusedBean.DataBean> mData;
    private String mStatus;

    public CompinfoRefusedAdapter(Context context,ArrayList<CompInfoReusedBean.DataBean> list,String status) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mData = list;
        mStatus = status;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read without a check.
        return mData.size();
    }

    @Override
    public CompInfoReusedBean.DataBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Fetched before the row is bound so the click handler below can capture it as a final
        // variable.
        final CompInfoReusedBean.DataBean item = getItem(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_compinfo_refused,null);
            holder = new ViewHolder();
            holder.tvCompinfoPefused1 = (TextView) convertView.findViewById(R.id.tv_compinfo_refused1);
            holder.tvCompinfoPefused2 = (TextView) convertView.findViewById(R.id.tv_compinfo_refused2);
            holder.tvCompinfoPefused3 = (TextView) convertView.findViewById(R.id.tv_compinfo_refused3);
            holder.tvCompinfoPefused4 = (TextView) convertView.findViewById(R.id.tv_compinfo_refused4);
            holder.llCompinfoPefused1 = (LinearLayout) convertView.findViewById(R.id.ll_compinfo_refused1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every call because a recycled row must open the record it now shows. An empty
        // string replaces a missing application number, so the applyNum extra is never null.
        holder.llCompinfoPefused1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String applyNum = item.getAppNumber();
                if (TextUtils.isEmpty(applyNum))
                    applyNum = "";
                Intent intent = new Intent(context, ComInfoCheckLogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("applyNum",applyNum);
                // The status given at construction, the same for every row.
                bundle.putString("status",mStatus);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        if (item != null) {
            // Each field falls back to empty text, so a reused row shows no leftover value from an
            // earlier record. The fourth field shows the flow state.
            holder.tvCompinfoPefused1.setText(TextUtils.isEmpty(item.getAppNumber()) ? "" : item.getAppNumber());
            holder.tvCompinfoPefused2.setText(TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName());
            holder.tvCompinfoPefused3.setText(TextUtils.isEmpty(item.getOperationDate()) ? "" : item.getOperationDate());
            holder.tvCompinfoPefused4.setText(TextUtils.isEmpty(item.getFlowState())? "" : item.getFlowState());
        }
        return convertView;
    }

    /**
     * Built once per inflated row and kept in the row's tag.
     */
    class ViewHolder {
        TextView tvCompinfoPefused1;
        TextView tvCompinfoPefused2;
        TextView tvCompinfoPefused3;
        TextView tvCompinfoPefused4;
        LinearLayout llCompinfoPefused1;
    }
}
