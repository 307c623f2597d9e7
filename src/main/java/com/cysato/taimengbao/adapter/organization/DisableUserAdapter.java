/*
 * Shows a list of user rows, each with a name, a bracketed label and two buttons. The adapter
 * itself is the click listener for both buttons in every row. Each bind writes the row position
 * into both buttons' tags, and onClick passes the tapped view and that position to the registered
 * MyItemClickListener. The listener can tell the two buttons apart by the view it receives and can
 * call getMyUserName to find the row's user.
 */
package com.cysato.taimengbao.adapter.organization;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.organization.DisableuserEntity;
import com.cysato.taimengbao.interfaces.MyItemClickListener;

import java.util.ArrayList;

public class DisableUserAdapter extends RecyclerView.Adapter<DisableUserAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<DisableuserEntity.DataBean> mData;
    private MyItemClickListener myItemClickListener = null;

    public DisableUserAdapter(Context mContext, ArrayList<DisableuserEntity.DataBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The shared listener is attached once per holder here, not on every bind. The tags, in
        // contrast, must be refreshed in onBindViewHolder.
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_disable_user, null));
        myViewHolder.btnQxjy.setOnClickListener(this);
        myViewHolder.btnWdsj.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Tags are rewritten on every bind, so a recycled holder reports its current position. The
        // position is fixed at bind time and stays stale if rows move without a rebind.
        holder.btnWdsj.setTag(position);
        holder.btnQxjy.setTag(position);
        DisableuserEntity.DataBean entity = mData.get(position);
        // Null or empty values are set to "" explicitly, so a recycled row does not keep the
        // previous user's text.
        if (!TextUtils.isEmpty(entity.getUserName())) {
            holder.tvName.setText(entity.getUserName());
        } else {
            holder.tvName.setText("");
        }
        if (!TextUtils.isEmpty(entity.getXtczmc())) {
            holder.tvSj.setText("[" + entity.getXtczmc() + "]");
        } else {
            holder.tvSj.setText("");
        }

    }


    @Override
    public int getItemCount() {
        // mData must not be null, or this throws NullPointerException.
        return mData.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set. The tag is unboxed from the Integer stored
        // during binding.
        if (myItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            myItemClickListener.onItemClick(v,(int) v.getTag());
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener){
        this.myItemClickListener=listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvSj;
        Button btnWdsj, btnQxjy;
        TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvSj = (TextView) itemView.findViewById(R.id.tv_sj);
            btnWdsj = (Button) itemView.findViewById(R.id.btn_wdsj);
            btnQxjy = (Button) itemView.findViewById(R.id.btn_qxjy);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Expects the position delivered by onClick. It throws IndexOutOfBoundsException if the list
     * has shrunk since that tag was written.
     */
    public String getMyUserName(int position){
        return mData.get(position).getUserName();
    }

}
