/*
 * Lists overdue-rate records. Position 0 is a summary row with an area name, remaining count,
 * overdue count and rate, and every other position is a dated row with the same figures. Two view
 * types keep recycled views matched to their layout. Each holder fills only the four fields of the
 * layout it was built for, so the binding code must branch on the same type test.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.OverdueRateEntity;
import com.cysato.taimengbao.utils.CommonUtils;

import java.util.ArrayList;

public class OverdueAreaAdapter extends BaseAdapter {

    private ArrayList<OverdueRateEntity> overdueList;
    private Context context;

    public OverdueAreaAdapter(Context context, ArrayList<OverdueRateEntity> overduelist) {

        this.overdueList = overduelist;
        this.context = context;

    }


    @Override
    public int getCount() {
        return overdueList == null ? 0 : overdueList.size();
    }

    @Override
    public OverdueRateEntity getItem(int position) {
        return overdueList == null ? null : overdueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One type for the summary row and one for dated rows. The recycler keeps separate pools,
        // so getTag always returns a holder of the matching kind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position uses the summary layout; it is still bound from the first list
        // entry.
        if (position == 0) {
            return 0;
        }
        return 1;


    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder = null;
        if (convertView == null) {

            if (getItemViewType(position) == 0) {


                convertView = LayoutInflater.from(context).inflate(R.layout.sales_overdue_head, null);
                hoder = new ViewHoder();
                hoder.tvArea = convertView.findViewById(R.id.tvArea);
                hoder.tvBaoYou = convertView.findViewById(R.id.tvBaoYou);
                hoder.tvOverdueRate = convertView.findViewById(R.id.tvOverdueRate);
                hoder.tvOverdueNum = convertView.findViewById(R.id.tvOverdueNum);

                convertView.setTag(hoder);

            } else {


                convertView = LayoutInflater.from(context).inflate(R.layout.sales_search_item_detail_head_one, null);
                hoder = new ViewHoder();
                hoder.tv_time = (TextView) convertView.findViewById(R.id.sales_item_head_TextView_one);
                hoder.tv_baoyou = (TextView) convertView.findViewById(R.id.sales_item_head_TextView_two);
                hoder.tv_overdueRate = (TextView) convertView.findViewById(R.id.sales_item_head_TextView_three);
                hoder.tv_overdueNum = (TextView) convertView.findViewById(R.id.sales_item_head_TextView_four);
                convertView.setTag(hoder);

            }
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }

        // The list is assumed non-null here, since getItem itself checks for null.
        final OverdueRateEntity overdueRateEntity = getItem(position);

        if (overdueRateEntity != null) {

            String dates = overdueRateEntity.getDates();

            // The summary row shows remain and overdue as given, without the "0" default used for
            // dated rows.
            if (getItemViewType(position) == 0) {

                // The rate is a fraction scaled to hundredths of a percent and truncated, so
                // "0.12345" becomes 1234 and then "12.34%". A null or empty rate shows as 0.
                int overdueRatetp = TextUtils.isEmpty(overdueRateEntity.getOverdueRate()) ? 0 : (int) (Double.parseDouble(overdueRateEntity.getOverdueRate()) * 10000);
                String overdueRate = overdueRatetp / 100.0 + "%";
                hoder.tvOverdueRate.setText(overdueRate);
                hoder.tvArea.setText(overdueRateEntity.getAreaName());
                hoder.tvBaoYou.setText(overdueRateEntity.getRemain());
                hoder.tvOverdueNum.setText(overdueRateEntity.getOverdue());
            } else {

                // Four characters show as they are, six become "2019-03" from "201903", and any
                // other length uses the first eight as a day, so "20190305" becomes "2019-03-05".
                // A null value, or a length of five or seven, throws.
                if (dates.length() == 4) {
                    hoder.tv_time.setText(dates);
                } else if (dates.length() == 6) {
                    hoder.tv_time.setText(dates.substring(0, 4) + "-" + dates.substring(4, 6));
                } else {
                    hoder.tv_time.setText(dates.substring(0, 4) + "-" + dates.substring(4, 6) + "-" + dates.substring(6, 8));
                }

                // An empty or null value shows as "0".
                hoder.tv_baoyou.setText(TextUtils.isEmpty(overdueRateEntity.getRemain()) ? "0" : overdueRateEntity.getRemain());
                // Dated rows scale the fraction to a percent without truncating, so "0.1234" gives
                // 12.34 before CommonUtils.setScale formats it. The summary row, by contrast,
                // truncates.
                double overdueRatetp = TextUtils.isEmpty(overdueRateEntity.getOverdueRate()) ? 0 : Double.parseDouble(overdueRateEntity.getOverdueRate()) * 100;
                String overdueRate = CommonUtils.setScale(overdueRatetp) + "%";
                hoder.tv_overdueRate.setText(overdueRate);
                hoder.tv_overdueNum.setText(TextUtils.isEmpty(overdueRateEntity.getOverdue()) ? "0" : overdueRateEntity.getOverdue());

            }
        }


        return convertView;
    }


    /**
     * The snake-case fields belong to the dated-row layout and the camel-case fields to the
     * summary layout.
     */
    class ViewHoder {

        TextView tv_time, tv_baoyou, tv_overdueRate, tv_overdueNum;
        TextView tvArea, tvBaoYou, tvOverdueRate, tvOverdueNum;


    }

}
