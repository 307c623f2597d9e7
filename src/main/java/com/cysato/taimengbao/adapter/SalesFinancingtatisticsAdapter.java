/*
 * Backs a list view of SaleSearchItemDeatilEntity rows. The first entry is drawn with a header
 * layout showing its area and real count, and every later entry with a detail layout showing id,
 * area and real count. getViewTypeCount and getItemViewType declare those two layouts, so a row
 * offered for reuse in getView is of the same type as the position. Each inflated row carries a
 * ViewHoder in its tag, so its TextViews are looked up only once.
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
 * 汽融业务
 */

public class SalesFinancingtatisticsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied. Element 0 is rendered as the header row rather than as a
     * detail row, and getCount treats a null list as empty.
     */
    private ArrayList<SalesSearchDataEntity.SaleSearchItemDeatilEntity> tableGrid;

    public SalesFinancingtatisticsAdapter(Context context, ArrayList<SalesSearchDataEntity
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
        // Null is returned only when the list is null or empty; any other out-of-range index
        // reaches ArrayList.get and throws IndexOutOfBoundsException.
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
        // A row is inflated only when nothing is offered for reuse. The layout chosen here must
        // agree with getItemViewType, because the holder stored in the tag is later reused for
        // rows of the same type.
        if (view == null) {
            if (getItemViewType(i) == 0) {
                viewHoder = new ViewHoder();
                view = LayoutInflater.from(context).inflate(R.layout.sales_search_item_detail_head_two, null);
                viewHoder.sales_item_head_TextView_one = (TextView) view.findViewById(R.id.sales_item_head_TextView_one);
                viewHoder.sales_item_head_TextView_two = (TextView) view.findViewById(R.id.sales_item_head_TextView_two);

            } else {
                viewHoder = new ViewHoder();
                view = LayoutInflater.from(context).inflate(R.layout.sales_search_item_detail_normal_two, null);
                viewHoder.sales_item_detail_TextView_num = (TextView) view.findViewById(R.id.sales_item_detail_TextView_num);
                viewHoder.sales_item_detail_TextView_area = (TextView) view.findViewById(R.id.sales_item_detail_TextView_area);
                viewHoder.sales_item_detail_TextView_two = (TextView) view.findViewById(R.id.sales_item_detail_TextView_two);

            }
            view.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) view.getTag();
        }

        // This is non-null whenever getCount returned more than zero, so the guard only matters
        // for a null or empty list.
        if (getItem(i) != null) {
            SalesSearchDataEntity.SaleSearchItemDeatilEntity entity = getItem(i);
            int type = getItemViewType(i);
            if (type == 0) {

                viewHoder.sales_item_head_TextView_one.setText(entity.getArea());

                // A null or empty real count becomes 0.00. Any other text must parse as a double,
                // or Double.parseDouble throws NumberFormatException while the row is laid out.
                double real = entity.getRealCount() != null && !"".equals(entity.getRealCount()) ? Double.parseDouble(entity
                        .getRealCount()) : 0.00;
                // Only the empty string takes the literal "0.00". A null count fails that test and
                // is shown as CommonUtils.setScale(0.00) instead.
                viewHoder.sales_item_head_TextView_two.setText("".equals(entity.getRealCount()) ? "0.00" : CommonUtils
                        .setScale(real));

            } else {
                viewHoder.sales_item_detail_TextView_num.setText(entity.getId());
                viewHoder.sales_item_detail_TextView_area.setText(entity.getArea());
                double real = entity.getRealCount() != null && !"".equals(entity.getRealCount()) ? Double.parseDouble(entity
                        .getRealCount()) : 0.00;
                viewHoder.sales_item_detail_TextView_two.setText("".equals(entity.getRealCount()) ? "0.00" : CommonUtils
                        .setScale(real));
            }
        }


        return view;
    }

    /**
     * Position 0 is the only header (type 0), and every other position is type 1, matching the two
     * layouts inflated in getView.
     */
    @Override
    public int getItemViewType(int position) {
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
     * Caches the TextViews of one inflated row. Only the head pair or only the detail trio is
     * filled, depending on which layout that row uses.
     */
    class ViewHoder {

        TextView sales_item_head_TextView_one;
        TextView sales_item_head_TextView_two;

        TextView sales_item_detail_TextView_num;
        TextView sales_item_detail_TextView_area;
        TextView sales_item_detail_TextView_two;

    }
}
