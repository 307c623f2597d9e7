/*
 * Lists rate-table rows from a list of CounterCalculationEntity, each row showing a title and
 * interest values for 12, 24, 36 and 48 periods, plus 60 periods for rows whose type is "1". Type
 * "1" maps to view type 0 and a five-column layout, and any other type maps to view type 1 and a
 * four-column layout. Views are recycled per type through a holder kept in the view's tag, and a
 * null list shows as an empty table.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.CounterCalculationEntity;

import java.util.ArrayList;

/**
 * 柜台费率
 *
 */
public class CounterCalculationAdapter  extends BaseAdapter {

    private Context mContext;

    /**
     * Stores the caller's list reference; a null list is allowed and reads as zero rows.
     */
    public CounterCalculationAdapter(Context mContext, ArrayList<CounterCalculationEntity> lists){
        this.mContext = mContext;
        this.tableData = lists;
    }

    private ArrayList<CounterCalculationEntity> tableData;

    @Override
    public int getCount() {
        return tableData == null ? 0 : tableData.size();
    }

    @Override
    public CounterCalculationEntity getItem(int i) {
        return tableData == null ? null : tableData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // getType is called with equals, so it must be non-null; for example type "1" gives view
        // type 0 and type "2" gives view type 1.
        return getItem(position).getType().equals("1") ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHoder hoder = null;
        if(convertView==null){
            // Because two view types are reported, the list hands back only a convertView built
            // for the same type, so the holder read from the tag matches the layout of this row.
            if(getItemViewType(i)==0){
                hoder=new ViewHoder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.counter_surface_table_item_one, null);
                hoder.table_item_title=(TextView)convertView.findViewById(R.id.table_item_title);
                hoder.table_item_one=(TextView)convertView.findViewById(R.id.table_item_one);
                hoder.table_item_two=(TextView)convertView.findViewById(R.id.table_item_two);
                hoder.table_item_three=(TextView)convertView.findViewById(R.id.table_item_three);
                hoder.table_item_four=(TextView)convertView.findViewById(R.id.table_item_four);
                hoder.table_item_five=(TextView)convertView.findViewById(R.id.table_item_five);
                convertView.setTag(hoder);
            }else{
                // The four-column holder leaves table_item_five unset.
                hoder=new ViewHoder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.counter_surface_table_item_two, null);
                hoder.table_item_title=(TextView)convertView.findViewById(R.id.table_item_title);
                hoder.table_item_one=(TextView)convertView.findViewById(R.id.table_item_one);
                hoder.table_item_two=(TextView)convertView.findViewById(R.id.table_item_two);
                hoder.table_item_three=(TextView)convertView.findViewById(R.id.table_item_three);
                hoder.table_item_four=(TextView)convertView.findViewById(R.id.table_item_four);
                convertView.setTag(hoder);
            }
        }else{
            hoder=(ViewHoder)convertView.getTag();
        }
        if(tableData.size()>0){
            CounterCalculationEntity tabData=getItem(i);
            hoder.table_item_title.setText(tabData.getCounterTitle());
            hoder.table_item_one.setText(tabData.getTwelveInterest());
            hoder.table_item_two.setText(tabData.getTwentyfourInterest());
            hoder.table_item_three.setText(tabData.getThirtysixInterest());
            hoder.table_item_four.setText(tabData.getFortyeightInterest());
            // Only type-0 rows have the fifth column; on a type-1 holder table_item_five is null,
            // so this guard is what keeps the write off that field.
            if(getItemViewType(i)==0){
                hoder.table_item_five.setText(tabData.getSixtyInterest());
            }
        }
        return convertView;
    }

    class ViewHoder{
        TextView table_item_title;// 标题

        TextView table_item_one;// 12期

        TextView table_item_two;	// 24期

        TextView table_item_three;// 36期

        TextView table_item_four; // 48期

        TextView table_item_five;// 60期
    }
}
