/*
 * Shows contract statistics in a ListView, with position 0 drawn as a summary header and every
 * other position as a numbered detail row. getItemViewType picks the kind, and getView inflates
 * the matching layout, caching its TextViews in a ViewHoder. Both kinds show the area and the real
 * count, with an empty count shown as "0". Detail rows also show the entity's id.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.SalesSearch.SalesDetailEntity;

import java.util.ArrayList;

/**
 * 合同统计
 */
public class  SalesContracttatisticsAdapter  extends BaseAdapter{
	public SalesContracttatisticsAdapter(Context context,ArrayList<SalesDetailEntity> tableGrid) {
		super();
		this.tableGrid = tableGrid;
		this.context = context;
	}
	class ViewHoder{
		TextView sales_item_head_TextView_one,sales_item_head_TextView_two,
			sales_item_detail_TextView_num,sales_item_detail_TextView_area,sales_item_detail_TextView_two;
	} 
	private	ArrayList<SalesDetailEntity> tableGrid;
	private Context context;
	
	@Override
	public int getCount() {
		// A null list gives zero rows.
		return tableGrid==null?0:tableGrid.size();
	}

	@Override
	public SalesDetailEntity getItem(int position) {
		// Returns null for a null or empty list, and getView skips binding in that case.
		if(tableGrid!=null && tableGrid.size()>0){
			return tableGrid.get(position);
		}else
			return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHoder hoder=null;
		if(view==null){
			// With two view types, a recycled view comes only from a row of the same type, so its
			// holder has the fields that branch reads.
			if(getItemViewType(position)==0){
				hoder = new ViewHoder();
				view = LayoutInflater.from(context).inflate(R.layout.sales_search_item_detail_head_two, null);
				hoder.sales_item_head_TextView_one = (TextView) view.findViewById(R.id.sales_item_head_TextView_one);
				hoder.sales_item_head_TextView_two = (TextView) view.findViewById(R.id.sales_item_head_TextView_two);
			}else{
				hoder = new ViewHoder();
				view = LayoutInflater.from(context).inflate(R.layout.sales_search_item_detail_normal_two, null);
				hoder.sales_item_detail_TextView_num = (TextView) view.findViewById(R.id.sales_item_detail_TextView_num);
				hoder.sales_item_detail_TextView_area = (TextView) view.findViewById(R.id.sales_item_detail_TextView_area);
				hoder.sales_item_detail_TextView_two = (TextView) view.findViewById(R.id.sales_item_detail_TextView_two);
			}
			view.setTag(hoder);
		}else{
			hoder = (ViewHoder) view.getTag();
		}
		if(getItem(position)!=null){
			SalesDetailEntity saledate = getItem(position);
			if(getItemViewType(position)==0){
				hoder.sales_item_head_TextView_one.setText(saledate.getArea());
				// The header takes its area and count from the first entity, showing an empty
				// count as "0".
				hoder.sales_item_head_TextView_two.setText("".equals(saledate.getRealCount()) ? "0" : saledate.getRealCount());
			}else{
				// The row number comes from the entity's id, not from the position.
				hoder.sales_item_detail_TextView_num.setText(saledate.getId());
				hoder.sales_item_detail_TextView_area.setText(saledate.getArea());
				hoder.sales_item_detail_TextView_two.setText("".equals(saledate.getRealCount()) ? "0" : saledate.getRealCount());
			}
		}
		return view;
	}
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	@Override
	public int getItemViewType(int position) {
		// Only the first position is the header type; every later position is a detail row.
		if(position==0){
			return 0;
		}else{
			return 1;
		}
	}
}
