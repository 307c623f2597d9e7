/*
 * Feeds a ListView of overdue-rate rows from a list of OverdueRateEntity. Position 0 is drawn with
 * a header layout and every later position with a detail row layout. getItemViewType splits rows
 * into these two kinds, and getView uses it twice: to choose the layout and holder fields when
 * inflating, and to choose which fields to bind. In both kinds the overdue rate string is read as
 * a fraction, multiplied by 100, passed through CommonUtils.setScale and shown with a percent
 * sign.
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
import com.cysato.taimengbao.entity.OverdueRateEntity;
import com.cysato.taimengbao.utils.CommonUtils;

import java.util.ArrayList;

public class OverdueDateAdapter extends BaseAdapter{
	
	private	ArrayList<OverdueRateEntity> overdueList;
	private Context context;
	/**
	 * Holds both sets of TextViews. A header view fills only the tv* fields and a detail view only
	 * the tv_* fields, so the other set stays null for that view.
	 */
	class ViewHoder{
		TextView tv_code,tv_areaTime,tv_baoyou,tv_overdueRate,tv_overdueNum;
		TextView tvArea,tvBaoYou,tvOverdueRate,tvOverdueNum;
	} 
	public OverdueDateAdapter(Context context,ArrayList<OverdueRateEntity> overdueList) {
		super();
		this.overdueList = overdueList;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return overdueList==null?0:overdueList.size();
	}

	@Override
	public OverdueRateEntity getItem(int position) {
		// With a null list this returns null, and getView then binds nothing.
		return overdueList==null?null:overdueList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	@Override
	public int getItemViewType(int position) {
		// Only the first row is the header type. Because getViewTypeCount reports 2, the ListView
		// recycles a view only into rows of the same type, so a cached holder always has the
		// fields its branch reads.
		return position==0?0:1;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHoder hoder=null;
		if(view==null){
			if(getItemViewType(position)==0){
				view = LayoutInflater.from(context).inflate(R.layout.sales_overdue_head, null);
				hoder = new ViewHoder();
				hoder.tvArea = (TextView) view.findViewById(R.id.tvArea);
				hoder.tvBaoYou = (TextView) view.findViewById(R.id.tvBaoYou);
				hoder.tvOverdueRate = (TextView) view.findViewById(R.id.tvOverdueRate);
				hoder.tvOverdueNum = (TextView) view.findViewById(R.id.tvOverdueNum);
			}else{
				view = LayoutInflater.from(context).inflate(R.layout.sales_search_item_detail_normal_one, null);
				hoder = new ViewHoder();
				hoder.tv_code = (TextView) view.findViewById(R.id.sales_item_detail_TextView_num);//序号
				hoder.tv_areaTime = (TextView) view.findViewById(R.id.sales_item_detail_TextView_area);//区域方案
				hoder.tv_baoyou = (TextView) view.findViewById(R.id.sales_item_detail_TextView_two);//报有金额
				hoder.tv_overdueRate = (TextView) view.findViewById(R.id.sales_item_detail_TextView_three);//逾期率
				hoder.tv_overdueNum = (TextView) view.findViewById(R.id.sales_item_detail_TextView_four);//逾期件数
			}
			view.setTag(hoder);
		}else{
			hoder = (ViewHoder) view.getTag();
		}
		OverdueRateEntity overdueItem = getItem(position);		
		if(overdueItem!=null){
			if(getItemViewType(position)==1){
				// The row number is the position itself, so the first detail row (position 1)
				// shows 1.
				hoder.tv_code.setText(String.valueOf(position));
				// An empty rate gives 0. Otherwise, for example, "0.05" becomes 5.0 before scaling
				// and the "%" suffix.
				double overdueRate = TextUtils.isEmpty(overdueItem.getOverdueRate()) ? 0 : Double.parseDouble(overdueItem.getOverdueRate())*100;
				hoder.tv_areaTime.setText(overdueItem.getAreaName());
				// In detail rows an empty remaining amount or overdue count shows "0". The header
				// branch below sets both values unchanged.
				hoder.tv_baoyou.setText(TextUtils.isEmpty(overdueItem.getRemain())?"0":overdueItem.getRemain());
				hoder.tv_overdueRate.setText(CommonUtils.setScale(overdueRate)+"%");
				hoder.tv_overdueNum.setText(TextUtils.isEmpty(overdueItem.getOverdue())?"0":overdueItem.getOverdue());
			}else{
				double overdueRate = TextUtils.isEmpty(overdueItem.getOverdueRate()) ? 0 : Double.parseDouble(overdueItem.getOverdueRate())*100;
				hoder.tvArea.setText(overdueItem.getAreaName());
				hoder.tvBaoYou.setText(overdueItem.getRemain());
				hoder.tvOverdueRate.setText(CommonUtils.setScale(overdueRate)+"%");
				hoder.tvOverdueNum.setText(overdueItem.getOverdue());
			}
		}
		return view;
	}
}
