/*
 * Fills a ListView-style widget with created, not yet committed entries, one row per CreateEntity,
 * showing name, origin name, creator, source channel and creation time. Rows are recycled through
 * the convertView pattern, with ViewHolder kept in the view's tag. A null or empty name, creator
 * or time is shown as "-". The origin code is reduced to one of two fixed labels.
 */
package com.cysato.taimengbao.adapter.newapproval;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.CreateEntity;
import com.cysato.taimengbao.helper.ProductTypeHelper;

import java.util.ArrayList;

public class UncommittedAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CreateEntity> data;
    private ProductTypeHelper productTypeHelper;
    /**
     * Built once from the constructor's context and reused for every new row.
     */
    private LayoutInflater inflater;

    public UncommittedAdapter(Context context, ArrayList<CreateEntity> data)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        productTypeHelper = new ProductTypeHelper();
    }

    @Override
    public int getCount() {
        // data must not be null, since its size is read without a check.
        return data.size();
    }

    @Override
    public Object getItem(int i)
    {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // A row's id is its position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        // With no recycled view, a row is inflated and its child views are looked up once into the
        // tag; otherwise they are read back from the tag.
        if(view ==null){
            view = inflater.inflate(R.layout.item_newonline_created,null);
            holder = new ViewHolder();
            holder.tvName = (TextView) view.findViewById(R.id.tvName);
            holder.tvApplyNum = (TextView) view.findViewById(R.id.tvApplyNum);
            holder.tvDistributor = (TextView) view.findViewById(R.id.tvDistributor);
            holder.tvOrigin = (TextView) view.findViewById(R.id.tvOrigin);
            holder.tvCreateTime = (TextView) view.findViewById(R.id.tvCreateTime);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        if(data != null){

            CreateEntity dataBean = data.get(i);

            // Null or empty values show "-" so the cell never looks blank.
            if (!TextUtils.isEmpty(dataBean.getName())){
                holder.tvName.setText(dataBean.getName());
            }else{
                holder.tvName.setText("-");
            }

            if (!TextUtils.isEmpty(dataBean.getCreateTime())){
                holder.tvCreateTime.setText(dataBean.getCreateTime());
            }else{
                holder.tvCreateTime.setText("-");
            }

            if (!TextUtils.isEmpty(dataBean.getCreateUser())){
                holder.tvDistributor.setText(dataBean.getCreateUser());
            }else{
                holder.tvDistributor.setText("-");
            }

            // Only an origin of exactly "1" shows "WX". Null, empty or any other value, such as
            // "2", shows "APP".
            if (!TextUtils.isEmpty(dataBean.getOrigin())&&"1".equals(dataBean.getOrigin())){
                holder.tvOrigin.setText("WX");
            }else{
                holder.tvOrigin.setText("APP");
            }

            // The origin name is set with no "-" fallback; a null value gives empty text.
            holder.tvApplyNum.setText(dataBean.getOriginName());


        }


        return view;
    }

    /**
     * Views of one row, found once at inflation and reused through the view's tag.
     */
    static class ViewHolder{
        TextView tvName;
        TextView tvApplyNum;
        TextView tvDistributor;
        TextView tvOrigin;
        TextView tvCreateTime;
    }

}
