/*
 * Lists rejected applications, one inflated row per RefusedByHuaruiBean.DataBean, each row with a
 * re-apply button. getView reuses rows through a ViewHolder stored in the view tag and fills four
 * text fields from the bean. When a row's button is tapped, its APPID goes to the IReApply
 * callback. The list comes from the constructor and can be swapped with setData, which triggers a
 * redraw. The callback is set separately through setClickReApply and may be absent.
 */
package com.cysato.taimengbao.adapter.completeinformation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.completeinformation.RefusedByHuaruiBean;

import java.util.ArrayList;
import java.util.List;

public class CompleteRefusedByHuaruiAdapter extends BaseAdapter {

    private Context context;
    private List<RefusedByHuaruiBean.DataBean> data;
    private IReApply iReApply;
    
    /**
     * Keeps the given list by reference. No callback is set here, so taps do nothing until
     * setClickReApply is called.
     */
    public CompleteRefusedByHuaruiAdapter(Context context,ArrayList<RefusedByHuaruiBean.DataBean> data){
        this.context = context;
        this.data = data;
    }
    
    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows.
        return data != null?data.size():0;
    }

    @Override
    public RefusedByHuaruiBean.DataBean getItem(int position) {
        // Callers must pass a position below getCount, since the list is read with no null or
        // range check.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_complete_refused_by_huarui,null );
            holder = new ViewHolder();
            
            holder.tvItemApplyNumber = (TextView) convertView.findViewById(R.id.tv_item_apply_number_detail); //申请编号
            holder.tvItemApplyName = (TextView) convertView.findViewById(R.id.tv_item_apply_name);//申请人姓名
            holder.tvItemApplyTime = (TextView) convertView.findViewById(R.id.tv_item_apply_time);//申请时间
            holder.tvItemCarInfo = (TextView) convertView.findViewById(R.id.tv_item_car_info);//车辆信息
    
            holder.btnReApply = (Button) convertView.findViewById(R.id.btn_reapply);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // A fresh listener is attached on every bind, so a recycled row reports its current
        // position rather than the one it was created for. The list is read again at click time,
        // so a list replaced through setData since binding is the one used.
        holder.btnReApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iReApply != null && data != null && data.get(position) != null){
                    iReApply.onClickReApply(data.get(position).getAPPID());
                }
                
            }
        });
        
        //设置data
        if (data != null){
            RefusedByHuaruiBean.DataBean dataBean = data.get(position);
            // A null entry leaves the row's earlier text in place when the view was recycled.
            if (dataBean != null){
                // Unlike the three fields below, this value goes through String.valueOf and has no
                // null check of its own.
                holder.tvItemApplyNumber.setText(String.valueOf(dataBean.getBASQBH()));//申请编号
                holder.tvItemApplyName.setText(dataBean.getBASQXM() == null ? "":dataBean.getBASQXM());//申请人姓名
                holder.tvItemApplyTime.setText(dataBean.getCXRQ() == null ? "":dataBean.getCXRQ());//申请时间
                holder.tvItemCarInfo.setText(dataBean.getBACPMC() == null ? "" :dataBean.getBACPMC());//车辆信息
            }
        }
        
        return convertView;
    }
    
    
    //改变data
    public void setData(List<RefusedByHuaruiBean.DataBean> beans){
        // Replaces the list by reference and redraws. Null is accepted and shows as an empty list.
        this.data = beans;
        this.notifyDataSetChanged();
    }
    
    static class ViewHolder {
        TextView tvItemApplyNumber;
        TextView tvItemApplyName;
        TextView tvItemApplyTime;
        TextView tvItemCarInfo;
        Button btnReApply;
    }
    
    //reapply clicked
    public interface IReApply{
        /**
         * Receives the APPID of the row whose re-apply button was tapped. It is called only when
         * that row's bean is non-null.
         */
        void onClickReApply(String appid);
    }
    
    public void setClickReApply(IReApply iReApply){
        this.iReApply = iReApply;
    }
}
