/*
 * Holds the int codes that pick a page state in EmptyShowUtils.setEmptyView: data shown, network
 * error, no data and loading. They run from 0x01 to 0x04.
 */
package com.cysato.taimengbao.helper;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 类名:PageType<br/>
 * 类描述：页面类型
 */
public class PageType {

    /**
     * 显示数据
     */
    public static final int TYPE_LOAD_DATA_SUCCESS = 0X01;
    /**
     * 加载网络错误
     */
    public static final int TYPE_LOAD_NET_ERROR = 0X02;
    /**
     * 没有网络数据
     */
    public static final int TYPE_LOAD_DATA_NULL = 0X03;
    /**
     * 加载中
     */
    public static final int TYPE_LOAD_LOADING = 0X04;


    @IntDef({TYPE_LOAD_DATA_SUCCESS, TYPE_LOAD_NET_ERROR, TYPE_LOAD_DATA_NULL, TYPE_LOAD_LOADING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface checker{
    }
}
