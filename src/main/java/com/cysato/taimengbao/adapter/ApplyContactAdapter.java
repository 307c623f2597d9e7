/*
 * Shows a vertical list of approval steps, each with approver, status text, time, a status dot, a
 * connector line and an optional reason. getView recycles rows through a ViewHolder kept in the
 * view's tag and hides the connector on the last row. It also reformats the time field and colours
 * the dot, connector and status text from the status string using getColor and getColorInt.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.ContractApplyDataEntity;

import java.util.ArrayList;

/**
 * 保现流程流转
 */

public class ApplyContactAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Used as given; a null list gives a count of zero, and getItem then returns null.
     */
    private ArrayList<ContractApplyDataEntity.ContractApplyDeatilEntity> contractstatelist;

    public ApplyContactAdapter(Context context, ArrayList<ContractApplyDataEntity.ContractApplyDeatilEntity> contractstatelist) {
        mContext = context;
        this.contractstatelist = contractstatelist;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getCount() {
        return contractstatelist == null ? 0 : contractstatelist.size();
    }

    @Override
    public ContractApplyDataEntity.ContractApplyDeatilEntity getItem(int i) {
        return contractstatelist == null ? null : contractstatelist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are simply the row positions.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_apply_detail, null);
            holder.apply_detail_TextView_name = (TextView) view.findViewById(R.id.apply_detail_TextView_name);
            holder.apply_detail_TextView_stateName = (TextView) view.findViewById(R.id.apply_detail_TextView_stateName);
            holder.apply_detail_TextView_time = (TextView) view.findViewById(R.id.apply_detail_TextView_time);


            holder.apply_detail_ImageView_state = (ImageView) view.findViewById(R.id.apply_detail_ImageView_state);
            holder.apply_detail_View_state = view.findViewById(R.id.apply_detail_View_state);
            holder.apply_detail_TextView_reason = (TextView) view.findViewById(R.id.apply_detail_TextView_reason);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (getItem(i) != null) {
            // The last step has no following step, so its connector line is hidden.
            if (i == contractstatelist.size() - 1) {

                holder.apply_detail_View_state.setVisibility(View.GONE);
            } else {
                holder.apply_detail_View_state.setVisibility(View.VISIBLE);
            }

            // BASHRQ is expected as 14 digits in the form YYYYMMDDhhmmss and becomes "YYYY-MM-DD
            // hh:mm:ss". If it is shorter or null, substring throws, the exception is swallowed,
            // and the original value is shown unchanged.
            String bashrq = getItem(i).getBASHRQ();
            try {
                String year = bashrq.substring(0, 4);
                String month = bashrq.substring(4, 6);
                String day = bashrq.substring(6, 8);
                String hour = bashrq.substring(8, 10);
                String min = bashrq.substring(10, 12);
                String s = bashrq.substring(12, 14);

                bashrq = year + "-" + month + "-" + day + " " + hour + ":" + min + ":" + s;

            } catch (Exception e) {
            }

            holder.apply_detail_TextView_name.setText("审批人：" + getItem(i).getXTCZRY());
            holder.apply_detail_TextView_time.setText(bashrq);
            holder.apply_detail_TextView_stateName.setText(getItem(i).getBASQZT());

            // A reason line, filled from BATHYY through the contact_apply_guaqi_reason string, is
            // shown only for suspended, cancelled, rejected and conditionally approved steps.
            if (getItem(i).getBASQZT().equals("挂起") || getItem(i).getBASQZT().equals("取消") ||
                    getItem(i).getBASQZT().equals("拒绝") || getItem(i).getBASQZT().equals("条件通过")) {

                holder.apply_detail_TextView_reason.setText(mContext.getString(R.string.contact_apply_guaqi_reason, getItem(i).getBATHYY()));
                holder.apply_detail_TextView_reason.setVisibility(View.VISIBLE);
            } else {
                holder.apply_detail_TextView_reason.setVisibility(View.GONE);
            }

            // Approved, cancelled, rejected and conditional steps take their colours from getColor
            // and getColorInt. A suspended step shares the reason line above but falls to the
            // green branch below.
            if (getItem(i).getBASQZT().equals("审批通过") || getItem(i).getBASQZT().equals("取消") ||
                    getItem(i).getBASQZT().equals("拒绝") || getItem(i).getBASQZT().equals("条件通过")) {
                // The cast requires the dot's background to be a GradientDrawable; in this branch
                // any failure is caught and the row keeps its previous colours.
                try {
                    ((GradientDrawable) holder.apply_detail_ImageView_state.getBackground()).setColor(Color.parseColor(getColor(getItem(i).getBASQZT())));
                    holder.apply_detail_View_state.setBackgroundResource(getColorInt(getItem(i).getBASQZT()));
                    holder.apply_detail_TextView_stateName.setTextColor(Color.parseColor(getColor(getItem(i).getBASQZT())));
                } catch (Exception e) {
                }
            } else {
                ((GradientDrawable) holder.apply_detail_ImageView_state.getBackground()).setColor(Color.parseColor("#27c24c"));
                // The colour string passed here matches none of the state names in getColorInt, so
                // it returns R.color.apply_dtail_color_blue from its last branch.
                holder.apply_detail_View_state.setBackgroundResource(getColorInt("#27c24c"));
                holder.apply_detail_TextView_stateName.setTextColor(Color.parseColor("#27c24c"));
            }

        }

        return view;
    }

    class ViewHolder {
        TextView apply_detail_TextView_name;
        TextView apply_detail_TextView_stateName;
        TextView apply_detail_TextView_time;
        ImageView apply_detail_ImageView_state;
        View apply_detail_View_state;
        TextView apply_detail_TextView_reason;
    }

    /**
     * Maps a status to a hex colour for Color.parseColor: rejected and cancelled give "#cc0000",
     * conditional approval gives "#fad733", and approval or any other status gives "#27c24c".
     */
    private String getColor(String state) {

        if (state.equals("拒绝") || state.equals("取消")) {
            return "#cc0000";
        } else if (state.equals("条件通过")) {
            return "#fad733";
        } else if (state.equals("审批通过")) {
            return "#27c24c";
        } else {
            return "#27c24c";
        }
    }

    /**
     * Resource counterpart of getColor for the connector background, with the same branches: the
     * red resource for rejected or cancelled, the orange resource for conditional approval, and
     * the blue resource otherwise.
     */
    private int getColorInt(String state) {
        if (state.equals("拒绝") || state.equals("取消")) {
            return R.color.apply_detail_color_red;
        } else if (state.equals("条件通过")) {
            return R.color.apply_dtail_color_orange;
        } else if (state.equals("审批通过")) {
            return R.color.apply_dtail_color_blue;
        } else {
            return R.color.apply_dtail_color_blue;
        }
    }
}
