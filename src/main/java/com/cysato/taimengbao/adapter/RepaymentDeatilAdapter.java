/*
 * Shows repayment details in a ListView, one row per RepayplanEntity, using the same row layout
 * and holder caching as the plan list. getView formats BAHKRQ as a dashed date and fills the
 * number and state from BASQQS and BAKKZT. It takes the amount from BAHKYG and the interest from
 * BAYQLX, trimming both.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.CntractrePlanInfoDataEntity;

import java.util.ArrayList;

/**
 * 查询详情数据
 */
public class RepaymentDeatilAdapter extends BaseAdapter{
	class ViewHolder{
		TextView apply_item_TextView_num,apply_item_TextView_date,apply_item_TextView_money,apply_item_TextView_state,apply_item_TextView_interest;
	}
	private Context mContext;
	private ArrayList<CntractrePlanInfoDataEntity.RepayplanEntity> repayplan;
	public RepaymentDeatilAdapter(Context mContext,ArrayList<CntractrePlanInfoDataEntity.RepayplanEntity> repayplan) {
		this.mContext=mContext;
		this.repayplan=repayplan;
	}
	@Override
	public int getCount() {
		// The list must not be null. An empty list gives zero rows.
		if(repayplan.size()>0){
			return this.repayplan.size();
		}else{
			return 0;
		}
	}

	@Override
	public CntractrePlanInfoDataEntity.RepayplanEntity getItem(int position) {
		// Returns null for an empty list, and getView then leaves the row unbound.
		if(repayplan.size()>0){
			return repayplan.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RepaymentDeatilAdapter.ViewHolder hoder = null;
		// The TextViews are looked up only when a view is first inflated, then cached in its tag
		// for recycling.
		if(convertView ==null){
			hoder = new RepaymentDeatilAdapter.ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.apply_contact_item_detail, null);
			hoder.apply_item_TextView_date = (TextView) convertView.findViewById(R.id.apply_item_TextView_date);
			hoder.apply_item_TextView_num = (TextView) convertView.findViewById(R.id.apply_item_TextView_num);
			hoder.apply_item_TextView_money = (TextView) convertView.findViewById(R.id.apply_item_TextView_money);
			hoder.apply_item_TextView_state = (TextView) convertView.findViewById(R.id.apply_item_TextView_state);
			hoder.apply_item_TextView_interest = (TextView) convertView.findViewById(R.id.apply_item_TextView_interest);
			convertView.setTag(hoder);
		}else{
			hoder = (RepaymentDeatilAdapter.ViewHolder) convertView.getTag();
		}
		CntractrePlanInfoDataEntity.RepayplanEntity data = getItem(position);
        if(data !=null){
			String s = getItem(position).getBAHKRQ();
			// An 8-character value such as "12345678" becomes "1234-56-78". Any substring failure
			// is caught and leaves the raw value in s.
			try{
				s = s.substring(0,4)+"-"+s.substring(4,6)+ "-"+s.substring(6,8);
			}catch(Exception e){

			}
        	hoder.apply_item_TextView_num.setText(data.getBASQQS());
			hoder.apply_item_TextView_date.setText(s);
			// The amount is trimmed of surrounding whitespace before display.
			hoder.apply_item_TextView_money.setText(data.getBAHKYG().trim());
			hoder.apply_item_TextView_state.setText(data.getBAKKZT());
			// Interest that is blank after trimming shows "0". Otherwise the untrimmed value is
			// shown.
			hoder.apply_item_TextView_interest.setText(data.getBAYQLX().trim().equals("")? "0" : data.getBAYQLX());
        }
		return convertView;
	}

}
