/*
 * Backs a four-column list of SaleSearchItemDeatilEntity rows showing area, plan count, real count
 * and a percentage. The first entry uses the header layout and prints the entity's own arrival
 * rate. Every later entry uses the detail layout and recomputes the percentage from its real and
 * plan counts, so the two kinds of row take their rate from different sources. getItemViewType and
 * getViewTypeCount split rows into those two types so reused rows match their layout, and a
 * ViewHoder kept in each row's tag avoids repeated findViewById lookups.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.SalesSearchDataEntity;
import com.cysato.taimengbao.utils.CommonUtils;

import java.util.ArrayList;

/**
 * 个人总理
 */

public class SalesPersonAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference. Element 0 is the header entity, and a null list counts as empty.
     */
    private ArrayList<SalesSearchDataEntity.SaleSearchItemDeatilEntity> tableGrid;

    public SalesPersonAdapter(Context context, ArrayList<SalesSearchDataEntity
            .SaleSearchItemDeatilEntity> tableGrid) {
        this.context = context;
        this.tableGrid = tableGrid;
    }

    @Override
    public int getCount() {
        return tableGrid == null ? 0 : tableGrid.size();
    }

    @Override
    public SalesSearchDataEntity.SaleSearchItemDeatilEntity getItem(int i) {
        // Returns null only for a null or empty list; other bad indexes throw from ArrayList.get.
        if (tableGrid != null && tableGrid.size() > 0)
            return tableGrid.get(i);
        else
            return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHoder viewHoder;
        // Inflates one of the two layouts only when no row is offered for reuse. The holder in the
        // tag ties each reused row to the fields of its own layout.
        if (view == null) {
            if (getItemViewType(i) == 0) {
                viewHoder = new ViewHoder();
                view = LayoutInflater.from(context).inflate(R.layout.sales_search_item_detail_head_one, null);
                viewHoder.sales_item_head_TextView_one = (TextView) view.findViewById(R.id.sales_item_head_TextView_one);
                viewHoder.sales_item_head_TextView_two = (TextView) view.findViewById(R.id.sales_item_head_TextView_two);
                viewHoder.sales_item_head_TextView_three = (TextView) view.findViewById(R.id.sales_item_head_TextView_three);
                viewHoder.sales_item_head_TextView_four = (TextView) view.findViewById(R.id.sales_item_head_TextView_four);

            } else {
                viewHoder = new ViewHoder();
                view = LayoutInflater.from(context).inflate(R.layout.sales_search_item_detail_normal_one, null);
                viewHoder.sales_item_detail_TextView_num = (TextView) view.findViewById(R.id.sales_item_detail_TextView_num);
                viewHoder.sales_item_detail_TextView_area = (TextView) view.findViewById(R.id.sales_item_detail_TextView_area);
                viewHoder.sales_item_detail_TextView_two = (TextView) view.findViewById(R.id.sales_item_detail_TextView_two);
                viewHoder.sales_item_detail_TextView_three = (TextView) view.findViewById(R.id.sales_item_detail_TextView_three);
                viewHoder.sales_item_detail_TextView_four = (TextView) view.findViewById(R.id.sales_item_detail_TextView_four);
            }
            view.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) view.getTag();
        }

        if (getItem(i) != null) {
            SalesSearchDataEntity.SaleSearchItemDeatilEntity entity = getItem(i);
            int type = getItemViewType(i);
            if (type == 0) {
                viewHoder.sales_item_head_TextView_one.setText(entity.getArea());
                // The header shows the plan and real counts as raw strings, with none of the "0"
                // defaults used by detail rows.
                viewHoder.sales_item_head_TextView_two.setText(entity.getPlanCount());
                viewHoder.sales_item_head_TextView_three.setText(entity.getRealCount());
                // A null, empty or "NaN" rate becomes 0, so the literal text NaN shows as a zero
                // rate. Other non-numeric text makes Double.parseDouble throw.
                double arrivalRate = entity.getArrivalRate() != null && !"".equals(entity.getArrivalRate()) && !"NaN".equals(entity.getArrivalRate())
                        ?
                        Double.parseDouble(entity.getArrivalRate()) : 0;
                viewHoder.sales_item_head_TextView_four.setText(CommonUtils.setScale(arrivalRate) + "%");

            } else {
                // Detail rows show the entity id in the number column, not the list position.
                viewHoder.sales_item_detail_TextView_num.setText(entity.getId());
                viewHoder.sales_item_detail_TextView_area.setText(entity.getArea());
                // Only an empty string is replaced by "0"; a null count is passed to setText
                // unchanged.
                viewHoder.sales_item_detail_TextView_two.setText("".equals(entity.getPlanCount()) ? "0" : entity.getPlanCount());
                viewHoder.sales_item_detail_TextView_three.setText("".equals(entity.getRealCount()) ? "0" : entity
                        .getRealCount());
                // If either count is null or empty, or the plan count is zero, the row shows "0%"
                // and no division is done.
                if (entity.getPlanCount() == null || entity.getRealCount() == null || "".equals(entity.getPlanCount())||"".equals(entity.getRealCount()) || Double.parseDouble(entity.getPlanCount()) == 0){
                    viewHoder.sales_item_detail_TextView_four.setText("0%");
                }else {
                    // Uses double arithmetic, so both strings may hold decimals. For example, real
                    // "45" and plan "60" give 4500 / 60 = 75.0, which goes through
                    // CommonUtils.setScale before the "%" is appended.
                    double rate = Double.parseDouble(entity.getRealCount()) * 100 / Double.parseDouble(entity.getPlanCount());
                    viewHoder.sales_item_detail_TextView_four.setText(CommonUtils.setScale(rate)+"%");
                }

            }
        }


        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header type.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Holds the four header views or the five detail views of one row, whichever layout that row
     * was inflated with.
     */
    class ViewHoder {
        TextView sales_item_head_TextView_one;
        TextView sales_item_head_TextView_two;
        TextView sales_item_head_TextView_three;
        TextView sales_item_head_TextView_four;

        TextView sales_item_detail_TextView_num;
        TextView sales_item_detail_TextView_area;
        TextView sales_item_detail_TextView_two;
        TextView sales_item_detail_TextView_three;
        TextView sales_item_detail_TextView_four;
    }
}
