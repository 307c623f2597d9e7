/*
 * Lists AddressEntity names in a RecyclerView with one TextView per row, and reports the tapped
 * row's name and id to an optional OnItemClickListener. The list passed to the constructor is used
 * directly, and a null list shows no rows.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.AddressEntity;

import java.util.ArrayList;

/**
 * 省市city选择的adapter
 */

public class AddressAdapter extends  RecyclerView.Adapter<AddressAdapter.ViewHolder>{


     private ArrayList<AddressEntity> addressEntities;
     private OnItemClickListener onItemClickListener;
     private Context context;
    public AddressAdapter( Context context,ArrayList<AddressEntity> addressEntities) {
        this.context=context;
        this.addressEntities=addressEntities;
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address,null));
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        // Each bind installs a new click listener that captures this position's entity, so a
        // recycled holder reports the entity most recently bound to it.
        final AddressEntity addressEntity=addressEntities.get(position);
        holder.tvAddress.setText(addressEntity.getName());
        holder.tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks; with none set, taps are ignored.
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(addressEntity.getName(),addressEntity.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return addressEntities==null?0:addressEntities.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvAddress;

        public ViewHolder( View itemView) {
            super(itemView);
            tvAddress=itemView.findViewById(R.id.tvAddress);
        }
    }

  /**
   * Receives the tapped entity's name first and its id second.
   */
  public interface OnItemClickListener{
        public void onItemClick(String name,String id);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
