/*
 * Shows a RecyclerView list of provinces, labels each row with the entity's group value and passes
 * taps to an OldCarProvinceAdapterCallBack as a position. It uses the same item_oldcar_area row
 * layout as OldCarCityAdapter.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.oldcar.ProvinceInfo;

import java.util.ArrayList;

public class OldCarProvinceAdapter extends RecyclerView.Adapter<OldCarProvinceAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ProvinceInfo> datas;
    private OldCarProvinceAdapterCallBack callBack;

    public OldCarProvinceAdapter(Context mContext, ArrayList<ProvinceInfo> datas){
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent only resolves layout parameters and RecyclerView
        // attaches the view later.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_oldcar_area,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only a non-null entry has its label set; the click listener is attached either way.
        if(datas.get(position)!=null){
            holder.name.setText(datas.get(position).getGroup());
        }
        // The callback receives the position captured at bind time and is called without a null
        // check, so it must be set through setCallBack beforehand.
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

    public OldCarProvinceAdapterCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(OldCarProvinceAdapterCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * contentView is the row root, used as the tap target for the whole row.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        View contentView;
        TextView name;
        public ViewHolder(View view){
            super(view);
            this.contentView = view;
            name = view.findViewById(R.id.addr_name);
        }
    }

    public interface OldCarProvinceAdapterCallBack {
        void itemClick(int position);
    }
}
