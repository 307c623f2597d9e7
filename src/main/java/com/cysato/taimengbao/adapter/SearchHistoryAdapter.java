package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import java.util.ArrayList;

/**
 * Shows a list of strings as RecyclerView rows and reports a tapped row's text through
 * onItemClickListener. The listener is set through setOnItemCLickListener and must be registered
 * before any row is clicked, because onClick calls it without a null check.
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<String>datas;
    public SearchHistoryAdapter(Context context,ArrayList<String>datas) {
        this.mContext=context;
        this.datas=datas;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so it is not attached at this point;
        // RecyclerView attaches it later.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_history,null));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvContent.setText(datas.get(position));
        // A new listener is attached on every bind, replacing the one a recycled view carried for
        // its previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the text from the TextView, so the callback gets the string shown when the
                // row is clicked, not a lookup into datas.
                itemClickListener.onItemClick(holder.tvContent.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas==null?0:datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tvContent;
        public ViewHolder(View view) {
            super(view);
            // The row text is shown in the tvNewsTitle view of item_search_history.
            tvContent=(TextView)view.findViewById(R.id.tvNewsTitle);
        }
    }

    public void setOnItemCLickListener(onItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }
    private onItemClickListener itemClickListener;

    public interface onItemClickListener{
        void onItemClick(String content);
    }
}
