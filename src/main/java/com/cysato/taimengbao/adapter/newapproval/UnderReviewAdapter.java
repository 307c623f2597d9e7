/*
 * Fills a ListView with AuditingEntity rows, one inflated item_newonline_backinfo layout per row.
 * getView reuses a recycled row when the list hands one back, keeping its four TextViews in a
 * ViewHolder stored as the view's tag, so findViewById runs only once per inflated row. Each text
 * field falls back to "-" when its value is null or empty.
 */
package com.cysato.taimengbao.adapter.newapproval;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.AuditingEntity;

import java.util.ArrayList;

public class UnderReviewAdapter extends BaseAdapter {


    /**
     * Created once from the constructor's context and used for every inflation in getView.
     */
    private LayoutInflater inflater;
    private Context context;

    private ArrayList<AuditingEntity> data;

    public UnderReviewAdapter(Context context, ArrayList<AuditingEntity> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id stays tied to an item only while the list's
        // order does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so one is inflated and its views
        // are cached; otherwise the tag set below still holds the holder from when that row was
        // built.
        if (null == convertView) {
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

        if (data != null) {
            AuditingEntity entity = data.get(position);

            if (!TextUtils.isEmpty(entity.getName())) {
                viewHolder.tvName.setText(entity.getName());
            } else {
                viewHolder.tvName.setText("-");
            }

            // The tvApplyNum field shows the approval submit time here; an empty time string, for
            // example, yields "-".
            if (!TextUtils.isEmpty(entity.getApprovalSubmitTime())) {
                viewHolder.tvApplyNum.setText(entity.getApprovalSubmitTime());
            } else {
                viewHolder.tvApplyNum.setText("-");
            }

            if (!TextUtils.isEmpty(entity.getStatus())) {
                viewHolder.tvReason.setText(entity.getStatus());
            } else {
                viewHolder.tvReason.setText("-");
            }

            if (!TextUtils.isEmpty(entity.getCreateUser())) {
                viewHolder.tvDistributor.setText(entity.getCreateUser());
            } else {
                viewHolder.tvDistributor.setText("-");
            }


        }


        return convertView;
    }

    /**
     * Keeps the four text fields of one row so a recycled row can be refilled without looking them
     * up again.
     */
    static class ViewHolder {
        TextView tvName;
        TextView tvDistributor;
        TextView tvApplyNum;
        TextView tvReason;
    }
}
