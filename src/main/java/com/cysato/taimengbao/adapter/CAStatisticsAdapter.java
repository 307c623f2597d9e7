/*
 * Renders a statistics table in a ListView, where row 0 uses a header layout and every later row
 * uses a detail layout with an extra number column. Each row reads plan, pass, refuse and cancel
 * counts from a SalesDetailEntity as strings and treats empty ones as 0. The pass share comes from
 * the entity's arrival rate, while the refuse and cancel shares are computed against the plan
 * count. Both row kinds are filled from the same list, so the first entry supplies the header
 * row's values. Holders are kept in the view tag and reused within each view type.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.SalesSearch.SalesDetailEntity;
import com.cysato.taimengbao.utils.CommonUtils;

import java.util.ArrayList;

public class CAStatisticsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SalesDetailEntity> tableGrid;

    public CAStatisticsAdapter(Context context, ArrayList<SalesDetailEntity> tableGrid) {
        this.context = context;
        this.tableGrid = tableGrid;
    }

    /**
     * Two view types make the ListView recycle header and detail views separately; without this, a
     * header view could be handed to a detail position, and its holder would lack tvNum.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the header layout; every other position is a detail row.
        if (position == 0) {
            return 0;
        }else
        {
            return 1;
        }
    }

    @Override
    public int getCount() {
        return tableGrid == null ? 0: tableGrid.size();
    }

    /**
     * Returns null only when the list is null or empty; otherwise it indexes the list directly.
     */
    @Override
    public SalesDetailEntity getItem(int position) {
        if (tableGrid != null && tableGrid.size() > 0) {
            return tableGrid.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder;
        if (convertView == null) {
            // Each layout fills a different set of holder fields, and the header branch leaves
            // tvNum unset.
            if (getItemViewType(position) == 0) {
                hoder = new ViewHoder();
                convertView = LayoutInflater.from(context).inflate(R.layout.sales_search_item_detail_head_three, null);
                hoder.tvArea = ((TextView) convertView.findViewById(R.id.sales_item_head_TextView_one));//区域
                hoder.tvTotal = ((TextView) convertView.findViewById(R.id.sales_item_head_TextView_two));//计划
                hoder.tvPass = ((TextView) convertView.findViewById(R.id.sales_item_head_TextView_three));//通过
                hoder.tvPassPercent = ((TextView) convertView.findViewById(R.id.sales_item_head_TextView_three_percent));//通过占比
                hoder.tvRefuse = ((TextView) convertView.findViewById(R.id.sales_item_head_TextView_four));//拒绝数
                hoder.tvRefusePercent = ((TextView) convertView.findViewById(R.id.sales_item_head_TextView_four_percent));//拒绝占比
                hoder.tvCancel = ((TextView) convertView.findViewById(R.id.sales_item_head_TextView_five));//取消数
                hoder.tvCancelPercent = ((TextView) convertView.findViewById(R.id.sales_item_head_TextView_five_percent));//取消占比
            }else
            {
                hoder = new ViewHoder();
                convertView = LayoutInflater.from(context).inflate(R.layout.sales_search_item_detail_normal_three, null);
                hoder.tvNum = ((TextView) convertView.findViewById(R.id.sales_item_detail_TextView_num));
                hoder.tvArea = ((TextView) convertView.findViewById(R.id.sales_item_detail_TextView_area));
                hoder.tvTotal = ((TextView) convertView.findViewById(R.id.sales_item_detail_TextView_two));
                hoder.tvPass = ((TextView) convertView.findViewById(R.id.sales_item_detail_TextView_three));
                hoder.tvPassPercent = ((TextView) convertView.findViewById(R.id.sales_item_detail_TextView_three_percent));
                hoder.tvRefuse = ((TextView) convertView.findViewById(R.id.sales_item_detail_TextView_four));
                hoder.tvRefusePercent = ((TextView) convertView.findViewById(R.id.sales_item_detail_TextView_four_percent));
                hoder.tvCancel = ((TextView) convertView.findViewById(R.id.sales_item_detail_TextView_five));
                hoder.tvCancelPercent = ((TextView) convertView.findViewById(R.id.sales_item_detail_TextView_five_percent));
            }
            // The holder is stored on the view so that rebinding a recycled view skips the
            // findViewById lookups.
            convertView.setTag(hoder);
        }else
        {
            hoder = (ViewHoder) convertView.getTag();
        }
        if (getItem(position) != null) {
            SalesDetailEntity detailEntity = getItem(position);
            // The number column exists only in the detail layout, so the header row skips it.
            if (getItemViewType(position) != 0) {
                hoder.tvNum.setText(detailEntity.getId());//编号
            }
            // Counts arrive as strings; null or empty values become 0 through TextUtils.isEmpty,
            // and any other text goes through Integer.parseInt, which throws NumberFormatException
            // on non-numeric input.
            int total = 0;
            if (!TextUtils.isEmpty(detailEntity.getPlanCount())) {
                total = Integer.parseInt(detailEntity.getPlanCount());
            }
            int pass = 0;
            if (!TextUtils.isEmpty(detailEntity.getRealCount())) {
                pass = Integer.parseInt(detailEntity.getRealCount());
            }
            int refuse = 0;
            if (!TextUtils.isEmpty(detailEntity.getRefuseCount())) {
                refuse = Integer.parseInt(detailEntity.getRefuseCount());
            }
            int cancel = 0;
            if (!TextUtils.isEmpty(detailEntity.getCancelCount())) {
                cancel = Integer.parseInt(detailEntity.getCancelCount());
            }
            hoder.tvArea.setText(detailEntity.getArea());
            hoder.tvTotal.setText(String.valueOf(total));
            hoder.tvPass.setText(String.valueOf(pass));
            hoder.tvRefuse.setText(String.valueOf(refuse));
            hoder.tvCancel.setText(String.valueOf(cancel));

            // The arrival rate is shown as-is with a "%" appended after scaling, so it is taken to
            // be a percentage already, not a fraction.
            double passPercent = 0;
            if (!TextUtils.isEmpty(detailEntity.getArrivalRate())) {
                passPercent = Double.parseDouble(detailEntity.getArrivalRate());
            }
            hoder.tvPassPercent.setText(CommonUtils.setNumScale(passPercent) + "%");
            //计算拒绝和取消占比
            if (total == 0) {
                // A plan count of 0 would make the division meaningless, so both shares are shown
                // as "0%" instead.
                hoder.tvRefusePercent.setText("0%");
                hoder.tvCancelPercent.setText("0%");
            }else
            {
                // The 100d forces double arithmetic: refusing 1 of 8 gives 1 * 100d / 8 = 12.5
                // before setNumScale formats it, whereas integer division would yield 12.
                hoder.tvRefusePercent.setText(CommonUtils.setNumScale(refuse * 100d / total) + "%");
                hoder.tvCancelPercent.setText(CommonUtils.setNumScale(cancel * 100d / total) + "%");
            }
        }
        return convertView;
    }

    /**
     * The holder is the union of both layouts' fields, so one class serves header and detail rows
     * alike.
     */
    class ViewHoder {
        TextView tvNum;
        TextView tvArea;
        TextView tvTotal;
        TextView tvPass;
        TextView tvPassPercent;
        TextView tvRefuse;
        TextView tvRefusePercent;
        TextView tvCancel;
        TextView tvCancelPercent;
    }
}
