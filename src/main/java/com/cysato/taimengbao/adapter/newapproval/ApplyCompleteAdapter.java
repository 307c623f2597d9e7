/*
 * ListView adapter showing completed pre-approval entries on the shared back-info row layout.
 * getView inflates a row once and caches its four text views in a ViewHolder kept as the view's
 * tag. It then fills in the name, apply number, status and reason, showing "-" for empty or null
 * values. The data list is held by reference, not copied, so callers change it and then notify
 * this adapter.
 */
package com.cysato.taimengbao.adapter.newapproval;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.CompleteEntity;

import java.util.ArrayList;

/**
 * 已完成(通过 / 拒绝)的预审批列表: 姓名、申请编号、状态、原因。
 */
public class ApplyCompleteAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<CompleteEntity> data;

    public ApplyCompleteAdapter(Activity context, ArrayList<CompleteEntity> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions, not ids taken from the entities.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            // New rows are inflated only when no recycled view is offered; recycled views reuse
            // their cached holder.
            convertView = inflater.inflate(R.layout.item_newonline_backinfo, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = convertView.findViewById(R.id.tvName);
            viewHolder.tvApplyNum = convertView.findViewById(R.id.tvApplyNum);
            viewHolder.tvDistributor = convertView.findViewById(R.id.tvDistributor);
            viewHolder.tvReason = convertView.findViewById(R.id.tvReason);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CompleteEntity entity = data.get(position);
        setText(viewHolder.tvName, entity.getName());
        setText(viewHolder.tvApplyNum, entity.getApplyNum());
        // The status text goes into the tvDistributor view of the shared layout.
        setText(viewHolder.tvDistributor, entity.getStatus());
        setText(viewHolder.tvReason, entity.getReason());
        return convertView;
    }

    /**
     * 空值显示 "-"
     */
    private void setText(TextView textView, String value) {
        // TextUtils.isEmpty is true for both null and "", so both show as "-".
        textView.setText(TextUtils.isEmpty(value) ? "-" : value);
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvDistributor;
        TextView tvApplyNum;
        TextView tvReason;
    }
}
