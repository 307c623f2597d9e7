/*
 * Backs a list of SalesPlanDetailEntity rows. The first entry uses a header layout and every later
 * entry a detail layout, and both show area, plan count, real count and a percentage. Both kinds
 * of row compute the percentage themselves as real * 100 / plan and print it cut down to a whole
 * number. It is drawn in #EF7C21 at 100 or more and in #3C3F41 below. Two view types keep reused
 * rows on their own layout, and a ViewHoder in each row's tag caches its TextViews.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.SalesSearch.SalesPlanDetailEntity;

import java.util.ArrayList;

/**
 * 签约计划明细
 */

public class SalesPlanContractAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference. Element 0 is drawn as the header row, and a null list counts as empty.
     */
    private ArrayList<SalesPlanDetailEntity> tableGrid;

    public SalesPlanContractAdapter(Context context, ArrayList<SalesPlanDetailEntity> tableGrid) {
        this.context = context;
        this.tableGrid = tableGrid;
    }

    @Override
    public int getCount() {
        return tableGrid == null ? 0 : tableGrid.size();
    }

    @Override
    public SalesPlanDetailEntity getItem(int i) {
        // Null only for a null or empty list; any other out-of-range index throws from
        // ArrayList.get.
        if (tableGrid != null && tableGrid.size() > 0)
            return tableGrid.get(i);
        else return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHoder viewHoder;
        // Inflation happens only when no row is reused. The layout must match getItemViewType so
        // the tag's holder carries the fields used below.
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

        if (getItem(i)!=null){
            SalesPlanDetailEntity entity = getItem(i);
            int type = getItemViewType(i);
            if (type==0){
                viewHoder.sales_item_head_TextView_one.setText(entity.getArea());
                // Empty or null counts display as "0" in the header.
                viewHoder.sales_item_head_TextView_two.setText(TextUtils.isEmpty(entity.getPlanCount())? "0" : entity.getPlanCount());
                viewHoder.sales_item_head_TextView_three.setText(TextUtils.isEmpty(entity.getRealCount()) ? "0" : entity.getRealCount());
                // The order of the tests matters: the zero-plan check runs only after both strings
                // are known to be non-empty. Without it, 100.0 * real / 0 would be Infinity, which
                // the int cast turns into Integer.MAX_VALUE. The cast truncates, so real 2 and
                // plan 3 give 66.66... and show 66%.
                int arr = TextUtils.isEmpty(entity.getPlanCount())||TextUtils.isEmpty(entity.getRealCount())||Integer.parseInt(entity.getPlanCount())==0
                        ?0: (int)(100.0 * Integer.parseInt(entity.getRealCount()) / Integer.parseInt(entity.getPlanCount()));
                // The color test uses the truncated value, so 99.9 becomes 99 and keeps #3C3F41.
                // Both branches set a color because reused rows keep their old one.
                if (100<=arr){
                    viewHoder.sales_item_head_TextView_four.setTextColor(Color.parseColor("#EF7C21"));
                }else {
                    viewHoder.sales_item_head_TextView_four.setTextColor(Color.parseColor("#3C3F41"));
                }
                viewHoder.sales_item_head_TextView_four.setText(arr+"%");
            }else {
                int planCount = TextUtils.isEmpty(entity.getPlanCount())?0:Integer.parseInt(entity.getPlanCount());
                int realCount = TextUtils.isEmpty(entity.getRealCount())?0:Integer.parseInt(entity.getRealCount());

                // A zero plan would mean dividing by zero, and a zero real count yields 0% anyway,
                // so both go to the fixed "0%" branch. Counts with decimals make Integer.parseInt
                // throw before this point.
                if (planCount!=0&&realCount!=0){
                    double arr = 100.0 * realCount / planCount;
                    // The color is judged on the untruncated double while the text is cast to int;
                    // for example, real 999 and plan 1000 give 99.9, the base color and "99%".
                    // Both decide the same way, since truncating a value of at least 100 keeps it
                    // at least 100.
                    if (100<=arr){
                        viewHoder.sales_item_detail_TextView_four.setTextColor(Color.parseColor("#EF7C21"));
                    }else {
                        viewHoder.sales_item_detail_TextView_four.setTextColor(Color.parseColor("#3C3F41"));
                    }

                    viewHoder.sales_item_detail_TextView_four.setText((int)arr+"%");
                }else {
                    // Resets the color so a reused row that last showed 100% or more loses the
                    // highlight.
                    viewHoder.sales_item_detail_TextView_four.setTextColor(Color.parseColor("#3C3F41"));
                    viewHoder.sales_item_detail_TextView_four.setText("0%");
                }


                // Shows the position, not an id, so the first detail row after the header is
                // numbered 1.
                viewHoder.sales_item_detail_TextView_num.setText(i+"");
                viewHoder.sales_item_detail_TextView_area.setText(entity.getArea());
                viewHoder.sales_item_detail_TextView_two.setText(String.valueOf(planCount));
                viewHoder.sales_item_detail_TextView_three.setText(String.valueOf(realCount));
            }
        }


        return view;
    }
    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header type; all others use the detail layout.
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
     * Holds either the four header views or the five detail views of a row, depending on the
     * layout inflated for it.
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
