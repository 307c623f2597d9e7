/*
 * Shows sent-back application records in a list, one row per entry. Row views are reused through a
 * holder kept in the view tag, and each bind writes six fields of the entry into six text views in
 * fixed order.
 */
package com.cysato.taimengbao.adapter.icbc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.icbc.ICBCSendBackEntity;
import com.cysato.taimengbao.helper.ProductTypeHelper;

import java.util.List;

public class ICBCSendBackAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference and read directly by getCount, so it must be non-null before the list asks
     * for a count.
     */
    private List<ICBCSendBackEntity.ContentBean> data;
    private ProductTypeHelper productTypeHelper;

    public ICBCSendBackAdapter(Context context, List<ICBCSendBackEntity.ContentBean> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        productTypeHelper = new ProductTypeHelper();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change if entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and looks up the six views only for a new row; recycled rows get their cached
        // holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // A null parent means layout parameters on the item root are not applied.
            convertView = inflater.inflate(R.layout.item_icbc_send_back, null);
            viewHolder.tvItmeIcbcSendback1 = convertView.findViewById(R.id.tv_itme_icbc_sendback1);
            viewHolder.tvItmeIcbcSendback2 = convertView.findViewById(R.id.tv_itme_icbc_sendback2);
            viewHolder.tvItmeIcbcSendback3 = convertView.findViewById(R.id.tv_itme_icbc_sendback3);
            viewHolder.tvItmeIcbcSendback4 = convertView.findViewById(R.id.tv_itme_icbc_sendback4);
            viewHolder.tvItmeIcbcSendback5 = convertView.findViewById(R.id.tv_itme_icbc_sendback5);
            viewHolder.tvProduct = convertView.findViewById(R.id.tv_product);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the list is null-checked. Each entry at position is read directly, and every bind
        // overwrites all six texts, so nothing from the row's previous entry remains.
        if (data != null) {
            viewHolder.tvItmeIcbcSendback1.setText(data.get(position).getName());
            viewHolder.tvItmeIcbcSendback2.setText(data.get(position).getUpdateTime());
            viewHolder.tvItmeIcbcSendback3.setText(data.get(position).getApplyNum());
            viewHolder.tvItmeIcbcSendback4.setText(data.get(position).getCreateUser());
            viewHolder.tvItmeIcbcSendback5.setText(data.get(position).getReason());
            viewHolder.tvProduct.setText(data.get(position).getOriginName());
        }
        return convertView;
    }

    /**
     * Static holder so it keeps no reference to the adapter; it lives as the row's tag.
     */
    static class ViewHolder {
        TextView tvItmeIcbcSendback1;
        TextView tvItmeIcbcSendback2;
        TextView tvItmeIcbcSendback3;
        TextView tvItmeIcbcSendback4;
        TextView tvItmeIcbcSendback5;
        TextView tvProduct;
    }
}
