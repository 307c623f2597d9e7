/*
 * Shows a summary header at position 0 and detail rows after it, each with area, plan, real and
 * pass counts plus a percentage cell. The header's percentage is its arrival rate string scaled by
 * 100, while each row computes real / pass * 100 itself. Views are recycled by position type
 * through a ViewHoder tag, as in the other adapters.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.SalesSearchDataEntity;
import com.cysato.taimengbao.utils.CommonUtils;

import java.util.ArrayList;

public class SalesZhanyeAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SalesSearchDataEntity.SaleSearchItemDeatilEntity> tableGrid;

    public SalesZhanyeAdapter(Context cxt, ArrayList<SalesSearchDataEntity.SaleSearchItemDeatilEntity> tableGrid) {
        this.context = cxt;
        this.tableGrid = tableGrid;
    }

    @Override
    public int getCount() {
        return tableGrid == null ? 0 : tableGrid.size();
    }

    @Override
    public SalesSearchDataEntity.SaleSearchItemDeatilEntity getItem(int position) {
        if (tableGrid != null && tableGrid.size() > 0)
            return tableGrid.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; with two view types, header and detail views are recycled
        // separately.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHoder hoder;
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                hoder = new ViewHoder();
                // The head layout caches no tv_code, so the holder's tv_code stays null and is
                // only written for detail rows.
                view = LayoutInflater.from(context).inflate(R.layout.sales_zhanye_head, null);
            } else {
                hoder = new ViewHoder();
                view = LayoutInflater.from(context).inflate(R.layout.sales_zhanye_detail, null);
                hoder.tv_code = (TextView) view.findViewById(R.id.tv_code);
            }
            // Both layouts are expected to contain these five ids, so they are looked up once
            // after either inflation.
            hoder.tv_area = (TextView) view.findViewById(R.id.tv_area);
            hoder.tv_kaili = (TextView) view.findViewById(R.id.tv_kaili);
            hoder.tv_zhanye = (TextView) view.findViewById(R.id.tv_zhanye);
            hoder.tv_totalAccount = (TextView) view.findViewById(R.id.tv_totalAccount);
            hoder.tv_zhanyelv = (TextView) view.findViewById(R.id.tv_zhanyelv);
            view.setTag(hoder);
        } else {
            view = convertView;
            hoder = (ViewHoder) view.getTag();
        }
        if (getItem(position) != null) {
            SalesSearchDataEntity.SaleSearchItemDeatilEntity entity = getItem(position);
            if (getItemViewType(position) == 0) {
                hoder.tv_area.setText(entity.getArea());
                hoder.tv_kaili.setText(entity.getPlanCount());
                hoder.tv_zhanye.setText(entity.getRealCount());
                hoder.tv_totalAccount.setText(entity.getPassCount());
               // Null, empty and "NaN" rates are treated as 0; Double.parseDouble would otherwise
               // accept "NaN" and yield NaN.
               double arrivalRate = 0.00;
                if(entity.getArrivalRate() != null && !"".equals(entity.getArrivalRate()) && !"NaN".equals(entity.getArrivalRate())){
                    arrivalRate = Double.parseDouble(entity.getArrivalRate());
                }
                // The header rate is a fraction scaled to percent, so "0.875" becomes 87.5 before
                // setScale.
                hoder.tv_zhanyelv.setText(CommonUtils.setScale(arrivalRate * 100) + "%");
            } else {
                hoder.tv_code.setText(entity.getId());
                hoder.tv_area.setText(entity.getArea());
                // Empty count strings are shown as "0"; other text is displayed unchanged.
                hoder.tv_kaili.setText("".equals(entity.getPlanCount()) ? "0" : entity.getPlanCount());
                hoder.tv_zhanye.setText("".equals(entity.getRealCount()) ? "0" : entity.getRealCount());
                hoder.tv_totalAccount.setText("".equals(entity.getPassCount()) ? "0" : entity.getPassCount());
                // The && operators short-circuit, so parseDouble runs only on non-empty strings,
                // and a zero pass count skips the division. For example, real 3 and pass 4 give
                // 100.0 * 3 / 4 = 75.0.
                if(!"".equals(entity.getPassCount()) && !"".equals(entity.getRealCount()) && Double.parseDouble(entity.getPassCount()) != 0){
                    double zhanyelv = 100.0 * Double.parseDouble(entity.getRealCount()) / Double.parseDouble(entity.getPassCount());
                    hoder.tv_zhanyelv.setText(CommonUtils.setScale(zhanyelv)+"%");
                }else{
                    hoder.tv_zhanyelv.setText("0%");
                }

            }
        }
        return view;
    }

    /**
     * Caches one view's cells; tv_code is only set for detail rows.
     */
    class ViewHoder {
        TextView tv_code;
        TextView tv_area;
        TextView tv_kaili;
        TextView tv_zhanye;
        TextView tv_totalAccount;
        TextView tv_zhanyelv;
    }
}
