/*
 * Shows sent-back records, one row per record, and turns two tappable areas in each row into
 * navigation. The first area reopens the information-completion screen for that application in
 * send-back mode, and the second opens the check-log screen. getView binds a new or recycled row
 * through a tagged ViewHolder, attaches click handlers that capture the current record, and then
 * fills four text fields. The status given at construction is forwarded unchanged to every
 * check-log screen opened from here.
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
import com.cysato.taimengbao.activity.newonline.completeinformation.newer.CompleteInfoMainActivity;
import com.cysato.taimengbao.entity.completeinformation.CompInfoReusedBean;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.ArrayList;

public class CompinfoRefundedAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<CompInfoReusedBean.DataBean> mData;
    /**
     * Passed as the status extra to the check-log screen and not shown in the row itself.
     */
    private String mStatus;

    public CompinfoRefundedAdapter(Context context, ArrayList<CompInfoReusedBean.DataBean> list,String status) {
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

        // Read before binding so both click handlers below can capture this record as a final
        // variable.
        final CompInfoReusedBean.DataBean item = getItem(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_compinfo_refunded, null);
            holder = new ViewHolder();
            holder.tvCompinfoRefunded1 = (TextView) convertView.findViewById(R.id.tv_compinfo_refunded1);
            holder.tvCompinfoRefunded2 = (TextView) convertView.findViewById(R.id.tv_compinfo_refunded2);
            holder.tvCompinfoRefunded3 = (TextView) convertView.findViewById(R.id.tv_compinfo_refunded3);
            holder.tvCompinfoRefunded4 = (TextView) convertView.findViewById(R.id.tv_compinfo_refunded4);
            holder.llCompinfoRefunded1 = (LinearLayout) convertView.findViewById(R.id.ll_compinfo_refunded1);
            holder.llCompinfoRefunded2 = (LinearLayout) convertView.findViewById(R.id.ll_compinfo_refunded2);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Listeners are set on every call, not only when a row is inflated, because a recycled row
        // must open the record now bound to it rather than the one it showed before.
        holder.llCompinfoRefunded1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //将额度编号传到补充信息的界面
                String appNumber = item.getAppNumber();
                LogUtils.e("appNumber === "+appNumber);
                // A missing application number is sent as an empty string, so the applyNumber
                // extra is never null.
                if (TextUtils.isEmpty(appNumber))
                    appNumber = "";
                String describe = item.getDescribe();
                String remarks = item.getRemarks();
                Intent intent = new Intent(context,CompleteInfoMainActivity.class);
                Bundle bundle = new Bundle();
                //表示这个单子是发回的
                bundle.putString("sendback","sendback");
                bundle.putString("applyNumber",appNumber);
                    // The describe extra carries the record's remarks; the describe value read
                    // above is only logged.
                    bundle.putString("describe",remarks);
                LogUtils.e("describe = " + describe);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        holder.llCompinfoRefunded2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String applyNum = item.getAppNumber();
                if (TextUtils.isEmpty(applyNum))
                    applyNum = "";
                Intent intent = new Intent(context, ComInfoCheckLogActivity.class);
                Bundle bundle = new Bundle();
                // The check-log screen receives applyNum, which falls back to an empty string as
                // in the first handler, together with the status from construction.
                bundle.putString("applyNum",applyNum);
                bundle.putString("status",mStatus);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        if (item != null) {
            // Null or empty values become empty text, so a recycled row never keeps a value from
            // the previous record.
            holder.tvCompinfoRefunded1.setText(TextUtils.isEmpty(item.getAppNumber()) ? "" : item.getAppNumber());
            holder.tvCompinfoRefunded2.setText(TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName());
            holder.tvCompinfoRefunded3.setText(TextUtils.isEmpty(item.getOperationDate())? "" : item.getOperationDate());
            holder.tvCompinfoRefunded4.setText(TextUtils.isEmpty(item.getRemarks()) ? "" : item.getRemarks());
        }

        return convertView;
    }

    /**
     * Holds the row's four text views and two click areas. They are looked up once per inflated
     * row and kept in its tag.
     */
    class ViewHolder {
       TextView tvCompinfoRefunded1;
       TextView tvCompinfoRefunded2;
       TextView tvCompinfoRefunded3;
       TextView tvCompinfoRefunded4;
       LinearLayout llCompinfoRefunded1;
       LinearLayout llCompinfoRefunded2;
    }
}
