/*
 * Backs a popup list of finance products shown as buttons. A button whose product name equals
 * checkName gets the selected background. Button clicks pass the row position to the
 * CounterActivity.OnItemClickItemProduct set through setOnItemClickItemProduct.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.CounterActivity;
import com.cysato.taimengbao.entity.FinanceProductsEntity;

import java.util.ArrayList;

public class FinacingAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<FinanceProductsEntity> financeProducts;
    /**
     * Fixed at construction, so changing the highlighted product takes a new adapter.
     */
    private String checkName;

    public FinacingAdapter(Context context, ArrayList<FinanceProductsEntity> financeProducts,String checkName) {
        this.context = context;
        this.financeProducts = financeProducts;
        this.checkName = checkName;
    }

    public void setOnItemClickItemProduct(CounterActivity.OnItemClickItemProduct onItemClickItemProduct) {
        mOnItemClickItemProduct = onItemClickItemProduct;
    }

    /**
     * While unset, clicks are ignored.
     */
    private CounterActivity.OnItemClickItemProduct mOnItemClickItemProduct;
    @Override
    public int getCount() {
        return financeProducts == null ? 0 : financeProducts.size();
    }

    @Override
    public FinanceProductsEntity getItem(int position) {
        return financeProducts == null ? null : financeProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and caches its button in the tag; recycled rows reuse that
        // holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_popwin_finacing_item, null);
            holder.finacing_name = (Button)convertView.findViewById(R.id.finacing_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (getItem(position) != null) {
            // The listener is set again on every bind so a recycled button reports its current
            // position, not an old one.
            holder.finacing_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickItemProduct != null) {
                        mOnItemClickItemProduct.onItemClickLister(position);
                    }
                }
            });
            // Both branches set a background, so a recycled button never keeps a previous row's
            // highlight.
            if (getItem(position).getName().equals(checkName)){
                holder.finacing_name.setBackgroundResource(R.drawable.btn_alert_time_d);
            }else {
                holder.finacing_name.setBackgroundResource(R.drawable.btn_alert_time_n);
            }
            holder.finacing_name.setText(getItem(position).getName());
        }
        return convertView;
    }
    class ViewHolder {
        Button finacing_name;
    }
}
