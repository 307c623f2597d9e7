/*
 * Renders up to three tables inside one list, where each item's typeId picks a header or row
 * layout and the externally set typeCode picks which entity fields go into the cells.
 * getItemViewType maps the typeIds onto six view types so that recycled views always match the
 * layout their item needs. getView inflates per typeId, caches the cells in a ViewHoder tag, and
 * then binds by the pair of typeId and typeCode. For a pair that no branch handles, nothing is
 * written, and a recycled view keeps its previous text.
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

import java.util.ArrayList;

public class SalesSearchAdapter extends BaseAdapter{
    private Context context;
    private ArrayList<SalesSearchDataEntity.SaleSearchItemDeatilEntity> tableGrid;


    /**
     * Selects the field set used when binding: table one uses 1, table two uses 4 or 5, and table
     * three uses 2 or 3. The default 0 matches no branch, so cells stay unset until a code is
     * assigned.
     */
    private int typeCode;

    public int getTypeCode() {
        return typeCode;
    }

    /**
     * The setter does not refresh the list; only views bound after the change use the new code, so
     * a visible list needs notifyDataSetChanged on the adapter.
     */
    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public SalesSearchAdapter(Context cxt, ArrayList<SalesSearchDataEntity.SaleSearchItemDeatilEntity> tableGrid){
        this.context = cxt;
        this.tableGrid = tableGrid;
    }

    @Override
    public int getCount() {
        return tableGrid == null? 0:tableGrid.size();
    }

    @Override
    public SalesSearchDataEntity.SaleSearchItemDeatilEntity getItem(int position) {
        // Returns null only for a null or empty list; other out-of-range positions still throw
        // from ArrayList.get.
        if (tableGrid != null && tableGrid.size()>0)
            return tableGrid.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every typeId other than 11, 12, 21, 22 and 31 falls to view type 5, matching the final
        // else branches in getView that treat it as a table three row. For example, typeId 32
        // gives type 5.
        switch (getItem(position).getTypeId()) {
            case 11: return 0;
            case 12: return 1;
            case 21: return 2;
            case 22: return 3;
            case 31: return 4;
            default: return 5;
        }
    }

    @Override
    public int getViewTypeCount() {
        // There must be exactly one view type for each return value of getItemViewType (0 to 5),
        // or the ListView could hand back a convertView built for another layout.
        return 6;
    }

    // type ids: 11/12 = table one head/row, 21/22 = table two head/row, 31 = table three head, others = table three row
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHoder hoder;
        // The inflation branches follow the same typeId split as getItemViewType, so a convertView
        // reused for a position was built by the same branch and has the cells this position
        // binds.
        if (convertView == null){
            // The table one header caches four head cells, which hold the large area, plan, real
            // and rate.
            if (getItem(position).getTypeId() == 11){
                hoder = new ViewHoder();
                view = LayoutInflater.from(context).inflate(R.layout.sales_search_item_detail_head_one,null);
                hoder.sales_item_head_TextView_one = (TextView) view.findViewById(R.id.sales_item_head_TextView_one);
                hoder.sales_item_head_TextView_two = (TextView) view.findViewById(R.id.sales_item_head_TextView_two);
                hoder.sales_item_head_TextView_three = (TextView) view.findViewById(R.id.sales_item_head_TextView_three);
                hoder.sales_item_head_TextView_four = (TextView) view.findViewById(R.id.sales_item_head_TextView_four);
            }else if (getItem(position).getTypeId() == 12){
                hoder = new ViewHoder();
                view = LayoutInflater.from(context).inflate(R.layout.sales_search_item_detail_normal_one,null);
                hoder.sales_item_detail_TextView_num = (TextView) view.findViewById(R.id.sales_item_detail_TextView_num);
                hoder.sales_item_detail_TextView_area = (TextView) view.findViewById(R.id.sales_item_detail_TextView_area);
                hoder.sales_item_detail_TextView_two = (TextView) view.findViewById(R.id.sales_item_detail_TextView_two);
                hoder.sales_item_detail_TextView_three = (TextView) view.findViewById(R.id.sales_item_detail_TextView_three);
                hoder.sales_item_detail_TextView_four = (TextView) view.findViewById(R.id.sales_item_detail_TextView_four);
            }else if (getItem(position).getTypeId() == 21){
                hoder = new ViewHoder();
                view = LayoutInflater.from(context).inflate(R.layout.sales_search_item_detail_head_two,null);
                hoder.sales_item_head_TextView_one = (TextView) view.findViewById(R.id.sales_item_head_TextView_one);
                hoder.sales_item_head_TextView_two = (TextView) view.findViewById(R.id.sales_item_head_TextView_two);
            }else if (getItem(position).getTypeId() == 22){
                hoder = new ViewHoder();
                view = LayoutInflater.from(context).inflate(R.layout.sales_search_item_detail_normal_two,null);
                hoder.sales_item_detail_TextView_num = (TextView) view.findViewById(R.id.sales_item_detail_TextView_num);
                hoder.sales_item_detail_TextView_area = (TextView) view.findViewById(R.id.sales_item_detail_TextView_area);
                hoder.sales_item_detail_TextView_two = (TextView) view.findViewById(R.id.sales_item_detail_TextView_two);

            }else if(getItem(position).getTypeId() == 31){
                hoder = new ViewHoder();
                view = LayoutInflater.from(context).inflate(R.layout.sales_search_item_detail_head_three,null);
                hoder.sales_item_head_TextView_one = (TextView) view.findViewById(R.id.sales_item_head_TextView_one);
                hoder.sales_item_head_TextView_two = (TextView) view.findViewById(R.id.sales_item_head_TextView_two);
                hoder.sales_item_head_TextView_three = (TextView) view.findViewById(R.id.sales_item_head_TextView_three);
                hoder.sales_item_head_TextView_four = (TextView) view.findViewById(R.id.sales_item_head_TextView_four);
                hoder.sales_item_head_TextView_five = (TextView) view.findViewById(R.id.sales_item_head_TextView_five);
            }else{
                hoder = new ViewHoder();
                view = LayoutInflater.from(context).inflate(R.layout.sales_search_item_detail_normal_three,null);
                hoder.sales_item_detail_TextView_num = (TextView) view.findViewById(R.id.sales_item_detail_TextView_num);
                hoder.sales_item_detail_TextView_two = (TextView) view.findViewById(R.id.sales_item_detail_TextView_two);
                hoder.sales_item_detail_TextView_area = (TextView) view.findViewById(R.id.sales_item_detail_TextView_area);
                hoder.sales_item_detail_TextView_three = (TextView) view.findViewById(R.id.sales_item_detail_TextView_three);
                hoder.sales_item_detail_TextView_four = (TextView) view.findViewById(R.id.sales_item_detail_TextView_four);
                hoder.sales_item_detail_TextView_five = (TextView) view.findViewById(R.id.sales_item_detail_TextView_five);
            }
            // Storing the holder as the tag lets recycled views skip the findViewById lookups.
            view.setTag(hoder);
        }else{
            view = convertView;
            hoder = (ViewHoder) view.getTag();
        }
        if (getItem(position) != null){
            SalesSearchDataEntity.SaleSearchItemDeatilEntity entity = getItem(position);
            if (getItem(position).getTypeId() == 11 ){
                   // Table one is only filled when typeCode is 1. The arrival rate string is shown
                   // as given with "%" appended, without scaling.
                   if(getTypeCode() == 1){
                    hoder.sales_item_head_TextView_one.setText(entity.getLargArea());
                    hoder.sales_item_head_TextView_two.setText(entity.getPlanCount());
                    hoder.sales_item_head_TextView_three.setText(entity.getRealCount());
                    hoder.sales_item_head_TextView_four.setText(entity.getArrivalRate() + "%");
                   }
            }else if(getItem(position).getTypeId() == 12){
                    // Rows of table one take the id, area, plan, real and arrival rate, again only
                    // under typeCode 1.
                    if(getTypeCode() == 1){
                    hoder.sales_item_detail_TextView_num.setText(entity.getId());
                    hoder.sales_item_detail_TextView_area.setText(entity.getArea());
                    hoder.sales_item_detail_TextView_two.setText(entity.getPlanCount());
                    hoder.sales_item_detail_TextView_three.setText(entity.getRealCount());
                    hoder.sales_item_detail_TextView_four.setText(entity.getArrivalRate() + "%");
                }
            }else if(getItem(position).getTypeId() == 21){
                // Table two shows the real count under typeCode 4 and the plan count under
                // typeCode 5; the first cell holds the large area in both cases.
                if(getTypeCode() == 4){
                    hoder.sales_item_head_TextView_one.setText(entity.getLargArea());
                    hoder.sales_item_head_TextView_two.setText(entity.getRealCount());
                }else if(getTypeCode() == 5){
                    hoder.sales_item_head_TextView_one.setText(entity.getLargArea());
                    hoder.sales_item_head_TextView_two.setText(entity.getPlanCount());
                }
            }else if(getItem(position).getTypeId() == 22){
                // The table two rows follow the same split as their header: code 4 shows the real
                // count and code 5 shows the plan count.
                if(getTypeCode() == 4){
                    hoder.sales_item_detail_TextView_num.setText(entity.getId());
                    hoder.sales_item_detail_TextView_area.setText(entity.getArea());
                    hoder.sales_item_detail_TextView_two.setText(entity.getRealCount());
                }else if(getTypeCode() == 5){
                    hoder.sales_item_detail_TextView_num.setText(entity.getId());
                    hoder.sales_item_detail_TextView_area.setText(entity.getArea());
                    hoder.sales_item_detail_TextView_two.setText(entity.getPlanCount());
                }
            }else if(getItem(position).getTypeId() == 31){
                // Codes 2 and 3 bind identical fields for the table three header, so either code
                // fills the large area, plan, real, refuse and cancel counts.
                if(getTypeCode() == 2){
                    hoder.sales_item_head_TextView_one.setText(entity.getLargArea());
                    hoder.sales_item_head_TextView_two.setText(entity.getPlanCount());
                    hoder.sales_item_head_TextView_three.setText(entity.getRealCount());
                    hoder.sales_item_head_TextView_four.setText(entity.getRefuseCount());
                    hoder.sales_item_head_TextView_five.setText(entity.getCancelCount());
                }else if(getTypeCode() == 3){
                    hoder.sales_item_head_TextView_one.setText(entity.getLargArea());
                    hoder.sales_item_head_TextView_two.setText(entity.getPlanCount());
                    hoder.sales_item_head_TextView_three.setText(entity.getRealCount());
                    hoder.sales_item_head_TextView_four.setText(entity.getRefuseCount());
                    hoder.sales_item_head_TextView_five.setText(entity.getCancelCount());
                }
            }else{
                // For catch-all rows, codes 2 and 3 bind the same six fields. Any other code
                // leaves the row's cells untouched.
                if(getTypeCode() == 2){
                    hoder.sales_item_detail_TextView_num.setText(entity.getId());
                    hoder.sales_item_detail_TextView_area.setText(entity.getArea());
                    hoder.sales_item_detail_TextView_two.setText(entity.getPlanCount());
                    hoder.sales_item_detail_TextView_three.setText(entity.getRealCount());
                    hoder.sales_item_detail_TextView_four.setText(entity.getRefuseCount());
                    hoder.sales_item_detail_TextView_five.setText(entity.getCancelCount());
                }else if(getTypeCode() == 3){
                    hoder.sales_item_detail_TextView_num.setText(entity.getId());
                    hoder.sales_item_detail_TextView_area.setText(entity.getArea());
                    hoder.sales_item_detail_TextView_two.setText(entity.getPlanCount());
                    hoder.sales_item_detail_TextView_three.setText(entity.getRealCount());
                    hoder.sales_item_detail_TextView_four.setText(entity.getRefuseCount());
                    hoder.sales_item_detail_TextView_five.setText(entity.getCancelCount());
                }
            }
        }
        return view;
    }

    /**
     * The detail and head fields serve row and header layouts respectively. Each layout fills only
     * a subset, and the rest stay null, so binding must only touch the cells its inflating branch
     * set.
     */
    class ViewHoder{
        TextView sales_item_detail_TextView_num;
        TextView sales_item_detail_TextView_two;
        TextView sales_item_detail_TextView_area;
        TextView sales_item_detail_TextView_three;
        TextView sales_item_detail_TextView_four;
        TextView sales_item_detail_TextView_five;

        TextView sales_item_head_TextView_one;
        TextView sales_item_head_TextView_two;
        TextView sales_item_head_TextView_three;
        TextView sales_item_head_TextView_four;
        TextView sales_item_head_TextView_five;
    }
}
