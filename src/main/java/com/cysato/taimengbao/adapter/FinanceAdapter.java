/*
 * Lists money amounts one per row. Each row's text comes from R.string.finance_item, filled with
 * the Chinese numeral for the row's year and that row's amount string.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import java.util.ArrayList;

public class FinanceAdapter extends BaseAdapter {

    private Context context;
    /**
     * An entry's index is its year: index 0 is the first year.
     */
    private ArrayList<String> moneyList;

    public FinanceAdapter(Context context, ArrayList<String> moneyList) {
        this.context = context;
        this.moneyList = moneyList;
    }

    @Override
    public int getCount() {
        return moneyList == null ? 0 : moneyList.size();
    }

    @Override
    public String getItem(int position) {
        return moneyList == null ? null : moneyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder;
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_finance_money, null);
            hoder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        // A null entry leaves the row unchanged, so a recycled row keeps its earlier text.
        if (getItem(position) != null) {
            hoder.tvMoney.setText(context.getString(R.string.finance_item, getYear(position), getItem(position)));
        }

        return convertView;
    }

    /**
     * Maps a position to a Chinese numeral: 0 gives "一" and 9 gives "十". Positions 10 and above
     * fall through the switch and give an empty string.
     */
    private String getYear(int position) {
        String year = "";
        switch (position) {
            case 0:
                year = "一";
                break;
            case 1:
                year = "二";
                break;

            case 2:
                year = "三";
                break;

            case 3:
                year = "四";
                break;

            case 4:
                year = "五";
                break;

            case 5:
                year = "六";
                break;

            case 6:
                year = "七";
                break;

            case 7:
                year = "八";
                break;

            case 8:
                year = "九";
                break;

            case 9:
                year = "十";
                break;
        }
        return year;
    }

    /**
     * Caches the row's TextView in the view tag.
     */
    class ViewHoder {
        TextView tvMoney;
    }
}
