/*
 * Shows a RecyclerView list of cities by name and reports taps to an OldCarCityAdapterCallBack by
 * position, leaving the caller to look the city up in its own list.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.oldcar.CityInfo;

import java.util.ArrayList;

public class OldCarCityAdapter extends RecyclerView.Adapter<OldCarCityAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<CityInfo> datas;
    private OldCarCityAdapterCallBack callBack;
    public OldCarCityAdapter(Context mContext, ArrayList<CityInfo> datas){
        this.mContext = mContext;
        this.datas = datas;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row's XML layout parameters
        // apply, while RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_oldcar_area,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null entry still gets a click listener, but its name text is not set.
        if(datas.get(position)!=null){
            holder.name.setText(datas.get(position).getCity_name());
        }
        // The listener captures the bind-time position and calls the callback unconditionally, so
        // setCallBack must run before the user can tap a row.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas==null?0:datas.size();
    }

    public OldCarCityAdapterCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(OldCarCityAdapterCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Caches the whole row as the click target, along with its addr_name text view.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        View contentView;
        TextView name;
        public ViewHolder(View view){
            super(view);
            contentView = view;
            name = view.findViewById(R.id.addr_name);
        }
    }

    public interface OldCarCityAdapterCallBack{
        void itemClick(int position);
    }
}
