/*
 * Lists the history records of an application, one row per record, showing the origin name in
 * brackets, then the record's reason and its creation time. An origin name of exactly "HPL" is
 * shown as "过滤器"; every other name is shown as it is. The rows have no click handling, and binding
 * only copies the three fields into the row's text views.
 */
package com.cysato.taimengbao.adapter.newapproval;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.onlineapply.PerAuditingStateEntity;
import com.cysato.taimengbao.helper.ProductTypeHelper;

import java.util.ArrayList;

/**
 * 进件历史流程
 */
public class PerApprovalStatusHistoryAdapter extends RecyclerView.Adapter<PerApprovalStatusHistoryAdapter.ViewHolder> {

    private ArrayList<PerAuditingStateEntity.ApplyRecordDtoListBean> mData;
    private Context mContxt;
    private String uniqueMark;
    private ProductTypeHelper productTypeHelper;

    public PerApprovalStatusHistoryAdapter(Context mContxt, ArrayList<PerAuditingStateEntity.ApplyRecordDtoListBean> mData, String uniqueMark)
    {
        this.mContxt = mContxt;
        this.mData = mData;
        this.uniqueMark = uniqueMark;
        productTypeHelper = new ProductTypeHelper();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Because the root is null, the item layout's root params are not applied.
        View view = LayoutInflater.from(mContxt).inflate(R.layout.item_per_approval_history, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        PerAuditingStateEntity.ApplyRecordDtoListBean applyRecordDtoListBean = mData.get(position);
        String originName = applyRecordDtoListBean.getOriginName();
        // Calling equals on the constant keeps a null origin name from throwing. A null name then
        // shows as "[null]：", because String.format prints null as "null".
        if("HPL".equals(originName)){
            originName = "过滤器";
        }
        // Wraps the name in brackets followed by a full-width colon; for example "过滤器" becomes
        // "[过滤器]：".
        holder.tvItemHistory1.setText(String.format("[%s]：", originName));
        holder.tvItemHistory2.setText(applyRecordDtoListBean.getReason());
        holder.tvItemHistory3.setText(applyRecordDtoListBean.getCreateTime());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return mData.size();
    }


    /**
     * Holds the row's three text views: origin, reason and time.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvItemHistory1,tvItemHistory2,tvItemHistory3;

        public ViewHolder(View itemView) {
            super(itemView);

            tvItemHistory1 = (TextView) itemView.findViewById(R.id.tv_item_history1);
            tvItemHistory2 = (TextView) itemView.findViewById(R.id.tv_item_history2);
            tvItemHistory3 = (TextView) itemView.findViewById(R.id.tv_item_history3);
        }
    }
}
