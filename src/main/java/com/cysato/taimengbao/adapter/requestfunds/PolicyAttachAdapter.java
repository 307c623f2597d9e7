/*
 * Lists policy attachment categories in a RecyclerView using the same row layout as the
 * request-funds attachment list. The tapped row's position goes to the listener set with
 * setOnItemClickListener. Unlike that list, it shows no upload count.
 */
package com.cysato.taimengbao.adapter.requestfunds;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.requestfunds.PolicyAttach;

import java.util.List;

/**
 * 保单附件分类列表: 点一项进入该类附件。
 */
public class PolicyAttachAdapter extends RecyclerView.Adapter<PolicyAttachAdapter.MyViewHolder> {

    private Activity context;
    private List<PolicyAttach> list;
    private OnItemClickListener onItemClickListener;

    public PolicyAttachAdapter(Activity context, List<PolicyAttach> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps its layout parameters.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file_attach, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        PolicyAttach item = list.get(position);
        holder.tvName.setText(item.getName());
        // Blanks the count view that the shared layout contains, since these categories have no
        // count to show.
        holder.tvCount.setText("");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored; the position is the one captured when the
                // row was bound.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the index into the list passed to the constructor.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvCount;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvCount = itemView.findViewById(R.id.tvCount);
        }
    }
}
