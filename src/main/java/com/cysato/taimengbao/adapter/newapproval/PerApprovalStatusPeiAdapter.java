/*
 * Lists the spouse-side records of an application's progress, one row per MateListBean, showing
 * product source, state and an operation label. Code 0 turns the state red and, if the label is
 * not empty, makes it clickable. Code 1 turns the state green. A click either shows the record's
 * reason in a dialog or opens ICBCpicActivity for uniqueMark, depending on which of two fixed
 * label texts the operation holds. Rows use the same item layout as the applicant list.
 */
package com.cysato.taimengbao.adapter.newapproval;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.icbc.ICBCpicActivity;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.onlineapply.PerAuditingStateEntity;
import com.cysato.taimengbao.ui.AlertDialog;

import java.util.ArrayList;

/**
 * 配偖流程
 */
public class PerApprovalStatusPeiAdapter extends RecyclerView.Adapter<PerApprovalStatusPeiAdapter.ViewHolder> {

    private Context mContxt;
    private ArrayList<PerAuditingStateEntity.MateListBean> mData;
    /**
     * Identifier sent as "userId" to ICBCpicActivity.
     */
    private String uniqueMark;

    public PerApprovalStatusPeiAdapter(Context mContxt, ArrayList<PerAuditingStateEntity.MateListBean> mData, String uniqueMark)
    {
        this.mContxt = mContxt;
        this.mData = mData;
        this.uniqueMark = uniqueMark;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The null root drops the item layout's root layout params.
        View view = LayoutInflater.from(mContxt).inflate(R.layout.item_per_approval_person, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Final because the click listener reads its reason after binding.
        final PerAuditingStateEntity.MateListBean mateListBean = mData.get(position);
        int code = mateListBean.getCode();

        holder.tvItemPerson1.setText(mateListBean.getProductSource());
        holder.tvItemPerson2.setText(mateListBean.getState());
        holder.tvItemPerson3.setText(mateListBean.getOperation());
        // Clears any listener from an earlier binding of this recycled row before the code decides
        // whether to add a new one.
        holder.tvItemPerson3.setOnClickListener(null);

        // Codes other than 0 and 1 leave the state's text colour unchanged.
        if(code == 0){

            final String operation = mateListBean.getOperation();
            holder.tvItemPerson2.setTextColor(mContxt.getResources().getColor(R.color.linechart_color_red));

            // A null or empty operation gets no click action.
            if(!TextUtils.isEmpty(operation)){

                holder.tvItemPerson3.setText(operation);
                holder.tvItemPerson3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only these two exact label texts trigger an action; any other text makes
                        // the click a no-op.
                        if(operation.equals("查看原因")){

                            String reason = mateListBean.getReason();
                            // A null or empty reason shows "未知" instead.
                            if(!TextUtils.isEmpty(reason)){
                                showReasonDialog(reason);
                            }else{
                                showReasonDialog("未知");
                            }
                        }else if (operation.equals("补充材料")){

                            goICBCSendBack();
                        }

                    }
                });
            }

        }else if (code == 1){

            holder.tvItemPerson2.setTextColor(mContxt.getResources().getColor(R.color.linechart_color_green));

        }

    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read without a check.
        return mData.size();
    }

    /**
     * Holds the row's source, state and operation text views.
     */
    class  ViewHolder extends RecyclerView.ViewHolder{

        TextView tvItemPerson1,tvItemPerson2,tvItemPerson3;


        public ViewHolder(View view){
            super(view);
            tvItemPerson1 = (TextView)view.findViewById(R.id.tv_item_person1);
            tvItemPerson2 = (TextView)view.findViewById(R.id.tv_item_person2);
            tvItemPerson3 = (TextView)view.findViewById(R.id.tv_item_person3);

        }

    }

    /**
     * Starts ICBCpicActivity with uniqueMark as "userId", Config.SELECT_PRODUCT_ICBC as "type",
     * and the same "fromWhere" value the applicant adapter sends.
     */
    private void goICBCSendBack(){

            /*
        工行补充材料
         */
        Intent intent1 = new Intent(mContxt, ICBCpicActivity.class);
        intent1.putExtra("userId", uniqueMark);
        intent1.putExtra("type", Config.SELECT_PRODUCT_ICBC);
        intent1.putExtra("fromWhere", "PerApprovalStatusActivity");
        mContxt.startActivity(intent1);
    }

    /**
     * Shows the app's own AlertDialog titled "原因" with msg as its text; the positive button's
     * handler is empty.
     */
    private void showReasonDialog(String msg){

        new AlertDialog(mContxt).builder()
                .setTitle("原因")
                .setMsg(msg)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                }).show();
    }

}
