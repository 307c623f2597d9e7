/*
 * Binds a list of sales detail entities to a ListView in which position 0 uses a header layout and
 * every later position uses a row layout. getView inflates the layout for the position's view
 * type, caches its TextViews in a ViewHoder stored as the view's tag, and then fills the cells.
 * String counts from the entity are parsed to ints, with empty strings shown as 0. Refuse and
 * cancel percentages are computed against the plan count, while the pass percentage is taken from
 * the entity's arrival rate.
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

public class SalesQuantityStatisticsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SalesDetailEntity> tableGrid;

    public SalesQuantityStatisticsAdapter(Context cxt, ArrayList<SalesDetailEntity> tableGrid) {
        this.context = cxt;
        this.tableGrid = tableGrid;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return tableGrid == null ? 0 : tableGrid.size();
    }

    @Override
    public SalesDetailEntity getItem(int position) {
        // Returns null only for a null or empty list; on a non-empty list, an out-of-range
        // position still throws from ArrayList.get.
        if (tableGrid != null && tableGrid.size() > 0)
            return tableGrid.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Together with getViewTypeCount returning 2, this lets the ListView recycle header and
        // row views separately, so a convertView always has the layout its position expects.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHoder hoder;
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                hoder = new ViewHoder();
                view = LayoutInflater.from(context).inflate(R.layout.sales_search_item_detail_head_three, null);
                // The header holder leaves tvNum null, which is why tvNum is only written for
                // non-header positions further down.
                hoder.tvArea = (TextView) view.findViewById(R.id.sales_item_head_TextView_one);
                hoder.tvTotal = (TextView) view.findViewById(R.id.sales_item_head_TextView_two);
                hoder.tvPass = (TextView) view.findViewById(R.id.sales_item_head_TextView_three);
                hoder.tvPassPercent = (TextView) view.findViewById(R.id.sales_item_head_TextView_three_percent);
                hoder.tvRefuse = (TextView) view.findViewById(R.id.sales_item_head_TextView_four);
                hoder.tvRefusePercent = (TextView) view.findViewById(R.id.sales_item_head_TextView_four_percent);
                hoder.tvCancel = (TextView) view.findViewById(R.id.sales_item_head_TextView_five);
                hoder.tvCancelPercent = (TextView) view.findViewById(R.id.sales_item_head_TextView_five_percent);
            } else {
                hoder = new ViewHoder();
                view = LayoutInflater.from(context).inflate(R.layout.sales_search_item_detail_normal_three, null);
                hoder.tvNum = (TextView) view.findViewById(R.id.sales_item_detail_TextView_num);
                hoder.tvArea = (TextView) view.findViewById(R.id.sales_item_detail_TextView_area);
                hoder.tvTotal = (TextView) view.findViewById(R.id.sales_item_detail_TextView_two);
                hoder.tvPass = (TextView) view.findViewById(R.id.sales_item_detail_TextView_three);
                hoder.tvPassPercent = (TextView) view.findViewById(R.id.sales_item_detail_TextView_three_percent);
                hoder.tvRefuse = (TextView) view.findViewById(R.id.sales_item_detail_TextView_four);
                hoder.tvRefusePercent = (TextView) view.findViewById(R.id.sales_item_detail_TextView_four_percent);
                hoder.tvCancel = (TextView) view.findViewById(R.id.sales_item_detail_TextView_five);
                hoder.tvCancelPercent = (TextView) view.findViewById(R.id.sales_item_detail_TextView_five_percent);
            }
            // Storing the holder as the tag lets recycled views skip the findViewById lookups.
            view.setTag(hoder);
        } else {
            view = convertView;
            hoder = (ViewHoder) view.getTag();
        }
        if (getItem(position) != null) {
            SalesDetailEntity entity = getItem(position);
            // Header views have no tvNum cell, so writing it here for position 0 would dereference
            // null.
            if (getItemViewType(position) != 0) {
                hoder.tvNum.setText(entity.getId());
            }

            // Each count defaults to 0 when its string is empty; non-numeric text makes
            // Integer.parseInt throw NumberFormatException.
            int totalNum = 0;
            int passNum = 0;
            int refuseNum = 0;
            int cancelNum = 0;
            if (!TextUtils.isEmpty(entity.getPlanCount()))
                totalNum = Integer.parseInt(entity.getPlanCount());

            if (!TextUtils.isEmpty(entity.getRealCount()))
                passNum = Integer.parseInt(entity.getRealCount());

            if (!TextUtils.isEmpty(entity.getRefuseCount()))
                refuseNum = Integer.parseInt(entity.getRefuseCount());

            if (!TextUtils.isEmpty(entity.getCancelCount()))
                cancelNum = Integer.parseInt(entity.getCancelCount());

            hoder.tvArea.setText(entity.getArea());
            hoder.tvTotal.setText(String.valueOf(totalNum));
            hoder.tvPass.setText(String.valueOf(passNum));
            hoder.tvRefuse.setText(String.valueOf(refuseNum));
            hoder.tvCancel.setText(String.valueOf(cancelNum));


            // The pass percentage comes straight from the entity's arrival rate string and is not
            // derived from passNum / totalNum.
            double passpercent = 0.00;
            if(!TextUtils.isEmpty(entity.getArrivalRate()))
                passpercent = Double.parseDouble(entity.getArrivalRate());
            hoder.tvPassPercent.setText(CommonUtils.setNumScale(passpercent) + "%");
            // All three percentage cells are set to GONE after their text is assigned, so only the
            // counts are visible.
            hoder.tvPassPercent.setVisibility(View.GONE);
            hoder.tvRefusePercent.setVisibility(View.GONE);
            hoder.tvCancelPercent.setVisibility(View.GONE);
            // A zero total skips the division and shows "0%". Casting to double before dividing
            // keeps fractions: refuse 1 of total 3 gives 100.0 / 3 = 33.33..., which goes to
            // setNumScale, whereas int division would give 33.
            if(totalNum == 0) {
                hoder.tvRefusePercent.setText("0%");
                hoder.tvCancelPercent.setText("0%");
            } else {
                hoder.tvRefusePercent.setText(CommonUtils.setNumScale((double)refuseNum*100 / totalNum) + "%");
                hoder.tvCancelPercent.setText(CommonUtils.setNumScale((double)cancelNum*100 / totalNum) + "%");
            }
        }
        return view;
    }

    /**
     * Holds one view's cells so getView can rebind recycled views; header and row layouts fill the
     * same fields except tvNum.
     */
    class ViewHoder {
        TextView tvArea;
        TextView tvNum;
        TextView tvTotal;
        TextView tvPass;
        TextView tvPassPercent;
        TextView tvRefuse;
        TextView tvRefusePercent;
        TextView tvCancel;
        TextView tvCancelPercent;
    }
}
