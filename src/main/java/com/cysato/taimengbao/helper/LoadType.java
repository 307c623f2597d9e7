/*
 * Holds int codes for the outcome of a pull-to-refresh or a load-more request: refresh succeeded,
 * refresh failed, load-more succeeded and load-more failed. They run from 0x1 to 0x4.
 */
package com.cysato.taimengbao.helper;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 类名:LoadType<br/>
 * 类描述：上啦刷新
 */
public class LoadType {

    /**
     * 刷新成功
     */
    public static final int TYPE_REFRESH_SUCCESS = 0X1;
    /**
     * 刷新出现错误
     */
    public static final int TYPE_REFRESH_ERROR = 0X02;
    /**
     * 加载更多成功
     */
    public static final int TYPE_LOAD_MORE_SUCCESS = 0X3;

    /**
     * 加载更多失败
     */
    public static final int TYPE_LOAD_MORE_ERROR = 0X04;

    @IntDef({TYPE_REFRESH_SUCCESS, TYPE_REFRESH_ERROR, TYPE_LOAD_MORE_SUCCESS, TYPE_LOAD_MORE_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface checker {
    }
}
