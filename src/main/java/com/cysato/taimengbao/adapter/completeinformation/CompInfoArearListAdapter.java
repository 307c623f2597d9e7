/*
 * Shows named entries from CompInfoArearListBean.DataBean, each with a check image that is visible
 * only when the entry's isChecked field is the string "1". At creation each row view gets this
 * adapter as its click handler. Binding stores the row position as the view tag, which onClick
 * reads back and reports to the MyItemClickListener.
 */
package com.cysato.taimengbao.adapter.completeinformation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.completeinformation.CompInfoArearListBean;
import com.cysato.taimengbao.interfaces.MyItemClickListener;

import java.util.ArrayList;

public class CompInfoArearListAdapter extends RecyclerView.Adapter<CompInfoArearListAdapter.MyViewHolder>
        implements View.OnClickListener {

    private Context context;
    private ArrayList<CompInfoArearListBean.DataBean> mData;
    private MyItemClickListener myItemClickListener = null;

    public CompInfoArearListAdapter(Context context, ArrayList<CompInfoArearListBean.DataBean> mData) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes to it appear after a notify
        // call.
        this.mData = mData;
    }


    @Override
    public int getItemCount() {
        // Both branches give the list size.
        return mData.size() > 0 ? mData.size() : 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout params from the item layout are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comp_info_arearlist, null);
        /**将创建的View注册点击事件*/
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The tag is rewritten on every bind because recycled views are reused at other positions;
        // onClick casts it back to Integer.
        holder.itemView.setTag(position);
        holder.setData(mData, position);

    }

    @Override
    public void onClick(View view) {
        if (myItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            myItemClickListener.onItemClick(view, (Integer) view.getTag());
        }

    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvCompInfoArearlist1;
        TextView tvCompInfoArearlist2;
        ImageView ivCompInfoArearlist;

        public MyViewHolder(View view) {
            super(view);
            tvCompInfoArearlist1 = view.findViewById(R.id.tv_comp_info_arearlist1);
            tvCompInfoArearlist2 = view.findViewById(R.id.tv_comp_info_arearlist2);
            ivCompInfoArearlist = view.findViewById(R.id.iv_comp_info_arearlist);
        }

        public void setData(ArrayList<CompInfoArearListBean.DataBean> mData, int position) {

            // The first text view is always hidden in this list; only the name in the second one
            // is shown.
            tvCompInfoArearlist1.setVisibility(View.INVISIBLE);
            tvCompInfoArearlist2.setText(mData.get(position).getName());
            String status = mData.get(position).getIsChecked();
            // isEmpty guards against null before equals. Any other value, null included, hides the
            // check image, so a recycled row never keeps an old mark.
            if (!TextUtils.isEmpty(status) && status.equals("1")) {
                ivCompInfoArearlist.setVisibility(View.VISIBLE);
            } else {
                ivCompInfoArearlist.setVisibility(View.INVISIBLE);
            }

        }
    }


}
