/*
 * Shows a RecyclerView table of calculator detail rows, with five text columns per row on
 * alternating background colours. Each entity's getTime, getAmtAll, getAmtBj, getAmtLx and
 * getAmtLast values fill columns one to five in that order. The list is held by reference, and a
 * null list shows no rows.
 */
package com.cysato.taimengbao.adapter.calculator;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.calculater.CalculatorDetailsEntity;

import java.util.ArrayList;

public class CaculatorDetailsAdapter extends RecyclerView.Adapter<CaculatorDetailsAdapter.ViewHolder>{

    private Context context;
    private ArrayList<CalculatorDetailsEntity> detailsList;

    public CaculatorDetailsAdapter(Context context, ArrayList<CalculatorDetailsEntity> list) {
        this.context = context;
        this.detailsList = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout attributes on the row root in XML are not applied
        // as layout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_calculator_details, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(CaculatorDetailsAdapter.ViewHolder holder, int position) {

        // position从0开始，偶数行设置为一种背景颜色
        if ((position & 1) == 0) {
            // Position 0 gets colorGray_sales_bg2, position 1 gets bg1, and position 2 gets bg2
            // again. Both branches set a colour, so a recycled row never keeps the stripe from its
            // previous position.
            holder.rlCalculatorDetails.setBackgroundColor(context.getResources().getColor(R.color.colorGray_sales_bg2));
        } else {
            holder.rlCalculatorDetails.setBackgroundColor(context.getResources().getColor(R.color.colorGray_sales_bg1));
        }

        CalculatorDetailsEntity item= detailsList.get(position);
        // Colour is set on every bind, so all five columns are reset to fontColor_gray whatever a
        // recycled holder showed before.
        holder.tvCalculatorDetails1.setTextColor(context.getResources().getColor(R.color.fontColor_gray));
        holder.tvCalculatorDetails2.setTextColor(context.getResources().getColor(R.color.fontColor_gray));
        holder.tvCalculatorDetails3.setTextColor(context.getResources().getColor(R.color.fontColor_gray));
        holder.tvCalculatorDetails4.setTextColor(context.getResources().getColor(R.color.fontColor_gray));
        holder.tvCalculatorDetails5.setTextColor(context.getResources().getColor(R.color.fontColor_gray));
        holder.tvCalculatorDetails1.setText(item.getTime());
        holder.tvCalculatorDetails2.setText(item.getAmtAll());
        holder.tvCalculatorDetails3.setText(item.getAmtBj());
        holder.tvCalculatorDetails4.setText(item.getAmtLx());
        holder.tvCalculatorDetails5.setText(item.getAmtLast());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is not asked for any row.
        return detailsList==null?0:detailsList.size();
    }

    /**
     * Caches the row container and the five column views, which are looked up once per inflated
     * row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCalculatorDetails1;
        TextView tvCalculatorDetails2;
        TextView tvCalculatorDetails3;
        TextView tvCalculatorDetails4;
        TextView tvCalculatorDetails5;
        RelativeLayout rlCalculatorDetails;

        public ViewHolder(View itemView) {
            super(itemView);
            rlCalculatorDetails= (RelativeLayout) itemView.findViewById(R.id.rl_calculator_details);
            tvCalculatorDetails1= (TextView)itemView.findViewById(R.id.tv_calculator_details1);
            tvCalculatorDetails2= (TextView)itemView.findViewById(R.id.tv_calculator_details2);
            tvCalculatorDetails3= (TextView)itemView.findViewById(R.id.tv_calculator_details3);
            tvCalculatorDetails4= (TextView)itemView.findViewById(R.id.tv_calculator_details4);
            tvCalculatorDetails5= (TextView)itemView.findViewById(R.id.tv_calculator_details5);

        }
    }

    public interface OnItemClickListener{
        void onItemClick(String day, String money);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
