/*
 * Lays out provinces in a RecyclerView grouped by first letter, where each element of datas is one
 * group. Each row shows the group's letter, taken from its first province, and a FlowTagLayout of
 * province tags filled by a new ProvinceSubAdapter. Tapping a tag looks up the province by tag
 * position within that group and passes it to the OnProvinceClickListener.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.onlineapply.ProvinceEntity;
import com.cysato.taimengbao.ui.tag.FlowTagLayout;
import com.cysato.taimengbao.ui.tag.OnTagClickListener;

import java.util.ArrayList;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ArrayList<ProvinceEntity>> datas;

    private OnProvinceClickListener listener;

    public ProvinceAdapter(Context mContext, ArrayList<ArrayList<ProvinceEntity>> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_province, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Every group must hold at least one province, since its first element supplies the
        // heading letter.
        final ArrayList<ProvinceEntity> provinceList = datas.get(position);

        holder.tvFirstLetter.setText(provinceList.get(0).getFirstPinyin());
        // A new sub-adapter is built on every bind, so a recycled row shows the new group's tags.
        ProvinceSubAdapter adapter = new ProvinceSubAdapter(mContext, provinceList);
        holder.flowTag.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        //tag的点击事件
        holder.flowTag.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                ProvinceEntity provinceEntity = provinceList.get(position);
                // The listener is called without a null check, so setOnProvinceClickListener must
                // be called before any tag can be tapped.
                listener.onProvinceClick(provinceEntity);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas == null?0:datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvFirstLetter;
        FlowTagLayout flowTag;

        public ViewHolder(View itemView) {
            super(itemView);
            tvFirstLetter = (TextView) itemView.findViewById(R.id.tvFirstLetter);
            flowTag = (FlowTagLayout) itemView.findViewById(R.id.flowTag);
        }
    }

    public void setOnProvinceClickListener(OnProvinceClickListener listener){
        this.listener = listener;
    }

    /**
     * Callback that receives the province whose tag was tapped.
     */
    public interface OnProvinceClickListener{
        void onProvinceClick(ProvinceEntity province);
    }
}
