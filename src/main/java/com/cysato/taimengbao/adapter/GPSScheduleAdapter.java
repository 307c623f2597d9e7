/*
 * Feeds a ListView with one row per GPSScheduleEntity. Each row fills the status, time and
 * description fields of the layout_apply_detail layout and hides its reason field. Row views are
 * inflated once and then reused, and the child views they look up are cached in a ViewHolder
 * stored as the view's tag.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.gpsinvite.GPSScheduleEntity;

import java.util.ArrayList;

public class GPSScheduleAdapter extends BaseAdapter{
	private ArrayList<GPSScheduleEntity> mData;
	private Context mContext;
	public GPSScheduleAdapter(Context context, ArrayList<GPSScheduleEntity> data) {
		mContext = context;
		mData = data;
	}

	/**
	 * Three view types are declared, but getItemViewType returns 0 for every position, so all rows
	 * share one pool of recycled views.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * A null list counts as empty, so getView is never asked for a row when no data was supplied.
	 */
	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public GPSScheduleEntity getItem(int position) {
		return mData == null ? null : mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	/**
	 * On first use a row is inflated with no parent and its six child views are looked up once. A
	 * recycled row gets its holder back from the tag, so only the texts are rebound.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_apply_detail, null);
			viewHolder.apply_detail_TextView_name = (TextView) convertView.findViewById(R.id.apply_detail_TextView_name);
			viewHolder.apply_detail_TextView_stateName = (TextView) convertView.findViewById(R.id.apply_detail_TextView_stateName);
			viewHolder.apply_detail_TextView_time = (TextView) convertView.findViewById(R.id.apply_detail_TextView_time);
			viewHolder.apply_detail_ImageView_state = (ImageView) convertView.findViewById(R.id.apply_detail_ImageView_state);
			viewHolder.apply_detail_View_state = convertView.findViewById(R.id.apply_detail_View_state);
			viewHolder.apply_detail_TextView_reason = (TextView) convertView.findViewById(R.id.apply_detail_TextView_reason);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every entry in the list must be non-null, since getItem's result is used directly for
		// each of the three texts.
		viewHolder.apply_detail_TextView_stateName.setText(getItem(position).getStatus());
		viewHolder.apply_detail_TextView_time.setText(getItem(position).getTime());
		viewHolder.apply_detail_TextView_name.setText(getItem(position).getDescribe());
		// The reason text is hidden on every bind, so no row of this list ever shows it.
		viewHolder.apply_detail_TextView_reason.setVisibility(View.GONE);
		return convertView;
	}

	class ViewHolder {
		TextView apply_detail_TextView_name;
		TextView apply_detail_TextView_stateName;
		TextView apply_detail_TextView_time;
		ImageView apply_detail_ImageView_state;
		View apply_detail_View_state;
		TextView apply_detail_TextView_reason;
	}

}
