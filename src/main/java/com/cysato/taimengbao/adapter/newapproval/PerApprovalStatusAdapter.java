/*
 * Lists applicant records for an application's progress, one row each, showing product source,
 * state and an operation label. The numeric code sets how a row looks. Code 0 turns the state red
 * and, if an operation label is present, makes the label clickable. Code 1 turns the state green.
 * A clickable label shows the record's reason in a dialog or opens ICBCpicActivity for the
 * application named by uniqueMark, depending on which of two fixed label texts it holds.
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
 * 进件流程
 */
public class PerApprovalStatusAdapter extends RecyclerView.Adapter<PerApprovalStatusAdapter.ViewHolder> {

    private Context mContxt;
    private ArrayList<PerAuditingStateEntity.ApplicantListBean> mData;
    /**
     * Identifier sent as "userId" when ICBCpicActivity is opened.
     */
    private String uniqueMark;

    public PerApprovalStatusAdapter(Context mContxt, ArrayList<PerAuditingStateEntity.ApplicantListBean> mData, String uniqueMark)
    {
        this.mContxt = mContxt;
        this.mData = mData;
        this.uniqueMark = uniqueMark;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Because the root is null, the item layout's root params are not applied to the row.
        View view = LayoutInflater.from(mContxt).inflate(R.layout.item_per_approval_person, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Final so that the click listener can read this bean's reason later.
        final PerAuditingStateEntity.ApplicantListBean applicantListBean = mData.get(position);
        int code = applicantListBean.getCode();

        holder.tvItemPerson1.setText(applicantListBean.getProductSource());
        holder.tvItemPerson2.setText(applicantListBean.getState());
        holder.tvItemPerson3.setText(applicantListBean.getOperation());
        // Clearing the listener first keeps a recycled row from keeping the click action of an
        // earlier code-0 record.
        holder.tvItemPerson3.setOnClickListener(null);

        // Codes other than 0 and 1 set no text colour.
        if(code == 0){

            final String operation = applicantListBean.getOperation();
            holder.tvItemPerson2.setTextColor(mContxt.getResources().getColor(R.color.linechart_color_red));

            // A null or empty operation leaves the label unclickable, even for code 0.
            if(!TextUtils.isEmpty(operation)){

                holder.tvItemPerson3.setText(operation);
                holder.tvItemPerson3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only the two exact label texts have an action; any other label is
                        // clickable but does nothing.
                        if(operation.equals("查看原因")){

                            String reason = applicantListBean.getReason();
                            // A null or empty reason shows "未知" in its place.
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
        // The list must not be null, since its size is read directly.
        return mData.size();
    }

    /**
     * Holds the three text views of a row: source, state and operation.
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
     * Starts ICBCpicActivity with three extras: uniqueMark as "userId", Config.SELECT_PRODUCT_ICBC
     * as "type", and a fixed "fromWhere" value naming PerApprovalStatusActivity.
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
     * Builds and shows the app's own AlertDialog titled "原因" with msg as its text; the handler of
     * its single button contains no code.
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
