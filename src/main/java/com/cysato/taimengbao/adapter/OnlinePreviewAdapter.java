/*
 * Renders preview entries in a RecyclerView grouped under sticky headers, where each entity
 * supplies its view type, header id and header name. Type 0 rows show a label and a text value.
 * Type 1 rows show a label over a nested three-column image grid driven by
 * OnlinePreviewSubAdapter.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.onlineapply.PreviewEntity;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

public class OnlinePreviewAdapter extends RecyclerView.Adapter<OnlinePreviewAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<OnlinePreviewAdapter.HeaderHolder> {
    private Context context;
    private ArrayList<PreviewEntity> datas;

    public OnlinePreviewAdapter(Context context, ArrayList<PreviewEntity> datas){
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        // Type 0 and any unknown type use the text row layout; type 1 uses the layout that holds
        // the nested RecyclerView.
        switch (viewType){
            case 0:
                viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_online_preview,null));
                break;
            case 1:
                viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_online_preview_img,null));
                break;
            default:
                viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_online_preview,null));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PreviewEntity entity = datas.get(position);
        // This branch follows getItemViewType, which reads the same entity's type, so for types 0
        // and 1 it matches the layout chosen in onCreateViewHolder.
        if(getItemViewType(position)==0){
            holder.tvName.setText(entity.getDescription());
            holder.tvContent.setText(entity.getContent());
            // When the entity has images, their count replaces the text value, e.g. three images
            // show "3张".
            if(entity.getImgs()!=null && entity.getImgs().size()>0){
                holder.tvContent.setText(entity.getImgs().size() + "张");
            }
        }else{
            holder.tvName.setText(entity.getDescription());
            // Each bind installs a new GridLayoutManager and a new sub-adapter on the nested list,
            // so a recycled row shows only the current entity's images.
            holder.recycleSub.setHasFixedSize(true);
            holder.recycleSub.setLayoutManager(new GridLayoutManager(context,3));
            holder.recycleSub.setAdapter(new OnlinePreviewSubAdapter(context,entity.getImgs()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return datas==null?0:datas.size();
    }

    @Override
    public long getHeaderId(int position) {
        return datas.get(position).getHeaderId();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.header_online_preview,null);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // Header text is taken from the entity at the given position, so rows in one group need
        // the same header name as well as the same id.
        holder.tvHeader.setText(datas.get(position).getHeaderName());
    }

    class HeaderHolder extends RecyclerView.ViewHolder{
        TextView tvHeader;
        public HeaderHolder(View view){
            super(view);
            tvHeader = view.findViewById(R.id.tvHeader);
        }
    }

    /**
     * One holder type serves both layouts; fields missing from the inflated layout stay null, e.g.
     * recycleSub in the text row.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvName;
        TextView tvContent;
        RecyclerView recycleSub;
        public ViewHolder(View view){
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvContent = view.findViewById(R.id.tvContent);
            recycleSub = view.findViewById(R.id.recycleSub);
        }
    }
}
