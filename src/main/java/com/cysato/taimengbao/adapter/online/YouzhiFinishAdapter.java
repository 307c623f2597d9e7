/*
 * Binds a list of YouzhiInfoEntity records to rows that show the name, apply count and creating
 * user, plus three channel icons coloured from the record's status string. Tapping a row opens
 * YouZiAuthActivity_ and passes the record's name, phone, ID card number and unique mark as intent
 * extras. The adapter keeps the list reference it was given, so changes to that list appear only
 * after the caller notifies the adapter.
 */
package com.cysato.taimengbao.adapter.online;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.YouZiAuthActivity_;
import com.cysato.taimengbao.entity.newonline.YouzhiInfoEntity;

import java.util.ArrayList;

public class YouzhiFinishAdapter extends RecyclerView.Adapter<YouzhiFinishAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<YouzhiInfoEntity> list;

    public YouzhiFinishAdapter(Context context, ArrayList<YouzhiInfoEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public YouzhiFinishAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the root layout attributes of the item XML are
        // not resolved against the RecyclerView here.
        return new YouzhiFinishAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_youzhi_finish, null));
    }

    @Override
    public void onBindViewHolder(YouzhiFinishAdapter.MyViewHolder holder, int position) {
        final YouzhiInfoEntity item = list.get(position);
        holder.tvName.setText(item.getName());
        holder.tvApplyNum.setText(item.getApplyNum());
        holder.tvDistributor.setText(item.getCreateUser());
        // each character of the status flags one channel: wechat, alipay, taobao
        String certificationStatus = item.getCertificationStatus();
        // The status string must have at least three characters: substring(2, 3) throws
        // StringIndexOutOfBoundsException on a shorter string, and a null status throws
        // NullPointerException. Only the exact character "1" lights an icon. For example, "101"
        // shows the coloured WeChat and Taobao icons and the grey Alipay icon.
        holder.ivWechat.setImageResource("1".equals(certificationStatus.substring(0, 1)) ? R.mipmap.ic_wechat : R.mipmap.ic_wechat_gay);
        holder.ivAlipay.setImageResource("1".equals(certificationStatus.substring(1, 2)) ? R.mipmap.ic_alipay : R.mipmap.ic_alipay_gay);
        holder.ivTaoBao.setImageResource("1".equals(certificationStatus.substring(2, 3)) ? R.mipmap.ic_taobao : R.mipmap.ic_taobao_gay);

        // The listener captures this bind's item, and each bind replaces it, so a recycled holder
        // opens the record it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras are keyed by plain string literals, and the opened screen reads them
                // under these same names.
                Intent intent = new Intent(context, YouZiAuthActivity_.class);
                intent.putExtra("name", item.getName());
                intent.putExtra("phone", item.getPhoneNumber());
                intent.putExtra("idCard", item.getIdCardNum());
                intent.putExtra("uniqueMark", item.getUniqueMark());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never runs on it.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up each row view once when the holder is created, so binding does no findViewById
     * calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvName, tvDistributor, tvApplyNum;
        ImageView ivTaoBao, ivAlipay, ivWechat;
        LinearLayout ll;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvDistributor = (TextView) itemView.findViewById(R.id.tvDistributor);
            tvApplyNum = (TextView) itemView.findViewById(R.id.tvApplyNum);
            ivTaoBao = (ImageView) itemView.findViewById(R.id.ivTaoBao);
            ivAlipay = (ImageView) itemView.findViewById(R.id.ivAlipay);
            ivWechat = (ImageView) itemView.findViewById(R.id.ivWechat);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }
}
