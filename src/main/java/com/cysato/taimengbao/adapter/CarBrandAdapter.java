/*
 * Shows a list of manufacturer entities as rows, each displaying the entity's getBalbmc() text in
 * the tv_name view. A null list counts as empty. Rows are recycled through a holder stored in the
 * view's tag.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.ManufacturerEntity;

import java.util.ArrayList;

public class CarBrandAdapter extends BaseAdapter {

	private ArrayList<ManufacturerEntity> mList;
	private Context context;

	public CarBrandAdapter(Context context,
			ArrayList<ManufacturerEntity> mList) {
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {

		if (mList == null) {
			return 0;
		} else {
			return mList.size();
		}
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public ManufacturerEntity getItem(int position) {

		if (mList == null) {
			return null;
		} else {
			return mList.get(position);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHoder holder = null;

		// Only a new view is inflated and searched. A recycled view yields its holder from the
		// tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_manufacture, null);
			holder = new ViewHoder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHoder) convertView.getTag();
		}

		// getItem is called twice here, and both calls read the same list entry for this position.
		if (getItem(position) != null) {
			holder.tv_name.setText(getItem(position).getBalbmc());
		}

		return convertView;
	}

	/**
	 * Caches the name view, which is found once for each inflated row.
	 */
	class ViewHoder {
		TextView tv_name; // 标题
	}

}
