/*
 * Feeds a pinned-header sectioned list with orders grouped by date. Each OrderStateGroupEntity is
 * a section: its header shows the date and its rows are its OrderEntity items.
 * setContractstatelist must supply the groups before the list asks for counts, and setType picks
 * which fields each row shows and whether its bound button acts. Row taps go to the
 * OnItemClickListener, while the bound button opens OrderBoundActivity_ with the order's apply
 * number and name.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.pinnedheaderlistview.SectionedBaseAdapter;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.OrderBoundActivity_;
import com.cysato.taimengbao.entity.OrderEntity;
import com.cysato.taimengbao.entity.OrderStateGroupEntity;

import java.util.ArrayList;

public class MyOrderAdapter extends SectionedBaseAdapter {
	private ArrayList<OrderStateGroupEntity> groupList;
	private Context mContext;
	/**
	 * Row mode. 0 shows the name and user name with the bound button. 1 shows the order state in
	 * the button's place on a white background and ignores taps on it. 2 shows the contact name
	 * and creator and hides the button.
	 */
	private int type = 0;
	public void setContractstatelist(ArrayList<OrderStateGroupEntity> contractstatelist) {
		this.groupList = contractstatelist;
	}

	public void setType(int type) {
		this.type = type;
	}

	public MyOrderAdapter(Context context) {
		mContext = context;
	}

	/**
	 * groupList must already be set, since its size is read without a null check. An empty list
	 * gives no sections.
	 */
	@Override
	public int getSectionCount() {
		if (groupList.size()>0){
			return groupList.size();
		}
		return 0;
	}

	/**
	 * A group with a null order list counts as an empty section.
	 */
	@Override
	public int getCountForSection(int section) {
		return groupList.get(section).getOrderEntityList()==null?0:groupList.get(section).getOrderEntityList().size();
	}

	@Override
	public OrderEntity getItem(int section, int position) {
		if (groupList.size()>0){
			return groupList.get(section).getOrderEntityList().get(position);
		}else {
			return null;
		}

	}

	@Override
	public long getItemId(int section, int position) {
		return position;
	}

	@Override
	public int getItemViewTypeCount() {
		return 1;
	}

	@Override
	public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
		ViewHoderDate holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_detail_item, null);
			holder = new ViewHoderDate();
			holder.llItem = (LinearLayout) convertView.findViewById(R.id.llItem);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvApplyNum = (TextView) convertView.findViewById(R.id.tvApplyNum);
			holder.tvBoundAccount = (TextView) convertView.findViewById(R.id.tvBoundAccount);
			holder.tvBound = (TextView) convertView.findViewById(R.id.tvBound);
			convertView.setTag(holder);
		} else {
			holder = (ViewHoderDate) convertView.getTag();
		}
		// Listeners are attached on every bind because views are recycled. They capture the final
		// section and position, so each tap acts on the order of its own row.
		if (groupList.size()>0){
			holder.llItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(getItem(section, position));
					}
				}
			});

			holder.tvApplyNum.setText(getItem(section, position).getApplyNum());
			holder.tvBound.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (type!=1){
						Intent intent = new Intent(mContext, OrderBoundActivity_.class);
						Bundle bundle = new Bundle();
						bundle.putString("ApplyNum",getItem(section, position).getApplyNum() );
						bundle.putString("Name",getItem(section, position).getName() );
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}
				}
			});
			if (type==0){
				holder.tvName.setText(getItem(section, position).getName());
				holder.tvBoundAccount.setText(getItem(section, position).getUserName());
				holder.tvBound.setVisibility(View.VISIBLE);
			}else if (type==1){
				holder.tvName.setText(getItem(section, position).getName());
				holder.tvBoundAccount.setText(getItem(section, position).getUserName());
				holder.tvBound.setText(getItem(section, position).getState());
				holder.tvBound.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhile));
			}else if (type==2){
				holder.tvName.setText(getItem(section, position).getContactsName());
				holder.tvBoundAccount.setText(getItem(section, position).getCreateUser());
				holder.tvBound.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	@Override
	public View getSectionHeaderView(final int section, View convertView, ViewGroup parent) {
		LinearLayout layout = null;
		// A header view handed back by the list is reused as is and is expected to be the
		// LinearLayout root of contract_detail_date.
		if (convertView == null) {
			LayoutInflater inflator = LayoutInflater.from(mContext);
			layout = (LinearLayout) inflator.inflate(R.layout.contract_detail_date, null);
		} else {
			layout = (LinearLayout) convertView;
		}
		// The group's date text must have at least eight characters. Its first eight are split
		// 4-2-2 with dashes, so "12345678" is shown as "1234-56-78".
		String str = groupList.get(section).getDateTime();
		String s = str.substring(0, 4) + "-" + str.substring(4, 6) + "-" + str.substring(6, 8);
		((TextView) layout.findViewById(R.id.contract_detail_TextView_time)).setText(s);
		return layout;
	}

	class ViewHoderDate {
		LinearLayout llItem;
		TextView tvName,tvApplyNum;
		TextView tvBoundAccount,tvBound;

	}

	// 内部回调函数接口
	public interface OnItemClickListener {
		public void onItemClick(OrderEntity entity);
	}

	/**
	 * Optional; when it is unset, taps on a row do nothing.
	 */
	private OnItemClickListener onItemClickListener;
	public void setOnItemClickListener(OnItemClickListener clickListener) {
		this.onItemClickListener = clickListener;

	}
}
