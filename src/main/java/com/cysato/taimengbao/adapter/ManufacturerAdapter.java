/*
 * Lists ManufacturerEntity items sorted by letter in a ListView. The first item of each letter
 * group uses a header layout showing that letter above the name, and the rest use a plain name
 * layout. getPositionForSection finds the first item for a given letter.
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

public class ManufacturerAdapter extends BaseAdapter {
	private ArrayList<ManufacturerEntity> mList;
	private Context mContext;
	public ManufacturerAdapter(Context mContext, ArrayList<ManufacturerEntity> mList) {
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public ManufacturerEntity getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * An item is a header (type 0) when it is first or when its sort letters differ from the
	 * previous item's. For letters A, A, B the types are 0, 1, 0. The list must be sorted by
	 * letter for each letter to get a single header.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		}
		if (getItem(position).getSortLetters().equals(getItem(position-1).getSortLetters())) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		// The layout is chosen from the view type, so a recycled view always comes back as the
		// same kind. tv_letter is null only in type 1 holders, which never use it.
		if (convertView == null) {
			if (getItemViewType(position) == 0) {
				hoder = new ViewHoder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_manufacture_head, null);
				hoder.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
			} else {
				hoder = new ViewHoder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_manufacture, null);
			}
			hoder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		if (getItem(position) != null) {
			if (getItemViewType(position) == 0) {
				hoder.tv_letter.setText(getItem(position).getSortLetters());
			}
			hoder.tv_name.setText(getItem(position).getBalbmc());
		}
		return convertView;
	}
	class ViewHoder {
		TextView tv_letter;
		TextView tv_name;
	}
	/**
	 * 
	 * 
	 * 返回首字母（大写）等于给定字符的第一项的位置，没有则返回 -1
	 * 
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = mList.get(i).getSortLetters();
			// Sort letters must be non-empty. The uppercased first char is compared with section
			// as a char code, so section 'B' (66) matches an item whose letters start with "b".
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

}
