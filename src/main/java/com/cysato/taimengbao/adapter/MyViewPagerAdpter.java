/*
 * Pages a ViewPager through a fixed list of prebuilt views. Each page is added to the container
 * when needed and removed when destroyed. The view itself serves as the page key, so
 * isViewFromObject is an identity check.
 */
package com.cysato.taimengbao.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MyViewPagerAdpter extends PagerAdapter{
	private List<View> mList;
	
	
	public MyViewPagerAdpter(List<View> mList) {
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mList.get(position));
		return mList.get(position) ;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mList.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

}
