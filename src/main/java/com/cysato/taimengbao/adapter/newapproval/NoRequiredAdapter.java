/*
 * ListView adapter listing applications whose four elements do not match, on the same row layout
 * as the completed list. Each row shows the origin name, the unique mark and the origin, plus one
 * fixed reason text. Empty or null values show as "-". Rows are inflated once and their views are
 * cached in a ViewHolder on the view's tag.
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
import com.cysato.taimengbao.entity.newonline.NoRequiredEntity;

import java.util.ArrayList;

/**
 * 四要素不一致的申请列表: 产品来源名称和申请标识。
 */
public class NoRequiredAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<NoRequiredEntity.DataBean> data;

    public NoRequiredAdapter(Activity context, ArrayList<NoRequiredEntity.DataBean> data) {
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
        // Row ids are the positions, not ids taken from the entries.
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
        NoRequiredEntity.DataBean entity = data.get(position);
        setText(viewHolder.tvName, entity.getOriginName());
        setText(viewHolder.tvApplyNum, entity.getUniqueMark());
        // The origin value goes into the tvDistributor view of the shared layout.
        setText(viewHolder.tvDistributor, entity.getOrigin());
        // Every entry in this list has the same reason, so it is a constant text rather than a
        // field.
        setText(viewHolder.tvReason, "四要素不一致");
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
