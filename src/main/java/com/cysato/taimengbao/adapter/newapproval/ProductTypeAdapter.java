/*
 * Shows product choices in a RecyclerView, one row each, with a logo that Glide loads from the
 * bean's URL, or the launcher icon when that URL is null, together with the product name. The
 * adapter is the click listener of every row view. onCreateViewHolder registers it,
 * onBindViewHolder stores the row position in the view's tag, and onClick reads that tag back and
 * passes view and position to the registered MyItemClickListener.
 */
package com.cysato.taimengbao.adapter.newapproval;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newapproval.ApprovalProductInfoBean;
import com.cysato.taimengbao.interfaces.MyItemClickListener;

import java.util.List;

public class ProductTypeAdapter extends RecyclerView.Adapter<ProductTypeAdapter.MyViewHolder> implements View.OnClickListener{

    private Context mContext;
    private List<ApprovalProductInfoBean> mData;
    private MyItemClickListener myItemClickListener = null;
    /**
     * Overwritten on each bind and used only within that bind.
     */
    private String productName = "";
    private Drawable drawable;

    public ProductTypeAdapter(Context mContext, List<ApprovalProductInfoBean> data){
        this.mContext = mContext;
        this.mData = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_type, null);
        // One listener serves all rows, so the row is identified by the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The tag has to be set before any click, because onClick casts it to int.
        holder.itemView.setTag(position);
        if(mData != null && mData.size() > 0){
            productName = mData.get(position).getName();
            // Only a null URL falls back to the launcher icon; an empty string is still passed to
            // Glide.
            if(mData.get(position).getLogoUrl() != null){
                Glide.with( mContext).load(mData.get(position).getLogoUrl()).into(holder.ivItemProductType);
            }else{
                drawable =  mContext.getResources().getDrawable(R.mipmap.ic_hl_launcher);
                holder.ivItemProductType.setImageDrawable(drawable);
            }
            holder.tvItemProductType.setText(productName);
            // Every bound row hides this inner layout.
            holder.llItemProductType.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // mData must not be null, since size is called on it directly.
        return mData.size() > 0 ? mData.size() : 0;
    }

    /**
     * Holds a row's logo, name and the inner layout that binding hides.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivItemProductType;
        TextView tvItemProductType;
        LinearLayout llItemProductType;



        public MyViewHolder(View itemView) {
            super(itemView);
            ivItemProductType = (ImageView)itemView.findViewById(R.id.iv_item_product_type);
            tvItemProductType = (TextView)itemView.findViewById(R.id.tv_item_product_type);
            llItemProductType = (LinearLayout)itemView.findViewById(R.id.ll_item_product_type);
        }

    }

    @Override
    public void onClick(View view) {
        if(myItemClickListener != null){
            // Unboxes the Integer position stored by onBindViewHolder. Clicks that come with no
            // registered listener do nothing.
            myItemClickListener.onItemClick(view, (int)view.getTag());

        }
    }

    /**
     * Registers the receiver of row clicks; passing null turns clicks off.
     */
    public void setOnItemClickListener(MyItemClickListener myItemClickListener){
        this.myItemClickListener = myItemClickListener;
    }
}
