/*
 * Holds only a context field and declares no methods, so it binds no data.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;

/**
 * 联动当中的右侧地区适配器
 * 
 *
 */
public class ChildAreaAdapter {


	private Context mContext;

}
