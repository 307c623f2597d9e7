/*
 * Passes the context and the list straight to the sign history adapter's constructor and adds no
 * behaviour of its own.
 */
package com.cysato.taimengbao.adapter.requestfunds;

import android.app.Activity;

import com.cysato.taimengbao.entity.requestfunds.HistoryEntity;

import java.util.ArrayList;

/**
 * 请款历史列表: 与签约历史同一行布局和显示(姓名、创建人、申请编号、创建日期), 直接沿用
 * adapter.sign.HistoryAdapter。
 */
public class HistoryAdapter extends com.cysato.taimengbao.adapter.sign.HistoryAdapter {

    public HistoryAdapter(Activity context, ArrayList<HistoryEntity> list) {
        super(context, list);
    }
}
