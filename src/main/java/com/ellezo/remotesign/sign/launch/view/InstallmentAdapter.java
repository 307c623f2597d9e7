/*
 * Shows a list of installment counts in a RecyclerView, one text row per number, and passes a tap
 * on a row to the listener set through setOnItemClickListener as that row's position.
 */
package com.ellezo.remotesign.sign.launch.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellezo.remotesign.R;
import com.ellezo.remotesign.sign.cars.view.OnAdapterClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 分期期数列表
 */
public class InstallmentAdapter extends RecyclerView.Adapter {

    /**
     * Never null after construction; the caller's list object is kept as is, not copied, so later
     * changes to it show up once the adapter is notified.
     */
    private List<Integer> list;
    private Context context;
    private OnAdapterClickListener listener;

    public InstallmentAdapter(List<Integer> list, Context context) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        if (null == list) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_installment, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((MyViewHolder) holder).title.setText(list.get(position) + "");
        ((MyViewHolder) holder).title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position captured when the row was bound; with no listener set,
                    // taps do nothing.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnAdapterClickListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public MyViewHolder(View view) {
            super(view);
            // The text view is looked up once per inflated row and reused on every later bind.
            title = (TextView) view.findViewById(R.id.tv_item_installment);
        }
    }
}
